/*
 * Checks that SessionOperation.call deletes a session's files only for certain statuses. Each case
 * builds a fresh SessionStore over a temporary folder, holding one record with files in both its
 * staging and pack folders. It then runs the operation and checks which folders remain. Refused
 * statuses must raise PackException and leave both folders in place. The last case passes a third
 * argument and checks the record's status afterwards instead of the folders.
 */
package app.oblanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SessionOperationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The session id under which the record is stored; it also appears in the expected refusal
     * message ("session 9").
     */
    private static final int SESSION = 9;

    /** A store holding one session of pack "maps" (version 2) whose staging and pack folders hold files. */
    private SessionStore storeWithSession(int status) throws IOException {
        // Each call builds its own store over a new temporary folder, so the loop iterations share
        // no files or records.
        SessionStore store = new SessionStore(new FileStore(tmp.newFolder()));
        SessionRecord record = new SessionRecord();
        record.version = 2;
        record.details = new SessionDetails();
        record.details.status = status;
        record.details.packName = "maps";
        record.details.timestamp = 100L;
        store.records.put(SESSION, record);
        // Files sit one level down ("sub/file.bin"), so a deletion must remove non-empty nested
        // folders, not just empty directories.
        for (File dir : new File[]{staging(store), pack(store)}) {
            new File(dir, "sub").mkdirs();
            new File(dir, "sub/file.bin").createNewFile();
        }
        return store;
    }

    private static File staging(SessionStore store) {
        // The path comes from the record's pack name, version and timestamp, so these arguments
        // must match the values set in storeWithSession.
        return store.fileStore.stagingDir("maps", 2, 100L);
    }

    private static File pack(SessionStore store) {
        return store.fileStore.packDir("maps", 2, 100L);
    }

    @Test
    public void deletesTerminalSessionFilesAndRefusesOthers() throws Exception {
        for (int status : new int[]{4, 5, 6}) {
            SessionStore store = storeWithSession(status);
            assertNull(new SessionOperation(store, SESSION).call());
            assertFalse("staging, status " + status, staging(store).exists());
            // Staging is removed for every status in this loop, but the pack folder survives only
            // for status 4; for 5 and 6 it is deleted too.
            assertEquals("pack files, status " + status, status == 4, pack(store).exists());
        }
        for (int status : new int[]{0, 1, 2, 3, 7}) {
            SessionStore store = storeWithSession(status);
            try {
                new SessionOperation(store, SESSION).call();
                fail("status " + status + " should be refused");
            } catch (PackException e) {
                assertEquals("Could not safely delete session 9 because it is not in a terminal state.", e.getMessage());
            }
            assertTrue(staging(store).exists());
            assertTrue(pack(store).exists());
        }
        SessionStore store = storeWithSession(2);
        // With the extra argument 0, a status-2 session is not refused; the call leaves its record
        // at status 5.
        new SessionOperation(store, SESSION, 0).call();
        assertEquals(5, store.recordFor(SESSION).details.status);
    }
}
