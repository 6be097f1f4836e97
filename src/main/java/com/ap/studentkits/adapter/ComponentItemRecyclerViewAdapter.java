/*
 * Lists transferred component items, one row each, with name, size and transferred quantity taken
 * from each ComponentItemBean. For items whose component id is "07" (compared ignoring case), the
 * second label reads "Title" and a class, medium and semester block appears. Any other id shows
 * "Size" and hides that block. The component name passed to the constructor is kept in a field,
 * but binding takes names only from each item.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ComponentItemBean;

import java.util.ArrayList;

public class ComponentItemRecyclerViewAdapter extends RecyclerView.Adapter<ComponentItemRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    private String COMPONENT_NAME;
    private ArrayList<ComponentItemBean> componentItemList;


    /**
     * Holds the row's views, looked up once per inflated row so that binding does no view
     * searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvitemname, tvitemsize, tvtransferamount, tvClass, tvMedium, tvSemester, subItemTv;
        private LinearLayout classLL;

        public MyViewHolder(View view) {
            super(view);

            tvitemsize = (TextView) view.findViewById(R.id.tvitemsize);
            tvtransferamount = (TextView) view.findViewById(R.id.tvtransferamount);
            tvitemname = (TextView) view.findViewById(R.id.tvitemname);
            subItemTv = view.findViewById(R.id.sub_item_tv);
            tvClass = view.findViewById(R.id.tvClass);
            tvMedium = view.findViewById(R.id.tvMedium);
            tvSemester = view.findViewById(R.id.tvSemester);
            classLL = view.findViewById(R.id.classLl);
        }
    }

    public ComponentItemRecyclerViewAdapter(Context context, ArrayList<ComponentItemBean> componentItemList, String COMPONENT_NAME) {
        this.context = context;
        this.componentItemList = componentItemList;
        this.COMPONENT_NAME = COMPONENT_NAME;
    }

    @Override
    public ComponentItemRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_component_item_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComponentItemRecyclerViewAdapter.MyViewHolder holder, final int i) {

        // Each text comes straight from the item's getter at this index, so the row shows the
        // bean's values exactly as stored, with no formatting.
        holder.tvitemname.setText(componentItemList.get(i).getCOMPONENT_NAME());
        holder.tvitemsize.setText(componentItemList.get(i).getSIZE_NAME());
        holder.tvtransferamount.setText(componentItemList.get(i).getTRANSFERED_QUANTITY());
        // component "07" shows title, class, medium and semester instead of size
        if (componentItemList.get(i).getCOMPONENT_ID().equalsIgnoreCase("07")) {
            holder.subItemTv.setText("Title");
            // Both branches set the label and the block's visibility because holders are recycled.
            // A row reused from an "07" item would otherwise keep its "Title" label and visible
            // class block.
            holder.classLL.setVisibility(View.VISIBLE);
            holder.tvSemester.setText(componentItemList.get(i).getSEMESTER());
            holder.tvMedium.setText(componentItemList.get(i).getMEDIUM_NAME());
            holder.tvClass.setText(componentItemList.get(i).getCLASS());
        } else {
            holder.subItemTv.setText("Size");
            // Only visibility changes here. Class, medium and semester texts left over from an
            // earlier "07" item stay in the hidden views.
            holder.classLL.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // The row count follows the size of the list given to the constructor at the time of the
        // call. RecyclerView picks up changes to that list only after the adapter is notified.
        return componentItemList.size();
    }
}
