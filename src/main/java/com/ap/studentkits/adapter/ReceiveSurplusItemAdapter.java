/*
 * Shows surplus items as rows, each with an editable received quantity, and writes every non-empty
 * edit back into the shared `ReceiveSurplusComponents` list. After each such edit it hands the
 * whole list to the hosting context. The constructor casts that context to
 * `ReceiveSurplusItemsListener`, so only a context that implements it can create the adapter. Each
 * holder keeps the watcher it was last given, so a rebind can detach it before loading the new
 * row's value. Rows whose submitted flag is "Y" are shown read-only.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ReceiveSurplusComponents;
import com.ap.studentkits.helper.ReceiveSurplusItemsListener;

import java.util.ArrayList;

/**
 * The list passed in is kept by reference, not copied, so quantities typed here show up in the
 * caller's list.
 */
public class ReceiveSurplusItemAdapter extends RecyclerView.Adapter<ReceiveSurplusItemAdapter.ViewHolder> {
    ReceiveSurplusItemsListener itemClickListener;
    private ArrayList<ReceiveSurplusComponents> componentsList;
    private Context context;
    private LayoutInflater mInflater;

    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView itemNameTv, transferredQtyTv;
        EditText transferQtyEt, receivedQtyEt;
        LinearLayout transferLl,receiveLl;
        /**
         * The listener currently attached to `receivedQtyEt` is held here so `onBindViewHolder`
         * can remove it before calling `setText`.
         */
        TextWatcher receivedQtyWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            itemNameTv = (TextView) itemView.findViewById(R.id.tvitemname);
            transferredQtyTv = (TextView) itemView.findViewById(R.id.tvTransferredQty);
            transferQtyEt = (EditText) itemView.findViewById(R.id.etTransferQty);
            receivedQtyEt = (EditText) itemView.findViewById(R.id.etquantityreceived);
            transferLl = (LinearLayout) itemView.findViewById(R.id.transferLl);
            receiveLl = (LinearLayout) itemView.findViewById(R.id.receiveLl);
        }


    }

    // data is passed into constructor
    public <context> ReceiveSurplusItemAdapter(Context context, ArrayList<ReceiveSurplusComponents> data) {
        // A context that does not implement `ReceiveSurplusItemsListener` fails here with a
        // `ClassCastException`.
        itemClickListener = (ReceiveSurplusItemsListener)context;
        componentsList = data;
        this.context = context;
    }


    // inflates the cell layout from xml when needed
    @Override
    public ReceiveSurplusItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.rv_surplus_items, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextViews in each cell
    @Override
    public void onBindViewHolder(final ReceiveSurplusItemAdapter.ViewHolder holder, final int position) {

        holder.itemNameTv.setText(componentsList.get(position).getSizeName());
        holder.transferLl.setVisibility(View.GONE);
        holder.receiveLl.setVisibility(View.VISIBLE);
        holder.transferredQtyTv.setText(componentsList.get(position).getTransferredQty());
        // The old watcher is detached before `setText` and the new one is attached after it.
        // Filling the field on bind therefore does not write into the list or notify the listener,
        // and a recycled holder cannot update the row it showed before.
        if (holder.receivedQtyWatcher != null) {
            holder.receivedQtyEt.removeTextChangedListener(holder.receivedQtyWatcher);
        }
        holder.receivedQtyEt.setText(componentsList.get(position).getReceivedQty());

        // The check is null-safe and ignores case, so "y" also locks the field. A null flag or any
        // other value leaves the field editable.
        if (null!= componentsList.get(position).getIsSubmitted() && componentsList.get(position).getIsSubmitted().equalsIgnoreCase("Y")){
            holder.receivedQtyEt.setEnabled(false);
        }else {
            holder.receivedQtyEt.setEnabled(true);
        }


        // The watcher captures `position` at bind time and always writes to that index.
        holder.receivedQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "5" stores "5" and passes the full list to `onReceiveItemClick`. Clearing
                // the field stores "" but sends no notification, so the listener last saw the
                // previous value.
                if (s.length()>0) {
                    componentsList.get(position).setReceivedQty(s.toString());
                    itemClickListener.onReceiveItemClick(componentsList);
                }else {
                    componentsList.get(position).setReceivedQty("");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.receivedQtyEt.addTextChangedListener(holder.receivedQtyWatcher);

    }

    // total number of cells
    @Override
    public int getItemCount() {
        return componentsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView pools holders by
        // type, so a holder is only reused for the same position.
        return position;
    }

}
