package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.os.Environment;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.InvoiceCaptureActivity;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.ComplexSchoolActivity;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoadEntryDashboard;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.suplier.NewLoadEntryActivity;
import com.ap.studentkits.suplier.PreviewQuantityActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.util.Calendar;

import server.ServerStandIn;

/** Supplier dispatch: loads, saved loads, additional loads, invoices, unit locations, replacement bags. */
@RunWith(RobolectricTestRunner.class)
public class SupplyTest {
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = Device.server();
        // the phone takes its date and time zone from the network, as the load screens ask
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        // and has room for photos
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in, picks the application type on the summary and opens the module grid. */
    private static DashboardActivity modules(String user) {
        NewDashboardActivity summary = Device.login(user, NewDashboardActivity.class);
        Spinner appType = summary.findViewById(R.id.appTypeSpinner);
        Device.idleUntil(() -> appType.getCount() > 1);
        appType.setSelection(1);
        shadowOf(summary).clickMenuItem(R.id.item2);
        return Device.next(summary, DashboardActivity.class);
    }

    private static void tile(DashboardActivity dashboard, int position) {
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.module).performClick();
    }

    /** Picks a day in the date picker the field opens. */
    private static void pickDate(TextView field, Calendar day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idleUntil(() -> true);
    }

    /**
     * The GPS fix, Capture in the accuracy dialog, then Device.takePhoto, leaving the camera's stream open: closing it needs java.io opened to
     * Robolectric on this JDK (--add-opens java.base/java.io=ALL-UNNAMED).
     */
    private static void photo(Activity screen) throws IOException {
        Device.idleUntil(() -> true);
        Device.gps(16.5062, 80.6480, 8f);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        while (shadowOf(screen).peekNextStartedActivityForResult() != null
                && !MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(screen).peekNextStartedActivityForResult().intent.getAction())) {
            shadowOf(screen).getNextStartedActivityForResult(); // the screens started before, not the camera
        }
        Intent sent = Device.sent(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        screen.getContentResolver().openOutputStream(sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).write(Device.jpeg());
        Device.answer(screen, new Intent());
    }

    private static String values(com.google.gson.JsonElement row, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(text.length() == 0 ? "" : " ").append(ServerStandIn.text(row.getAsJsonObject(), key));
        }
        return text.toString();
    }

    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void select(Spinner spinner, String label) {
        Device.idleUntil(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getAdapter().getItem(i).toString().contains(label)) {
                    spinner.setSelection(i);
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void recordADispatchLoad() throws Exception {
        DashboardActivity dashboard = modules("supplier01");
        tile(dashboard, 0);
        LoadEntryDashboard loadEntry = Device.next(dashboard, LoadEntryDashboard.class);
        loadEntry.findViewById(R.id.newLoadEnryCv).performClick();
        NewLoadEntryActivity vehicle = Device.next(loadEntry, NewLoadEntryActivity.class);
        ((EditText) vehicle.findViewById(R.id.vehicleNumberED)).setText("AP16TX4521");
        ((EditText) vehicle.findViewById(R.id.driverNameED)).setText("Ramesh Kumar");
        ((EditText) vehicle.findViewById(R.id.driverMobileED)).setText("9876543210");
        Common1.setDepartureDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        Calendar today = Calendar.getInstance();
        pickDate(vehicle.findViewById(R.id.departureDateED), today);
        pickDate(vehicle.findViewById(R.id.expectedArrivalDateED), today);
        vehicle.findViewById(R.id.vehicle_captureImage).performClick();
        photo(vehicle);
        vehicle.findViewById(R.id.saveAndProceed).performClick();

        ComplexSchoolActivity items = Device.next(vehicle, ComplexSchoolActivity.class);
        select(items.findViewById(R.id.district_spinner), "Krishna");
        select(items.findViewById(R.id.mandalspinner), "Vijayawada Rural");
        select(items.findViewById(R.id.schoolspinner), "ZPHS Gollapudi");
        select(items.findViewById(R.id.componentSpinner), "School Bag");
        select(items.findViewById(R.id.itemspinner), "Small");
        items.findViewById(R.id.btn_next).performClick();
        AlertDialog quantities = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) quantities.findViewById(R.id.quantityED)).setText("40");
        ((EditText) quantities.findViewById(R.id.boxQtyED)).setText("4");
        quantities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        PreviewQuantityActivity preview = Device.next(items, PreviewQuantityActivity.class);
        preview.findViewById(R.id.submitPreview).performClick();
        assertEquals("Load SL-1 submitted successfully", Device.dialogMessage());
        JsonObject load = server.submitted("SUPPLIER SUBMISSION").get(0);
        assertEquals("AP16TX4521 Ramesh Kumar 9876543210 16.5062", values(load.getAsJsonArray("VehicleDetails").get(0),
                "VEHICLE_NO", "DRIVER_NAME", "DRIVER_MOBILE_NO", "LATITUDE"));
        assertEquals("28010100101 01 1 40 4", values(load.getAsJsonArray("ItemDetails").get(0),
                "UDISE_CODE", "COMPONENT_ID", "SIZE_ID", "SUPPLIED_QTY", "BOX_QTY"));
        assertEquals("DISPATCHED 40", values(server.rows("loads", "LOAD_ID", "SL-1").get(0), "STATUS", "QTY"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        InvoiceCaptureActivity invoices = Device.next(preview, InvoiceCaptureActivity.class);
        Device.idleUntil(() -> list(invoices, R.id.all_loads).getAdapter() != null);
        assertEquals(1, list(invoices, R.id.all_loads).getAdapter().getItemCount());
    }
}
