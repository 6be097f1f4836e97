/*
 * Shows one row per SecondDashboardItem in a RecyclerView with the item's name, size and four
 * quantities. The ViewHolder finds its views and saves the layout backgrounds of two divider
 * lines. onBindViewHolder restores those, then chooses the outer card background by item id and
 * colors both lines only for ids "01" and "03". Clicks on the row view go to the ItemClickListener
 * set through setClickListener, together with the holder's adapter position.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.Item;
import com.ap.studentkits.beans.SecondDashboardItem;

import java.util.ArrayList;

public class ModulesSecondAdapterNew extends RecyclerView.Adapter<ModulesSecondAdapterNew.ViewHolder>{

    /**
     * Rows to show, kept by reference and read by position on each bind.
     */
    private ArrayList<SecondDashboardItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private ArrayList<Item> mworksDetails;
    Context context;

    // data is passed into the constructor
    public ModulesSecondAdapterNew(Context context, ArrayList<SecondDashboardItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = mInflater.inflate(R.layout.list_item_preview_second_dashboard, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row, styled by item id
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Restoring first stops line colors from an earlier "01" or "03" row from showing on a
        // reused holder now bound to another id.
        restoreBackground(holder.line1, holder.line1Bg);
        restoreBackground(holder.line2, holder.line2Bg);
        // Only ids "01" to "05" are matched, ignoring case, so getItemId must not return null.
        if (mData.get(position).getItemId().equalsIgnoreCase("01")){
            holder.superParentLo.setBackground(context.getDrawable(R.drawable.bag_bg_s));
            holder.item.setText(mData.get(position).getItem());
            holder.line1.setBackgroundColor(Color.parseColor("#C0C1C4"));
            holder.line2.setBackgroundColor(Color.parseColor("#C0C1C4"));
        }else if (mData.get(position).getItemId().equalsIgnoreCase("03")){
            holder.superParentLo.setBackground(context.getDrawable(R.drawable.book_bg_s));
            holder.item.setText(mData.get(position).getItem());
            holder.line1.setBackgroundColor(Color.parseColor("#F3ACAA"));
            holder.line2.setBackgroundColor(Color.parseColor("#F3ACAA"));
        }else if (mData.get(position).getItemId().equalsIgnoreCase("04")){
            holder.superParentLo.setBackground(context.getDrawable(R.drawable.shoe_bg_s));
            holder.item.setText(mData.get(position).getItem());
        }else if (mData.get(position).getItemId().equalsIgnoreCase("02")){
            holder.superParentLo.setBackground(context.getDrawable(R.drawable.belt_bg_s));
            holder.item.setText(mData.get(position).getItem());
        }else if (mData.get(position).getItemId().equalsIgnoreCase("05")){
            holder.superParentLo.setBackground(context.getDrawable(R.drawable.uniform_bg_s));
            holder.item.setText(mData.get(position).getItem());
        }
        // This runs for every row after the branch, so the label shown is the name and size joined
        // by " - ", for example "Bag" and "M" give "Bag - M".
        holder.item.setText(mData.get(position).getItem() + " - " + mData.get(position).getSize());
        holder.indQty.setText(mData.get(position).getIndentedQty());
        holder.tranQty.setText(mData.get(position).getIntransitQty());
        holder.balQty.setText(mData.get(position).getBalanceQty());
        holder.deliveredQty.setText(mData.get(position).getDeliveredQty());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the background's shareable state, or null when the view has no background, so the
     * background can be rebuilt on later binds.
     */
    private static Drawable.ConstantState backgroundState(View view) {
        Drawable background = view.getBackground();
        return background == null ? null : background.getConstantState();
    }

    private static void restoreBackground(View view, Drawable.ConstantState state) {
        // newDrawable() builds a fresh drawable from the saved state on each bind; a null state
        // clears the background.
        view.setBackground(state == null ? null : state.newDrawable());
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView item, indQty, tranQty, balQty, deliveredQty;
        LinearLayout parentLo, superParentLo;
        View line1, line2, line3;
        Drawable.ConstantState line1Bg, line2Bg;
        public ViewHolder(View itemView) {
            super(itemView);
            line1 = itemView.findViewById(R.id.vline1);
            line2 = itemView.findViewById(R.id.vline2);
            line3 = itemView.findViewById(R.id.vline3);
            // Saved in the constructor while the lines still show the xml background, before any
            // bind sets a color over it.
            line1Bg = backgroundState(line1);
            line2Bg = backgroundState(line2);
            item = itemView.findViewById(R.id.itemNameDash);
            indQty = itemView.findViewById(R.id.indentedQtydash);
            tranQty = itemView.findViewById(R.id.transitQtydash);
            balQty = itemView.findViewById(R.id.balanceQtydash);
            deliveredQty = itemView.findViewById(R.id.deliveredQtydash);
            parentLo = itemView.findViewById(R.id.parentLo);
            superParentLo = itemView.findViewById(R.id.superparentLo);
            // The whole row view sends its clicks to this holder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time and can be RecyclerView.NO_POSITION while the
            // adapter is updating.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // returns the adapter's data
    public ArrayList<SecondDashboardItem> getData() {
        // Same list the adapter binds from, not a copy, so edits to it show after the adapter is
        // notified.
        return mData;
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callbacks for click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onDeleteClick(View view, int position);
    }
}
