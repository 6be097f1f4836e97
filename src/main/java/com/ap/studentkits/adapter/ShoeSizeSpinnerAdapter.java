package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ap.studentkits.R;

import java.util.ArrayList;

/**
 * Spinner list of shoe sizes. Each row is a list of strings (size id, size, balance quantity) and
 * shows its size at index 1; it builds a new view for every call.
 */
public class ShoeSizeSpinnerAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    ArrayList<ArrayList<String>> sizes;
    Context context;

    public ShoeSizeSpinnerAdapter(Context context, ArrayList<ArrayList<String>> sizes) {
        this.context = context;
        this.sizes = sizes;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.sizes.size();
    }

    @Override
    public Object getItem(int position) {
        return sizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = layoutInflater.inflate(R.layout.spinner_item, null);
        TextView tv = (TextView) view.findViewById(R.id.itemSpinner);
        tv.setText(sizes.get(position).get(1));

        return view;
    }
}
