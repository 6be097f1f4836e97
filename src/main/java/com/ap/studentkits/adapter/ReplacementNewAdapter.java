/*
 * Renders a list of replacement components as one card per row, picking one of five cards in the
 * row layout by the code in element 0 of each row's string list. The hosting context doubles as
 * the click callback: the constructor casts it to ItemClickListener, and a click on any card sends
 * the row's code and position back to it. The adapter keeps a reference to the caller's list, so
 * later changes to that list appear once the caller notifies the adapter.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class ReplacementNewAdapter extends RecyclerView.Adapter<ReplacementNewAdapter.MyViewHolder> {
    private ItemClickListener itemClickListener;
    private Context ctx;
    /**
     * The empty initial list is replaced in the constructor by the caller's list; nothing is
     * copied.
     */
    private ArrayList<ArrayList<String>> componentsDetailsList = new ArrayList<>();

    public ReplacementNewAdapter(Context ctx, ArrayList<ArrayList<String>> componentsDetailsList) {
        // The context must implement ItemClickListener; any other context makes this cast throw
        // ClassCastException when the adapter is built.
        this.itemClickListener = (ItemClickListener) ctx;
        this.componentsDetailsList = componentsDetailsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.replacementnew_list_items, parent, false);
        ReplacementNewAdapter.MyViewHolder myViewHolder = new ReplacementNewAdapter.MyViewHolder(view, itemClickListener);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Codes map to cards as follows, matched ignoring case: "01" bags, "02" belts, "03" books,
        // "04" shoes, "05" uniforms. A code outside these five changes no visibility, so the row
        // keeps whatever the layout or an earlier bind left. Each row list needs at least one
        // element or get(0) throws.
        if (componentsDetailsList.get(position).get(0).equalsIgnoreCase("01")) {
            holder.replacement_bagsCv.setVisibility(View.VISIBLE);
            holder.replacement_shoesCv.setVisibility(View.GONE);
            holder.replacement_booksCv.setVisibility(View.GONE);
            holder.replacement_beltsCv.setVisibility(View.GONE);
            holder.replacement_uniformsCv.setVisibility(View.GONE);
        } else if (componentsDetailsList.get(position).get(0).equalsIgnoreCase("02")) {
            holder.replacement_bagsCv.setVisibility(View.GONE);
            holder.replacement_shoesCv.setVisibility(View.GONE);
            holder.replacement_booksCv.setVisibility(View.GONE);
            holder.replacement_beltsCv.setVisibility(View.VISIBLE);
            holder.replacement_uniformsCv.setVisibility(View.GONE);
        } else if (componentsDetailsList.get(position).get(0).equalsIgnoreCase("03")) {
            holder.replacement_bagsCv.setVisibility(View.GONE);
            holder.replacement_shoesCv.setVisibility(View.GONE);
            holder.replacement_booksCv.setVisibility(View.VISIBLE);
            holder.replacement_beltsCv.setVisibility(View.GONE);
            holder.replacement_uniformsCv.setVisibility(View.GONE);
        } else if (componentsDetailsList.get(position).get(0).equalsIgnoreCase("04")) {
            holder.replacement_bagsCv.setVisibility(View.GONE);
            holder.replacement_shoesCv.setVisibility(View.VISIBLE);
            holder.replacement_booksCv.setVisibility(View.GONE);
            holder.replacement_beltsCv.setVisibility(View.GONE);
            holder.replacement_uniformsCv.setVisibility(View.GONE);
        } else if (componentsDetailsList.get(position).get(0).equalsIgnoreCase("05")) {
            holder.replacement_bagsCv.setVisibility(View.GONE);
            holder.replacement_shoesCv.setVisibility(View.GONE);
            holder.replacement_booksCv.setVisibility(View.GONE);
            holder.replacement_beltsCv.setVisibility(View.GONE);
            holder.replacement_uniformsCv.setVisibility(View.VISIBLE);
        }

        // All five cards share the same listener body, so whichever card is visible reports the
        // same code, and the position is the one captured at bind time, not re-read at click time.
        holder.replacement_bagsCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(componentsDetailsList.get(position).get(0), position);
            }
        });

        holder.replacement_shoesCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(componentsDetailsList.get(position).get(0), position);
            }
        });

        holder.replacement_booksCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(componentsDetailsList.get(position).get(0), position);
            }
        });

        holder.replacement_beltsCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(componentsDetailsList.get(position).get(0), position);
            }
        });

        holder.replacement_uniformsCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(componentsDetailsList.get(position).get(0), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per inner list.
        return componentsDetailsList.size();
    }

    /**
     * Implemented by the host context; item is the row's component code, e.g. "03" for a books
     * row, and position its adapter index at bind time.
     */
    public interface ItemClickListener {
        void onItemClick(String item, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView replacement_bagsCv, replacement_shoesCv, replacement_booksCv, replacement_beltsCv, replacement_uniformsCv;
        private ItemClickListener itemClickListener;

        public MyViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView);
            // The five cards are looked up once per holder, so binding only toggles visibility and
            // sets listeners.
            replacement_bagsCv = itemView.findViewById(R.id.replacement_bagsCv);
            replacement_shoesCv = itemView.findViewById(R.id.replacement_shoesCv);
            replacement_booksCv = itemView.findViewById(R.id.replacement_booksCv);
            replacement_beltsCv = itemView.findViewById(R.id.replacement_beltsCv);
            replacement_uniformsCv = itemView.findViewById(R.id.replacement_uniformsCv);
        }
    }
}
