/*
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common, not served by the registry
 * here): an image to detect in, from a Bitmap or from a camera android.media.Image (JPEG, decoded
 * to a Bitmap as ML Kit does, or YUV_420_888, whose first plane is the luminance), with the
 * rotation that makes it upright.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public class InputImage {
    private final Bitmap bitmap;
    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, Image mediaImage, int rotationDegrees) {
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180 && rotationDegrees != 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, rotationDegrees);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        if (image.getFormat() == ImageFormat.JPEG) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            buffer.rewind();
            byte[] jpeg = new byte[buffer.remaining()];
            buffer.get(jpeg);
            return new InputImage(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), null, rotationDegrees);
        }
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Only JPEG and YUV_420_888 are supported now");
        }
        return new InputImage(null, image, rotationDegrees);
    }

    /** The Bitmap, or null for a YUV camera image. */
    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    /** The YUV camera image, or null for a Bitmap. */
    public Image getMediaImage() {
        return mediaImage;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
