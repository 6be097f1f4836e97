/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served by
 * the registry here): one provider for the process, whose future is complete at once; binding
 * use cases to a lifecycle starts the still-image camera of androidx.camera.core.StillImageCamera.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.StillImageCamera;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static ListenableFuture<ProcessCameraProvider> instanceFuture;

    private final List<UseCase> boundUseCases = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instanceFuture == null) {
            instanceFuture = CallbackToFutureAdapter.getFuture(completer -> {
                completer.set(INSTANCE);
                return "ProcessCameraProvider";
            });
        }
        return instanceFuture;
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        boundUseCases.addAll(Arrays.asList(useCases));
        StillImageCamera.bind(lifecycleOwner, useCases);
    }

    public void unbindAll() {
        for (UseCase useCase : boundUseCases) {
            StillImageCamera.unbind(useCase);
        }
        boundUseCases.clear();
    }
}
