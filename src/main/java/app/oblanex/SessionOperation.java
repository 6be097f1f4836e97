/*
 * Applies one of two actions to a single session held in a SessionStore, with the action chosen by
 * which constructor built the object. Both actions look the session up by id through recordFor and
 * return null on success.
 */
package app.oblanex;

/**
 * Kind 0 deletes the files of a session that is in a terminal state; kind 1 sets the session's status to 5.
 */
public final class SessionOperation implements SessionTask {
    public final int kind;
    public final SessionStore store;
    public final int sessionId;

    public SessionOperation(SessionStore store, int sessionId) {
        this.kind = 0;
        this.store = store;
        this.sessionId = sessionId;
    }

    /**
     * The third argument's value is never read; its presence only selects kind 1.
     */
    public SessionOperation(SessionStore store, int sessionId, int none) {
        this.kind = 1;
        this.store = store;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                SessionRecord sessionRecord = store.recordFor(sessionId);
                SessionDetails sessionDetails = sessionRecord.details;
                int status = sessionDetails.status;
                // Statuses 4, 5 and 6 are accepted; any other status throws below without touching
                // the filesystem.
                boolean isSafe = status == 5 || status == 6 || status == 4;
                if (isSafe) {
                    // The staging directory is removed for all three accepted statuses.
                    if (store.fileStore.stagingDir(sessionDetails.packName, sessionRecord.version, sessionDetails.timestamp).exists()) {
                        FileStore.delete(store.fileStore.stagingDir(sessionDetails.packName, sessionRecord.version, sessionDetails.timestamp));
                    }
                    // The pack directory is removed only for statuses 5 and 6, so with status 4
                    // the staging files are deleted but the pack files remain.
                    if ((status == 5 || status == 6) && store.fileStore.packDir(sessionDetails.packName, sessionRecord.version, sessionDetails.timestamp).exists()) {
                        FileStore.delete(store.fileStore.packDir(sessionDetails.packName, sessionRecord.version, sessionDetails.timestamp));
                    }
                    return null;
                } else {
                    // The exception's code is the session id itself.
                    throw new PackException(String.format("Could not safely delete session %d because it is not in a terminal state.", sessionId), sessionId);
                }
            default:
                // Overwrites the status unconditionally, without checking the current value, so it
                // also applies to a session already at 5.
                store.recordFor(sessionId).details.status = 5;
                return null;
        }
    }
}
