/*
 * Displays saved loads, one row each, with the vehicle number, driver name and total loaded
 * quantity of a Load. A tap on a whole row goes to an optional listener set through
 * setClickListener; until one is set, taps do nothing.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.Load;

import java.util.ArrayList;

public class SavedLoadsAdapter extends RecyclerView.Adapter<SavedLoadsAdapter.ViewHolder> {

    private ArrayList<Load> mData;
    private ArrayList<Load> mworksDetails;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public SavedLoadsAdapter(Context context, ArrayList<Load> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_saved_loads, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Text is reset on every bind because holders are reused across rows.
        holder.vehicleNumber.setText(mData.get(position).getVehicleNumber());
        holder.driverName.setText(mData.get(position).getDriverName());
        holder.totalQuantityLoaded.setText(mData.get(position).getTotalLoadedQuantity());



    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the same list the adapter displays.
     */
    public ArrayList<Load> getData() {
        return mData;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView vehicleNumber;
        TextView driverName;

        TextView totalQuantityLoaded;
        public ViewHolder(View itemView) {
            super(itemView);
            vehicleNumber = itemView.findViewById(R.id.vehicleNumber);
            driverName = itemView.findViewById(R.id.driverName);
            totalQuantityLoaded = itemView.findViewById(R.id.totalQuantityLoaded);
            // The holder itself handles row taps, so there is one listener per holder rather than
            // one per bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition reads the row's position at click time, and it can be
            // RecyclerView.NO_POSITION (-1) while an update is still pending; the listener
            // receives it unchecked.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }



    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener; passing null turns click forwarding off.
        this.mClickListener = itemClickListener;
    }

    // receives row click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
