package app.oblanex;

import java.io.File;

/**
 * Pack files live under root/packs/{packName}/{timestamp}/{version}, downloads being staged under
 * root/staging/{packName}/{timestamp}/{version}.
 */
public final class FileStore {
    public final File root;

    public FileStore(File root) {
        this.root = root;
    }

    public File packDir(String packName, int version, long timestamp) {
        return new File(root, "packs/" + packName + "/" + timestamp + "/" + version);
    }

    public File stagingDir(String packName, int version, long timestamp) {
        return new File(root, "staging/" + packName + "/" + timestamp + "/" + version);
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
