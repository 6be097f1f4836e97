/*
 * Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served by the registry
 * here): the frame an ImageAnalysis.Analyzer receives.
 */
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
