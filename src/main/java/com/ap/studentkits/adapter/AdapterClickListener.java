/*
 * Click handler for one adapter row. It stores the row position and a kind, and on click passes
 * the position and clicked view to openComponentDetails on one of two adapter types.
 */
package com.ap.studentkits.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 casts to ComponentRecyclerViewAdapter and every other value casts to
        // ExistingComponentRecyclerViewAdapter, so the adapter passed in must match the kind or
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ComponentRecyclerViewAdapter) this.adapter).openComponentDetails(this.position, view);
                return;
            default:
                ((ExistingComponentRecyclerViewAdapter) this.adapter).openComponentDetails(this.position, view);
                return;
        }
    }
}
