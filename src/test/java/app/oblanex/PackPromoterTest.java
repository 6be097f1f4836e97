/*
 * Tests PackPromoter against real folders inside a JUnit temporary folder. setUp builds a new
 * FileStore, SessionStore and PackRegistry before each test, and wires in a listener that records
 * each callback as "code:name". One test runs a full promotion and checks the moved files, the
 * registry, the stored version and the callback. The other test checks that a missing source
 * folder throws and leaves all four untouched.
 */
package app.oblanex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackPromoterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> promoted = new ArrayList<>();
    private FileStore files;
    private SessionStore store;
    private PackRegistry registry;
    private PackPromoter promoter;

    @Before
    public void setUp() throws Exception {
        files = new FileStore(tmp.newFolder("root"));
        store = new SessionStore(files);
        registry = new PackRegistry();
        PromotionListener listener = (code, name) -> promoted.add(code + ":" + name);
        // The executor supplier yields Runnable::run, which runs each task at once on the calling
        // thread, so no queued work is still pending when the assertions run.
        promoter = new PackPromoter(files, () -> listener, store, () -> Runnable::run, registry);
    }

    private static PackInfo pack(String name, int sessionId, int newVersion, long timestamp, int code) {
        PackInfo pi = new PackInfo();
        pi.packName = name;
        pi.sessionId = sessionId;
        pi.newVersion = newVersion;
        pi.timestamp = timestamp;
        pi.errorCode = code;
        return pi;
    }

    @Test
    public void promoteMovesFilesAndRegistersPack() throws Exception {
        File source = files.packDir("maps", 7, 100L);
        File nested = new File(source, "assets/a.bin");
        nested.getParentFile().mkdirs();
        Files.write(nested.toPath(), new byte[]{1, 2, 3});

        // Worked case: pack("maps", 7, 3, 100L, 42) should move packDir("maps", 7, 100) to
        // packDir("maps", 3, 100), keep assets/a.bin with its bytes, record version 3 and report
        // "42:maps".
        promoter.promote(pack("maps", 7, 3, 100L, 42));

        File dest = files.packDir("maps", 3, 100L);
        assertFalse(source.exists());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(dest, "assets/a.bin").toPath()));
        assertTrue(dest.getPath().startsWith(files.root.getPath()));
        assertTrue(registry.packs.contains("maps"));
        assertEquals(Integer.valueOf(3), store.packVersions.get("maps"));
        assertEquals(List.of("42:maps"), promoted);
    }

    @Test
    public void promoteWithoutSourceFolderThrows() throws Exception {
        // The folder path is computed but no file is written into it, so the promoter finds
        // nothing to move.
        File source = files.packDir("maps", 7, 100L);
        try {
            promoter.promote(pack("maps", 7, 3, 100L, 42));
            fail("expected PackException");
        } catch (PackException e) {
            assertEquals("Cannot find pack files to promote for pack maps at " + source.getAbsolutePath(), e.getMessage());
        }
        assertFalse(files.packDir("maps", 3, 100L).exists());
        assertTrue(registry.packs.isEmpty());
        assertTrue(store.packVersions.isEmpty());
        assertTrue(promoted.isEmpty());
    }
}
