/*
 * Supplies SportsSchools names to a spinner-style list. getCount reports the list size, and
 * getView inflates spinner_item for each row and shows the school name. getItem returns null and
 * getItemId returns 0 for every position, so a selection has to be looked up by position in the
 * caller's list.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.SportsSchools;

import java.util.List;

public class SportsSpinnerAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    List<SportsSchools> schools;
    Context context;

    public SportsSpinnerAdapter(Context context,List<SportsSchools> schools) {
        this.context=context;
        this.schools = schools;
        // The inflater is built once from the context and reused for every row.
        layoutInflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        // The schools list must not be null here.
        return this.schools.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, convertView is ignored, and no parent is passed,
        // so no layout parameters from the parent are applied.
        final View view= layoutInflater.inflate(R.layout.spinner_item, null);
        TextView tv = (TextView) view.findViewById(R.id.itemSpinner);
        // Both branches set the school name, so the id check does not change what is shown.
        if (schools.get(position).getSchoolID() !=null)
            tv.setText(schools.get(position).getSchoolName());

        else
            tv.setText(schools.get(position).getSchoolName());

        return view;
    }
}
