/*
 * Moves a pack's files from a session-keyed directory into a version-keyed directory and then
 * publishes the change. After the rename succeeds it queues asynchronous work on a lazily obtained
 * executor. It then records the new version in the session store, registers the pack name and
 * notifies a lazily obtained listener. Any failure before the rename completes throws
 * PackException and skips all of these later steps.
 */
package app.oblanex;

import java.io.File;
import java.util.concurrent.Executor;

public final class PackPromoter {
    public final FileStore packFiles;
    public final support.LazyRef<PromotionListener> listenerProvider;
    public final SessionStore sessionStore;
    public final support.LazyRef<Executor> executorProvider;
    public final PackRegistry packRegistry;

    public PackPromoter(FileStore packFiles, support.LazyRef<PromotionListener> listenerProvider, SessionStore sessionStore, support.LazyRef<Executor> executorProvider, PackRegistry packRegistry) {
        this.packFiles = packFiles;
        this.listenerProvider = listenerProvider;
        this.sessionStore = sessionStore;
        this.executorProvider = executorProvider;
        this.packRegistry = packRegistry;
    }

    public final void promote(PackInfo pi) {
        long ts = pi.timestamp;
        String pName = pi.packName;
        // The source directory is addressed with the session id in the slot where the destination
        // uses the new version, so the move only changes that middle path component.
        File sourceDir = packFiles.packDir(pName, pi.sessionId, ts);
        int code = pi.errorCode;
        if (!sourceDir.exists()) {
            throw new PackException(String.format("Cannot find pack files to promote for pack %s at %s", pName, sourceDir.getAbsolutePath()), code);
        }
        int newVersion = pi.newVersion;
        File destDir = packFiles.packDir(pName, newVersion, ts);
        // Creates the destination path, including any missing parents, before renameTo runs.
        destDir.mkdirs();
        if (!sourceDir.renameTo(destDir)) {
            throw new PackException(String.format("Cannot promote pack %s from %s to %s", pName, sourceDir.getAbsolutePath(), destDir.getAbsolutePath()), code);
        }
        // The queued runnable runs on the executor independently; this method does not wait for it
        // before updating the store.
        this.executorProvider.get().execute(new dispatch.DispatchRunnable(14, this, pi));
        SessionStore ss = this.sessionStore;
        // getClass() serves only as a null check, throwing NullPointerException before the lambda
        // captures ss.
        ss.getClass();
        ss.runOnStore(() -> ss.packVersions.put(pName, newVersion));
        this.packRegistry.register(pName);
        // The listener is told last, so by the time it fires the version map and registry already
        // reflect the promotion.
        this.listenerProvider.get().onPromoted(code, pName);
    }
}
