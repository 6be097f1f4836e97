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
 * Spinner list of no-distribution remarks. Each row is a list of strings (id, remark, Yes/No) and
 * shows its remark at index 1; it builds a new view for every call. The shoe sizes are shown alike.
 */
public class RemarksSpinnerAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    ArrayList<ArrayList<String>> remarks;
    Context context;

    public RemarksSpinnerAdapter(Context context, ArrayList<ArrayList<String>> remarks) {
        this.context = context;
        this.remarks = remarks;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.remarks.size();
    }

    @Override
    public Object getItem(int position) {
        return remarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = layoutInflater.inflate(R.layout.spinner_item, null);
        TextView tv = (TextView) view.findViewById(R.id.itemSpinner);
        tv.setText(remarks.get(position).get(1));

        return view;
    }
}
