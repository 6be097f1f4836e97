/*
 * Lists components from rows of strings: index 0 is the component id, 1 its name, 2 the supplier
 * id and 3 the supplier name. Binding shows only index 1. A tap on a row starts
 * `ReceivedItemsActivity` with all four values as extras, so every row needs at least four
 * entries.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.ReceivedItemsActivity;

import java.util.ArrayList;

public class ReceivedComponentsAdapter extends RecyclerView.Adapter<ReceivedComponentsAdapter.MyViewHolder> {
    Context context;
    /**
     * The empty list is replaced by the constructor argument. The adapter keeps the caller's list
     * by reference.
     */
    ArrayList<ArrayList<String>> componentsList = new ArrayList<>();


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView captureType;
        private LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);

            captureType = view.findViewById(R.id.textViewCapType);
            linearLayout = view.findViewById(R.id.lnr_layout);

        }
    }

    public ReceivedComponentsAdapter(Context context, ArrayList<ArrayList<String>> componentsList) {
        this.context = context;
        this.componentsList=componentsList;


    }

    @Override
    public ReceivedComponentsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.supplier_capture_address_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReceivedComponentsAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A row with fewer than two entries throws `IndexOutOfBoundsException` here while binding.
        holder.captureType.setText(componentsList.get(position).get(1));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ReceivedItemsActivity.class);
                // The extras are read when the row is tapped, not when it is bound, so a change to
                // the list in between changes what is sent. For example,
                // `["01","Bags","S7","Acme"]` sends ComponentId "01" and SupplierName "Acme".
                i.putExtra("ComponentId",componentsList.get(position).get(0));
                i.putExtra("ComponentName",componentsList.get(position).get(1));
                i.putExtra("SupplierId",componentsList.get(position).get(2));
                i.putExtra("SupplierName",componentsList.get(position).get(3));
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return componentsList.size();
    }

    @Override
    public long getItemId(final int position) {
        // Item ids are the row positions, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so holders are not shared between positions.
        return position;
    }


}
