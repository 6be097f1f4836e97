/*
 * Lists the items of a delivery as editable rows, each row a list of strings read by fixed index.
 * Index 6 is the item name, 10 the quantity supplied, 14 the size, 11 the quantity received, 20
 * the supplied boxes and 21 the received boxes. Index 5, when equal to 07, shows the class name
 * held at index 25, and index 17 picks the quantity rule. Text watchers on the two edit fields
 * write whatever is typed back into indexes 11 and 21 of the caller's list, so the caller reads
 * the entries from the list it passed in. Limits are only shown as field errors, and the typed
 * value is stored either way.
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

public class VehicleDetailsAdapter extends RecyclerView.Adapter<VehicleDetailsAdapter.MyViewHolder> {

    private Context ctx;
    private ArrayList<ArrayList<String>> itemDetailsList;
    private String vehicleNumber;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = RequestHelper.inflate(parent, R.layout.rv_vehicle_details_listitem, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The list is kept by reference, and the watchers set in onBindViewHolder write the user's
     * edits straight into it.
     */
    public VehicleDetailsAdapter(Context ctx, ArrayList<ArrayList<String>> nameList) {
        this.ctx = ctx;
        this.itemDetailsList = nameList;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.tvitemname.setText(itemDetailsList.get(position).get(6));
        holder.tvquantitysupllied.setText(itemDetailsList.get(position).get(10));
        holder.tvsize.setText(itemDetailsList.get(position).get(14));
        holder.etquantityreceived.setText(itemDetailsList.get(position).get(11));
        holder.etreceivedboxes.setText(itemDetailsList.get(position).get(21));
        holder.tvsuppliedboxes.setText(itemDetailsList.get(position).get(20));

        // The class row is shown only when index 5 equals 07, ignoring case. A null or any other
        // value hides both the row and its divider, so both are set on every bind.
        if (itemDetailsList.get(position).get(5) != null) {
            if (itemDetailsList.get(position).get(5).equalsIgnoreCase("07")) {
                holder.classLl.setVisibility(View.VISIBLE);
                holder.class_view.setVisibility(View.VISIBLE);
                holder.tvClassName.setText(itemDetailsList.get(position).get(25));
            } else {
                holder.classLl.setVisibility(View.GONE);
                holder.class_view.setVisibility(View.GONE);
            }
        } else {
            holder.classLl.setVisibility(View.GONE);
            holder.class_view.setVisibility(View.GONE);
        }

        // Swapping the watcher on each bind keeps one listener per field. It also makes edits
        // write to the position captured in this bind.
        holder.etquantityreceived.removeTextChangedListener(holder.quantityWatcher);
        holder.etquantityreceived.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text stores an empty string at index 11 instead of running any check.
                if (s.length() > 0) {
                    try {
                    //if (is the received qauntity < item quantity)
                    if (itemDetailsList.get(position).get(17).equalsIgnoreCase("No")) {
                        if (itemDetailsList.get(position).get(6).equalsIgnoreCase("Shoes")) {
                            itemDetailsList.get(position).set(11, s.toString());
                        } else if (Integer.parseInt(holder.etquantityreceived.getText().toString()) < Integer.parseInt(itemDetailsList.get(position).get(10))) {
                            itemDetailsList.get(position).set(11, s.toString());
                        } else {
                            holder.etquantityreceived.setError("Received Quantity should be less than " + itemDetailsList.get(position).get(10));
                            itemDetailsList.get(position).set(11, s.toString());
                        }
                    } else {
                        //if (is the received qauntity <= item quantity)
                        if (itemDetailsList.get(position).get(6).equalsIgnoreCase("Shoes")) {
                            itemDetailsList.get(position).set(11, s.toString());
                        } else if (Integer.parseInt(holder.etquantityreceived.getText().toString()) <= Integer.parseInt(itemDetailsList.get(position).get(10))) {
                            itemDetailsList.get(position).set(11, s.toString());
                        } else {
                            holder.etquantityreceived.setError("Received Quantity should be less than or equal to " + itemDetailsList.get(position).get(10));
                            itemDetailsList.get(position).set(11, s.toString());
                        }
                    }
                    } catch (NumberFormatException e) {
                        itemDetailsList.get(position).set(11, s.toString());
                    }
                } else {
                    itemDetailsList.get(position).set(11, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.etreceivedboxes.removeTextChangedListener(holder.boxesWatcher);
        holder.etreceivedboxes.addTextChangedListener(holder.boxesWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                    // Boxes use one rule: the received count must be at most the supplied count at
                    // index 20, and Shoes are stored unchecked. For example, with 5 boxes
                    // supplied, typing 6 shows an error but 6 is still stored at index 21.
                    if (itemDetailsList.get(position).get(6).equalsIgnoreCase("Shoes")) {
                        itemDetailsList.get(position).set(21, s.toString());
                    } else if (Integer.parseInt(String.valueOf(holder.etreceivedboxes.getText())) <= Integer.parseInt(itemDetailsList.get(position).get(20))) {
                        itemDetailsList.get(position).set(21, s.toString());
                    } else {
                        holder.etreceivedboxes.setError("Number of received boxes should be less than or equal to " + itemDetailsList.get(position).get(20));
                        itemDetailsList.get(position).set(21, s.toString());
                    }
                    } catch (NumberFormatException e) {
                        itemDetailsList.get(position).set(21, s.toString());
                    }
                } else {
                    // Clearing the field stores an empty string at index 21.
                    itemDetailsList.get(position).set(21, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position. This keeps a row's text and watchers from moving to another row, at the cost
        // of one holder per row.
        return position;
    }

    @Override
    public int getItemCount() {
        return itemDetailsList.size();
    }


    public interface OnItemClickListener {
    }


    //View Holder Class
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView tvitemname, tvquantitysupllied, tvsize, tvsuppliedboxes;
        EditText etremarks, etquantityreceived, etreceivedboxes;
        /**
         * These hold the watchers currently attached to the two edit fields, so the next bind can
         * detach them before adding new ones.
         */
        TextWatcher quantityWatcher, boxesWatcher;
        CardView cardView;
        LinearLayout classLl;
        View class_view;
        TextView tvClassName;

        public MyViewHolder(View view) {
            super(view);

            tvitemname = view.findViewById(R.id.tvitemname);
            tvquantitysupllied = view.findViewById(R.id.tvquantitysupllied);
            etquantityreceived = view.findViewById(R.id.etquantityreceived);
            etreceivedboxes = view.findViewById(R.id.etreceivedboxes);
            tvsuppliedboxes = view.findViewById(R.id.tvsuppliedboxes);
            tvsize = view.findViewById(R.id.tvsize);
            cardView = view.findViewById(R.id.card1);
            classLl = view.findViewById(R.id.classLl);
            class_view = view.findViewById(R.id.class_view);
            tvClassName = view.findViewById(R.id.tvClassName);

        }

        @Override
        public void onClick(View view) {
        }
    }
}
