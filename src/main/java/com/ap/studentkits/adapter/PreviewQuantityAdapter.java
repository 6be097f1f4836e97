/*
 * Shows a preview row for each Item with district, mandal, optional school, item name, size, item
 * quantity and box quantity. Taps and confirmed deletions go to a listener set through
 * setClickListener. Which blocks appear depends on Common1.getUsertype(), compared without regard
 * to case: the school block shows only for "Supplier-Others", and the mandal block is hidden for
 * "Supplier-Dictionary". The adapter never changes its list itself. Removing a row is left to the
 * listener, which can reach the bound list through getData.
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

public class PreviewQuantityAdapter extends RecyclerView.Adapter<PreviewQuantityAdapter.ViewHolder> {

    /**
     * The list handed to the constructor, read by position on every bind.
     */
    private ArrayList<Item> mData;
    private LayoutInflater mInflater;
    /**
     * Null until setClickListener is called. While it is null, row taps and confirmed deletions
     * are dropped without effect.
     */
    private ItemClickListener mClickListener;
    private Context mContext;
    private ArrayList<Item> mworksDetails;


    // data is passed into the constructor
    public PreviewQuantityAdapter(Context context, ArrayList<Item> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        mContext = context;
    }

    // inflates the cell layout from xml when needed
    @Override
    public PreviewQuantityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_preview_quantity, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each cell
    @Override
    public void onBindViewHolder(PreviewQuantityAdapter.ViewHolder holder, int position) {
        holder.district.setText(mData.get(position).getDistrictName());
        holder.mandal.setText(mData.get(position).getMandalName());
        // School text is set only for this user type. For every other type the holder constructor
        // hides the school block, so the unset text is never seen.
        if (Common1.getUsertype().equalsIgnoreCase("Supplier-Others")) {
            holder.complexSchool.setText(mData.get(position).getSchoolName());
        }
        holder.itemName.setText(mData.get(position).getItemName());
        holder.itemSizeName.setText(mData.get(position).getItemSizeName());
        holder.itemQuantity.setText(mData.get(position).getItemQuantity());
        holder.boxQuantity.setText(mData.get(position).getBoxQuantity());


    }

    // total number of cells
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView  district;
        TextView  mandal;
        TextView  complexSchool;
        TextView  boxQuantity;

        TextView itemName;
        TextView itemSizeName;
        TextView itemQuantity;
        LinearLayout schoolView, mandalView;
        ImageView  _deleteItem;

        public ViewHolder(final View itemView) {
            super(itemView);


            district = itemView.findViewById(R.id.districtPQTv);
            mandal = itemView.findViewById(R.id.mandalPQTv);
            complexSchool = itemView.findViewById(R.id.complexSchoolPQTv);
            itemName = itemView.findViewById(R.id.itemNamePQTv);
            itemSizeName = itemView.findViewById(R.id.itemSizePQTv);
            itemQuantity = itemView.findViewById(R.id.itemQuantityPQTv);
            schoolView = itemView.findViewById(R.id.schoolView);
            mandalView = itemView.findViewById(R.id.mandalView);
            boxQuantity = itemView.findViewById(R.id.boxQuantityPQTv);

            // The whole row forwards taps to onClick below. The delete icon gets its own click
            // listener, so a tap on the icon is handled there and is not treated as a row tap.
            itemView.setOnClickListener(this);
            // Visibility is decided once, from the user type at the moment the holder is created.
            // A later change of user type does not affect holders that already exist.
            if (!Common1.getUsertype().equalsIgnoreCase("Supplier-Others")) {
                schoolView.setVisibility(View.GONE);
            }
            if (Common1.getUsertype().equalsIgnoreCase("Supplier-Dictionary")) {
                mandalView.setVisibility(View.GONE);
            }
            _deleteItem = itemView.findViewById(R.id.deleteItemPQ);
            _deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Deletion needs confirmation. The dialog is not cancelable, so back presses
                    // and outside touches do not close it, and the user must pick CANCEL or OK.
                    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                    dialog.setTitle(R.string.app_name);
                    dialog.setMessage("Do you want to delete the item?");
                    dialog.setCancelable(false);
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mClickListener != null) {
                                // The position is read when OK is pressed, not when the icon was
                                // tapped, so it reflects any adapter changes made in between. It
                                // can be RecyclerView.NO_POSITION (-1) if the row is gone.
                                mClickListener.onDeleteClick(v, getAdapterPosition());
                            }

                        }
                    });
                    dialog.show();
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // The listener gets the holder's current adapter position, which may be -1 for a
                // row that is being removed.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Returns the bound list itself, so a listener can remove an entry and then notify the
     * adapter.
     */
    public ArrayList<Item> getData() {
        return mData;
    }

    // allows clicks events to be caught
    public void setClickListener(PreviewQuantityAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callbacks for item clicks and confirmed deletions
    public interface ItemClickListener {

        void onItemClick(View view, int position);

        /**
         * Called only after OK is pressed in the confirmation dialog, with the position at that
         * moment.
         */
        void onDeleteClick(View view, int position);
    }
}
