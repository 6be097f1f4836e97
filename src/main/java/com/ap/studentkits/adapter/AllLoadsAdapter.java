package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.Load;
import com.ap.studentkits.beans.Loads;

import java.util.ArrayList;

/**
 * One row per Loads entry: component, supplier, load ID, supplied quantity and submitted quantity.
 */
public class AllLoadsAdapter extends RecyclerView.Adapter<AllLoadsAdapter.ViewHolder> {

    private ArrayList<Load> mworksDetails;
    private ArrayList<Loads> mData;
    private LayoutInflater mInflater;
    private AllLoadsAdapter.ItemClickListener mClickListener;

    // data is passed into the constructor
    public AllLoadsAdapter(Context context, ArrayList<Loads> data) {
        this.mInflater = LayoutInflater.from(context);
        // Kept by reference. Later changes to the caller's list need a notify call before they
        // appear.
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.listitem_allloads, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.componentName.setText(mData.get(position).getComponentName());
        holder.supplierName.setText(mData.get(position).getSupplierName());
        holder.loadID.setText(mData.get(position).getLoadID());
        holder.suppliedQuantity.setText(mData.get(position).getSuppliedQuantity());
        holder.submittedQuantity.setText(mData.get(position).getSubmittedQuantity());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView componentName;
        TextView supplierName;
        TextView loadID;
        TextView suppliedQuantity;
        TextView submittedQuantity;


        public ViewHolder(View itemView) {
            super(itemView);
            componentName = (TextView) itemView.findViewById(R.id.componentNameTv);
            supplierName = (TextView) itemView.findViewById(R.id.supplierNameTv);
            loadID = (TextView) itemView.findViewById(R.id.loadIDTV);
            suppliedQuantity = (TextView) itemView.findViewById(R.id.suppliedQtyTv);
            submittedQuantity = (TextView) itemView.findViewById(R.id.submittedQtyTv);

            // The whole row is clickable. Clicks reach the listener only when one is set.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) during layout
                // changes. A listener that indexes getData() with it must check for that first.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // returns all loads shown by the adapter
    public ArrayList<Loads> getData() {
        // Same list object as given to the constructor.
        return mData;
    }

    // allows clicks events to be caught
    public void setClickListener(AllLoadsAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the listener to respond to row clicks
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
