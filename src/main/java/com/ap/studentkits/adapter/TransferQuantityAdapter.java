/*
 * Previews pending transfer rows, showing vendor, vehicle number, complex school, component, item
 * size and quantity from fixed columns of each inner list, with a delete icon on each row. Row
 * taps go straight to the registered listener's onItemClick. Delete taps first show a confirmation
 * dialog that cannot be dismissed with back or outside taps, and call onDeleteClick only on OK.
 * Nothing here removes the row or refreshes the list. The listener gets the view and position, and
 * getData returns the same list.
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

public class TransferQuantityAdapter extends RecyclerView.Adapter<TransferQuantityAdapter.ViewHolder> {
    private ArrayList<Item> mworksDetails;
    private LayoutInflater mInflater;
    private TransferQuantityAdapter.ItemClickListener mClickListener;
    private ArrayList<ArrayList<String>> mData;
    private Context mContext;


    // inflates the row layout from xml when needed
    @Override
    public TransferQuantityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.transfer_preview_quantity, parent, false);
        return new TransferQuantityAdapter.ViewHolder(view);
    }


    public TransferQuantityAdapter(Context context, ArrayList<ArrayList<String>> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(TransferQuantityAdapter.ViewHolder holder, int position) {
        // Columns 2, 3, 9, 12, 14 and 15 are read, so each inner list needs at least 16 entries.
        holder.vendor.setText(mData.get(position).get(2));
        holder.vehicleNo.setText(mData.get(position).get(3));
        holder.complexSchool.setText(mData.get(position).get(9)); // Complex School
        holder.component.setText(mData.get(position).get(12));    // Component Name
        holder.itemSizeName.setText(mData.get(position).get(14));
        holder.itemQuantity.setText(mData.get(position).get(15));

    }

    @Override
    public int getItemCount() {
        // mData is read without a null check.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView vendor,vehicleNo,complexSchool,component,itemSizeName,itemQuantity;
        /**
         * The delete icon has its own click listener, so tapping it does not also fire the row's
         * onClick.
         */
        ImageView _deleteItem;

        public ViewHolder(View itemView) {
            super(itemView);

            vendor = (TextView) itemView.findViewById(R.id.vendorTv);
            vehicleNo = (TextView) itemView.findViewById(R.id.vehicleNoTv);
            complexSchool = (TextView) itemView.findViewById(R.id.complexSchoolPQTv);
            component = (TextView) itemView.findViewById(R.id.componentTv);
            itemSizeName = (TextView) itemView.findViewById(R.id.itemSizePQTv);
            itemQuantity = (TextView) itemView.findViewById(R.id.itemQuantityPQTv);

            itemView.setOnClickListener(this);

            _deleteItem = (ImageView) itemView.findViewById(R.id.deleteItemPQ);
            _deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // The dialog is built on the adapter's context, so the adapter must be created
                    // with an Activity context for show() to work.
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle(R.string.app_name);
                    alertDialog.setMessage("Do you want to delete the item?");
                    // With cancelable off, the back button and outside taps do nothing, and only
                    // CANCEL or OK closes the dialog.
                    alertDialog.setCancelable(false);

                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is read when OK is pressed, so it accounts for rows
                            // that moved while the dialog was open. It may be NO_POSITION (-1) if
                            // the row is gone. With no listener registered, OK just closes the
                            // dialog.
                            if (mClickListener != null)
                                mClickListener.onDeleteClick(v, getAdapterPosition());
                        }
                    });
                    alertDialog.show();

                }
            });

        }


        @Override
        public void onClick(View view) {
            // Plain row taps skip any confirmation and go straight to onItemClick.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(TransferQuantityAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        /**
         * Called only after the user confirms with OK, receiving the delete icon's view and the
         * row position.
         */
        void onDeleteClick(View view, int position);
    }

    /**
     * Returns the list the adapter displays, not a copy.
     */
    public ArrayList<ArrayList<String>> getData(){
        return mData;
    }



}
