/*
 * Groups small helpers used around asset packs: a little-endian 16-bit read, a SHA-256 digest over
 * a list of files, predicates over integer pack-state codes, and an identity IntMapper. It also
 * converts a Binder into the asset module service interface and logs failures from an active-pack
 * sync task. The static instances and mode objects are created at class load.
 */
package app.oblanex;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

public final class PackUtils implements IntMapper, com.google.android.gms.tasks.OnFailureListener, support.BinderConverter {
    public static final PackUtils INSTANCE = new PackUtils();
    public static final ModeTransform FIRST_MODE = new ModeTransform(0);
    public static final ModeTransform SECOND_MODE = new ModeTransform(1);
    public static final PackUtils SECOND_INSTANCE = new PackUtils();
    public static final ModeTransform THIRD_MODE = new ModeTransform(2);
    public static final ModeTransform FOURTH_MODE = new ModeTransform(3);
    public static final PackUtils THIRD_INSTANCE = new PackUtils();
    public static AssetPackHelper helper;

    /**
     * Masking each byte with 255 prevents sign extension; for example bytes 0x34 then 0x12 give
     * 0x1234 = 4660, and 0xFF then 0x00 give 255 rather than -1.
     */
    public static int readLeShort(int offset, byte[] data) {
        int a = data[offset] & 255;
        return ((data[offset + 1] & 255) << 8) | a;
    }

    /**
     * Files are hashed in list order as one continuous stream, so reordering the list changes the
     * result; an empty list yields the digest of empty input.
     */
    public static String sha256Digest(List<File> files) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance("SHA256");
        byte[] buf = new byte[8192];

        Iterator<File> it = files.iterator();
        while (it.hasNext()) {
            InputStream is = new FileInputStream(it.next());
            try {
                while (true) {
                    int read = is.read(buf);
                    if (read > 0) {
                        digest.update(buf, 0, read);
                    }
                    // A read of 0 is skipped and the loop continues; only -1 ends the current
                    // file.
                    if (read == -1) break;
                }

                is.close();
            } catch (Throwable th) {
                // Errors from close are swallowed so the original exception from reading is the
                // one rethrown.
                try {
                    is.close();
                } catch (Throwable th2) {

                }
                throw th;
            }
        }

        // The encoding uses '-' and '_' instead of '+' and '/', with no line breaks and no
        // trailing '=' padding.
        return Base64.encodeToString(digest.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static boolean isFinalState(int state) {
        return state == 2 || state == 7 || state == 3;
    }

    /**
     * Traced rules: from 5 any state other than 5 is invalid; from 6 only 6 or 5 are allowed; from
     * 4 only 4; from 3, moving to 2, 7, 1 or 8 is invalid; from 2, moving to 1 or 8 is invalid.
     * For example (6, 5) returns false and (6, 2) returns true; any other previous state always
     * returns false.
     */
    public static boolean isInvalidTransition(int prev, int next) {
        if (!(prev != 5 || next == 5)) {
            return true;
        }
        if (prev == 6 && next != 6 && next != 5) {
            return true;
        }
        if (prev == 4 && next != 4) {
            return true;
        }
        if (prev == 3 && (next == 2 || next == 7 || next == 1 || next == 8)) {
            return true;
        }
        if (prev == 2) {
            return next == 1 || next == 8;
        }
        return false;
    }

    @Override
    public final int transform(int input) {
        return input;
    }

    @Override
    public final Object asInterface(IBinder binder) {
        support.ModuleServiceBinder rawService;
        if (binder == null) {
            rawService = null;
        } else {
            // A same-process binder returns its local object, which is used directly; otherwise
            // the binder is wrapped in a proxy. A null binder yields null.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetModuleService");
            if (queryLocalInterface instanceof support.ModuleServiceBinder) {
                rawService = (support.ModuleServiceBinder) queryLocalInterface;
            } else {
                rawService = new support.ModuleServiceProxy(binder);
            }
        }
        return rawService;
    }

    @Override
    public final void onFailure(Exception e) {
        AssetPackLogger.LOGGER.error(String.format("Could not sync active asset packs. %s", e), new Object[0]);
    }
}
