package com.ap.studentkits.adapter;

import android.content.Context;

import com.ap.studentkits.beans.SpinnerItem;

import java.util.List;

/**
 * Spinner list of SpinnerItem rows (classes, mediums, kits, components, items). Callers map selections
 * by position into their own list.
 */
public class SpinnerAdapter extends TextSpinnerAdapter<SpinnerItem> {

    public SpinnerAdapter(Context context, List<SpinnerItem> items) {
        super(context, items);
    }

    @Override
    protected String label(SpinnerItem item) {
        // Rows with a size name (one item in several sizes) show it after the name.
        if (item.getItemSizeName() != null)
            return item.getItemName() + " - " + item.getItemSizeName();
        return item.getItemName();
    }
}
