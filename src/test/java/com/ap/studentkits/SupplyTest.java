/*
 * Drives the supplier's dispatch screens under Robolectric against a server started before each
 * test and stopped after it. Each test checks both the dialog the app shows and what the server
 * recorded. A test logs in through modules, taps a module-grid tile by its position and follows
 * the screens with Device.next. Shared helpers fill the vehicle form, pick dates, answer the GPS
 * accuracy prompt and the camera, and find list rows and spinner items by text. Assertions read
 * submissions with server.submitted and stored rows with server.rows, joining payload fields
 * through values.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.InvoiceCaptureActivity;
import com.ap.studentkits.activity.SubmitInvoiceActivity;
import com.ap.studentkits.suplier.AdditionalLoadDistrictMandalsActivity;
import com.ap.studentkits.suplier.AdditionalLoadSavedDataActivity;
import com.ap.studentkits.suplier.AdditionalNewLoadActivity;
import com.ap.studentkits.suplier.ComplexSchoolActivity;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoadEntryDashboard;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.suplier.NewLoadEntryActivity;
import com.ap.studentkits.suplier.PreviewQuantityActivity;
import com.ap.studentkits.suplier.SavedLoadsActivity;
import com.ap.studentkits.suplier.SupplierCaptureAddressActivity;
import com.ap.studentkits.suplier.SupplierCaptureDetailsActivity;
import com.ap.studentkits.suplier.SupplierCapturePhotoActivity;
import com.ap.studentkits.suplier.SupplierReplacementActivity;
import com.ap.studentkits.suplier.SupplierReplacementSubmission;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Calendar;

import server.ServerStandIn;

/** Supplier dispatch: loads, saved loads, additional loads, invoices, unit locations, replacement bags. */
@RunWith(RobolectricTestRunner.class)
public class SupplyTest {
    /**
     * A new server for each test; dispatched seeds rows into its loads table, so no test sees
     * another test's data.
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

    /** Logs in, picks the application type on the summary and opens the module grid. */
    private static DashboardActivity modules(String user) {
        // Position 1 of the application-type spinner is selected before menu item2 is clicked,
        // because that item leads to the module grid for the chosen type.
        NewDashboardActivity summary = Device.login(user, NewDashboardActivity.class);
        Spinner appType = summary.findViewById(R.id.appTypeSpinner);
        Device.select(appType, 1);
        shadowOf(summary).clickMenuItem(R.id.item2);
        return Device.next(summary, DashboardActivity.class);
    }

