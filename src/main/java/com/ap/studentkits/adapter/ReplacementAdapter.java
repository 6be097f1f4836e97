/*
 * Shows replacement rows from `BagsRepItems`, each with a size, a quantity and an editable
 * supplier quantity. Every edit is stored with `setSup_quantity` into the list the caller passed
 * in. Each holder tracks its watcher so a rebind can remove the old one before attaching a new one
 * bound to the new position.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.BagsRepItems;

import java.util.ArrayList;

public class ReplacementAdapter extends RecyclerView.Adapter<ReplacementAdapter.MyViewHolder> {
    Context context;
    /**
     * The caller's list is kept by reference, so supplier quantities typed here are visible
     * through the caller's own reference.
     */
    ArrayList<BagsRepItems> replacementDataList ;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_size, tv_hmQuantity;
        EditText et_supplierQty;
        TextWatcher supplierQtyWatcher;

        public MyViewHolder(View view) {
            super(view);
            tv_size = view.findViewById(R.id.tv_size);
            tv_hmQuantity = view.findViewById(R.id.tv_hmQuantity);
            et_supplierQty = view.findViewById(R.id.et_supplierQty);

        }
    }

    public ReplacementAdapter(Context context, ArrayList<BagsRepItems> replacementDataList) {
        this.context = context;
        this.replacementDataList=replacementDataList;

    }

    @Override
    public ReplacementAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.list_item_supplier_replacement, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReplacementAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tv_size.setText(replacementDataList.get(position).getSizeName());
        holder.tv_hmQuantity.setText(replacementDataList.get(position).getQuantity());
        // Without this removal, a rebound holder would keep its earlier watcher, and typing would
        // also write into the row it showed before.
        if (holder.supplierQtyWatcher != null) {
            holder.et_supplierQty.removeTextChangedListener(holder.supplierQtyWatcher);
        }

        // The new watcher is attached without first setting the field's text, so the field keeps
        // whatever text the holder already had.
        holder.supplierQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "12" stores "12", and clearing the field stores "". The value always
                // matches the field's current text.
                if (s.length()>0){
                    replacementDataList.get(position).setSup_quantity(s.toString());
                }else {
                    replacementDataList.get(position).setSup_quantity("");
                }

            }
        };
        holder.et_supplierQty.addTextChangedListener(holder.supplierQtyWatcher);


    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows, so no item is bound for them.
        if (replacementDataList==null || replacementDataList.size()==0){
            return 0;
        }else{
            return replacementDataList.size();
        }

    }

    @Override
    public long getItemId(final int position) {
        // The id is the position itself and is not tied to the item.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // One view type per position means holders are only reused for the same row.
        return position;
    }

}
