/*
 * Stand-in for ML Kit's BarcodeScannerOptions (com.google.mlkit:barcode-scanning, not served by
 * the registry here): the barcode formats to look for, as ML Kit's bit flags (0 = all formats).
 */
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    final int barcodeFormats;

    private BarcodeScannerOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public static class Builder {
        private int barcodeFormats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            barcodeFormats = format;
            if (moreFormats != null) {
                for (int more : moreFormats) {
                    barcodeFormats |= more;
                }
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(barcodeFormats);
        }
    }
}
