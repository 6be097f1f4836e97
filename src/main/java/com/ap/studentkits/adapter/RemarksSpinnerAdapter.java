package com.ap.studentkits.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Spinner list of no-distribution remarks. Each row is a list of strings (id, remark, Yes/No) and
 * shows its remark at index 1. The shoe sizes are shown alike.
 */
public class RemarksSpinnerAdapter extends TextSpinnerAdapter<ArrayList<String>> {

    public RemarksSpinnerAdapter(Context context, ArrayList<ArrayList<String>> remarks) {
        super(context, remarks);
    }

    @Override
    protected String label(ArrayList<String> remark) {
        return remark.get(1);
    }
}
