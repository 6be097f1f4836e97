/*
 * Lists surplus components and shows, in each row, the card that matches that component's id. The
 * hosting Context is also the click target: the constructor casts it to ItemClickListener, and
 * each holder forwards taps with the adapter position. Binding only switches the matching card to
 * visible and never hides the others, so every other card keeps the visibility set in the layout.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.SurplusComponents;

import java.util.ArrayList;

public class SurplusQtyAdapter extends RecyclerView.Adapter<SurplusQtyAdapter.ViewHolder> {

    /**
     * Holds the cast Context; this is the listener handed to every holder.
     */
    ItemClickListener itemClickListener;
    private ArrayList<SurplusComponents> componentsList  ;
    private Context context;
    private ItemClickListener mClickListener;
    private LayoutInflater mInflater;


    /**
     * The Context must implement ItemClickListener, or the cast throws ClassCastException when the
     * adapter is built.
     */
    public <context> SurplusQtyAdapter(Context context, ArrayList<SurplusComponents> componentsList) {
        itemClickListener = (ItemClickListener) context;
        this.componentsList = componentsList;
        this.context = context;



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_component_list_item, parent,
                false);

        ViewHolder viewHolder = new ViewHolder(listItem, this.itemClickListener);
        return viewHolder;
    }

    /**
     * A tap anywhere on the row is reported through the listener given at construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView component_name;

        CardView bagCv, dictionaryCv, sportsCv, bookCv, uniCv, beltCv, shoeCv, textbookCv;

        ItemClickListener itemClickListener;

        public ViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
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
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) if the item was removed before the tap
            // was handled, and that value is passed on unchanged.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull SurplusQtyAdapter.ViewHolder holder, int position) {

            // A null id leaves every card as inflated. Ids are matched with equalsIgnoreCase, so
            // "01" shows the bag card and "09" the sports card, while "08" or any id outside these
            // values shows nothing.
            if (componentsList.get(position).getComponentId() != null) {
                if (componentsList.get(position).getComponentId().equalsIgnoreCase("01")){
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
                    // component 08 has no card to show
                } else if (componentsList.get(position).getComponentId().equalsIgnoreCase("09")) {
                    holder.sportsCv.setVisibility(View.VISIBLE);
                }
            }
    }

    /**
     * One view type per position means a holder is only reused for its own row, so a card made
     * visible for one row is not carried into another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return componentsList.size();
    }

    /**
     * Implemented by the hosting Context; it receives the tapped row view and its adapter
     * position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
