/*
 * Keeps the binder it is given and returns that same object from asBinder, so the proxy adds no
 * calls of its own.
 */
package support;

import android.os.IBinder;

/** Wraps a binder of another process. */
public final class ModuleServiceProxy implements ModuleServiceBinder {
    private final IBinder remote;

    public ModuleServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
