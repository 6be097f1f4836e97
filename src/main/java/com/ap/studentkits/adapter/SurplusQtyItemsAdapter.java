/*
 * Edits transfer quantities for a list of surplus items and writes each edit back into the shared
 * SurplusComponents list. Every row shows the transfer section and hides the receive section. On
 * each non-empty edit the whole list goes to the SurplusItemsListener, which the constructor
 * obtains by casting the Context. Watchers are stored on the holder so that a rebind can detach
 * the old ones before it changes any text.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.SurplusComponents;
import com.ap.studentkits.helper.SurplusItemsListener;

import java.util.ArrayList;

public class SurplusQtyItemsAdapter extends RecyclerView.Adapter<SurplusQtyItemsAdapter.ViewHolder> {

    SurplusItemsListener itemClickListener;
    private ArrayList<SurplusComponents> componentsList  ;
    private Context context;
    private LayoutInflater mInflater;

    public <context> SurplusQtyItemsAdapter(Context context, ArrayList<SurplusComponents> componentsList) {
        // The Context must implement SurplusItemsListener; otherwise this cast throws
        // ClassCastException.
        itemClickListener = (SurplusItemsListener) context;
        this.componentsList = componentsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_surplus_items, parent,
                false);

        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemNameTv;
        TextView transferredQtyTv;
        EditText transferQtyEt;
        EditText receivedQtyEt;
        LinearLayout transferLl;
        LinearLayout receiveLl;
        /**
         * Kept so the next bind can remove them; each bind replaces a holder's watchers with new
         * ones.
         */
        TextWatcher transferWatcher;
        TextWatcher receivedWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemNameTv = itemView.findViewById(R.id.tvitemname);
            transferredQtyTv = itemView.findViewById(R.id.tvTransferredQty);
            transferQtyEt = itemView.findViewById(R.id.etTransferQty);
            receivedQtyEt = itemView.findViewById(R.id.etquantityreceived);
            transferLl = itemView.findViewById(R.id.transferLl);
            receiveLl = itemView.findViewById(R.id.receiveLl);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SurplusQtyItemsAdapter.ViewHolder holder, int position) {

                holder.itemNameTv.setText(componentsList.get(position).getSizeName());

                holder.transferLl.setVisibility(View.VISIBLE);
                holder.receiveLl.setVisibility(View.GONE);

               // Removing the watchers first stops the setText below from firing the previous
               // watcher, which would write this row's text into the position that watcher was
               // bound to.
               holder.transferQtyEt.removeTextChangedListener(holder.transferWatcher);
               holder.receivedQtyEt.removeTextChangedListener(holder.receivedWatcher);
               holder.transferQtyEt.setText(componentsList.get(position).getTransferQty());
        // Only "Y" in any case locks the transfer field. Null or any other value leaves it
        // editable, so an item is locked only once it is marked submitted.
        if (componentsList.get(position).getIsSubmitted() != null) {
            if (componentsList.get(position).getIsSubmitted().equalsIgnoreCase("Y")) {
                holder.transferQtyEt.setEnabled(false);
            } else {
                holder.transferQtyEt.setEnabled(true);
            }
        }else{
            holder.transferQtyEt.setEnabled(true);
        }

                // The watcher captures position, so edits go to the item this row was bound to.
                holder.transferWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Non-empty text is stored and reported, but clearing the field stores ""
                        // without calling the listener. For example, typing 1 then 2 reports "1"
                        // and then "12"; two backspaces report "1" and then store "" silently.
                        if (s.length() > 0){
                            componentsList.get(position).setTransferQty(s.toString());
                            itemClickListener.onItemClick(componentsList);
                        }else{
                            componentsList.get(position).setTransferQty("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                holder.transferQtyEt.addTextChangedListener(holder.transferWatcher);

                // Same pattern for the received field, although this bind does not reset its text
                // and its section is hidden above.
                holder.receivedWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0){
                            componentsList.get(position).setReceivedQty(s.toString());
                            itemClickListener.onItemClick(componentsList);
                        }else{
                            componentsList.get(position).setReceivedQty("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                holder.receivedQtyEt.addTextChangedListener(holder.receivedWatcher);
    }
    /**
     * One view type per position, so each holder is only reused for its own row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return componentsList.size();
    }

}
