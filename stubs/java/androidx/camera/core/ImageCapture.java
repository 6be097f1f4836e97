/*
 * Stand-in for CameraX's ImageCapture use case (androidx.camera:camera-core, not served by the
 * registry here): it keeps its capture mode and target rotation; no picture is taken.
 */
package androidx.camera.core;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private final int captureMode;
    private int targetRotation;

    private ImageCapture(int captureMode) {
        this.captureMode = captureMode;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public static final class Builder {
        private int captureMode;

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(captureMode);
        }
    }
}
