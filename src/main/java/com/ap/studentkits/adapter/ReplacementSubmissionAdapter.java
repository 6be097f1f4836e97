/*
 * Shows one editable damaged-quantity row per component and writes what the user types straight
 * back into that row's string list, which callers read through getComponentList. Each row list is
 * used by index: 3 is the size label, 4 set to "N" locks the field, 5 holds the damaged quantity
 * and 6 mirrors it, so every list needs at least seven elements. Binding detaches the holder's old
 * TextWatcher before setting text, then attaches a fresh one tied to the new position.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class ReplacementSubmissionAdapter extends RecyclerView.Adapter<ReplacementSubmissionAdapter.ViewHolder> {
    private ArrayList<ArrayList<String>> componentList = new ArrayList<>();
    private LayoutInflater mInflater;

    public ReplacementSubmissionAdapter(Context context, ArrayList<ArrayList<String>> data) {
        this.mInflater = LayoutInflater.from(context);
        componentList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_replacement_sub, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.sizeTv.setText(componentList.get(position).get(3));
        // Removing the previous watcher first stops the setText below from writing this row's
        // value into whatever row that watcher was created for.
        if (holder.damagedQtyWatcher != null) {
            holder.damagedQtyEt.removeTextChangedListener(holder.damagedQtyWatcher);
        }

        if (componentList.get(position).get(5) != null && !componentList.get(position).get(5).equalsIgnoreCase("")) {
            holder.damagedQtyEt.setText(componentList.get(position).get(5));
            // Index 6 is set to match 5 on bind, so a preset quantity counts even if the user
            // never edits it.
            componentList.get(position).set(6, componentList.get(position).get(5));
        }

        // Only "N", in any case, disables editing; null or any other value, including an empty
        // string, leaves the field enabled.
        if (componentList.get(position).get(4) != null &&
                componentList.get(position).get(4).equalsIgnoreCase("N")) {
            holder.damagedQtyEt.setEnabled(false);
        } else {
            holder.damagedQtyEt.setEnabled(true);
        }


        holder.damagedQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Both 5 and 6 receive the text on each change; clearing the field stores "" in
                // both, e.g. deleting "3" leaves 5 and 6 as "".
                if (charSequence.length() > 0) {
                    componentList.get(position).set(6, charSequence.toString());
                    componentList.get(position).set(5, charSequence.toString());
                } else {

                    componentList.get(position).set(6, "");
                    componentList.get(position).set(5, "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.damagedQtyEt.addTextChangedListener(holder.damagedQtyWatcher);


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return componentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }

    /**
     * Returns the live list the watchers have been editing, not a copy.
     */
    public ArrayList<ArrayList<String>> getComponentList() {
        return componentList;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sizeTv;
        EditText damagedQtyEt;
        TextWatcher damagedQtyWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            damagedQtyEt = itemView.findViewById(R.id.et_damagedQty);
            sizeTv = itemView.findViewById(R.id.tv_size);

        }


    }

}
