/*
 * Logs errors under one fixed tag, applying String.format only when arguments are passed.
 */
package app.oblanex;

import android.util.Log;

public final class AssetPackLogger {
    public static final AssetPackLogger LOGGER = new AssetPackLogger();

    public void error(String message, Object... args) {
        Log.e("AssetPackLogger", args.length == 0 ? message : String.format(message, args));
    }
}
