package com.ap.studentkits.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Spinner list of shoe sizes. Each row is a list of strings (size id, size, balance quantity) and
 * shows its size at index 1, as the remarks' spinner shows its rows.
 */
public class ShoeSizeSpinnerAdapter extends RemarksSpinnerAdapter {

    public ShoeSizeSpinnerAdapter(Context context, ArrayList<ArrayList<String>> sizes) {
        super(context, sizes);
    }
}
