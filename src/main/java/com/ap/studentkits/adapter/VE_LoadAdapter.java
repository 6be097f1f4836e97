/*
 * Shows kit rows, each with an editable load quantity that is written back into the adapter's list
 * as the user types, so getData returns the edited rows. A status of "saved" (case ignored) reads
 * one set of columns, and any other status, null included, reads another. On each bind the
 * previous TextWatcher is detached, the text is set, and a new watcher is attached, in that order,
 * so filling the field never writes into the list. Tapping a row's material section shows or hides
 * its brand and specification parts.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class VE_LoadAdapter extends RecyclerView.Adapter<VE_LoadAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * For "saved" rows: 4 material, 5 brand, 6 specification, 7 estimated quantity, 8 load
     * quantity. For other rows: 3 material, 6 brand, 7 specification, 4 estimated quantity, 5 load
     * quantity.
     */
    private ArrayList<ArrayList<String>> kitsList;
    private String status;

    public VE_LoadAdapter(Context context, ArrayList<ArrayList<String>> kitsList, String status){
        this.mInflater=LayoutInflater.from(context);
        this.kitsList= kitsList;
        this.status=status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ve_load_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Without this, the setText below would fire the watcher from the holder's earlier bind
        // and overwrite that earlier row's quantity.
        if (viewHolder.loadQtyWatcher != null) {
            viewHolder.loadQty.removeTextChangedListener(viewHolder.loadQtyWatcher);
        }
        if(status!=null&&status.equalsIgnoreCase("saved")) {
            viewHolder.materialName.setText(kitsList.get(position).get(4));
            viewHolder.brandName.setText(kitsList.get(position).get(5));
            viewHolder.specification.setText(kitsList.get(position).get(6));
            viewHolder.estimatedQty.setText(kitsList.get(position).get(7));
            // The text is set before the new watcher is attached, so showing the stored value does
            // not trigger a write-back.
            viewHolder.loadQty.setText(kitsList.get(position).get(8));


            // Whether the parts are expanded is kept only in the views and is not reset by
            // binding.
            viewHolder.matLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap hides this row's brand and specification parts when they show, and
                    // shows them otherwise.
                    if (viewHolder.brandLl.getVisibility() == View.VISIBLE) {
                        viewHolder.brandLl.setVisibility(View.GONE);
                        viewHolder.viewLl.setVisibility(View.GONE);
                        viewHolder.specifLl.setVisibility(View.GONE);
                    } else {
                        viewHolder.brandLl.setVisibility(View.VISIBLE);
                        viewHolder.viewLl.setVisibility(View.VISIBLE);
                        viewHolder.specifLl.setVisibility(View.VISIBLE);
                    }

                }
            });

            // A new watcher replaces the previous one on every bind. It writes the text into
            // column 8 of the row bound here.
            viewHolder.loadQtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String loadQty = viewHolder.loadQty.getText().toString();
                    // Replaces column 8 in place in the caller's row. For example, typing "12"
                    // leaves column 8 as "12", and clearing the field leaves "".
                    kitsList.get(position).set(8,loadQty);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            viewHolder.loadQty.addTextChangedListener(viewHolder.loadQtyWatcher);
        }else{
            viewHolder.materialName.setText(kitsList.get(position).get(3));
            viewHolder.brandName.setText(kitsList.get(position).get(6));
            viewHolder.specification.setText(kitsList.get(position).get(7));
            viewHolder.estimatedQty.setText(kitsList.get(position).get(4));
            viewHolder.loadQty.setText(kitsList.get(position).get(5));

            viewHolder.matLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (viewHolder.brandLl.getVisibility() == View.VISIBLE) {
                        viewHolder.brandLl.setVisibility(View.GONE);
                        viewHolder.viewLl.setVisibility(View.GONE);
                        viewHolder.specifLl.setVisibility(View.GONE);
                    } else {
                        viewHolder.brandLl.setVisibility(View.VISIBLE);
                        viewHolder.viewLl.setVisibility(View.VISIBLE);
                        viewHolder.specifLl.setVisibility(View.VISIBLE);
                    }

                }
            });

            viewHolder.loadQtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // An empty field stores "" in column 5 rather than leaving the old value. For
                    // example, deleting "7" sets column 5 to "".
                    if (s.length() > 0) {
                        String loadQuantity = s.toString();
                        kitsList.get(position).set(5, loadQuantity);

                    } else {
                        kitsList.get(position).set(5, "");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            viewHolder.loadQty.addTextChangedListener(viewHolder.loadQtyWatcher);
        }

    }

    /**
     * Returns the same list the edits were written into, so it carries every quantity typed so
     * far.
     */
    public ArrayList<ArrayList<String>> getData() {
        return kitsList;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if(kitsList!=null&&kitsList.size()!=0)
            return kitsList.size();
        else
            return 0;

    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, which reports no stable id.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever reused for the same
        // position. This keeps each row's expanded state and watcher tied to that row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView materialName,brandName,specification,estimatedQty;
        EditText loadQty;
        /**
         * Kept so the next bind can detach it before changing the text.
         */
        TextWatcher loadQtyWatcher;
        private LinearLayout matLl, brandLl, specifLl;
        private View viewLl;

        public ViewHolder(View itemView) {
            super(itemView);

            materialName=itemView.findViewById(R.id.matNameTv);
            brandName=itemView.findViewById(R.id.brandNameTv);
            specification=itemView.findViewById(R.id.specificationTv);
            estimatedQty=itemView.findViewById(R.id.estQtyTv);
            loadQty=itemView.findViewById(R.id.loadQtyEt);

            brandLl=(LinearLayout)itemView. findViewById(R.id.brandLL);
            specifLl=(LinearLayout)itemView. findViewById(R.id.specifLL);
            viewLl=itemView. findViewById(R.id.viewLL);
            matLl= itemView.findViewById(R.id.matLL);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Fires only when a listener has been set, with the holder's current adapter position;
            // taps on the material section are taken by its own listener instead.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Stays null until setClickListener is called, and row taps then do nothing.
     */
    private ItemClickListener mClickListener;

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
