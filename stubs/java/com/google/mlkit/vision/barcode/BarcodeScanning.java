/*
 * Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning, not served by the
 * registry here; its native detector does not run on the JVM): the scanner it returns decodes the
 * image with ZXing core (MultiFormatReader over an RGBLuminanceSource for a Bitmap, over the
 * luminance plane for a YUV image), turned upright by the image's rotation, looking only for the
 * formats the options ask for. Its Task holds the decoded barcode, or an empty list when none is
 * found, as ML Kit's does.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike ML Kit, which reports every barcode it finds in the image, the scanner here gives at most
 * one, because MultiFormatReader.decode returns a single Result. Its Task is also already complete
 * when process returns, where ML Kit's finishes later on a background thread.
 */
public class BarcodeScanning {
    /** ML Kit's format bits (Barcode.FORMAT_*) and the ZXing format each stands for. */
    private static final int[] ML_KIT_FORMATS = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096};
    private static final BarcodeFormat[] ZXING_FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        if (options == null) {
            throw new NullPointerException("You must provide a valid BarcodeScannerOptions.");
        }
        return new ZxingBarcodeScanner(options.barcodeFormats);
    }

    private static final class ZxingBarcodeScanner implements BarcodeScanner {
        private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        private boolean closed;

        ZxingBarcodeScanner(int barcodeFormats) {
            // 0 is FORMAT_ALL_FORMATS: no restriction.
            if (barcodeFormats != 0) {
                List<BarcodeFormat> formats = new ArrayList<>();
                for (int i = 0; i < ML_KIT_FORMATS.length; i++) {
                    if ((barcodeFormats & ML_KIT_FORMATS[i]) != 0) {
                        formats.add(ZXING_FORMATS[i]);
                    }
                }
                hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            }
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("This detector is already closed!"));
            }
            try {
                LuminanceSource source = luminanceOf(image);
                if (image.getRotationDegrees() != 0) {
                    source = rotated(source, image.getRotationDegrees());
                }
                Result result;
                try {
                    result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                } catch (ReaderException e) {
                    return Tasks.forResult(Collections.<Barcode>emptyList());
                }
                List<Barcode> barcodes = new ArrayList<>();
                barcodes.add(new Barcode(result.getText(), boundsOf(result, source)));
                return Tasks.forResult(barcodes);
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    private static LuminanceSource luminanceOf(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        Image mediaImage = image.getMediaImage();
        int width = mediaImage.getWidth();
        int height = mediaImage.getHeight();
        Image.Plane luminance = mediaImage.getPlanes()[0];
        int rowStride = luminance.getRowStride();
        ByteBuffer buffer = luminance.getBuffer();
        buffer.rewind();
        byte[] data = new byte[rowStride * height];
        buffer.get(data, 0, Math.min(data.length, buffer.remaining()));
        buffer.rewind();
        return new PlanarYUVLuminanceSource(data, rowStride, height, 0, 0, width, height, false);
    }

    /** The source turned clockwise by 90, 180 or 270 degrees. */
    private static LuminanceSource rotated(LuminanceSource source, int degrees) {
        int width = source.getWidth();
        int height = source.getHeight();
        byte[] matrix = source.getMatrix();
        boolean sideways = degrees == 90 || degrees == 270;
        int newWidth = sideways ? height : width;
        int newHeight = sideways ? width : height;
        byte[] turned = new byte[matrix.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index;
                if (degrees == 90) {
                    index = x * newWidth + (height - 1 - y);
                } else if (degrees == 180) {
                    index = (height - 1 - y) * newWidth + (width - 1 - x);
                } else {
                    index = (width - 1 - x) * newWidth + y;
                }
                turned[index] = matrix[y * width + x];
            }
        }
        return new PlanarYUVLuminanceSource(turned, newWidth, newHeight, 0, 0, newWidth, newHeight, false);
    }

    /** The rectangle around the result's points; the whole image when ZXing gives none. */
    private static Rect boundsOf(Result result, LuminanceSource source) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            return new Rect(0, 0, source.getWidth(), source.getHeight());
        }
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        if (left > right) {
            return new Rect(0, 0, source.getWidth(), source.getHeight());
        }
        return new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }
}
