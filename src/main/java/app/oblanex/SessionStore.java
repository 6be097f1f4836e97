package app.oblanex;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the session records by session id and the installed version of each pack. Tasks that
 * change the store run through runOnStore, one at a time.
 */
public final class SessionStore {
    public final FileStore fileStore;
    public final Map<Integer, SessionRecord> records = new HashMap<>();
    public final Map<String, Integer> packVersions = new HashMap<>();

    public SessionStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /** Returns the record of the session, or null when the store has none. */
    public SessionRecord recordFor(int sessionId) {
        return records.get(sessionId);
    }

    public synchronized void runOnStore(Runnable task) {
        task.run();
    }
}
