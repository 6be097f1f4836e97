/*
 * Lists transporters as clickable rows, each a string list whose index 1 is shown as the label.
 * The constructor casts the Context to ItemClickListener and passes that listener to every holder.
 * Each holder reports taps with its adapter position.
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

public class TransportersAdapter extends RecyclerView.Adapter<TransportersAdapter.ViewHolder>{

    private TransferAdapter.ItemClickListener mClickListener;
    private ArrayList<ArrayList<String>> detailsList;
    private LayoutInflater mInflater;
    ItemClickListener itemClickListener;
    private Context context;

    @NonNull
    @Override
    public TransportersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_component_list, parent, false);
        return new ViewHolder(view,itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull TransportersAdapter.ViewHolder holder, int position) {
            // Each inner list needs at least two entries, because index 1 is read directly.
            holder.component_name.setText(detailsList.get(position).get(1));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps each holder tied to a single position when it
        // is recycled.
        return position;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public <context> TransportersAdapter(Context context, ArrayList<ArrayList<String>> detailsList) {
        // The cast throws ClassCastException if the context does not implement ItemClickListener.
        itemClickListener = (ItemClickListener) context;
        this.detailsList = detailsList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView component_name;
        ItemClickListener itemClickListener;

        public ViewHolder(View itemView,ItemClickListener itemClickListener) {
            super(itemView);
            component_name = itemView.findViewById(R.id.tv_component_name);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position passed on may be RecyclerView.NO_POSITION (-1) during pending layout
            // changes.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
