/*
 * Shows saved loads as a list in which each row is a list of strings: index 0 is the vehicle
 * number and index 1 the driver name. onBindViewHolder writes both values into the row's text
 * views. It also attaches a click handler to the row's main layout, which starts
 * VE_LoadSubmissionActivity with those two values and a FlowType of SavedFlow.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.VE_LoadSubmissionActivity;

import java.util.ArrayList;

public class VE_SavedLoadsAdapter extends RecyclerView.Adapter<VE_SavedLoadsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so getData returns the caller's own list and changes to it
     * show up in getItemCount and later binds.
     */
    private ArrayList<ArrayList<String>> vehicleList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * Scratch fields shared by all rows; after any bind they hold only the most recently bound
     * row.
     */
    private String vehicleNumberStr;
    private String driverNameStr;

    public VE_SavedLoadsAdapter(Context context, ArrayList<ArrayList<String>> dataList) {
        this.mInflater = LayoutInflater.from(context);
        this.vehicleList = dataList;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ve_saved_load_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VE_SavedLoadsAdapter.ViewHolder holder, int position) {

        // Each row list needs at least two entries, or get throws IndexOutOfBoundsException during
        // binding.
        vehicleNumberStr = vehicleList.get(position).get(0);
        driverNameStr = vehicleList.get(position).get(1);
        holder.driverName.setText(driverNameStr);
        holder.vehicleNumber.setText(vehicleNumberStr);

        // keep this row's values; the fields are overwritten by later binds
        final String rowVehicleNumber = vehicleNumberStr;
        final String rowDriverName = driverNameStr;

        // The listener is replaced on every bind, so a recycled holder opens the row it currently
        // shows rather than the row it was created for.
        holder.loadListLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VE_LoadSubmissionActivity.class);
                i.putExtra("VehicleNumber",rowVehicleNumber);
                i.putExtra("DriverName",rowDriverName);
                i.putExtra("FlowType","SavedFlow");
                context.startActivity(i);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView vehicleNumber, driverName;
        private LinearLayout loadListLL;

        public ViewHolder(View itemView) {
            super(itemView);
            vehicleNumber = itemView.findViewById(R.id.vehicleNumber);
            driverName = itemView.findViewById(R.id.driverName);
            loadListLL = itemView.findViewById(R.id.LoadsList_mainview);
            // A whole-item click lands in this holder's empty onClick, so navigation happens only
            // through the loadListLL listener set in onBindViewHolder.
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
        }
    }

    public ArrayList<ArrayList<String>> getData() {
        return vehicleList;
    }

    @Override
    public int getItemCount() {
        return vehicleList.size();
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Callback shape for setClickListener: it receives a row's vehicle number and driver name.
     */
    public interface ItemClickListener {
        void onItemClick(String vehicleNumber, String driverName);
    }
}
