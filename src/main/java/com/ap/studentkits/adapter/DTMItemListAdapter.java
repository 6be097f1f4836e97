/*
 * Shows one editable row per inner string list and writes each typed transferred quantity back
 * into that list, so the caller's data holds the edited values. Binding fills the row's text views
 * from fixed columns and attaches one text watcher per holder to the quantity field. The watcher
 * compares the typed number with the available quantity, and for the Mandal Education Officer user
 * type also with the estimated quantity, showing an error on the field when it is larger. Flagged
 * entries are stored in column 3 just like accepted ones, so the caller reads every edit back from
 * the list it passed in.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.db.Common;

import java.util.ArrayList;

public class DTMItemListAdapter extends RecyclerView.Adapter<DTMItemListAdapter.MyViewHolder> {

    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;
    /**
     * Each inner list is one row read by column: 1 size name, 2 available, 3 transferred, 6
     * semester, 7 medium, 8 estimated; column 3 is also overwritten as the user types.
     */
    private ArrayList<ArrayList<String>> loadDetailsList;
    private Context ctx;

    /**
     * The list is kept by reference, so edits made by the watchers show up in the caller's list.
     */
    public DTMItemListAdapter(Context context, ArrayList<ArrayList<String>> loadDetailsList) {
        this.ctx = ctx;
        this.loadDetailsList = loadDetailsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtm_listitem, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Detaching the previous watcher first keeps the setText calls below from firing it and
        // stops a second watcher piling up on the same field.
        if (holder.quantityWatcher != null) {
            holder.transferedQuantity.removeTextChangedListener(holder.quantityWatcher);
        }

        holder.sizeName.setText(loadDetailsList.get(position).get(1));
        holder.estimatedQuantity.setText(loadDetailsList.get(position).get(8));
        holder.availableQuantity.setText(loadDetailsList.get(position).get(2));
        holder.transferedQuantity.setText(loadDetailsList.get(position).get(3));
        holder.medium.setText(loadDetailsList.get(position).get(7));
        holder.semester.setText(loadDetailsList.get(position).get(6));

        // The watcher captures this bound position, so it always writes to that row's column 3.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                    // The check uses whatever Common returns for the current user; every other
                    // user type is only compared against the available quantity.
                    if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                        // Example: available 10, estimated 8, officer types 9; 9 is not above 10,
                        // so the estimate check runs, 9 is above 8, the error names 8 and "9" is
                        // still stored.
                        if (Double.parseDouble(holder.transferedQuantity.getText().toString()) >
                                Double.parseDouble(loadDetailsList.get(position).get(2))) {
                            holder.transferedQuantity.setError("Transferred Quantity should be less than available quantity");
                            loadDetailsList.get(position).set(3, s.toString());
                        } else {

                            // Officer entries are also checked against the estimated quantity in
                            // column 8.
                            if (Double.parseDouble(holder.transferedQuantity.getText().toString()) >
                                    Double.parseDouble(loadDetailsList.get(position).get(8))) {
                                holder.transferedQuantity.setError("Transferred Quantity should be less than " + loadDetailsList.get(position).get(8));
                                loadDetailsList.get(position).set(3, s.toString());
                            } else {
                                loadDetailsList.get(position).set(3, s.toString());
                            }
                        }
                    } else {

                        // Text "-" skips the comparison and leaves column 3 unchanged.
                        if (!(holder.transferedQuantity.getText().toString() == null || holder.transferedQuantity.getText().toString().equalsIgnoreCase("-")))
                            if (Double.parseDouble(holder.transferedQuantity.getText().toString()) >
                                    Double.parseDouble(loadDetailsList.get(position).get(2))) {
                                holder.transferedQuantity.setError("Transferred Quantity should be less than available quantity");
                                loadDetailsList.get(position).set(3, s.toString());
                            } else {
                                loadDetailsList.get(position).set(3, s.toString());
                            }
                    }
                    } catch (NumberFormatException e) {
                        // Non-numeric input, whether in the field or in column 2 or 8, ends up
                        // here and is stored as typed without an error.
                        loadDetailsList.get(position).set(3, s.toString());
                    }
                } else {
                    // Clearing the field stores an empty string instead of keeping the last value.
                    loadDetailsList.get(position).set(3, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Kept on the holder so the next bind of this holder can remove it.
        holder.quantityWatcher = watcher;
        holder.transferedQuantity.addTextChangedListener(watcher);

    }

    // Each position gets its own view type, so holders are not shared between rows.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One row per inner list, so an empty outer list shows nothing.
        return loadDetailsList.size();
    }

    public interface OnItemClickListener {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView componentName, sizeName, estimatedQuantity, availableQuantity, medium, semester;
        EditText transferedQuantity;
        TextWatcher quantityWatcher;
        CardView cardView;

        /**
         * View lookups happen once per holder; componentName and cardView are found here but are
         * not filled during binding.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            componentName = (TextView) itemView.findViewById(R.id.tvComponentName);
            sizeName = (TextView) itemView.findViewById(R.id.tvsizename);
            estimatedQuantity = (TextView) itemView.findViewById(R.id.tvEstQty);
            availableQuantity = (TextView) itemView.findViewById(R.id.tvavailablequantity);
            transferedQuantity = (EditText) itemView.findViewById(R.id.tvtransferedQuantity);
            medium = (TextView) itemView.findViewById(R.id.tvMedium);
            semester = (TextView) itemView.findViewById(R.id.tvSemester);
            cardView = (CardView) itemView.findViewById(R.id.card1);

        }

        @Override
        public void onClick(View v) {

        }
    }

}
