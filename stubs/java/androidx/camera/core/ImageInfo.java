/*
 * Stand-in for CameraX's ImageInfo (androidx.camera:camera-core, not served by the registry
 * here): the rotation a frame needs to be upright.
 */
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
