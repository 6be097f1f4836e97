/*
 * Drives the splash, login and dashboard screens under Robolectric against a ServerStandIn, a
 * fresh one started through Device before each test and stopped after it. Online logins go through
 * Device.login and land on the screen for the user's role. The offline cases first log in online
 * so that a password is saved, then remove the active network so the login screen must check
 * against that saved value.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.SplashActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.Preferences;

import java.time.Duration;

import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerStandIn;

/** The start-up gate and logging in by role, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Held for each test so the assertions can ask it for the session it issued to a user.
     */
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = Device.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashOpensLoginAfterThreeSecondsOnAPlainPhone() {
        Device.grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals("http://127.0.0.1:" + System.getenv().getOrDefault("STUDENTKITS_PORT", "8089") + "/", Common1.getUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Device.next(splash, LoginActivity.class);
    }

    @Test
    public void supplierReachesTheSupplySummaryWithTheSessionSaved() throws Exception {
        NewDashboardActivity dashboard = Device.login("supplier01", NewDashboardActivity.class);
        Preferences preferences = Preferences.getIns(dashboard);
        // Session and user id are kept AES-encrypted in Preferences, so they are decrypted before
        // being compared with what the server issued and the name typed.
        assertEquals(server.session("supplier01"), AES.AESDecryption(preferences.getSessionID()));
        assertEquals("supplier01", AES.AESDecryption(preferences.getUserID()));
        assertEquals("Supplier-Others", Common1.getUsertype());
    }

    /** A login screen with no network, after the user's last login online. */
    private static LoginActivity offlineAfterLogin(String user) {
        // The online login comes first so that a saved password exists for the offline check to
        // compare against.
        Device.login(user, NewDashboardActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees the phone as offline; the login screen has
        // already been set up before this happens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return login;
    }

    @Test
    public void offlineLoginChecksThePasswordSavedAtTheLastLogin() {
        LoginActivity login = offlineAfterLogin("supplier01");
        Device.typeLogin(login, "supplier01", "wrong");
        // "Wrong Credentials" comes from the local check, which differs from the server's wording
        // asserted in wrongPasswordShowsTheServersMessage.
        assertEquals("Wrong Credentials", Device.dialogMessage());
        Device.typeLogin(login, "supplier01", "Kits@123");
        Device.next(login, NewDashboardActivity.class);
    }

    @Test
    public void offlineLoginOfAMandalOfficerChecksThePasswordToo() {
        LoginActivity login = offlineAfterLogin("meo01");
        Device.typeLogin(login, "meo01", "wrong");
        assertEquals("Wrong Credentials", Device.dialogMessage());
    }

    @Test
    public void districtOfficerReachesTheModuleGrid() {
        // deo01 lands straight on DashboardActivity, the module grid, whereas supplier01 and meo01
        // land on NewDashboardActivity first.
        Device.login("deo01", DashboardActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        com.ap.studentkits.suplier.LoginActivity login = Device.launch();
        Device.typeLogin(login, "supplier01", "wrong");
        assertEquals("Invalid username or password", Device.dialogMessage());
    }
}
