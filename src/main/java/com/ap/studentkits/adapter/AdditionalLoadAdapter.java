package com.ap.studentkits.adapter;

import android.content.Context;

import com.ap.studentkits.beans.AdditionalLoadItems;

import java.util.ArrayList;

/**
 * Spinner list of additional-load items, each shown as its toString ("Bag - M", or just the
 * "Select Item" placeholder).
 */
public class AdditionalLoadAdapter extends TextSpinnerAdapter<AdditionalLoadItems> {

    public AdditionalLoadAdapter(Context context, ArrayList<AdditionalLoadItems> items) {
        super(context, items);
    }
}
