/*
 * Shows each row of a load's details and lets the user type the received quantity, writing every
 * edit straight back into the shared list of string rows. Each row is read by index: 1 component
 * name, 3 size, 4 supplied quantity, 5 previously submitted quantity, and 6 the received quantity,
 * which is the only index written. getItemViewType returns the position, so each holder serves a
 * single position, and the position captured by its text watcher stays correct.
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

public class AllLoadsDetailsAdapter extends RecyclerView.Adapter<AllLoadsDetailsAdapter.MyViewHolder> {

    private Context ctx;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    private ArrayList<ArrayList<String>> loadDetailsList;


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView componentName, sizeName, suppliedQuantity, submittedQuantity;
        EditText receivedQuantity;
        CardView cardView;
        TextWatcher receivedQuantityWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);


            componentName = (TextView) itemView.findViewById(R.id.tvcomponentname);
            sizeName = (TextView) itemView.findViewById(R.id.tvsizename);
            suppliedQuantity = (TextView) itemView.findViewById(R.id.tvquantitysupplied);
            submittedQuantity = (TextView) itemView.findViewById(R.id.tvprevSubQty);
            receivedQuantity = (EditText) itemView.findViewById(R.id.etreceivedQuantity);
            cardView = (CardView) itemView.findViewById(R.id.card1);
        }

        @Override
        public void onClick(View v) {
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.listitem_all_loads_details, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.componentName.setText(loadDetailsList.get(position).get(1));
        holder.sizeName.setText(loadDetailsList.get(position).get(3));
        holder.suppliedQuantity.setText(loadDetailsList.get(position).get(4));
        holder.submittedQuantity.setText(loadDetailsList.get(position).get(5));

        // The old watcher is removed before setText so that restoring the stored value does not
        // fire it. The new watcher is added only after setText, for the same reason.
        if (holder.receivedQuantityWatcher != null) {
            holder.receivedQuantity.removeTextChangedListener(holder.receivedQuantityWatcher);
        }
        holder.receivedQuantity.setText(loadDetailsList.get(position).get(6));


        // Stores the typed received quantity and flags values outside the allowed range
        holder.receivedQuantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    try {
                    // Accepts values from the submitted quantity up to the supplied quantity, both
                    // inclusive. For example, with submitted 10 and supplied 50, both 10 and 50
                    // pass, while 9 and 51 get an error. Either way the text is stored at index 6,
                    // so the error only marks the field.
                    if (Integer.parseInt(holder.receivedQuantity.getText().toString()) >= Integer.parseInt(loadDetailsList.get(position).get(5)) && Integer.parseInt(loadDetailsList.get(position).get(4)) >= Integer.parseInt(holder.receivedQuantity.getText().toString())) {
                        loadDetailsList.get(position).set(6, charSequence.toString());
                    }
                    else {
                        holder.receivedQuantity.setError("Received Quantity should be greater than previously entered quantity and less then or equals to Supplied Quantity ");
                        loadDetailsList.get(position).set(6, charSequence.toString());

                    }
                    } catch (NumberFormatException e) {
                        holder.receivedQuantity.setError("Received Quantity should be greater than previously entered quantity and less then or equals to Supplied Quantity ");
                        loadDetailsList.get(position).set(6, charSequence.toString());
                    }
                } else {
                    // Clearing the field stores an empty string rather than leaving the last
                    // number.
                    loadDetailsList.get(position).set(6, "");
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.receivedQuantity.addTextChangedListener(holder.receivedQuantityWatcher);


    }

    @Override
    public int getItemCount() {
        return loadDetailsList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type stops RecyclerView from rebinding a holder to
        // another row. The cost is that no holder is reused between rows.
        return position;
    }

    public AllLoadsDetailsAdapter(Context ctx, ArrayList<ArrayList<String>> loadDetailsList) {
        ctx = ctx;
        this.loadDetailsList = loadDetailsList;
    }

    public interface OnItemClickListener {


    }


}
