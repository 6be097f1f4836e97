/*
 * Shows one editable row per size entry, where each entry is a list of strings read by fixed
 * index. Binding copies indexes 1, 2 and 12 into read-only text and indexes 4, 5 and 11 into the
 * three edit fields, and index 10 decides whether the first two fields can be edited. Each edit
 * field gets a TextWatcher that writes every change back to the same index of the same row, so the
 * caller's list holds the entered values directly. The holder stores its current watchers so the
 * next bind can remove them before attaching new ones.
 */
package com.ap.studentkits.adapter;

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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ShoeSizeItemsAdapter extends RecyclerView.Adapter<ShoeSizeItemsAdapter.MyViewHolder> {

    private Context ctx;
    /**
     * Rows are read up to index 12, so each inner list must hold at least 13 entries, and index 10
     * must not be null because it is compared without a null check.
     */
    private ArrayList<ArrayList<String>> itemDetailsList;

    @NotNull
    @Override
    public ShoeSizeItemsAdapter.MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoe_size_item, parent, false);

        return new ShoeSizeItemsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ShoeSizeItemsAdapter.MyViewHolder holder, int position) {
        holder.tvsize.setText(itemDetailsList.get(position).get(1));
        holder.tvindentQty.setText(itemDetailsList.get(position).get(2));
        // When index 12 is null, the field keeps whatever text it already had.
        if (itemDetailsList.get(position).get(12) != null)
            holder.suppliedQtyTv.setText(itemDetailsList.get(position).get(12));

        // Null, empty and whitespace-only values are skipped and leave the field's current text;
        // for example "  " leaves the field unchanged, while "3" is shown.
        if (itemDetailsList.get(position).get(4) != null && !itemDetailsList.get(position).get(4).trim().equalsIgnoreCase(""))
            holder.etNotFitSize.setText(itemDetailsList.get(position).get(4));
        if (itemDetailsList.get(position).get(5) != null && !itemDetailsList.get(position).get(5).trim().equalsIgnoreCase(""))
            holder.etrequiredQty.setText(itemDetailsList.get(position).get(5));

        if (itemDetailsList.get(position).get(11) != null && !itemDetailsList.get(position).get(11).trim().equalsIgnoreCase(""))
            holder.etSurplusQty.setText(itemDetailsList.get(position).get(11));


        // "N" in index 10, in any letter case, locks the not-fit and required quantity fields, and
        // any other value unlocks them. The surplus field is not touched by this check. Both
        // branches set the state explicitly because a holder can be rebound.
        if (itemDetailsList.get(position).get(10).equalsIgnoreCase("N")) {
            holder.etNotFitSize.setEnabled(false);
            holder.etNotFitSize.setFocusable(false);
            holder.etrequiredQty.setEnabled(false);
            holder.etrequiredQty.setFocusable(false);
        } else {
            holder.etNotFitSize.setEnabled(true);
            holder.etNotFitSize.setFocusable(true);
            holder.etrequiredQty.setEnabled(true);
            holder.etrequiredQty.setFocusable(true);
        }
        // Removing the watcher stored by the previous bind leaves each field with a single
        // watcher; without this, every rebind would add one more listener writing into the list.
        holder.etNotFitSize.removeTextChangedListener(holder.notFitWatcher);
        holder.notFitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty field stores "" rather than null, so index 4 passes the null checks in
                // later binds.
                if (charSequence.length() > 0) {
                    itemDetailsList.get(position).set(4, charSequence.toString());
                } else {
                    itemDetailsList.get(position).set(4, "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.etNotFitSize.addTextChangedListener(holder.notFitWatcher);

        // Same detach-and-replace step as above, for the required quantity, which is written to
        // index 5.
        holder.etrequiredQty.removeTextChangedListener(holder.requiredWatcher);
        holder.requiredWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    itemDetailsList.get(position).set(5, charSequence.toString());
                } else {
                    itemDetailsList.get(position).set(5, "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.etrequiredQty.addTextChangedListener(holder.requiredWatcher);

        // Same detach-and-replace step for the surplus quantity, which is written to index 11
        // whether or not the row is locked.
        holder.etSurplusQty.removeTextChangedListener(holder.surplusWatcher);
        holder.surplusWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    itemDetailsList.get(position).set(11, charSequence.toString());
                } else {
                    itemDetailsList.get(position).set(11, "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.etSurplusQty.addTextChangedListener(holder.surplusWatcher);

    }

    /**
     * The list is kept by reference, so the watchers' writes land in the caller's own inner lists.
     */
    public ShoeSizeItemsAdapter(Context ctx, ArrayList<ArrayList<String>> itemDetailsList) {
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
     * Returning the position as the view type gives each row its own type, so RecyclerView only
     * reuses a holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the row's views plus the three watchers currently attached, kept so that the next bind
     * can detach them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvsize, tvindentQty,suppliedQtyTv;
        EditText etNotFitSize, etrequiredQty,etSurplusQty;
        TextWatcher notFitWatcher, requiredWatcher, surplusWatcher;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvsize = itemView.findViewById(R.id.tvSize);
            tvindentQty = itemView.findViewById(R.id.tvIndentQty);
            suppliedQtyTv = itemView.findViewById(R.id.suppliedQtyTv);
            etNotFitSize = itemView.findViewById(R.id.etNotFitQty);
            etrequiredQty = itemView.findViewById(R.id.etRequiredQty);
            etSurplusQty = itemView.findViewById(R.id.etSurplusQty);
            cardView=itemView.findViewById(R.id.card1);
        }
    }


}
