package app.oblanex;

import android.content.Context;

/** Supplies the Context that ComponentFactory kind 0 passes to AssetPackService. */
public interface ContextProvider {
    Context context();
}
