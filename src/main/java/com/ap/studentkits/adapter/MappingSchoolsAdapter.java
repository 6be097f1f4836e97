/*
 * Shows the value at index 1 of each inner list in detailsList as a row and forwards row taps to
 * the context passed in. The context must implement this class's ItemClickListener. The listener
 * is handed to each holder when the holder is created, and each tap reports the tapped view and
 * its adapter position.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class MappingSchoolsAdapter extends RecyclerView.Adapter<MappingSchoolsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private TransferAdapter.ItemClickListener mClickListener;
    ItemClickListener itemClickListener;

    private ArrayList<ArrayList<String>> detailsList;

    /**
     * The context is cast to ItemClickListener; a context that does not implement it throws
     * ClassCastException here.
     */
    public <context> MappingSchoolsAdapter(Context c, ArrayList<ArrayList<String>> detailsList){
        itemClickListener = (ItemClickListener)c;
        this.detailsList = detailsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_component_list,parent,false);
        // Every holder shares the same listener, taken from the context.
        return new ViewHolder(mView,itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.component_name.setText(detailsList.get(position).get(1));
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    /**
     * Returning the position as the view type gives each position its own pool, so holders are not
     * reused across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView component_name;
        MappingSchoolsAdapter.ItemClickListener itemClickListener;
        public ViewHolder(View itemView, MappingSchoolsAdapter.ItemClickListener itemClickListener) {
            super(itemView);
            this.component_name = itemView.findViewById(R.id.tv_component_name);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects the row's current place in the
            // list.
            itemClickListener.onItemClick(v,getAdapterPosition());
        }
    }

}
