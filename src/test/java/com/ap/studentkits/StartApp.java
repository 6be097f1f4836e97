/*
 * Runs the app under Robolectric against the server from Device.server and prints each screen it
 * reaches as its visible text views. start launches to the login screen and prints it. If the
 * start.user property is set, it types the credentials and waits until either an activity is
 * started or an alert dialog appears. It then prints the dialog's message, or follows the started
 * activity and prints that screen. The server is stopped in the finally block whatever happens in
 * between.
 */
package com.ap.studentkits;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ap.studentkits.suplier.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.ServerStandIn;

/**
 * The start (README): runs the server stand-in, launches SplashActivity, lets the splash delay pass
 * and prints the screen reached; with -Dstart.user and -Dstart.password it logs in and prints the
 * dashboard reached. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the try, so the finally block always has a server to stop; if
        // Device.server itself throws, there is nothing to stop.
        ServerStandIn server = Device.server();
        try {
            LoginActivity login = Device.launch();
            print(login);
            String user = System.getProperty("start.user");
            // A null or empty start.user ends the run after the login screen is printed; a missing
            // start.password is sent as an empty string.
            if (user != null && !user.isEmpty()) {
                Device.typeLogin(login, user, System.getProperty("start.password", ""));
                // Because && binds tighter than ||, the ProgressDialog exclusion applies only to
                // the android.app.AlertDialog test. ProgressDialog extends that class, so without
                // the exclusion the login spinner alone would end the wait.
                Device.idleUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null
                        || org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                        || org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                        && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
                // No started activity means the wait ended on a dialog, so that dialog's message
                // is the login's answer.
                if (Shadows.shadowOf(login).peekNextStartedActivity() == null) {
                    System.out.println("Login answered: " + Device.dialogMessage());
                    return;
                }
                // The started intent's component gives the class name, which is loaded so
                // Device.next can be handed the real Activity subclass; asSubclass throws
                // ClassCastException for a class that is not an Activity.
                Class<? extends Activity> next = Class.forName(Shadows.shadowOf(login).peekNextStartedActivity()
                        .getComponent().getClassName()).asSubclass(Activity.class);
                Activity dashboard = Device.next(login, next);
                // Gives work off the main thread a second of wall-clock time before the pending
                // main-thread work is run and the screen is printed.
                Thread.sleep(1000);
                Device.idleUntil(() -> true);
                print(dashboard);
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), activity);
    }

    /**
     * Walks depth-first; a view that is INVISIBLE or GONE is skipped together with its whole
     * subtree. TextView also matches its subclasses such as EditText and Button. An id of 0 or
     * below has no resource entry and prints as "-", and the hint is printed only when it is set.
     */
    private static void print(View view, Activity activity) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "-";
            System.out.println("  " + view.getClass().getSimpleName() + " id=" + id + " text=\"" + text.getText()
                    + "\"" + (text.getHint() != null ? " hint=\"" + text.getHint() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), activity);
            }
        }
    }
}
