/*
 * Lists loads, showing each entry's load ID and district name, and reports row taps to the hosting
 * context. The constructor casts that context to ItemClickListener and hands the same listener to
 * every holder. The context must therefore implement the interface, or construction fails with a
 * ClassCastException.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ReceiveSurplusComponents;

import java.util.ArrayList;

public class ReceiveLoadsAdapter extends RecyclerView.Adapter<ReceiveLoadsAdapter.ViewHolder> {
    ItemClickListener itemClickListener;
    private Context context;
    private ArrayList<ReceiveSurplusComponents> componentsList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public ReceiveLoadsAdapter(Context context, ArrayList<ReceiveSurplusComponents> componentsList) {
        this.itemClickListener = (ItemClickListener) context;
        this.componentsList = componentsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row view is inflated through RequestHelper.inflate with attach set to false, and
        // each holder receives the listener cast in the constructor.
        View view = RequestHelper.inflate(parent, R.layout.rv_load_list_item, parent, false);
        return new ViewHolder(view, itemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. A holder is then only reused
        // for the same position, and a new one is inflated for each distinct position.
        return position;
    }

    // binds the data to the textview in each cell
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The load ID and district name are the only fields of each entry that are shown.
        holder.loadIdTv.setText(componentsList.get(position).getLoadID());
        holder.districtNameTv.setText(componentsList.get(position).getDistrictName());
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return componentsList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView loadIdTv, districtNameTv;
        ItemClickListener itemClickListener;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView);
            loadIdTv = itemView.findViewById(R.id.loadIdTv);
            districtNameTv = itemView.findViewById(R.id.districtNameTv);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is called without a null check, so the context given to the constructor
            // must not be null. The position may be RecyclerView.NO_POSITION (-1) if the row has
            // just been removed.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Implemented by the context passed to the constructor. It receives the tapped row view
         * and its adapter position.
         */
        void onItemClick(View view, int position);
    }

}
