package com.ap.studentkits.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View for the box drawn around a scanned barcode. ScannedBarcodeActivity holds a field of this
 * type but never reads it, so the view draws nothing.
 */
public class BarcodeBoxView extends View {

    public BarcodeBoxView(Context context) {
        super(context);
    }

    public BarcodeBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
