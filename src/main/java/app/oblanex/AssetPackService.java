/*
 * Declares one public constructor over a Context, the session and state stores, the registry, the
 * config and three lazy references.
 */
package app.oblanex;

import android.content.Context;

/** Built by ComponentFactory kind 0; nothing here calls it. */
public final class AssetPackService {
    public AssetPackService(Context context, SessionStore sessionStore, PackStateManager packStateManager, support.LazyRef<?> executor, PackRegistry packRegistry, AssetModuleService assetModuleService, support.LazyRef<?> clock, support.LazyRef<?> listener, PackConfig packConfig) {
    }
}
