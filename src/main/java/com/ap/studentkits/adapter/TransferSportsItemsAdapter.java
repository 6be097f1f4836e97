/*
 * Lists the items of a transfer as editable rows, each an inner string list. Index 1 holds the
 * size name, 2 the available quantity, 3 the transferred quantity, 4 the estimated quantity, 5 the
 * component name and 6 an extra limit. Typing in the transfer field writes the text back into
 * index 3 of the same inner list, so the caller's list holds the user's edits. Validation only
 * sets an error on the field and never blocks the value from being stored. Each EditText keeps its
 * current watcher in its tag, so rebinding can detach the watcher of the previous row.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.db.Common;

import java.util.ArrayList;

public class TransferSportsItemsAdapter extends RecyclerView.Adapter<TransferSportsItemsAdapter.MyViewHolder> {

    private Context ctx;
    private LayoutInflater inflater;
    private ArrayList<ArrayList<String>> loadDetailsList;
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public TransferSportsItemsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transfer_sports_list_item, parent, false);
        return new TransferSportsItemsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferSportsItemsAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.sizeName.setText(loadDetailsList.get(position).get(1));
        holder.estimatedQuantity.setText(loadDetailsList.get(position).get(4));
        holder.availableQuantity.setText(loadDetailsList.get(position).get(2));
        // This runs before setText because the old watcher still refers to the row the holder
        // showed earlier. Without it, setText would overwrite that row's index 3 with this row's
        // value.
        if (holder.transferedQuantity.getTag() instanceof TextWatcher) {
            holder.transferedQuantity.removeTextChangedListener((TextWatcher) holder.transferedQuantity.getTag());
        }
        holder.transferedQuantity.setText(loadDetailsList.get(position).get(3));
        holder.componentName.setText(loadDetailsList.get(position).get(5));
        // The watcher captures this bind's position and holder, so it writes only to the row bound
        // here.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field stores "" at index 3 and shows no error.
                if (s.length() > 0) {
                    try {
                    // For this user type the limits are checked in order: available quantity
                    // (index 2, as integers), then index 6, then estimated quantity (index 4), the
                    // last two as doubles. The first limit exceeded sets the message. Example:
                    // available 10, index 6 "8", estimated 12, typed 9. The first check passes,
                    // then 9 > 8 gives "less than 8", and "9" is still stored.
                    if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                        if (Integer.parseInt(holder.transferedQuantity.getText().toString())>Integer.parseInt(loadDetailsList.get(position).get(2))) {
                            holder.transferedQuantity.setError("Transferred Quantity should be less than available quantity");
                            loadDetailsList.get(position).set(3, s.toString());
                        } else if (Double.parseDouble(holder.transferedQuantity.getText().toString()) > Double.parseDouble(loadDetailsList.get(position).get(6))) {
                            holder.transferedQuantity.setError("Transferred Quantity should be less than " + loadDetailsList.get(position).get(6));
                            loadDetailsList.get(position).set(3, s.toString());
                        } else if (Double.parseDouble(holder.transferedQuantity.getText().toString()) > Double.parseDouble(loadDetailsList.get(position).get(4))) {
                            holder.transferedQuantity.setError("Transferred Quantity should be less than estimated quantity " + loadDetailsList.get(position).get(4));
                            loadDetailsList.get(position).set(3, s.toString());
                        }else{
                            loadDetailsList.get(position).set(3, s.toString());
                        }
                    }else {
                        // For any other user type, only the available quantity is checked.
                        if (Integer.parseInt(holder.transferedQuantity.getText().toString())> Integer.parseInt(loadDetailsList.get(position).get(2))) {
                            holder.transferedQuantity.setError("Transferred Quantity should be less than available quantity");
                            loadDetailsList.get(position).set(3, s.toString());
                        } else {
                            loadDetailsList.get(position).set(3, s.toString());
                        }
                    }
                    } catch (NumberFormatException e) {
                        loadDetailsList.get(position).set(3, s.toString());
                    }
                } else {
                    loadDetailsList.get(position).set(3,"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.transferedQuantity.addTextChangedListener(watcher);
        // The tag is what the next bind of this holder reads to remove this watcher.
        holder.transferedQuantity.setTag(watcher);

    }


    public interface OnItemClickListener {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView sizeName,estimatedQuantity,availableQuantity,componentName;
        EditText transferedQuantity;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            componentName = itemView.findViewById(R.id.tvComponentName);
            sizeName = itemView.findViewById(R.id.tvsizename);
            estimatedQuantity = itemView.findViewById(R.id.tvEstQty);
            availableQuantity = itemView.findViewById(R.id.tvavailablequantity);
            transferedQuantity = itemView.findViewById(R.id.tvtransferedQuantity);
            cardView = itemView.findViewById(R.id.card1);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public TransferSportsItemsAdapter(Context context, ArrayList<ArrayList<String>> loadDetailsList
    ) {
        this.ctx = ctx;
        // The list is stored by reference, not copied, so the watcher's writes go straight into
        // the caller's data.
        this.loadDetailsList = loadDetailsList;
    }

    @Override
    public int getItemCount() {
        return loadDetailsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. As a result, RecyclerView
        // reuses a holder only for the same position and inflates a new view for each distinct
        // row.
        return position;
    }

}
