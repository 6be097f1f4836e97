package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.core.content.FileProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.imageio.ImageIO;
import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/**
 * Shared by the job tests: the phone (permissions granted, as its user would), the server stand-in
 * and idling the main looper while the server answers.
 */
public final class Device {
    private Device() {
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Idles the main looper until the condition holds, while the server answers on its threads. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a spinner's row, once its list holds it; its listener hears of it on the next frame's layout pass. */
    public static void select(Spinner spinner, int position) {
        idleUntil(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits for the screen to start the next one, checks its class and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        idleUntil(() -> {
            // another app's intent (camera, document picker, RD service) is answered apart: not a screen
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The start: the splash, its three seconds, then the login screen. */
    public static LoginActivity launch() {
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash, LoginActivity.class);
    }

    /** Types the user and password on the login screen and taps the button. */
    public static void typeLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.usernameED)).setText(user);
        ((EditText) login.findViewById(R.id.passwordED)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    public static <T extends Activity> T login(String user, Class<T> dashboard) {
        LoginActivity login = launch();
        typeLogin(login, user, "Kits@123");
        return next(login, dashboard);
    }

    /** The supply summary's list (per item, or per size of one item), laid out on a phone's screen. */
    public static androidx.recyclerview.widget.RecyclerView summaryList(Activity summary) {
        androidx.recyclerview.widget.RecyclerView list = summary.findViewById(R.id.all_preview_quantities);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The supply summary's figures for an item (R.id.indentedQty, transitQty, ...), once it lists the item. */
    public static String summary(Activity dashboard, String item, int... figureIds) {
        String[] figures = new String[1];
        idleUntil(() -> {
            androidx.recyclerview.widget.RecyclerView list = summaryList(dashboard);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
                if (item.equals(((TextView) row.findViewById(R.id.itemName)).getText().toString())) {
                    figures[0] = "";
                    for (int id : figureIds) {
                        figures[0] += " " + ((TextView) row.findViewById(id)).getText();
                    }
                }
            }
            return figures[0] != null;
        });
        return figures[0].trim();
    }

    /** The message of the dialog on screen, once one shows. */
    public static String dialogMessage() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertNotNull(message);
        return message.getText().toString();
    }

    /**
     * Starts the server stand-in for a test, on a phone set up as a fresh install: the statics the JVM
     * keeps from the test before (the database helper, FileProvider's roots) are dropped; the phone takes
     * its time from the network, has storage with room for photos and an ANDROID_ID.
     */
    public static ServerStandIn server() throws Exception {
        java.lang.reflect.Field database = com.ap.studentkits.db.SQLCipherDatabaseHandler.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        storage(512);
        android.content.ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        android.provider.Settings.Global.putInt(settings, android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(settings, android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
        android.provider.Settings.Secure.putString(settings, android.provider.Settings.Secure.ANDROID_ID, "5d2f8a91c0e4b736");
        return ServerStandIn.start();
    }

    // ---- the phone's other parts, answering as they would

    /** The GPS receiver reports a fix. */
    public static void gps(double latitude, double longitude, float accuracy) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the screen sent to another app (camera, document picker, RD service), checked by action. */
    public static Intent sent(Activity from, String action) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Gives the screen the answer of the other app it started. */
    public static void answer(Activity from, Intent result) {
        Intent sent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(sent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera app takes a photo into the file the screen asked for. */
    public static void takePhoto(Activity from) throws IOException {
        Intent sent = sent(from, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = from.getContentResolver().openOutputStream(output)) {
            out.write(jpeg());
        }
        answer(from, new Intent());
    }

    /** The document picker returns a PDF (a challan, an invoice) of the phone's storage. */
    public static void pickPdf(Activity from, String name) throws IOException {
        idleUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        File file = new File(from.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("%PDF-1.4\n% " + name + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        }
        Uri uri = FileProvider.getUriForFile(from, from.getPackageName() + ".provider", file);
        answer(from, new Intent().setData(uri));
    }

    public static byte[] jpeg() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", bytes);
        return bytes.toByteArray();
    }

    /**
     * The phone's storage for this test: external storage mounted with this many MiB free (checked before
     * the camera opens), and FileProvider's roots, which it caches in a static, those of this test's phone.
     */
    public static void storage(int freeMegabytes) throws ReflectiveOperationException {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(),
                freeMegabytes * 256, freeMegabytes * 256, freeMegabytes * 256);
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
