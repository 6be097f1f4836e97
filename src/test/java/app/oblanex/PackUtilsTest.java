/*
 * Tests PackUtils with concrete cases. The digest test fixes the file order, how file contents are
 * joined and the empty-list result. The state test lists which states from 0 to 9 count as final
 * and which sample moves between states are rejected.
 */
package app.oblanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds the reference value: SHA-256 over the UTF-8 bytes, then URL-safe Base64 with the '='
     * padding dropped. sha256Digest matches it only if it encodes the same way.
     */
    private static String expected(String input) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
    }

    @Test
    public void sha256DigestHashesFilesInOrderAsOneStream() throws Exception {
        File a = tmp.newFile("a");
        File b = tmp.newFile("b");
        Files.write(a.toPath(), "hello ".getBytes(StandardCharsets.UTF_8));
        Files.write(b.toPath(), "world".getBytes(StandardCharsets.UTF_8));

        // With a = "hello " and b = "world", hashing [a, b] must equal the hash of "hello world",
        // so nothing is added between the files' bytes.
        assertEquals(expected("hello world"), PackUtils.sha256Digest(List.of(a, b)));
        assertEquals(expected("worldhello "), PackUtils.sha256Digest(List.of(b, a)));
        assertNotEquals(PackUtils.sha256Digest(List.of(a, b)), PackUtils.sha256Digest(List.of(b, a)));
        // An empty list yields the hash of zero bytes rather than an error.
        assertEquals(expected(""), PackUtils.sha256Digest(Collections.emptyList()));
    }

    @Test
    public void stateAndTransitionRules() {
        // Within 0 to 9, exactly states 2, 3 and 7 are final.
        for (int state = 0; state <= 9; state++) {
            assertEquals("final " + state, state == 2 || state == 3 || state == 7, PackUtils.isFinalState(state));
        }
        assertFalse(PackUtils.isInvalidTransition(5, 5));
        assertTrue(PackUtils.isInvalidTransition(5, 6));
        assertFalse(PackUtils.isInvalidTransition(6, 5));
        assertFalse(PackUtils.isInvalidTransition(6, 6));
        assertTrue(PackUtils.isInvalidTransition(6, 4));
        assertFalse(PackUtils.isInvalidTransition(4, 4));
        assertTrue(PackUtils.isInvalidTransition(4, 5));
        for (int next : new int[]{1, 2, 7, 8}) {
            assertTrue("3 -> " + next, PackUtils.isInvalidTransition(3, next));
        }
        assertFalse(PackUtils.isInvalidTransition(3, 4));
        assertTrue(PackUtils.isInvalidTransition(2, 1));
        assertTrue(PackUtils.isInvalidTransition(2, 8));
        assertFalse(PackUtils.isInvalidTransition(2, 7));
        // States 1 and 7 may move to any state from 0 to 9, including themselves.
        for (int next = 0; next <= 9; next++) {
            assertFalse("1 -> " + next, PackUtils.isInvalidTransition(1, next));
            assertFalse("7 -> " + next, PackUtils.isInvalidTransition(7, next));
        }
    }
}
