/*
 * Shows one dashboard row per DashboardItem in a RecyclerView and opens a detail screen for the
 * tapped item. onCreateViewHolder inflates the row, and the ViewHolder finds its views and saves
 * the layout's own backgrounds of the two divider lines. onBindViewHolder restores those
 * backgrounds, picks the card background, icon and line colors from the item id, fills the four
 * quantity texts and sets a click handler on parentLo. That handler copies the row's name, id and
 * quantities into an Intent for NewDashboardSecondActivity. A click on the row view itself is
 * forwarded separately to whatever ItemClickListener was set through setClickListener.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.Item;
import com.ap.studentkits.suplier.NewDashboardSecondActivity;

import java.util.ArrayList;

public class ModulesAdapterNew extends RecyclerView.Adapter<ModulesAdapterNew.ViewHolder>{

    /**
     * Rows to show, kept by reference; getData hands out this same list and each bind reads from
     * it by position.
     */
    private ArrayList<DashboardItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private ArrayList<Item> mworksDetails;
    /**
     * Used both to load drawables and resources during binding and to call startActivity from the
     * row click handler.
     */
    Context context;

    // data is passed into the constructor
    public ModulesAdapterNew(Context context, ArrayList<DashboardItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the xml layout params apply.
        View view = mInflater.inflate(R.layout.list_item_preview_dashboard, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row, styled by item id
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        mData.get(position).getItem();
        // Lines are reset to the layout background first because holders are reused: a holder last
        // bound to id "01" would otherwise keep its "#C0C1C4" lines when rebound to, say, id "04",
        // whose branch sets no line color.
        resetLine(holder.line1, holder.line1Bg);
        resetLine(holder.line2, holder.line2Bg);
        // Ids are compared, ignoring case, against fixed two-character strings, so getItemId must
        // not return null; "01" and "03" are the only ids that also recolor both lines.
        if (mData.get(position).getItemId().equalsIgnoreCase("01")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.bag_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.bag_new));
            holder.line1.setBackgroundColor(Color.parseColor("#C0C1C4"));
            holder.line2.setBackgroundColor(Color.parseColor("#C0C1C4"));
        }else if (mData.get(position).getItemId().equalsIgnoreCase("03")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.book_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.notebooks_new));
            holder.line1.setBackgroundColor(Color.parseColor("#F3ACAA"));
            holder.line2.setBackgroundColor(Color.parseColor("#F3ACAA"));
        }else if (mData.get(position).getItemId().equalsIgnoreCase("04")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.shoe_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.shoes_new));
        }else if (mData.get(position).getItemId().equalsIgnoreCase("02")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.belt_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.belt_new));
        }else if (mData.get(position).getItemId().equalsIgnoreCase("05")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.uniform_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.uniform_new));
        }else if (mData.get(position).getItemId().equalsIgnoreCase("06")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.book_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.dictionaries_new));
        }
        else if (mData.get(position).getItemId().equalsIgnoreCase("09")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.sports_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.sports_rounded_icon));
        }
        else if (mData.get(position).getItemId().equalsIgnoreCase("15")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.book_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.notebooks_new));
        }
        else if (mData.get(position).getItemId().equalsIgnoreCase("16")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.belt_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.dictionaries_new));
        }
        else if (mData.get(position).getItemId().equalsIgnoreCase("17")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.shoe_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.notebooks_new));
        }
        else if (mData.get(position).getItemId().equalsIgnoreCase("18")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.uniform_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.dictionaries_new));
        }
        else if (mData.get(position).getItemId().equalsIgnoreCase("19")){
            holder.parentLo.setBackground(context.getDrawable(R.drawable.bag_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.dictionaries_new));
        }
        else {
            holder.parentLo.setBackground(context.getDrawable(R.drawable.book_bg));
            holder.item.setText(mData.get(position).getItem());
            holder.itemIcon.setBackground(context.getDrawable(R.drawable.dictionaries_new));
        }
        // The quantities are filled in the same way whichever styling branch was taken.
        holder.indQty.setText(mData.get(position).getIndentedQty());
        holder.tranQty.setText(mData.get(position).getIntransitQty());
        holder.balQty.setText(mData.get(position).getBalanceQty());
        holder.deliveredQty.setText(mData.get(position).getDeliveredQty());

        // A new listener is set on each bind, replacing the one left from the holder's previous
        // item.
        holder.parentLo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewDashboardSecondActivity.class);
                // position is the value captured at bind time, so the extras come from whatever
                // mData holds at that index when the click happens; the keys "item", "itemId",
                // "indented", "balance", "transit" and "delivered" are the names the receiving
                // activity has to use to read them.
                intent.putExtra("item", mData.get(position).getItem());
                intent.putExtra("itemId", mData.get(position).getItemId());
                intent.putExtra("indented", mData.get(position).getIndentedQty());
                intent.putExtra("balance", mData.get(position).getBalanceQty());
                intent.putExtra("transit", mData.get(position).getIntransitQty());
                intent.putExtra("delivered", mData.get(position).getDeliveredQty());
                context.startActivity(intent);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The count follows mData directly, so after that list changes the adapter must be
        // notified before RecyclerView shows the new rows.
        return mData.size();
    }

    // restores a line's background from the layout
    private void resetLine(View line, Drawable.ConstantState bg) {
        // Builds a new drawable from the saved state with the context's resources on each call, so
        // the line gets a fresh instance; a null state, meaning the layout gave the line no
        // background, clears it.
        line.setBackground(bg != null ? bg.newDrawable(context.getResources()) : null);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView itemIcon;
        TextView item, indQty, tranQty, balQty, deliveredQty;
        LinearLayout parentLo, superParentLo;
        View line1, line2;
        Drawable.ConstantState line1Bg, line2Bg;
        public ViewHolder(View itemView) {
            super(itemView);
            line1 = itemView.findViewById(R.id.vline1);
            line2 = itemView.findViewById(R.id.vline2);
            // The backgrounds are captured here, once, while the lines still hold what the xml set
            // and before any bind overwrites them with a color; resetLine depends on this.
            line1Bg = line1.getBackground() != null ? line1.getBackground().getConstantState() : null;
            line2Bg = line2.getBackground() != null ? line2.getBackground().getConstantState() : null;
            itemIcon = itemView.findViewById(R.id.itemIcon);
            item = itemView.findViewById(R.id.itemName);
            indQty = itemView.findViewById(R.id.indentedQty);
            tranQty = itemView.findViewById(R.id.transitQty);
            balQty = itemView.findViewById(R.id.balanceQty);
            deliveredQty = itemView.findViewById(R.id.deliveredQty);
            parentLo = itemView.findViewById(R.id.parentLo);
            superParentLo = itemView.findViewById(R.id.superparentLo);
            // The whole row view reports clicks to this holder, which forwards them to the
            // listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at click time, unlike the position captured in
            // onBindViewHolder, and can be RecyclerView.NO_POSITION (-1) while the adapter is
            // updating.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // returns the adapter's data
    public ArrayList<DashboardItem> getData() {
        // Returns the adapter's own list rather than a copy, so edits to it change what later
        // binds show.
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
