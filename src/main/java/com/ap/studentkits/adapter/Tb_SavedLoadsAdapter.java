/*
 * Lists saved loads as rows showing the vehicle number from column 0 and the driver name from
 * column 1 of each inner list. Tapping a row's main layout starts Tb_LoadSubmissionActivity with
 * that row's vehicle number and driver name, plus a FlowType extra of "SavedFlow". A tap on the
 * item view itself goes to the ViewHolder's empty onClick.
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
import com.ap.studentkits.activity.Tb_LoadSubmissionActivity;

import java.util.ArrayList;

public class Tb_SavedLoadsAdapter extends RecyclerView.Adapter<Tb_SavedLoadsAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Tb_SavedLoadsAdapter.ItemClickListener mClickListener;
    private ArrayList<ArrayList<String>> vehicleList;
    private String vehicleNumberStr, driverNameStr;
    /**
     * Used both to build the Intent and to start it. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK for startActivity to succeed, and no such flag is set here.
     */
    private Context context;
    public Tb_SavedLoadsAdapter(Context context, ArrayList<ArrayList<String>> polArrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.vehicleList = polArrayList;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ve_saved_load_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final Tb_SavedLoadsAdapter.ViewHolder holder, final int position) {
        // Rows shorter than two entries throw IndexOutOfBoundsException here.
        vehicleNumberStr = vehicleList.get(position).get(0);
        driverNameStr = vehicleList.get(position).get(1);
        holder.driverName.setText(driverNameStr);
        holder.vehicleNumber.setText(vehicleNumberStr);
        // keep this row's values; the fields hold whichever row was bound last
        final String rowVehicleNumber = vehicleNumberStr;
        final String rowDriverName = driverNameStr;
        // A new listener replaces the previous one on every bind, so a recycled holder launches
        // with the row it currently shows.
        holder.loadListLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Tb_LoadSubmissionActivity.class);
                // The receiving activity reads these extras by their key strings, so
                // "VehicleNumber", "DriverName" and "FlowType" have to stay spelled exactly as
                // they are here.
                intent.putExtra("VehicleNumber",rowVehicleNumber);
                intent.putExtra("DriverName",rowDriverName);
                intent.putExtra("FlowType","SavedFlow");
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // There is no null guard, so a null list throws here.
        return vehicleList.size();
    }
    public void setClickListener(Tb_SavedLoadsAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
    /**
     * The callback takes a vehicle number and a driver name. setClickListener stores it in
     * mClickListener.
     */
    public interface ItemClickListener {
        void onItemClick(String vehicleNumber, String driverName);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView vehicleNumber,driverName;
        private LinearLayout loadListLL;

        public ViewHolder(View itemView) {
            super(itemView);
            vehicleNumber = (TextView) itemView.findViewById(R.id.vehicleNumber);
            driverName = (TextView) itemView.findViewById(R.id.driverName);
            loadListLL = (LinearLayout) itemView.findViewById(R.id.LoadsList_mainview);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Returns the same list object that was passed to the constructor.
     */
    public ArrayList<ArrayList<String>> getData() {
        return vehicleList;
    }

}
