/*
 * Lists available sizes and lets the user type a quantity to transfer for each, writing edits back
 * into the shared list of string rows passed to the constructor. Rows are read by index: 1 size
 * name, 2 available quantity, and 3 the transferred quantity, which is the only index written.
 * getItemViewType returns the position, so each holder is bound to one position only and its
 * watcher's captured position stays valid.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class AvailableItemListCSchoolAdapter extends RecyclerView.Adapter<AvailableItemListCSchoolAdapter.MyViewHolder> {

    private Context ctx;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is held by reference from the constructor, so typed transfer quantities land in the
     * caller's own rows at index 3.
     */
    private ArrayList<ArrayList<String>> loadDetailsList;


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView componentName, sizeName, availableQuantity;
        EditText transferedQuantity;
        CardView cardView;
        TextWatcher transferedQuantityWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);


            sizeName = (TextView) itemView.findViewById(R.id.tvsizename);
            availableQuantity = (TextView) itemView.findViewById(R.id.tvavailablequantity);
            transferedQuantity = (EditText) itemView.findViewById(R.id.tvtransferedQuantity);
            cardView = (CardView) itemView.findViewById(R.id.card1);
        }

        @Override
        public void onClick(View v) {
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.available_listitem_csschool, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.sizeName.setText(loadDetailsList.get(position).get(1));
        holder.availableQuantity.setText(loadDetailsList.get(position).get(2));

        // Detach the previous watcher first, so that setText below, which restores the stored
        // value at index 3, is neither written back nor validated.
        if (holder.transferedQuantityWatcher != null) {
            holder.transferedQuantity.removeTextChangedListener(holder.transferedQuantityWatcher);
        }
        // Restores the last typed value when the row is rebound after scrolling.
        holder.transferedQuantity.setText(loadDetailsList.get(position).get(3));


        // Stores the typed transferred quantity and flags values above the available quantity
        holder.transferedQuantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    // Only values above the available quantity are flagged; equal is accepted.
                    // Example: available 20 accepts 20 and flags 21. Non-numeric text, or an empty
                    // string at index 2, makes Integer.parseInt throw; the text is then stored unflagged.
                    try {
                    if (Integer.parseInt(holder.transferedQuantity.getText().toString()) > Integer.parseInt(loadDetailsList.get(position).get(2))) {
                        holder.transferedQuantity.setError("Transferred Quantity should be less than available quantity");

                        loadDetailsList.get(position).set(3, charSequence.toString());

                    } else {
                        loadDetailsList.get(position).set(3, charSequence.toString());
                    }
                    } catch (NumberFormatException e) {
                        loadDetailsList.get(position).set(3, charSequence.toString());
                    }
                } else {
                    // An emptied field stores an empty string, not a zero.
                    loadDetailsList.get(position).set(3, "");
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // The watcher is added after setText, so only user edits from here on reach the list.
        holder.transferedQuantity.addTextChangedListener(holder.transferedQuantityWatcher);


    }

    @Override
    public int getItemCount() {
        return loadDetailsList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are never shared between rows, which the
        // position captured in the watcher relies on.
        return position;
    }

    public AvailableItemListCSchoolAdapter(Context ctx, ArrayList<ArrayList<String>> loadDetailsList) {
        ctx = ctx;
        this.loadDetailsList = loadDetailsList;
    }

    public interface OnItemClickListener {


    }


}
