/*
 * Shows one row per ShoeReqData with its size and received quantity, plus editable required and
 * surplus quantities. onBindViewHolder first detaches the watchers left by the previous bind, then
 * fills the fields and sets whether they can be edited from the status. It attaches new watchers
 * last, and these write each edit back into the same ShoeReqData object. Because the list is kept
 * by reference, the caller reads the entered quantities straight from its own objects.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ShoeReqData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ShoesRequirementAdapter extends RecyclerView.Adapter<ShoesRequirementAdapter.MyViewHolder> {

    private Context ctx;
    private ArrayList<ShoeReqData> itemDetailsList;

    @NotNull
    @Override
    public ShoesRequirementAdapter.MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoes_requirement_item, parent, false);

        return new ShoesRequirementAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ShoesRequirementAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Detaching the watchers before the setText calls below keeps loaded values from being
        // reported as edits.
        if (holder.requiredQtyWatcher != null)
            holder.etrequiredQty.removeTextChangedListener(holder.requiredQtyWatcher);
        if (holder.surplusQtyWatcher != null)
            holder.etSurplusQty.removeTextChangedListener(holder.surplusQtyWatcher);
        holder.tvsize.setText(itemDetailsList.get(position).getSizeName());
        holder.tvreceivedQty.setText(itemDetailsList.get(position).getReceivedQty());


        // Null or blank values leave the field unchanged; for example a stored "0" is shown, but "
        // " is not.
        if (itemDetailsList.get(position).getRequiredQty() != null && !itemDetailsList.get(position).getRequiredQty().trim().equalsIgnoreCase(""))
            holder.etrequiredQty.setText(itemDetailsList.get(position).getRequiredQty());
        if (itemDetailsList.get(position).getSurplusQty() != null && !itemDetailsList.get(position).getSurplusQty().trim().equalsIgnoreCase("") )
            holder.etSurplusQty.setText(itemDetailsList.get(position).getSurplusQty());


        // Status "Y" in any case locks both quantity fields, and any other value unlocks them.
        // getStatus must not return null.
        if (itemDetailsList.get(position).getStatus().equalsIgnoreCase("Y")) {
            holder.etrequiredQty.setEnabled(false);
            holder.etrequiredQty.setFocusable(false);
            holder.etSurplusQty.setEnabled(false);
            holder.etSurplusQty.setFocusable(false);

        } else {
            holder.etrequiredQty.setEnabled(true);
            holder.etrequiredQty.setFocusable(true);
            holder.etSurplusQty.setEnabled(true);
            holder.etSurplusQty.setFocusable(true);
        }

        // The watchers are added only after the fields are filled, so the setText calls above are
        // not stored as user edits.
        holder.requiredQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A cleared field stores "" rather than null, so later binds pass the null check.
                if (charSequence.length() > 0) {
                    itemDetailsList.get(position).setRequiredQty(charSequence.toString());
                } else {
                    itemDetailsList.get(position).setRequiredQty("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.etrequiredQty.addTextChangedListener(holder.requiredQtyWatcher);

        holder.surplusQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same write-back for the surplus quantity; an empty field becomes "".
                if (charSequence.length() > 0) {
                    itemDetailsList.get(position).setSurplusQty(charSequence.toString());
                } else {
                    itemDetailsList.get(position).setSurplusQty("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.etSurplusQty.addTextChangedListener(holder.surplusQtyWatcher);

    }

    /**
     * The list is kept by reference, so edits go straight into the caller's ShoeReqData objects.
     */
    public ShoesRequirementAdapter(Context ctx, ArrayList<ShoeReqData> itemDetailsList) {
        this.ctx = ctx;
        this.itemDetailsList = itemDetailsList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (itemDetailsList != null && itemDetailsList.size() > 0) {
            return itemDetailsList.size();
        } else {
            return 0;
        }
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvsize, tvreceivedQty;
        EditText etrequiredQty,etSurplusQty;
        CardView cardView;
        /**
         * The watchers attached during the last bind, stored so the next bind can detach them
         * before loading values.
         */
        TextWatcher requiredQtyWatcher, surplusQtyWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvsize = itemView.findViewById(R.id.tv_ShoeSize);
            tvreceivedQty = itemView.findViewById(R.id.tvReceivedQty);
            etrequiredQty = itemView.findViewById(R.id.et_RequiredQty);
            etSurplusQty = itemView.findViewById(R.id.et_SurplusQty);
            cardView=itemView.findViewById(R.id.card1);
        }
    }

}
