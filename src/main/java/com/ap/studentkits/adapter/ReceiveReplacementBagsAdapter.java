/*
 * Shows one editable row per replacement bag size and writes the quantity the user types back into
 * that row's list. Each row is a list of strings by position: index 3 is the bag size, 5 the
 * replacement quantity, 6 the previously submitted quantity, and 7 the slot where the typed
 * quantity is stored. The entered values can then be read back from the same lists the caller
 * passed in.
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

import java.util.ArrayList;

public class ReceiveReplacementBagsAdapter extends RecyclerView.Adapter<ReceiveReplacementBagsAdapter.MyViewHolder> {
    ArrayList<ArrayList<String>> receiveReplacementList;
    Context context;


    public ReceiveReplacementBagsAdapter(Context context, ArrayList<ArrayList<String>> receiveReplacementList) {
        this.context = context;
        this.receiveReplacementList = receiveReplacementList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = RequestHelper.inflate(viewGroup, R.layout.item_receive_replacement_bags, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder, and its EditText, tied to a single row.
        // Recycling therefore does not carry a typed value over to a different row.
        return position;
    }

    public long getItemId(int position) {
        // The ID equals the position, so it changes whenever rows move.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_bagSize, tv_replacementQty,tv_prevSubmittedQty;
        EditText et_receiveQty;
        TextWatcher receiveQtyWatcher;

        public MyViewHolder(View view) {
            super(view);
            this.tv_bagSize = view.findViewById(R.id.tv_bagsSize);
            this.tv_replacementQty = view.findViewById(R.id.tv_bgReplacementQty);
            this.tv_prevSubmittedQty = view.findViewById(R.id.tv_previousSubmittedQty);
            this.et_receiveQty = view.findViewById(R.id.et_bgReceivedQty);

        }
    }

    @Override
    public void onBindViewHolder(final ReceiveReplacementBagsAdapter.MyViewHolder viewHolder,  @SuppressLint("RecyclerView") int i) {
        // The row is read as a raw ArrayList, so values are cast to String when read and the typed
        // text can be stored back directly.
        final ArrayList al = receiveReplacementList.get(i);
        viewHolder.tv_bagSize.setText((String) al.get(3));
        viewHolder.tv_replacementQty.setText((String) al.get(5));
        viewHolder.tv_prevSubmittedQty.setText((String) al.get(6));
        // The old watcher is removed first. Otherwise a rebound holder would keep writing into the
        // row it showed before, and watchers would pile up with each bind.
        if (viewHolder.receiveQtyWatcher != null) {
            viewHolder.et_receiveQty.removeTextChangedListener(viewHolder.receiveQtyWatcher);
        }

        viewHolder.receiveQtyWatcher = new TextWatcher() {
            public void afterTextChanged(Editable ed) {
                if (ed.length() > 0) {
                    // Stores the text as typed, with no numeric check. Clearing the field stores
                    // "" instead of keeping the earlier value.
                    al.set(7, ed.toString());
                } else {
                    al.set(7, "");
                }
            }

            public void beforeTextChanged(CharSequence s, int st, int c, int af) {
            }

            public void onTextChanged(CharSequence s, int st, int before, int c) {
            }
        };
        viewHolder.et_receiveQty.addTextChangedListener(viewHolder.receiveQtyWatcher);


    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (receiveReplacementList != null && receiveReplacementList.size() != 0) {
            return receiveReplacementList.size();
        } else {
            return 0;
        }
    }
}
