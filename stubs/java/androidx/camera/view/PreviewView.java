/*
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not served by the registry
 * here): an empty FrameLayout (as the real one is) that layouts can name and whose surface
 * provider Preview accepts; no camera picture is shown on the JVM.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
