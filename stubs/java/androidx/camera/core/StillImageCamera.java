/*
 * Stand-in for the device camera behind CameraX (not a CameraX class; camera-core is not served by
 * the registry here and no camera runs on the JVM): the camera sees one still image. Its path is
 * the setting STUDENTKITS_CAMERA_IMAGE (system property, else environment variable). When an
 * ImageAnalysis is bound and its lifecycle has started, the image file is decoded to a Bitmap and
 * handed once to the analyzer, on the analyzer's executor, as a one-plane JPEG frame of the file's
 * bytes with rotation 0. Without the setting, or with a file that does not decode, no frame comes,
 * as with a camera that shows nothing.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public final class StillImageCamera {
    public static final String SETTING = "STUDENTKITS_CAMERA_IMAGE";

    private StillImageCamera() {
    }

    /** Called by ProcessCameraProvider.bindToLifecycle. */
    public static void bind(LifecycleOwner owner, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.bound = true;
            if (useCase instanceof ImageAnalysis) {
                whenStarted(owner, (ImageAnalysis) useCase);
            }
        }
    }

    /** Called by ProcessCameraProvider.unbindAll: a frame not yet delivered is dropped. */
    public static void unbind(UseCase useCase) {
        useCase.bound = false;
    }

    private static void whenStarted(LifecycleOwner owner, final ImageAnalysis analysis) {
        final Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            deliver(analysis);
            return;
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    lifecycle.removeObserver(this);
                    deliver(analysis);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

    private static void deliver(final ImageAnalysis analysis) {
        if (!analysis.bound || analysis.analyzer == null || analysis.executor == null) {
            return;
        }
        String path = System.getProperty(SETTING, System.getenv(SETTING));
        if (path == null || path.isEmpty()) {
            return;
        }
        final byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return;
        }
        final StillFrame frame = new StillFrame(bytes, bitmap.getWidth(), bitmap.getHeight());
        analysis.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (analysis.bound && analysis.analyzer != null) {
                    analysis.analyzer.analyze(frame);
                }
            }
        });
    }

    /** The frame: an ImageProxy over a one-plane JPEG android.media.Image. */
    private static final class StillFrame implements ImageProxy, ImageInfo {
        private final JpegImage image;

        StillFrame(byte[] jpeg, int width, int height) {
            image = new JpegImage(jpeg, width, height);
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public void close() {
            image.close();
        }
    }

    private static final class JpegImage extends Image {
        private final int width;
        private final int height;
        private final Plane[] planes;
        private final long timestamp = System.nanoTime();

        JpegImage(byte[] jpeg, int width, int height) {
            this.width = width;
            this.height = height;
            final ByteBuffer buffer = ByteBuffer.wrap(jpeg);
            planes = new Plane[] {new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }
}
