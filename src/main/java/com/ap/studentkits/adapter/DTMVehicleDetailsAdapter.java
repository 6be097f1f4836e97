/*
 * Shows a delivery's items as editable rows where the received quantity and received box count are
 * typed in. Each row is a list of strings read by fixed column index. The two text watchers write
 * what the user types straight back into that same inner list, at columns 11 and 21, so the list
 * given to the constructor is shared state that the caller reads afterwards. A value above the
 * supplied amount shows an inline error but is still stored. Rows whose column 5 is "07" also show
 * a class name.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class DTMVehicleDetailsAdapter extends RecyclerView.Adapter<DTMVehicleDetailsAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context ctx;
    private DTMVehicleDetailsAdapter.OnItemClickListener onItemClickListener;
    /**
     * Each inner list is read at columns 5, 6, 10, 11, 14, 17, 20 and 21, and also at 25 when
     * column 5 is "07". A row therefore needs at least 22 entries, or 26 in the "07" case. Columns
     * 11 and 21 are overwritten by the watchers.
     */
    private ArrayList<ArrayList<String>> itemDetailsList;
    private String vehicleNumber;

    public DTMVehicleDetailsAdapter(Context context, ArrayList<ArrayList<String>> itemDetailsList) {
        ctx = context;
        this.itemDetailsList = itemDetailsList;
    }

    @Override
    public DTMVehicleDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RequestHelper.inflate(parent, R.layout.dtm_rv_vehicle_details_listitem, parent, false);
        DTMVehicleDetailsAdapter.MyViewHolder holder = new DTMVehicleDetailsAdapter.MyViewHolder(v);
        return holder;
    }

    /**
     * RecyclerView only hands back a holder for the same view type, so each holder, with its
     * watchers and field contents, stays tied to the one position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type
        return position;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final DTMVehicleDetailsAdapter.MyViewHolder holder, int position) {

        // The fields are filled before the watchers are swapped. The setText calls for columns 11
        // and 21 can fire a watcher left from an earlier bind of this same position, which writes
        // the same text back into the row.
        holder.tvitemname.setText(itemDetailsList.get(position).get(6));
        holder.tvquantitysupllied.setText(itemDetailsList.get(position).get(10));
        holder.tvsize.setText(itemDetailsList.get(position).get(14));
        holder.etquantityreceived.setText(itemDetailsList.get(position).get(11));
        holder.etreceivedboxes.setText(itemDetailsList.get(position).get(21));
        holder.tvsuppliedboxes.setText(itemDetailsList.get(position).get(20));

        // The null check covers column 5 only. Any other value, including a missing "07", hides
        // both the class row and its divider.
        if (itemDetailsList.get(position).get(5) !=null && itemDetailsList.get(position).get(5).equalsIgnoreCase("07")){
            holder.classLl.setVisibility(View.VISIBLE);
            holder.class_view.setVisibility(View.VISIBLE);
            holder.tvClassName.setText(itemDetailsList.get(position).get(25));
        } else {
            holder.classLl.setVisibility(View.GONE);
            holder.class_view.setVisibility(View.GONE);
        }

        // Removing the watcher kept on the holder before adding a new one stops a rebound field
        // from collecting several watchers that would each write into the row.
        holder.etquantityreceived.removeTextChangedListener(holder.quantityWatcher);
        holder.etquantityreceived.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears column 11 to "". Non-empty text is always stored; the checks
                // below only decide whether an error is shown.
                if (s.length() > 0) {
                    try {
                    // Column 17 picks the bound. "No" requires a value strictly below the supplied
                    // amount in column 10; any other value also allows an equal amount. For
                    // example, with supplied "10" and typed "10", "No" gives 10 >= 10 and shows
                    // the error, while otherwise 10 > 10 is false and no error appears. "10" is
                    // stored in both cases. Items named "Shoes" skip the check.
                    if (itemDetailsList.get(position).get(17).equalsIgnoreCase("No")) {
                        if (!itemDetailsList.get(position).get(6).equalsIgnoreCase("Shoes") && Integer.parseInt(holder.etquantityreceived.getText().toString()) >= (Integer.parseInt(itemDetailsList.get(position).get(10)))) {
                            holder.etquantityreceived.setError("Received Quantity should be less than " + itemDetailsList.get(position).get(10));
                            itemDetailsList.get(position).set(11, s.toString());
                        } else {
                            itemDetailsList.get(position).set(11, s.toString());
                        }
                    } else {
                        if (!itemDetailsList.get(position).get(6).equalsIgnoreCase("Shoes") && Integer.parseInt(holder.etquantityreceived.getText().toString()) > (Integer.parseInt(itemDetailsList.get(position).get(10)))) {
                            holder.etquantityreceived.setError("Received Quantity should be less than or equal to " + itemDetailsList.get(position).get(10));
                            itemDetailsList.get(position).set(11, s.toString());
                        } else {
                            itemDetailsList.get(position).set(11, s.toString());
                        }
                    }
                    } catch (NumberFormatException e) {
                        itemDetailsList.get(position).set(11, s.toString());
                    }
                } else
                    itemDetailsList.get(position).set(11, "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        holder.etreceivedboxes.removeTextChangedListener(holder.boxesWatcher);
        holder.etreceivedboxes.addTextChangedListener(holder.boxesWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Boxes follow the same pattern: column 21 holds the typed count and column 20 the
                // supplied boxes. Only going above the supplied count shows an error, and "Shoes"
                // rows skip the check.
                if (s.length() > 0) {
                    try {
                    if (!itemDetailsList.get(position).get(6).equalsIgnoreCase("Shoes") && Integer.parseInt(String.valueOf(holder.etreceivedboxes.getText())) > Integer.parseInt(itemDetailsList.get(position).get(20))) {
                        holder.etreceivedboxes.setError("Number of received boxes should be less than or equal to " + itemDetailsList.get(position).get(20));
                        itemDetailsList.get(position).set(21, s.toString());
                    } else {
                        itemDetailsList.get(position).set(21, s.toString());
                    }
                    } catch (NumberFormatException e) {
                        itemDetailsList.get(position).set(21, s.toString());
                    }
                } else {
                    itemDetailsList.get(position).set(21, "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return itemDetailsList.size();
    }

    //interface function
    public interface OnItemClickListener {

    }

    //Create viewholder class
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvitemname, tvquantitysupllied, tvsize,tvClassName;
        EditText etremarks, etquantityreceived, etreceivedboxes;
        TextView tvsuppliedboxes;
        TextWatcher quantityWatcher, boxesWatcher;

        CardView cardView;
        LinearLayout classLl;
        View class_view;

        public MyViewHolder(View view) {
            super(view);

            tvitemname= (TextView) view.findViewById(R.id.tvitemname);
            tvquantitysupllied = (TextView) view.findViewById(R.id.tvquantitysupllied);
            etquantityreceived = (EditText) view.findViewById(R.id.etquantityreceived);
            etreceivedboxes = (EditText)view.findViewById(R.id.etreceivedboxes);
            tvsuppliedboxes = (TextView) view.findViewById(R.id.tvsuppliedboxes);
            tvsize = (TextView)view.findViewById(R.id.tvsize);

            cardView = (CardView) view.findViewById(R.id.card1);

            classLl = view.findViewById(R.id.classLl);
            class_view = view.findViewById(R.id.class_view);
            tvClassName = view.findViewById(R.id.tvClassName);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