    /**
     * Tiles are addressed by adapter position; the tests use 0 (load entry), 1 (saved loads), 3
     * (invoices), 4 (unit capture) and 5 (additional load). getView with a null convertView builds
     * a fresh item view, so the click works only because the listener is set on the module child
     * inside getView.
     */
    private static void tile(DashboardActivity dashboard, int position) {
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.module).performClick();
    }

    /** Picks a day in the date picker the field opens. */
    private static void pickDate(TextView field, Calendar day) {
        // The click must open the picker as the newest dialog, or the cast fails. Calendar.MONTH
        // is zero-based like updateDate's month, so it is passed through unchanged.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idleUntil(() -> true);
    }

    /**
     * The GPS fix, Capture in the accuracy dialog, then Device.takePhoto, leaving the camera's stream
     * open: closing it needs java.io opened to Robolectric on this JDK (--add-opens java.base/java.io).
     */
    private static void photo(Activity screen) throws IOException {
        // Pending work runs first, so the fix is requested before Device.gps delivers it. forget
        // then drops earlier started-for-result intents, such as permission screens, so that
        // Device.sent finds the camera intent. The negative button of the accuracy dialog is the
        // one that proceeds.
        Device.idleUntil(() -> true);
        Device.gps(16.5062, 80.6480, 8f);
        forget(screen);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent sent = Device.sent(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        // Writes the JPEG through the EXTRA_OUTPUT Uri the app handed to the camera, and then
        // returns an empty intent as the camera's result.
        screen.getContentResolver().openOutputStream(sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).write(Device.jpeg());
        Device.answer(screen, new Intent());
    }

    /** Drops the screens started so far from the phone's record, so the next one started is the other app. */
    private static void forget(Activity screen) {
        // Each call removes one recorded intent, so the empty loop ends once the queue is empty.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            continue;
        }
    }

    /** Waits for the screen's progress dialog to go. */
    private static void settle() {
        // The condition also holds when the latest dialog is of another type, or is a progress
        // dialog that has already been dismissed.
        Device.idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** A load of small school bags for ZPHS Gollapudi as a submission leaves it in the store, not yet invoiced. */
    private void dispatched(String loadId, String qty) {
        // keys alternates names and values, so stepping by 2 pairs keys[i] with keys[i + 1]; an
        // odd length would overrun the array. QTY counts against the supplier's balance, as the
        // refusal test shows with 100 of 120 already dispatched.
        JsonObject row = new JsonObject();
        String[] keys = {"LOAD_ID", loadId, "SUPPLIER_ID", "SUP01", "COMPONENT_ID", "01", "COMPONENT_NAME", "School Bag",
            "SIZE_ID", "1", "SIZE_NAME", "Small", "SCHOOL_ID", "28010100101", "DISTRICT_CODE", "501", "MANDAL_CODE", "50101", "QTY", qty,
            "STATUS", "DISPATCHED", "VEHICLE_NO", "AP16TX9000", "DRIVER_NAME", "Suresh", "DEPARTURE_DATE", "02-06-2025", "APPLICATION_TYPE", "School"};
        for (int i = 0; i < keys.length; i += 2) {
            row.addProperty(keys[i], keys[i + 1]);
        }
        server.table("loads").add(row);
    }

    /**
     * The list is laid out first so that view holders exist, and the wait ensures at least one
     * item has arrived. The first row whose combined text contains the given text is returned, and
     * a null text returns row 0. Only rows within the 4000-pixel layout have holders.
     */
    private static RecyclerView.ViewHolder row(Activity screen, int list, String text) {
        RecyclerView rows = list(screen, list);
        Device.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (text == null || text(holder.itemView).contains(text)) {
                return holder;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Collects the text of every TextView depth-first, adding a space after each child; a view
     * that is neither a TextView nor a group adds an empty string.
     */
    private static String text(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                text.append(text(((android.view.ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }

    /**
     * Joins the values with single spaces. A missing key adds an empty string, and an array or
     * object adds its JSON text, as the SupplierSubmission assertion relies on. A key missing in
     * first place adds nothing, and because the buffer is still empty the next value also gets no
     * leading space.
     */
    private static String values(com.google.gson.JsonElement row, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            com.google.gson.JsonElement value = row.getAsJsonObject().get(key);
            text.append(text.length() == 0 ? "" : " ").append(value == null ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return text.toString();
    }

    /**
     * measure(0, 0) passes unspecified measure specs, and layout at 1080 by 4000 pixels lets the
     * RecyclerView create and bind its children so that findViewHolderForAdapterPosition can
     * return them.
     */
    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The one-element array lets the lambda record the index it found. The wait lasts until the
     * adapter lists an item whose text contains the label.
     */
    private static void select(Spinner spinner, String label) {
        int[] row = {-1};
        Device.idleUntil(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getAdapter().getItem(i).toString().contains(label)) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        Device.select(spinner, row[0]);
    }

    /** Types the vehicle, driver and dates, takes the vehicle photo with the GPS fix and saves. */
    private static void vehicle(Activity form, String number) throws IOException {
        ((EditText) form.findViewById(R.id.vehicleNumberED)).setText(number);
        ((EditText) form.findViewById(R.id.driverNameED)).setText("Ramesh Kumar");
        ((EditText) form.findViewById(R.id.driverMobileED)).setText("9876543210");
        // The same Calendar is advanced by one day after the first pick, so departure is today and
        // expected arrival is tomorrow; swapping the two picks would set both dates to tomorrow.
        Calendar day = Calendar.getInstance();
        pickDate(form.findViewById(R.id.departureDateED), day);
        day.add(Calendar.DATE, 1);
        pickDate(form.findViewById(R.id.expectedArrivalDateED), day);
        // The capture must be requested before photo, which answers the GPS prompt and the camera
        // that this click starts.
        form.findViewById(R.id.vehicle_captureImage).performClick();
        photo(form);
        form.findViewById(R.id.saveAndProceed).performClick();
    }

    /** New load from the grid: vehicle, then 40 small school bags for ZPHS Gollapudi, saved on the phone. */
    private static PreviewQuantityActivity saveLoad(DashboardActivity dashboard) throws IOException {
        tile(dashboard, 0);
        LoadEntryDashboard loadEntry = Device.next(dashboard, LoadEntryDashboard.class);
        loadEntry.findViewById(R.id.newLoadEnryCv).performClick();
        NewLoadEntryActivity form = Device.next(loadEntry, NewLoadEntryActivity.class);
        vehicle(form, "AP16TX4521");
        ComplexSchoolActivity items = Device.next(form, ComplexSchoolActivity.class);
        select(items.findViewById(R.id.district_spinner), "Krishna");
        select(items.findViewById(R.id.mandalspinner), "Vijayawada Rural");
        select(items.findViewById(R.id.schoolspinner), "ZPHS Gollapudi");
        select(items.findViewById(R.id.componentSpinner), "School Bag");
        select(items.findViewById(R.id.itemspinner), "Small");
        items.findViewById(R.id.btn_next).performClick();
        // The quantity dialog opens from btn_next, before the preview screen is started.
        quantities("40", "4");
        return Device.next(items, PreviewQuantityActivity.class);
    }

    private static void quantities(String quantity, String boxes) {
        // Waits for the appcompat AlertDialog specifically; the framework AlertDialogs used
        // elsewhere would not end this wait.
        Device.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.quantityED)).setText(quantity);
        ((EditText) dialog.findViewById(R.id.boxQtyED)).setText(boxes);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Presses the first visible button, preferring positive and falling back to negative for
     * dialogs whose only button is the negative one. If neither is visible, nothing is pressed; a
     * dialog that is neither AlertDialog type throws ClassCastException.
     */
    private static void ok() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        for (int button : buttons) {
            android.widget.Button view = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                    : ((android.app.AlertDialog) dialog).getButton(button);
            if (view != null && view.getVisibility() == android.view.View.VISIBLE) {
                view.performClick();
                Device.idleUntil(() -> true);
                return;
            }
        }
    }

    @Test
    public void recordADispatchLoad() throws Exception {
        // The first submission of the test gets load id SL-1. The LATITUDE checked next is the
        // 16.5062 that photo fed to Device.gps.
        PreviewQuantityActivity preview = saveLoad(modules("supplier01"));
        preview.findViewById(R.id.submitPreview).performClick();
        assertEquals("Load SL-1 submitted successfully", Device.dialogMessage());
        JsonObject load = server.submitted("SUPPLIER SUBMISSION").get(0);
        assertEquals("AP16TX4521 Ramesh Kumar 9876543210 16.5062", values(load.getAsJsonArray("VehicleDetails").get(0),
                "VEHICLE_NO", "DRIVER_NAME", "DRIVER_MOBILE_NO", "LATITUDE"));
        assertEquals("28010100101 01 1 40 4", values(load.getAsJsonArray("ItemDetails").get(0),
                "UDISE_CODE", "COMPONENT_ID", "SIZE_ID", "SUPPLIED_QTY", "BOX_QTY"));
        // The submission also writes a DISPATCHED row of 40 into the server's loads table.
        assertEquals("DISPATCHED 40", values(server.rows("loads", "LOAD_ID", "SL-1").get(0), "STATUS", "QTY"));
        ok();
        InvoiceCaptureActivity invoices = Device.next(preview, InvoiceCaptureActivity.class);
        // After OK, the invoice screen should list exactly the one load just dispatched.
        Device.idleUntil(() -> list(invoices, R.id.all_loads).getAdapter() != null);
        assertEquals(1, list(invoices, R.id.all_loads).getAdapter().getItemCount());
    }

    @Test
    public void resumeASavedLoadOffline() throws Exception {
        DashboardActivity dashboard = modules("supplier01");
        saveLoad(dashboard);
        // The current NetworkInfo is kept so it can be restored; setting null makes the app see no
        // connection.
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tile(dashboard, 1);
        SavedLoadsActivity saved = Device.next(dashboard, SavedLoadsActivity.class);
        RecyclerView.ViewHolder row = list(saved, R.id.all_saved_loads).findViewHolderForAdapterPosition(0);
        assertEquals("AP16TX4521 40", ((TextView) row.itemView.findViewById(R.id.vehicleNumber)).getText() + " "
                + ((TextView) row.itemView.findViewById(R.id.totalQuantityLoaded)).getText());
        row.itemView.performClick();
        PreviewQuantityActivity preview = Device.next(saved, PreviewQuantityActivity.class);
        preview.findViewById(R.id.submitPreview).performClick();
        // The offline submit is refused with a dialog. After the network is restored, the same
        // saved load is submitted as SL-1, so the refusal left the saved load in place.
        assertEquals("Please connect to Internet", Device.dialogMessage());
        ok();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        preview.findViewById(R.id.submitPreview).performClick();
        assertEquals("Load SL-1 submitted successfully", Device.dialogMessage());
        assertEquals("40", values(server.submitted("SUPPLIER SUBMISSION").get(0).getAsJsonArray("ItemDetails").get(0), "SUPPLIED_QTY"));
    }

    @Test
    public void additionalQuantityLoad() throws Exception {
        DashboardActivity dashboard = modules("supplier01");
        // Tile 5 is the additional-quantity load, which is chosen by district and mandal only,
        // with no school.
        tile(dashboard, 5);
        AdditionalNewLoadActivity form = Device.next(dashboard, AdditionalNewLoadActivity.class);
        vehicle(form, "AP16TY1100");
        AdditionalLoadDistrictMandalsActivity items = Device.next(form, AdditionalLoadDistrictMandalsActivity.class);
        select(items.findViewById(R.id.district_spinner), "Krishna");
        select(items.findViewById(R.id.mandalspinner), "Gannavaram");
        select(items.findViewById(R.id.itemspinner), "Belt");
        items.findViewById(R.id.btn_next).performClick();
        quantities("30", "3");
        AdditionalLoadSavedDataActivity saved = Device.next(items, AdditionalLoadSavedDataActivity.class);
        saved.findViewById(R.id.submitPreview).performClick();
        assertEquals("Load SL-1 submitted successfully", Device.dialogMessage());
        // With no school picked, the item is sent with mandal code 50102 and UDISE_CODE -1.
        assertEquals("AP16TY1100 50102 -1 02 30", values(server.submitted("SUPPLIER SUBMISSION").get(0).getAsJsonArray("VehicleDetails").get(0), "VEHICLE_NO")
                + " " + values(server.submitted("SUPPLIER SUBMISSION").get(0).getAsJsonArray("ItemDetails").get(0),
                "MANDAL_CODE", "UDISE_CODE", "COMPONENT_ID", "SUPPLIED_QTY"));
        ok();
        Device.next(saved, InvoiceCaptureActivity.class);
        // the summary counts the additional indent (50 at Gannavaram) as indented, beside the 200 indented
        NewDashboardActivity summary = Device.login("supplier01", NewDashboardActivity.class);
        Device.select(summary.findViewById(R.id.appTypeSpinner), 1);
        // Indented is 200 + 50 = 250, in transit is the 30 just loaded, and balance is 250 - 30 =
        // 220.
        assertEquals("250 30 220", Device.summary(summary, "Belt", R.id.indentedQty, R.id.transitQty, R.id.balanceQty));
    }

    @Test
    public void uploadAnInvoiceCopy() throws Exception {
        // Seeds SL-7 directly into the store, so the invoice list has a load without dispatching
        // one through the screens.
        dispatched("SL-7", "40");
        DashboardActivity dashboard = modules("supplier01");
        tile(dashboard, 3);
        InvoiceCaptureActivity loads = Device.next(dashboard, InvoiceCaptureActivity.class);
        row(loads, R.id.all_loads, "SL-7").itemView.performClick();
        // Choosing a load reopens the same activity class, which now lists that load's schools.
        InvoiceCaptureActivity schools = Device.next(loads, InvoiceCaptureActivity.class);
        row(schools, R.id.all_loads, "ZPHS Gollapudi").itemView.performClick();
        SubmitInvoiceActivity submit = Device.next(schools, SubmitInvoiceActivity.class);
        ((EditText) submit.findViewById(R.id.et_invoiceNumber)).setText("INV-118");
        // Clears earlier started-for-result intents before the capture click, so Device.pickPdf
        // works with the document request that this click starts.
        forget(submit);
        submit.findViewById(R.id.captureInvoice).performClick();
        Device.pickPdf(submit, "invoice-118.pdf");
        submit.findViewById(R.id.submitPreview).performClick();
        assertEquals("Invoice INV-118 uploaded successfully", Device.dialogMessage());
        assertEquals("SL-7 28010100101 01 INV-118", values(server.submitted("SUPPLIER INVOICE SUBMISSION").get(0),
                "LoadID", "SchoolID", "CompID", "InvocieID"));
        // Besides the submission, the invoice number is written back onto the load's row.
        assertEquals("INV-118", values(server.rows("loads", "LOAD_ID", "SL-7").get(0), "INVOICE_NO"));
        ok();
        Device.next(submit, NewDashboardActivity.class);
    }

    @Test
    public void captureAUnitLocationWithItsPhoto() throws Exception {
        DashboardActivity dashboard = modules("supplier01");
        tile(dashboard, 4);
        SupplierCaptureDetailsActivity units = Device.next(dashboard, SupplierCaptureDetailsActivity.class);
        select(units.findViewById(R.id.componentSpinner), "School Bag");
        // The click goes to the row's lnr_layout child rather than to itemView, because that child
        // is where the row is clicked here.
        row(units, R.id.rcv_captureType, "Manufacturing Unit").itemView.findViewById(R.id.lnr_layout).performClick();
        SupplierCaptureAddressActivity addresses = Device.next(units, SupplierCaptureAddressActivity.class);
        row(addresses, R.id.rcv_captureTypeAddress, "Autonagar").itemView.findViewById(R.id.lnr_layout).performClick();
        SupplierCapturePhotoActivity photo = Device.next(addresses, SupplierCapturePhotoActivity.class);
        photo.findViewById(R.id.iv_captureImage1).performClick();
        photo(photo);
        photo.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Photo of Manufacturing Unit submitted successfully", Device.dialogMessage());
        JsonObject sent = server.submitted("SUBMIT_CAPTURETYPE_PHOTOS").get(0);
        // Longitude reads 80.648, not 80.6480, because getAsString on the numeric primitive drops
        // the trailing zero.
        assertEquals("SUP-A1 01 16.5062 80.648", values(sent, "AddressId", "Component_Id", "Latitude", "Longitude"));
        ok();
        Device.next(photo, SupplierCaptureDetailsActivity.class);
    }

    @Test
    public void loadReplacementBags() throws Exception {
        DashboardActivity dashboard = modules("supplier01");
        tile(dashboard, 0);
        LoadEntryDashboard loadEntry = Device.next(dashboard, LoadEntryDashboard.class);
        loadEntry.findViewById(R.id.replacementLoadsCv).performClick();
        SupplierReplacementActivity school = Device.next(loadEntry, SupplierReplacementActivity.class);
        select(school.findViewById(R.id.district_spinner), "Krishna");
        select(school.findViewById(R.id.mandalspinner), "Vijayawada Rural");
        select(school.findViewById(R.id.schoolspinner), "MPPS Nunna");
        // Waits for the progress dialog from the school selection to close before pressing next.
        settle();
        school.findViewById(R.id.btn_next).performClick();
        SupplierReplacementSubmission sizes = Device.next(school, SupplierReplacementSubmission.class);
        ((EditText) row(sizes, R.id.rcv_replacement, "Small").itemView.findViewById(R.id.et_supplierQty)).setText("3");
        ((EditText) row(sizes, R.id.rcv_replacement, "Large").itemView.findViewById(R.id.et_supplierQty)).setText("2");
        sizes.findViewById(R.id.submitPreview).performClick();
        assertEquals("Replacement bags loaded successfully", Device.dialogMessage());
        JsonObject sent = server.submitted("SUPPLIER REPLACEMENT DATA SUBMISSION").get(0);
        // Only the sizes given a quantity are sent, in list order: Small (id 1) with 3 and Large
        // (id 2) with 2.
        assertEquals("28010100102 01 [{\"Size_Id\":\"1\",\"Quantity\":\"3\"},{\"Size_Id\":\"2\",\"Quantity\":\"2\"}]",
                values(sent, "School_Id", "Component_Id", "SupplierSubmission"));
        ok();
        Device.next(sizes, DashboardActivity.class);
    }

    @Test
    public void theVehicleFormAsksForTheNumberAndThePhoto() throws Exception {
        DashboardActivity dashboard = modules("supplier01");
        tile(dashboard, 0);
        LoadEntryDashboard loadEntry = Device.next(dashboard, LoadEntryDashboard.class);
        loadEntry.findViewById(R.id.newLoadEnryCv).performClick();
        NewLoadEntryActivity form = Device.next(loadEntry, NewLoadEntryActivity.class);
        // Saving the empty form sets an error on the vehicle number. Filling everything except the
        // photo then yields a dialog, and no next screen is started.
        form.findViewById(R.id.saveAndProceed).performClick();
        assertEquals("Enter vehicle number", ((EditText) form.findViewById(R.id.vehicleNumberED)).getError().toString());
        ((EditText) form.findViewById(R.id.vehicleNumberED)).setText("AP16TX4521");
        ((EditText) form.findViewById(R.id.driverNameED)).setText("Ramesh Kumar");
        ((EditText) form.findViewById(R.id.driverMobileED)).setText("9876543210");
        pickDate(form.findViewById(R.id.departureDateED), Calendar.getInstance());
        pickDate(form.findViewById(R.id.expectedArrivalDateED), Calendar.getInstance());
        form.findViewById(R.id.saveAndProceed).performClick();
        assertEquals("Please capture Vehicle Image..", Device.dialogMessage());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theServerRefusesALoadBeyondTheBalanceLeft() throws Exception {
        PreviewQuantityActivity preview = saveLoad(modules("supplier01"));
        // Seeded after the preview is built, so the app's own check passes while the server sees
        // 100 of 120 used: 120 - 100 = 20 left, which is less than 40.
        dispatched("SL-9", "100"); // from another phone: 20 of 120 left
        preview.findViewById(R.id.submitPreview).performClick();
        assertEquals("Supplied quantity of item 01 size 1 is more than the balance quantity 20", Device.dialogMessage());
        assertEquals(0, server.submitted("SUPPLIER SUBMISSION").size());
        // The refused load adds no row, so SUP01 still has only the seeded SL-9.
        assertEquals(1, server.rows("loads", "SUPPLIER_ID", "SUP01").size());
    }
}
