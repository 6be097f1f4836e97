/*
 * Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning, not served by the registry
 * here): a detected barcode's raw value and its bounding box in the image. The format constants
 * are ML Kit's bit flags.
 */
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {
    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;
    private final Rect boundingBox;

    /** Made by the stand-in scanner (BarcodeScanning) for each barcode it decodes. */
    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
