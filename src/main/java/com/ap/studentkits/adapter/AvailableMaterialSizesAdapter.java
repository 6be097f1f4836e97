/*
 * Lists the sizes of one material component with an editable available quantity for each size, and
 * stores typed values back into the shared list of string rows. Rows are read by index: 1 size
 * name, 2 the typed quantity, 5 a value used to prefill the field, and 6 a status where "P" locks
 * the field. getItemViewType returns the position, so each holder stays with one row and the
 * position captured by its watcher remains correct.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class AvailableMaterialSizesAdapter extends RecyclerView.Adapter<AvailableMaterialSizesAdapter.MyViewHolder> {

    private Context ctx;
    private ArrayList<ArrayList<String>> sizesList;


    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvSizeName;
        CardView cardView;
        EditText etAvailableQuantity;
        TextWatcher availableQuantityWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvSizeName = (TextView) itemView.findViewById(R.id.tvcomponentsizename);
            cardView = (CardView) itemView.findViewById(R.id.cardAvailable_materials);
            etAvailableQuantity = (EditText) itemView.findViewById(R.id.etAvailableQuantity);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.available_sizes_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvSizeName.setText(sizesList.get(position).get(1));
        if (holder.availableQuantityWatcher != null) {
            holder.etAvailableQuantity.removeTextChangedListener(holder.availableQuantityWatcher);
        }
        // Prefills from index 5 only when index 2 is empty and index 5 is non-blank. This runs
        // before the watcher is attached, so index 2 stays empty until the user edits, and the
        // prefill repeats on each rebind. Index 2 must not be null here.
        if (sizesList.get(position).get(2).equalsIgnoreCase("") && sizesList.get(position).get(5) != null && !(sizesList.get(position).get(5).trim()).equalsIgnoreCase("")) {
            holder.etAvailableQuantity.setText(sizesList.get(position).get(5));

        }

        // Status "P", in any case, makes the field read-only. Every other value turns editing back
        // on, which a rebind needs if the status changed since the last bind.
        if (sizesList.get(position).get(6).equalsIgnoreCase("P")) {
            holder.etAvailableQuantity.setEnabled(false);
            holder.etAvailableQuantity.setFocusable(false);
            holder.etAvailableQuantity.setEnabled(false);
            holder.etAvailableQuantity.setFocusable(false);
            holder.etAvailableQuantity.setEnabled(false);
            holder.etAvailableQuantity.setFocusable(false);

        } else {
            holder.etAvailableQuantity.setEnabled(true);
            holder.etAvailableQuantity.setFocusable(true);
            holder.etAvailableQuantity.setEnabled(true);
            holder.etAvailableQuantity.setFocusable(true);
            holder.etAvailableQuantity.setEnabled(true);
            holder.etAvailableQuantity.setFocusable(true);
        }
        holder.availableQuantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Any text is stored as typed, with no number check.
                    sizesList.get(position).set(2, s.toString());
                } else {
                    sizesList.get(position).set(2, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.etAvailableQuantity.addTextChangedListener(holder.availableQuantityWatcher);


    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows instead of throwing.
        if (sizesList != null && sizesList.size() > 0) {
            return sizesList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public AvailableMaterialSizesAdapter(Context ctx, ArrayList<ArrayList<String>> sizesList) {
        // The list is kept by reference, so the caller reads the typed quantities from its own
        // rows at index 2.
        this.ctx = ctx;
        this.sizesList = sizesList;
    }
}
