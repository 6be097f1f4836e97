package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.SpinnerItem;

import java.util.List;

/**
 * Spinner list of SpinnerItem rows (classes, mediums, kits, components, items); it builds a new view
 * for every call. Callers map selections by position into their own list.
 */
public class SpinnerAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    List<SpinnerItem> items;
    Context context;

    public SpinnerAdapter(Context context, List<SpinnerItem> items) {
        this.context = context;
        this.items = items;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = layoutInflater.inflate(R.layout.spinner_item, null);
        TextView tv = (TextView) view.findViewById(R.id.itemSpinner);
        // Rows with a size name (one item in several sizes) show it after the name.
        SpinnerItem item = items.get(position);
        if (item.getItemSizeName() != null)
            tv.setText(item.getItemName() + " - " + item.getItemSizeName());
        else
            tv.setText(item.getItemName());

        return view;
    }
}
