/*
 * Shows one replacement card per `ComponentsDetails`, choosing which of five cards is visible from
 * the component id "01" to "05". Every card shares one click handler, which reports the row's
 * component id and position. Those are sent to the context passed to the constructor, which is
 * cast to `ItemClickListener`.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ComponentsDetails;

import java.util.List;

public class ReplacementDashboardAdapter extends RecyclerView.Adapter<ReplacementDashboardAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener itemClickListener;
    private List<ComponentsDetails> componentsDetailsList;



    /**
     * The hosting context must implement this, because the constructor casts it.
     */
    public interface ItemClickListener {
        /**
         * The listener receives the raw component id string, such as "03", together with the
         * adapter position.
         */
        void onItemClick(String componentId, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView replacement_bagsCv, replacement_shoesCv,replacement_booksCv,replacement_beltsCv,replacement_uniformsCv;
        private ItemClickListener itemClickListener;

        public MyViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            replacement_bagsCv = view.findViewById(R.id.replacement_bagsCv);
            replacement_shoesCv = view.findViewById(R.id.replacement_shoesCv);
            replacement_booksCv = view.findViewById(R.id.replacement_booksCv);
            replacement_beltsCv = view.findViewById(R.id.replacement_beltsCv);
            replacement_uniformsCv = view.findViewById(R.id.replacement_uniformsCv);


        }
    }

    public ReplacementDashboardAdapter(Context context, List<ComponentsDetails> componentsDetailsList) {
        // A context that does not implement `ItemClickListener` fails here with a
        // `ClassCastException`.
        this.itemClickListener = (ItemClickListener) context;
        this.componentsDetailsList = componentsDetailsList;


    }

    @Override
    public ReplacementDashboardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.replacement_list_items, parent, false);
        // The listener is passed to the holder's constructor, but the holder does not keep it.
        // Clicks use the adapter's own field.
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(final ReplacementDashboardAdapter.MyViewHolder holder, final int position) {
        // `getComponentId` must not return null, or this comparison throws. The match ignores
        // case, so ids are compared as plain strings: "1" matches no branch, and only the
        // two-digit forms do.
        if (componentsDetailsList.get(position).getComponentId().equalsIgnoreCase("01")){
            holder.replacement_bagsCv.setVisibility(View.VISIBLE);
            holder.replacement_shoesCv.setVisibility(View.GONE);
            holder.replacement_booksCv.setVisibility(View.GONE);
            holder.replacement_beltsCv.setVisibility(View.GONE);
            holder.replacement_uniformsCv.setVisibility(View.GONE);
        }else if ((componentsDetailsList.get(position).getComponentId()).equalsIgnoreCase("02")){
            holder.replacement_bagsCv.setVisibility(View.GONE);
            holder.replacement_shoesCv.setVisibility(View.GONE);
            holder.replacement_booksCv.setVisibility(View.GONE);
            holder.replacement_beltsCv.setVisibility(View.VISIBLE);
            holder.replacement_uniformsCv.setVisibility(View.GONE);
        }else if ((componentsDetailsList.get(position).getComponentId()).equalsIgnoreCase("03")){
            holder.replacement_bagsCv.setVisibility(View.GONE);
            holder.replacement_shoesCv.setVisibility(View.GONE);
            holder.replacement_booksCv.setVisibility(View.VISIBLE);
            holder.replacement_beltsCv.setVisibility(View.GONE);
            holder.replacement_uniformsCv.setVisibility(View.GONE);
        }else if ((componentsDetailsList.get(position).getComponentId()).equalsIgnoreCase("04")){
            holder.replacement_bagsCv.setVisibility(View.GONE);
            holder.replacement_shoesCv.setVisibility(View.VISIBLE);
            holder.replacement_booksCv.setVisibility(View.GONE);
            holder.replacement_beltsCv.setVisibility(View.GONE);
            holder.replacement_uniformsCv.setVisibility(View.GONE);
        }else if ((componentsDetailsList.get(position).getComponentId()).equalsIgnoreCase("05")){
            holder.replacement_bagsCv.setVisibility(View.GONE);
            holder.replacement_shoesCv.setVisibility(View.GONE);
            holder.replacement_booksCv.setVisibility(View.GONE);
            holder.replacement_beltsCv.setVisibility(View.GONE);
            // Any other id matches no branch and leaves the visibilities unchanged. A recycled
            // holder then keeps whatever card its previous row showed.
            holder.replacement_uniformsCv.setVisibility(View.VISIBLE);
        }

        // Every card gets the same click handler, so a tap on whichever card is visible is reported.
        View.OnClickListener cardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The component id is read from the list when the card is clicked, using the
                // position captured at bind time.
                itemClickListener.onItemClick(componentsDetailsList.get(position).getComponentId(),position);
            }
        };
        // Registering on all five cards means a tap works whichever card the id made visible.
        holder.replacement_bagsCv.setOnClickListener(cardClickListener);
        holder.replacement_shoesCv.setOnClickListener(cardClickListener);
        holder.replacement_booksCv.setOnClickListener(cardClickListener);
        holder.replacement_beltsCv.setOnClickListener(cardClickListener);
        holder.replacement_uniformsCv.setOnClickListener(cardClickListener);

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or this throws.
        return componentsDetailsList.size();
    }

}
