package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ap.studentkits.R;

import java.util.List;

/**
 * Spinner list that shows each row as one line of text (spinner_item), by default the row's toString;
 * it builds a new view for every call. The app's spinner adapters differ only in the rows and that text.
 */
public class TextSpinnerAdapter<T> extends BaseAdapter {
    LayoutInflater layoutInflater;
    List<T> items;
    Context context;

    public TextSpinnerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /** The text a row shows. */
    protected String label(T item) {
        return item.toString();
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
        tv.setText(label(items.get(position)));

        return view;
    }
}
