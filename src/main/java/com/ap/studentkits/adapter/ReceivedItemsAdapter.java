/*
 * Shows received-item rows built from string lists, with one supplier name repeated on every card.
 * Indices 1 through 8 fill the text fields in order. The balance field is computed as index 2
 * minus index 3. A tap on a card passes that row's whole list to the supplied `onClickListener`.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.helper.onClickListener;

import java.util.ArrayList;

public class ReceivedItemsAdapter extends RecyclerView.Adapter<ReceivedItemsAdapter.MyViewHolder> {
    private ArrayList<ArrayList<String>> itemDetailsList;
    /**
     * The same supplier name is applied to every row, because binding does not read it from the
     * row list.
     */
    String supplierName;
    private Context ctx;
    onClickListener onClickListener;

    public ReceivedItemsAdapter(Context ctx, ArrayList<ArrayList<String>> itemDetailsList, String supplierName, onClickListener onClickListener) {
        this.ctx = ctx;
        this.itemDetailsList = itemDetailsList;
        this.supplierName = supplierName;
        this.onClickListener=onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.rv_item_item, parent, false);
        return new ReceivedItemsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvsupplierName.setText(supplierName);
        // Index 0 is not shown, but it stays in the list that the click reports.
        holder.tvitemname.setText(itemDetailsList.get(position).get(1));
        holder.tvrecqty.setText(itemDetailsList.get(position).get(2));
        holder.tvVerifyQty.setText(itemDetailsList.get(position).get(3));
        // Index 4 goes to the field bound to the `tvGoodQty_td` id, and index 8 goes to
        // `tvGoodQty`.
        holder.tvGoodQtyTillDate.setText(itemDetailsList.get(position).get(4));
        holder.tvRejectedQty.setText(itemDetailsList.get(position).get(5));
        holder.tvTodayVerifyQty.setText(itemDetailsList.get(position).get(6));
        holder.tvTodayRejectQty.setText(itemDetailsList.get(position).get(7));
        holder.tvGoodQty.setText(itemDetailsList.get(position).get(8));
        // Both values must parse as integers, or binding throws `NumberFormatException`; an empty
        // string also fails. For example, received "120" and verified "45" display "75", and a
        // negative result is shown as it is.
        holder.tvbalncedQty.setText(Integer.toString(Integer.parseInt(itemDetailsList.get(position).get(2)) - Integer.parseInt(itemDetailsList.get(position).get(3))));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the row's own list object, not a copy, so changes made to
                // it affect what this adapter shows next time.
                onClickListener.onItemClick(itemDetailsList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemDetailsList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvsupplierName, tvitemname, tvrecqty, tvVerifyQty, tvRejectedQty, tvTodayVerifyQty, tvTodayRejectQty, tvbalncedQty, tvGoodQty,tvGoodQtyTillDate;
        CardView cardView;
        public MyViewHolder(View view) {
            super(view);
            tvsupplierName = view.findViewById(R.id.tvsupplierName);
            tvitemname = view.findViewById(R.id.tvitemname);
            tvrecqty = view.findViewById(R.id.tvrecqty);
            tvVerifyQty = view.findViewById(R.id.tvVerifyQty);
            tvRejectedQty = view.findViewById(R.id.tvRejectedQty);
            tvTodayVerifyQty = view.findViewById(R.id.tvTodayVerifyQty);
            tvTodayRejectQty = view.findViewById(R.id.tvTodayRejectQty);
            tvbalncedQty = view.findViewById(R.id.tvbalncedQty);
            tvGoodQty = view.findViewById(R.id.tvGoodQty);
            tvGoodQtyTillDate = view.findViewById(R.id.tvGoodQty_td);
            cardView = view.findViewById(R.id.card1);
        }
    }
}
