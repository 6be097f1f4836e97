package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.AdditionalLoadItems;

import java.util.ArrayList;

/**
 * Spinner list of additional-load items, each shown as its toString ("Bag - M", or just the
 * "Select Item" placeholder); it builds a new view for every call.
 */
public class AdditionalLoadAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    ArrayList<AdditionalLoadItems> items;
    Context context;

    public AdditionalLoadAdapter(Context context, ArrayList<AdditionalLoadItems> items) {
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
        tv.setText(items.get(position).toString());

        return view;
    }
}
