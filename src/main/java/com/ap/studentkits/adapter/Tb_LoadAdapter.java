/*
 * Binds each row of a nested string list to a material-load form row. The row shows name,
 * specification, estimated and balance quantities and class, plus an editable load quantity that
 * is written back into the same list as the user types. Which column feeds each view depends on
 * the mode string passed to the constructor: "saved" in any case reads one set of indexes, and
 * anything else, null included, reads another. The list is kept by reference, so getData returns
 * the rows with whatever quantities were typed.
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

public class Tb_LoadAdapter extends RecyclerView.Adapter<Tb_LoadAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Tb_LoadAdapter.ItemClickListener mClickListener;
    /**
     * Rows of string columns. Each inner list must be long enough for the indexes read in
     * onBindViewHolder (up to 17 in saved mode and 9 otherwise), or binding throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<ArrayList<String>> kitsList;
    private boolean value = false;
    /**
     * Mode switch compared case-insensitively with "saved". A null value falls into the non-saved
     * column layout.
     */
    private String str;

    public Tb_LoadAdapter(Context context, ArrayList<ArrayList<String>> polArrayList, String str1) {
        this.mInflater = LayoutInflater.from(context);
        this.kitsList = polArrayList;
        this.str = str1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tb_load_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Tb_LoadAdapter.ViewHolder holder, final int position) {

        // A recycled holder still carries the watcher from the row it showed before, and setText
        // fires watchers. Detaching it first keeps the setText calls below from writing this row's
        // values into the earlier row, and stops watchers from piling up on one EditText.
        if (holder.loadQtyWatcher != null) {
            holder.loadQty.removeTextChangedListener(holder.loadQtyWatcher);
        }
        if (str != null && str.equalsIgnoreCase("saved"))
        {
            // Saved-mode columns: 4 is the name, 6 fills both specification and balance, 7 is the
            // estimated quantity, 17 the class and 8 the load quantity.
            holder.materialName.setText(kitsList.get(position).get(4));
            holder.specification.setText(kitsList.get(position).get(6));
            holder.estimatedQty.setText(kitsList.get(position).get(7));
            holder.balanceQtyTv.setText(kitsList.get(position).get(6));
            holder.classNameTv.setText(kitsList.get(position).get(17));
            // This setText runs before the new watcher is attached, so showing the stored quantity
            // does not write it back into the list.
            holder.loadQty.setText(kitsList.get(position).get(8));

            holder.loadQtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Copies the whole field text into column 8 on every change, so the list
                    // mirrors what is shown. Clearing the field stores an empty string.
                    String qty = holder.loadQty.getText().toString();
                    kitsList.get(position).set(8,qty);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.loadQty.addTextChangedListener(holder.loadQtyWatcher);
        }
        else
        {
            // Non-saved columns: 3 is the name, 7 fills both specification and balance, 4 is the
            // estimated quantity, 9 the class and 5 the load quantity.
            holder.materialName.setText(kitsList.get(position).get(3));
            holder.specification.setText(kitsList.get(position).get(7));
            holder.estimatedQty.setText(kitsList.get(position).get(4));
            holder.balanceQtyTv.setText(kitsList.get(position).get(7));
            holder.classNameTv.setText(kitsList.get(position).get(9));
            holder.loadQty.setText(kitsList.get(position).get(5));

            holder.loadQtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Copies the typed text into column 5. For example, typing "12" stores "12",
                    // and deleting both digits stores "" in place of the old value.
                    if (s.length()>0)
                    {
                        kitsList.get(position).set(5,s.toString());
                    }
                    else
                    {
                        kitsList.get(position).set(5,"");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.loadQty.addTextChangedListener(holder.loadQtyWatcher);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so RecyclerView never asks onBindViewHolder to
        // read from it.
        if (kitsList == null || kitsList.size() == 0) {
            return 0;
        } else {
            return kitsList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView only reuses a holder
     * for the same position and builds a new holder for each distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Registers the callback that ViewHolder.onClick forwards row taps to. With none set, taps are
     * ignored.
     */
    public void setClickListener(Tb_LoadAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's views once. It also keeps the watcher currently attached to loadQty so
     * the next bind can detach it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView materialName, brandName, specification, estimatedQty, balanceQtyTv,classNameTv;
        EditText loadQty;
        TextWatcher loadQtyWatcher;
        private LinearLayout brandLl, specifLl, matLl,classLl;
        private View viewLl;

        public ViewHolder(View itemView) {
            super(itemView);
            materialName = (TextView) itemView.findViewById(R.id.matNameTv);
            brandName = (TextView) itemView.findViewById(R.id.brandNameTv);
            specification = (TextView) itemView.findViewById(R.id.specificationTv);
            estimatedQty = (TextView) itemView.findViewById(R.id.estQtyTv);
            balanceQtyTv = (TextView) itemView.findViewById(R.id.balQtyTv);
            loadQty = (EditText) itemView.findViewById(R.id.loadQtyEt);
            brandLl= (LinearLayout) itemView.findViewById(R.id.brandLL);
            specifLl = (LinearLayout) itemView.findViewById(R.id.specifLL);
            viewLl = itemView.findViewById(R.id.viewLL);
            matLl= (LinearLayout) itemView.findViewById(R.id.matLL);
            classLl = (LinearLayout) itemView.findViewById(R.id.classLl);
            classNameTv= (TextView) itemView.findViewById(R.id.classNameTv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time and can be RecyclerView.NO_POSITION (-1)
            // while the row is being removed or layout is pending. The listener receives it
            // unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Returns the same list the adapter edits, including quantities typed into the fields, not a
     * copy.
     */
    public ArrayList<ArrayList<String>> getData() {
        return kitsList;
    }
}
