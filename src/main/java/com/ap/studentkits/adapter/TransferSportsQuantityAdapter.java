/*
 * Shows the transfer lines entered so far as read-only rows, each a string list. Index 3 holds the
 * vehicle number, 9 the complex school, 12 the component, 14 the item size and 15 the quantity. A
 * tap on a row goes to onItemClick. The delete icon first asks for confirmation in a dialog that
 * cannot be dismissed by tapping outside it, and only Ok calls onDeleteClick. The listener is
 * registered through setClickListener after construction, and until then both kinds of click do
 * nothing. The adapter never removes a row itself; the listener is expected to change the list
 * returned by getData and notify the adapter.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.Item;

import java.util.ArrayList;

public class TransferSportsQuantityAdapter extends RecyclerView.Adapter<TransferSportsQuantityAdapter.ViewHolder> {

    private ArrayList<ArrayList<String>> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private ArrayList<Item> mworksDetails;
    private Context mContext;
    private String selectedSchool;
    // data is passed into the constructor
    public TransferSportsQuantityAdapter(Context context, ArrayList<ArrayList<String>> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        this.selectedSchool = selectedSchool;
    }

    // inflates the row layout from xml when needed
    @Override
    public TransferSportsQuantityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.transfer_sports_quatity, parent, false);
        return new TransferSportsQuantityAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final TransferSportsQuantityAdapter.ViewHolder holder, int position) {
        // Each inner list needs at least 16 entries, or binding throws IndexOutOfBoundsException.
        holder.vehicleNo.setText(mData.get(position).get(3));
        holder.complexSchool.setText(mData.get(position).get(9));
        holder.component.setText(mData.get(position).get(12));
        holder.itemSizeName.setText(mData.get(position).get(14));
        holder.itemQuantity.setText(mData.get(position).get(15));
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it affect what is
     * displayed.
     */
    public ArrayList<ArrayList<String>> getData() {
        return mData;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView vehicleNo;
        TextView vendor;
        TextView complexSchool;
        TextView component;
        TextView itemSizeName;
        TextView itemQuantity;
        ImageView _deleteItem;
        public ViewHolder(View itemView) {
            super(itemView);

            vehicleNo = itemView.findViewById(R.id.vehicleNoTv);
            complexSchool = itemView.findViewById(R.id.complexSchoolPQTv);
            component = itemView.findViewById(R.id.componentTv);
            itemSizeName = itemView.findViewById(R.id.itemSizePQTv);
            itemQuantity = itemView.findViewById(R.id.itemQuantityPQTv);
            itemView.setOnClickListener(this);

             _deleteItem = itemView.findViewById(R.id.deleteItemPQ);
            _deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle(mContext.getResources().getString(R.string.app_name));
                    alertDialog.setMessage("Do you want to delete the item?");
                    // Because the dialog cannot be cancelled, it closes only through its buttons,
                    // and AlertDialog dismisses it after either button is handled.
                    alertDialog.setCancelable(false);

                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mClickListener != null) {
                                        // The position is read when Ok is pressed, not when the
                                        // icon was tapped. It may be -1 if the row is no longer
                                        // bound.
                                        mClickListener.onDeleteClick(v, getAdapterPosition());
                                    }
                                }
                            });

                    alertDialog.show();

                }
            });
        }

        @Override
        public void onClick(View view) {
            // The null check lets rows be tapped safely before a listener has been set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(TransferSportsQuantityAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onDeleteClick(View view, int position);
    }
}
