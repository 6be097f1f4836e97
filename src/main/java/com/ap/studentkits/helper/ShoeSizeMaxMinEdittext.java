/*
 * Input filter that accepts an edit only when the field's whole resulting text parses to an int
 * within the two bounds, inclusive.
 */
package com.ap.studentkits.helper;

import android.text.InputFilter;
import android.text.Spanned;

public class ShoeSizeMaxMinEdittext implements InputFilter {
    private int min;
    private int max;

    public ShoeSizeMaxMinEdittext(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public ShoeSizeMaxMinEdittext(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    private boolean isInRange(int a, int b, int c) {
        // Bounds may come in either order, so isInRange(12, 5, 7) is true.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Rejecting keeps the old text; an empty or non-numeric result is rejected too, so
        // deleting the only digit does nothing.
        return "";
    }
}
