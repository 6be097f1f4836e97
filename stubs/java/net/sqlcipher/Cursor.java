/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (the served library needs Android's native
 * libraries, which the JVM cannot load): the cursor the stand-in database hands back.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
