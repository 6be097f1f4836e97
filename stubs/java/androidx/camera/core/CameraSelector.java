/*
 * Stand-in for CameraX's CameraSelector (androidx.camera:camera-core, not served by the registry
 * here): only the default back camera, which is the still-image camera of StillImageCamera.
 */
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
