/*
 * Runs under Robolectric with no shared setup, and each test reads one layer directly. One checks
 * the application singleton and the Firebase options it set, one checks the encrypted database's
 * schema as listed in sqlite_master, and one passes a string through AES encryption and back.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.ap.studentkits.db.SQLCipherDatabaseHandler;
import com.ap.studentkits.suplier.BaseApp;
import com.ap.studentkits.utils.AES;
import com.google.firebase.FirebaseApp;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The layers under the screens: the application, the local database and the AES helper. */
@RunWith(RobolectricTestRunner.class)
public class LayersTest {

    @Test
    public void applicationStartsWithTheKeysStandIn() {
        // BaseApp.get() must return the very object Robolectric created as the application, so
        // code reaching the app through it sees the same instance.
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.get());
        // the unrooted branch set Firebase up from the native getters
        assertEquals("local-project", FirebaseApp.getInstance().getOptions().getProjectId());
    }

    @Test
    public void databaseIsCreatedWithTheTablesTheJobsUse() {
        // The string is the SQLCipher key with which getWritableDatabase opens the database,
        // creating it on first use.
        SQLiteDatabase db = SQLCipherDatabaseHandler.getInstance(RuntimeEnvironment.getApplication())
                .getWritableDatabase("passphrase");
        Set<String> tables = new HashSet<>();
        // sqlite_master holds one row per schema object; the type filter keeps only tables, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = db.rawQuery("select name from sqlite_master where type='table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : ("USER_DETAILS ITEM_DETAILS SCHOOL FINAL_DETAILS DASHBOARD_DETAILS DASHBOARD_DETAILS_ALL"
                + " Vehicle_DETAILS Vehicle_DETAILS_SUPPLY DISTRICT_DETAILS MANDAL_DETAILS SCHOOL_DETAILS"
                + " ITEM_DETAILS_SUPPLY SAVED_DETAILS_SUPPLY SAVED_DETAILS Transfer_Details Replacement_Reason_Details"
                + " VE_LOAD_DETAILS TB_LOAD_DETAILS Material_Details").split(" ")) {
            // Only presence is checked, so extra tables pass, and the table name is the failure
            // message so a missing one is named.
            assertTrue(table, tables.contains(table));
        }
    }

    @Test
    public void aesRoundTripsWithTheStandInKey() throws Exception {
        String encrypted = AES.AESEncryption("supplier01");
        // The ciphertext must not carry the plain text, and decrypting it must give it back
        // exactly.
        assertFalse(encrypted.contains("supplier01"));
        assertEquals("supplier01", AES.AESDecryption(encrypted));
    }
}
