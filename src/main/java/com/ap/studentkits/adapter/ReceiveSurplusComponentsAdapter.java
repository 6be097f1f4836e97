/*
 * Shows one card per surplus component and reports row taps to the hosting context. Each row's
 * layout holds one card per component kind. Binding turns on the card that matches the entry's
 * component ID and leaves the other cards as the layout defines them. The constructor casts the
 * context to ItemClickListener and passes it to every holder, so the context must implement that
 * interface or construction throws a ClassCastException.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ReceiveSurplusComponents;

import java.util.ArrayList;

public class ReceiveSurplusComponentsAdapter extends RecyclerView.Adapter<ReceiveSurplusComponentsAdapter.ViewHolder> {
    ItemClickListener itemClickListener;
    private Context context;
    private ArrayList<ReceiveSurplusComponents> componentsList;
    private LayoutInflater mInflater;
    /**
     * This field and mInflater are never assigned in this class; taps go through itemClickListener
     * instead.
     */
    private ReceiveSurplusComponentsAdapter.ItemClickListener mClickListener;

    // data is passed into the constructor
    public ReceiveSurplusComponentsAdapter(Context context, ArrayList<ReceiveSurplusComponents> componentsList) {
        this.itemClickListener = (ReceiveSurplusComponentsAdapter.ItemClickListener) context;
        this.componentsList = componentsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ReceiveSurplusComponentsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row view is inflated through RequestHelper.inflate with attach set to false, and
        // each holder gets the listener cast in the constructor.
        View view = RequestHelper.inflate(parent, R.layout.rv_component_list_item, parent, false);
        return new ReceiveSurplusComponentsAdapter.ViewHolder(view, itemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder only ever binds one position. As a
        // result, a card switched on for one entry is never left visible for a different entry,
        // even though binding only switches cards on.
        return position;
    }

    // binds the data to the textview in each cell
    @Override
    public void onBindViewHolder(ReceiveSurplusComponentsAdapter.ViewHolder holder, int position) {
        // A null component ID turns on no card. IDs are compared without regard to case.
        if (componentsList.get(position).getComponentId() != null) {
            // The IDs map to cards as follows: "01" bag, "02" belt, "03" book, "04" shoe, "05"
            // uniform, "06" dictionary, "07" textbook and "09" sports.
            if (componentsList.get(position).getComponentId().equalsIgnoreCase("01")) {
                holder.bagCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getComponentId().equalsIgnoreCase("02")) {
                holder.beltCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getComponentId().equalsIgnoreCase("03")) {
                holder.bookCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getComponentId().equalsIgnoreCase("04")) {
                holder.shoeCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getComponentId().equalsIgnoreCase("05")) {
                holder.uniCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getComponentId().equalsIgnoreCase("06")) {
                holder.dictionaryCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getComponentId().equalsIgnoreCase("07")) {
                holder.textbookCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getComponentId().equalsIgnoreCase("08")) {
            } else if (componentsList.get(position).getComponentId().equalsIgnoreCase("09")) {
                // Reached only for "09". The "08" branch just before it has no body, so "08", like
                // any ID not listed, turns on no card.
                holder.sportsCv.setVisibility(View.VISIBLE);
            }
        }
    }


    // total number of cells
    @Override
    public int getItemCount() {
        return componentsList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView component_name;
        /**
         * Card references found once per holder; onBindViewHolder chooses which of them to make
         * visible.
         */
        CardView bagCv, dictionaryCv, sportsCv, bookCv, uniCv, beltCv, shoeCv,textbookCv;
        ItemClickListener itemClickListener;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView);
            component_name = itemView.findViewById(R.id.tv_component_name);
            bagCv = itemView.findViewById(R.id.bagsCv);
            dictionaryCv = itemView.findViewById(R.id.dictionaryCv);
            sportsCv = itemView.findViewById(R.id.sportsCv);
            bookCv = itemView.findViewById(R.id.booksCv);
            uniCv = itemView.findViewById(R.id.uniformsCv);
            beltCv = itemView.findViewById(R.id.beltCv);
            shoeCv = itemView.findViewById(R.id.shoesCv);
            textbookCv = itemView.findViewById(R.id.textBooksCv);
            this.itemClickListener = itemClickListener;

            // The whole row forwards taps to onClick below, which hands them to the listener given
            // at construction.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is called without a null check, so the constructor's context must not
            // be null. The position may be RecyclerView.NO_POSITION (-1) for a row that has just
            // been removed.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Implemented by the context passed to the constructor. It receives the tapped row view
         * and its adapter position at tap time.
         */
        void onItemClick(View view, int position);
    }

}
