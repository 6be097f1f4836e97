/*
 * Stand-in for CameraX's Preview use case (androidx.camera:camera-core, not served by the
 * registry here): it keeps the surface provider it is given; nothing is drawn on the JVM.
 */
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** What a PreviewView hands to setSurfaceProvider. */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
