/*
 * Lists saved additional-load items in a RecyclerView, one row per Item, and reports row taps and
 * confirmed deletions to a listener set by the caller. The adapter keeps the very list passed to
 * its constructor, so getData and the caller share one list. Which location rows appear depends on
 * Common1.getUsertype(): the school row shows only for "Supplier-Others", and the mandal row is
 * hidden for "Supplier-Dictionary". Deletion only asks for confirmation and passes the position
 * on; removing the item and refreshing the rows is left to the listener.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.Item;
import com.ap.studentkits.suplier.Common1;

import java.util.ArrayList;

public class AdditionalLoadSavedDataAdapter extends RecyclerView.Adapter<AdditionalLoadSavedDataAdapter.ViewHolder> {

    private ArrayList<Item> mworksDetails;
    private ArrayList<Item> mData;
    /**
     * The delete confirmation dialog is built from this context.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.district.setText(mData.get(position).getDistrictName());
        holder.mandal.setText(mData.get(position).getMandalName());
        // The school name is written only for "Supplier-Others", with case ignored. For other user
        // types the ViewHolder hides the school row, so its text is left unset.
        if (Common1.getUsertype().equalsIgnoreCase("Supplier-Others")) {
            holder.complexSchool.setText(mData.get(position).getSchoolName());
        }
        holder.itemName.setText(mData.get(position).getItemName());
        holder.itemSizeName.setText(mData.get(position).getItemSizeName());
        holder.itemQuantity.setText(mData.get(position).getItemQuantity());
        holder.boxQuantity.setText(mData.get(position).getBoxQuantity());

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_saved_load_additional, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView district;
        TextView mandal;
        TextView complexSchool;
        TextView itemName;
        TextView itemSizeName;
        TextView itemQuantity;
        LinearLayout schoolView, mandalView;
        TextView boxQuantity;
        ImageView _deleteItem;

        public ViewHolder(View itemView) {
            super(itemView);
            district = (TextView) itemView.findViewById(R.id.districtPQTv);
            mandal = (TextView) itemView.findViewById(R.id.mandalPQTv);
            complexSchool = (TextView) itemView.findViewById(R.id.complexSchoolPQTv);
            itemName = (TextView) itemView.findViewById(R.id.itemNamePQTv);
            itemSizeName = (TextView) itemView.findViewById(R.id.itemSizePQTv);
            itemQuantity = (TextView) itemView.findViewById(R.id.itemQuantityPQTv);
            schoolView = (LinearLayout) itemView.findViewById(R.id.schoolView);
            mandalView = (LinearLayout) itemView.findViewById(R.id.mandalView);
            boxQuantity = (TextView) itemView.findViewById(R.id.boxQuantityPQTv);
            itemView.setOnClickListener(this);

            // Row visibility is decided once per holder, when it is created, from the user type at
            // that moment. Rebinding a recycled holder does not revisit it.
            if (!Common1.getUsertype().equalsIgnoreCase("Supplier-Others")) {
                schoolView.setVisibility(View.GONE);
            }
            if (Common1.getUsertype().equalsIgnoreCase("Supplier-Dictionary")) {
                mandalView.setVisibility(View.GONE);

            }

            _deleteItem = (ImageView) itemView.findViewById(R.id.deleteItemPQ);
            _deleteItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {

                    // The dialog is non-cancelable, so back or an outside tap will not close it.
                    // Only CANCEL or OK ends it, and only OK reaches the listener.
                    AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle(R.string.app_name);
                    alertDialog.setMessage("Do you want to delete the item?");
                    alertDialog.setCancelable(false);

                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The position is read when OK is pressed, not when the row was bound,
                            // so it follows any moves since then. It can be
                            // RecyclerView.NO_POSITION (-1) if the row has left the adapter.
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
            // Row taps pass the holder's current adapter position, which the listener can use as
            // an index into getData().
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // returns all items shown by the adapter
    public ArrayList<Item> getData() {
        // Returns the constructor's list itself, so changes made through it show up once the
        // caller notifies the adapter.
        return mData;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the listener to respond to row and delete clicks
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);

    }

    // data is passed into the constructor
    public AdditionalLoadSavedDataAdapter(Context context, ArrayList<Item> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

}
