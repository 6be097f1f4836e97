/*
 * Stand-in for CameraX's UseCase (androidx.camera:camera-core, not served by the registry here):
 * the common base of Preview, ImageCapture and ImageAnalysis that ProcessCameraProvider binds.
 */
package androidx.camera.core;

public abstract class UseCase {
    /** Set while ProcessCameraProvider holds this use case bound to a lifecycle. */
    boolean bound;

    UseCase() {
    }
}
