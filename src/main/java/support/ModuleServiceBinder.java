package support;

import android.os.IInterface;

/** The asset-module service as seen through a binder. */
public interface ModuleServiceBinder extends IInterface {
}
