/*
 * Drives the textbooks roles (sales office, suppliers and district manager) under Robolectric
 * against a server started for each test and stopped after it. Tiles are found by label through
 * tap, list rows by a shown text through row, and spinner items by exact text or a "text - "
 * prefix through pick. Dialogs are answered by press, which asserts the message and clicks the
 * positive or else the negative button. Load entry chains vehicle, which fills the form and takes
 * a GPS-tagged photo, into choose, which picks the place, class, medium and semester. accept walks
 * a delivery through inspection, received quantities and the challan, and assertions read
 * server.submitted and server.rows.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.BooksActivity;
import com.ap.studentkits.activity.DTMCapture_Details;
import com.ap.studentkits.activity.DTMVehicleDetails;
import com.ap.studentkits.activity.DTMVehicleDetailsNew;
import com.ap.studentkits.activity.DTM_Delivery_Acceptance;
import com.ap.studentkits.activity.DeviceSelectionActivity3;
import com.ap.studentkits.activity.DTMTransferMandalsActivity;
import com.ap.studentkits.activity.DTMTransferMaterialsSubmissionActivity;
import com.ap.studentkits.activity.SchoolsListActivity;
import com.ap.studentkits.activity.Tb_ComplexSchoolsActivity;
import com.ap.studentkits.activity.Tb_InvoiceCaptureActivity;
import com.ap.studentkits.activity.Tb_LoadSubmissionActivity;
import com.ap.studentkits.activity.Tb_SavedLoadItemsActivity;
import com.ap.studentkits.activity.Tb_SubmitInvoiceActivity;
import com.ap.studentkits.activity.Tb_VehicleDetailsActivity;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import server.ServerStandIn;

/** The textbooks jobs: the sales office's balances and transfers, the supplier's loads and invoices, deliveries to the district. */
@RunWith(RobolectricTestRunner.class)
public class TextbooksTest {
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = Device.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The role's module grid, reached from the supply summary through the menu. */
    private static DashboardActivity grid(String user) {
        NewDashboardActivity summary = Device.login(user, NewDashboardActivity.class);
        // the summary is loaded (a District Textbooks Manager's is only the server's message)
        Device.idleUntil(() -> ((Spinner) summary.findViewById(R.id.appTypeSpinner)).getAdapter() != null
                || ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        shadowOf(summary).clickMenuItem(R.id.item2);
        return Device.next(summary, DashboardActivity.class);
    }

    /**
     * Compares the whole label text. getView with a null convertView makes a fresh view per
     * position, so the module's listener must be set there. The same dashboard is returned so the
     * call can be chained into Device.next; an unknown label throws AssertionError.
     */
    private static DashboardActivity tap(DashboardActivity dashboard, String tile) {
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View view = grid.getAdapter().getView(i, null, grid);
            if (tile.equals(((TextView) view.findViewById(R.id.label)).getText().toString())) {
                view.findViewById(R.id.module).performClick();
                return dashboard;
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    private static DashboardActivity dashboard(String user, String tile) {
        return tap(grid(user), tile);
    }

    /**
     * Needs an exact match of a TextView's whole text, searched depth-first, unlike the substring
     * match in the supply tests.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of a list that shows the text, once the list shows it. */
    private static View row(Activity activity, int list, String text) {
        RecyclerView rows = activity.findViewById(list);
        View[] found = new View[1];
        Device.idleUntil(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 20000);
            for (int i = 0; i < rows.getChildCount() && found[0] == null; i++) {
                found[0] = shows(rows.getChildAt(i), text) ? rows.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /**
     * Waits for more than one item, so a spinner holding only its first entry is not searched. An
     * item matches when it equals the text or starts with it followed by " - ", so "6" matches "6
     * - ..." but not "16".
     */
    private static void pick(Activity activity, int spinner, String item) {
        Spinner view = activity.findViewById(spinner);
        Device.idleUntil(() -> view.getAdapter() != null && view.getAdapter().getCount() > 1);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            String shown = view.getAdapter().getItem(i).toString();
            if (shown.equals(item) || shown.startsWith(item + " - ")) {
                Device.select(view, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Checks the message of the dialog on screen (unless null) and presses its button. */
    private static void press(String message) {
        // The message is read before any button is pressed; a null message skips the check but
        // still answers the dialog.
        String shown = Device.dialogMessage();
        if (message != null) {
            assertEquals(message, shown);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        // Falls back to the negative button when the positive one is missing or hidden. Any dialog
        // that is not the framework AlertDialog is cast to the appcompat one, so other dialog
        // types throw.
        if (button == null || button.getVisibility() != View.VISIBLE) {
            button = dialog instanceof android.app.AlertDialog
                    ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE)
                    : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        }
        button.performClick();
        Device.idleUntil(() -> true);
    }

    /** The next screen of the app, past the intents the other apps (camera, document picker) answered. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Intents without a component, such as the camera and document requests answered before,
        // are dropped from the head of the queue. The wait then ends on the first explicit intent,
        // which Device.next takes.
        Device.idleUntil(() -> {
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return Device.next(from, expected);
    }

    private static void pickDate(View field, LocalDate date) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run from 1 and the picker's from 0, so June (6) is passed as 5.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idleUntil(() -> true);
    }

    /** The GPS fix, the accuracy prompt's Capture, then the camera's photo. */
    private static void photo(Activity activity, View button) throws Exception {
        button.performClick();
        Device.idleUntil(() -> true);
        Device.gps(16.51, 80.63, 5f);
        // Each call removes one recorded intent until none is left, so the camera intent started
        // by press is the next one found.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the permission screen Dexter opened
        }
        // press with null answers the accuracy prompt without checking its text, since that text
        // depends on the fix.
        press(null);
        camera(activity);
    }

    /** The camera app writes the photo behind EXTRA_OUTPUT (straight into the file: a ContentResolver stream needs java.io opened to Robolectric on this JDK). */
    private static void camera(Activity activity) throws Exception {
        Uri output = Device.sent(activity, MediaStore.ACTION_IMAGE_CAPTURE).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri path without its "/external_files/" part is resolved under
        // getExternalFilesDir(null); for example "/external_files/a.jpg" becomes the file a.jpg in
        // that directory.
        Files.write(new File(activity.getExternalFilesDir(null), output.getPath().replace("/external_files/", "")).toPath(), Device.jpeg());
        Device.answer(activity, new Intent());
    }

    /** Tile 1: the vehicle, its photo, then the place (district, mandal, school), class, medium and semester of the load. */
    private static Tb_LoadSubmissionActivity loadEntry(DashboardActivity dashboard, String... place) throws Exception {
        // place may stop short of a school: with only a district given, just the district spinner
        // is picked.
        return choose(vehicle(dashboard), place);
    }

    /** Tile 1's vehicle and its photo, up to the screen that selects the load's place. */
    private static Tb_ComplexSchoolsActivity vehicle(DashboardActivity dashboard) throws Exception {
        // The dashboard's Load Entry tile has already been tapped, so the vehicle screen is the
        // next activity.
        Tb_VehicleDetailsActivity vehicle = Device.next(dashboard, Tb_VehicleDetailsActivity.class);
        View form = vehicle.getWindow().getDecorView();
        type(form, R.id.vehicleNumberED, "AP16TB4321");
        type(form, R.id.driverNameED, "Ramesh");
        type(form, R.id.driverMobileED, "9848012345");
        pickDate(vehicle.findViewById(R.id.departureDateED), LocalDate.now());
        // Departure is today and expected arrival is two days later.
        pickDate(vehicle.findViewById(R.id.expectedArrivalDateED), LocalDate.now().plusDays(2));
        photo(vehicle, vehicle.findViewById(R.id.vehicle_captureImage));
        vehicle.findViewById(R.id.saveAndProceed).performClick();

        // next skips the camera intent that photo left in the queue before taking the place
        // screen.
        return next(vehicle, Tb_ComplexSchoolsActivity.class);
    }

    /** The place (district, mandal, school), class, medium and semester of the load. */
    private static Tb_LoadSubmissionActivity choose(Tb_ComplexSchoolsActivity selection, String... place) {
        // place[i] fills levels[i] in order, so more than three places would overrun the array.
        int[] levels = {R.id.district_spinner, R.id.mandalspinner, R.id.schoolspinner};
        for (int i = 0; i < place.length; i++) {
            pick(selection, levels[i], place[i]);
        }
        // Class "6" matches only "6" or "6 - ...", as pick requires.
        pick(selection, R.id.phaseSpinner, "6");
        pick(selection, R.id.itemspinner, "English");
        pick(selection, R.id.semesterspinner, "Semester 1");
        selection.findViewById(R.id.btn_next).performClick();
        return Device.next(selection, Tb_LoadSubmissionActivity.class);
    }

    private static String value(JsonObject object, String key) {
        // A key missing from the object makes get return null and this call throw
        // NullPointerException.
        return object.get(key).getAsString();
    }

    @Test
    public void salesOfficeRecordsTheBalanceOfAClass() {
        DashboardActivity dashboard = dashboard("tsom01", "Text Books (Ground Balance)");
        SchoolsListActivity classes = Device.next(dashboard, SchoolsListActivity.class);
        row(classes, R.id.schools_recycler, "Class - 6").performClick();
        BooksActivity books = Device.next(classes, BooksActivity.class);
        pick(books, R.id.mediumSpinner, "English");
        type(row(books, R.id.books_recycler, "Mathematics 6 (EM)"), R.id.quantityTxt, "35");
        type(row(books, R.id.books_recycler, "Science 6 (EM)"), R.id.quantityTxt, "12");
        books.findViewById(R.id.submitBooksQty).performClick();
        press("Balance of class 6 (English medium) recorded");
        Device.next(books, SchoolsListActivity.class);

        JsonObject sent = server.submitted("TextBooksSubmission").get(0);
        assertEquals("6", value(sent, "CLASS"));
        assertEquals("English", value(sent, "MEDIUM"));
        // BOOKS_LIST keeps the rows in list order, so TB-601 carries Mathematics' 35 and TB-602
        // carries Science's 12.
        assertEquals("[{\"BOOK_ID\":\"TB-601\",\"BALANCE_QTY\":\"35\"},{\"BOOK_ID\":\"TB-602\",\"BALANCE_QTY\":\"12\"}]",
                sent.get("BOOKS_LIST").toString());
    }

    @Test
    public void salesOfficeTransfersTextbooksToAMandal() {
        DashboardActivity dashboard = dashboard("tsom01", "Transfer Materials");
        DTMTransferMandalsActivity mandals = Device.next(dashboard, DTMTransferMandalsActivity.class);
        pick(mandals, R.id.districtsSpinner, "Krishna");
        row(mandals, R.id.mandalsRV, "Vijayawada Rural").performClick();
        DTMTransferMaterialsSubmissionActivity transfer = Device.next(mandals, DTMTransferMaterialsSubmissionActivity.class);
        pick(transfer, R.id.classesSpinner, "7");
        pick(transfer, R.id.classesSpinner, "6");
        View maths = row(transfer, R.id.rvallitemsDetails, "Mathematics 6 (EM)");
        // Checks the available quantity the screen shows before 100 of it is transferred.
        assertEquals("500", ((TextView) maths.findViewById(R.id.tvavailablequantity)).getText().toString());
        type(maths, R.id.tvtransferedQuantity, "100");
        transfer.findViewById(R.id.btnsubmit).performClick();
        press("Textbooks transferred to Vijayawada Rural");
        Device.next(transfer, NewDashboardActivity.class);

        JsonArray titles = server.submitted("TRANSFER_SUBMISSION_TO_MANDALS").get(0).getAsJsonArray("TextbooksDetails");
        assertFalse(titles.toString(), titles.toString().contains("TB-7"));
        JsonObject sent = titles.get(0).getAsJsonObject();
        assertEquals("TB-601", value(sent, "SIZE_ID"));
        assertEquals("100", value(sent, "TRANSFER_QUANTITY"));
        assertEquals("50101", value(sent, "MANDAL_CODE"));
        assertEquals("6", value(sent, "CLASS"));
    }

    /** tbsupplier01 dispatches 100 of Mathematics 6 (EM) to ZPHS Gollapudi, Krishna: load TB-L3. */
    private static void dispatchToKrishna() throws Exception {
        // The first load the server numbers in a test is TB-L3, as the press below checks.
        Tb_LoadSubmissionActivity load = loadEntry(dashboard("tbsupplier01", "Load Entry"), "Krishna", "Vijayawada Rural", "ZPHS Gollapudi");
        type(row(load, R.id.rcv_kits, "Mathematics 6 (EM)"), R.id.loadQtyEt, "100");
        load.findViewById(R.id.submit_btn).performClick();
        press("Load TB-L3 dispatched");
        Device.next(load, Tb_InvoiceCaptureActivity.class);
    }

    @Test
    public void supplierDispatchesALoadOfTextbooks() throws Exception {
        dispatchToKrishna();

        JsonObject sent = server.submitted("TEXTBOOK SUPPLIER SUBMISSION").get(0);
        JsonObject truck = sent.getAsJsonArray("VehicleDetails").get(0).getAsJsonObject();
        assertEquals("AP16TB4321", value(truck, "VEHICLE_NO"));
        assertEquals("9848012345", value(truck, "DRIVER_MOBILE_NO"));
        JsonObject maths = sent.getAsJsonArray("ItemDetails").get(0).getAsJsonObject();
        assertEquals("TB-601", value(maths, "TITLE_ID"));
        assertEquals("100", value(maths, "SUPPLIED_QTY"));
        assertEquals("28010100101", value(maths, "UDISE_CODE"));
    }

    @Test
    public void supplierResumesASavedLoad() throws Exception {
        Tb_LoadSubmissionActivity load = loadEntry(dashboard("tbsupplier01", "Load Entry"), "Krishna", "Vijayawada Rural", "ZPHS Gollapudi");
        // Only Science is given a quantity before saving, so the resumed load is submitted without
        // retyping it.
        type(row(load, R.id.rcv_kits, "Science 6 (EM)"), R.id.loadQtyEt, "60");
        load.findViewById(R.id.save_btn).performClick();
        press("Data saved successfully");
        DashboardActivity dashboard = tap(Device.next(load, DashboardActivity.class), "Saved Loads");
        Tb_SavedLoadItemsActivity saved = Device.next(dashboard, Tb_SavedLoadItemsActivity.class);
        row(saved, R.id.rcv_saved_kits, "AP16TB4321").findViewById(R.id.LoadsList_mainview).performClick();
        Tb_LoadSubmissionActivity resumed = Device.next(saved, Tb_LoadSubmissionActivity.class);
        resumed.findViewById(R.id.submit_btn).performClick();
        press("Load TB-L3 dispatched");
        Device.next(resumed, Tb_InvoiceCaptureActivity.class);

        // Science is read at index 1 of ItemDetails, so it is listed second in the submitted
        // items.
        JsonObject science = server.submitted("TEXTBOOK SUPPLIER SUBMISSION").get(0).getAsJsonArray("ItemDetails").get(1).getAsJsonObject();
        assertEquals("TB-602", value(science, "TITLE_ID"));
        assertEquals("60", value(science, "SUPPLIED_QTY"));
        // the submitted load is no longer saved
        Device.next(tap(dashboard, "Saved Loads"), Tb_SavedLoadItemsActivity.class);
        // Reopening Saved Loads after the submit shows this dialog, because the submitted load was
        // removed from the saved loads.
        assertEquals("No saved data available", Device.dialogMessage());
    }

    /** The textbooks supplier's Invoice Copy: the loads, then the places of load TB-L2. */
    private static Tb_InvoiceCaptureActivity placesOfTheLoad() {
        // The textbooks_supplier account's Invoice Copy lists loads, and choosing TB-L2 reopens
        // the same activity listing its places.
        Tb_InvoiceCaptureActivity loads = Device.next(dashboard("textbooks_supplier", "Invoice Copy"), Tb_InvoiceCaptureActivity.class);
        row(loads, R.id.all_loads, "TB-L2").performClick();
        return Device.next(loads, Tb_InvoiceCaptureActivity.class);
    }

    @Test
    public void supplierUploadsTheInvoiceOfALoad() throws Exception {
        Tb_InvoiceCaptureActivity places = placesOfTheLoad();
        row(places, R.id.all_loads, "Guntur").performClick();
        Tb_SubmitInvoiceActivity invoice = Device.next(places, Tb_SubmitInvoiceActivity.class);
        type(invoice.getWindow().getDecorView(), R.id.et_invoiceNumber, "VP-2025-17");
        invoice.findViewById(R.id.captureInvoice).performClick();
        Device.pickPdf(invoice, "invoice.pdf");
        invoice.findViewById(R.id.submitPreview).performClick();
        press("Invoice VP-2025-17 uploaded for load TB-L2");
        Device.next(invoice, NewDashboardActivity.class);

        JsonObject sent = server.submitted("SUPPLIER INVOICE SUBMISSION").get(0);
        assertEquals("TB-L2", value(sent, "LoadID"));
        assertEquals("VP-2025-17", value(sent, "InvocieID"));
        // Choosing the Guntur place sends district 502 with the invoice.
        assertEquals("502", value(sent, "DistID"));
    }

    @Test
    public void backFromTheSchoolsOfALoadOpensTheLoadsInTheirPlace() throws Exception {
        Tb_InvoiceCaptureActivity places = placesOfTheLoad();
        // Going back finishes the places screen and starts a new one with flowtype "load", which
        // lists the loads again.
        places.onBackPressed();
        assertTrue(places.isFinishing());
        assertEquals("load", Device.next(places, Tb_InvoiceCaptureActivity.class).getIntent().getStringExtra("flowtype"));
    }

    /**
     * From the list of loads: the district's load by its vehicle, each title inspected as good with its
     * photo, then each title's quantity and boxes received (title, quantity, boxes), the challan, submitted.
     */
    private DTMCapture_Details accept(DTM_Delivery_Acceptance loads, String district, String vehicle, String challan, String... received) throws Exception {
        // received holds triples of title, quantity and boxes, so both loops step by 3 and a
        // length that is not a multiple of 3 would overrun the array. Each title is marked yes on
        // both questions, given remarks and photographed before saving.
        pick(loads, R.id.districtsSpinner, district);
        row(loads, R.id.rvDeliveryAcceptance, vehicle).findViewById(R.id.card1).performClick();
        DTMVehicleDetailsNew inspection = Device.next(loads, DTMVehicleDetailsNew.class);
        for (int i = 0; i < received.length; i += 3) {
            View row = row(inspection, R.id.rvNewVehicleDetails, received[i]);
            row.findViewById(R.id.rb_yes1).performClick();
            row.findViewById(R.id.rb_yes2).performClick();
            type(row, R.id.et_remarks, "Bundles sealed");
            row.findViewById(R.id.iv_captureImage1).performClick();
            camera(inspection);
        }
        // Saving asks for the GPS fix, and press answers the prompt that follows it.
        inspection.findViewById(R.id.btnsave).performClick();
        Device.idleUntil(() -> true);
        Device.gps(16.30, 80.44, 5f);
        press(null);

        // next skips the camera intents left by the inspection photos.
        DTMVehicleDetails quantities = next(inspection, DTMVehicleDetails.class);
        for (int i = 0; i < received.length; i += 3) {
            View title = row(quantities, R.id.rvVehicleDetails, received[i]);
            type(title, R.id.etquantityreceived, received[i + 1]);
            type(title, R.id.etreceivedboxes, received[i + 2]);
        }
        quantities.findViewById(R.id.btnsave).performClick();
        press("Do you want to proceed ?");

        DTMCapture_Details capture = Device.next(quantities, DTMCapture_Details.class);
        type(capture.getWindow().getDecorView(), R.id.et_deliveryChallanNo, challan);
        // The challan is dated yesterday and the delivery is received today.
        pickDate(capture.findViewById(R.id.tv_deliveryChallanDate), LocalDate.now().minusDays(1));
        pickDate(capture.findViewById(R.id.tv_receivedDate), LocalDate.now());
        photo(capture, capture.findViewById(R.id.iv_captureImage2));
        capture.findViewById(R.id.uploadSignedCopy).performClick();
        Device.pickPdf(capture, "challan.pdf");
        capture.findViewById(R.id.btnsubmit).performClick();
        // The submit's result dialog is left open so that each caller can check its own message.
        return capture;
    }

    @Test
    public void districtManagerAcceptsADeliveryOfTextbooks() throws Exception {
        DashboardActivity dashboard = dashboard("textbooks_dtm", "Delivery Details");
        // Tapping Delivery Details shows a sheet whose button starts the biometric check.
        ShadowDialog.getLatestDialog().findViewById(R.id.btncaptureBiometric).performClick();
        DeviceSelectionActivity3 check = Device.next(dashboard, DeviceSelectionActivity3.class);
        Device.idleUntil(() -> true);
        // Each call removes one recorded intent, so the empty loop ends once the permission
        // request and earlier intents are gone.
        while (shadowOf(check).getNextStartedActivityForResult() != null) {
            // the permission screen Dexter opened
        }
        Device.gps(16.30, 80.44, 5f);
        // the phone's RD service app answers its INFO and CAPTURE intents
        Device.sent(check, "in.gov.uidai.rdservice.fp.INFO");
        Device.answer(check, new Intent().putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"Fingerprint\"/>")
                .putExtra("DEVICE_INFO", "<DeviceInfo dpId=\"MANTRA.MSIPL\"/>"));
        Device.sent(check, "in.gov.uidai.rdservice.fp.CAPTURE");
        Device.answer(check, new Intent().putExtra("PID_DATA",
                "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\"/><Data type=\"X\">pid</Data></PidData>"));

        // Two triples: Mathematics with 80 received in 4 boxes and Science with 78 in 4.
        DTMCapture_Details capture = accept(Device.next(check, DTM_Delivery_Acceptance.class), "Guntur", "AP07TB1234", "CH-502-9",
                "Mathematics 6 (EM)", "80", "4", "Science 6 (EM)", "78", "4");
        press("Load TB-L1 accepted");
        next(capture, NewDashboardActivity.class);

        JsonObject sent = server.submitted("DTM SUBMISSION").get(0);
        assertEquals("TB-L1", value(sent, "TEMP_LOAD_ID"));
        assertEquals("CH-502-9", value(sent.getAsJsonArray("OtherDetails").get(0).getAsJsonObject(), "ChallanNo"));
        JsonObject received = sent.getAsJsonArray("ItemDetails").get(1).getAsJsonObject();
        assertEquals("TB-602", value(received, "SIZE_ID"));
        assertEquals("78", value(received, "RECEIVED_QTY"));
        // The server keeps one row per title, so both titles of TB-L1 end up ACCEPTED.
        assertEquals(2, server.rows("loads", "LOAD_ID", "TB-L1", "STATUS", "ACCEPTED").size());
    }

    @Test
    public void salesOfficeAcceptsALoadDispatchedToItsDistrict() throws Exception {
        dispatchToKrishna();

        DashboardActivity dashboard = dashboard("tsom01", "Delivery Details");
        // One triple: Mathematics with 100 received and 0 boxes.
        accept(Device.next(dashboard, DTM_Delivery_Acceptance.class), "Krishna", "AP16TB4321", "CH-501-1", "Mathematics 6 (EM)", "100", "0");
        press("Load TB-L3 accepted");
        assertEquals("100", value(server.rows("loads", "LOAD_ID", "TB-L3", "STATUS", "ACCEPTED").get(0), "RECEIVED_QTY"));
    }

    @Test
    public void salesOfficeWithAnOtpCheckGoesToTheDistrictDeliveriesOnNotNow() {
        // the sales office confirms with an OTP (BIOVALIDATE O)
        server.rows("users", "USER_NAME", "tsom01").get(0).addProperty("BIOVALIDATE", "O");
        DashboardActivity dashboard = dashboard("tsom01", "Delivery Details");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Generate OTP", ((Button) sheet.findViewById(R.id.btncaptureBiometric)).getText().toString());
        sheet.findViewById(R.id.tv_notnow).performClick();
        Device.next(dashboard, DTM_Delivery_Acceptance.class);
    }

    @Test
    public void aBalanceLeftEmptyIsAskedForAndARecordedClassIsReadOnly() {
        DashboardActivity dashboard = dashboard("tsom01", "Text Books (Ground Balance)");
        SchoolsListActivity classes = Device.next(dashboard, SchoolsListActivity.class);
        row(classes, R.id.schools_recycler, "Class - 7").performClick();
        BooksActivity books = Device.next(classes, BooksActivity.class);
        pick(books, R.id.mediumSpinner, "English");
        type(row(books, R.id.books_recycler, "Mathematics 7 (EM)"), R.id.quantityTxt, "20");
        books.findViewById(R.id.submitBooksQty).performClick();
        press("Please enter Science 7 (EM) balance quantity");
        assertEquals(0, server.submitted("TextBooksSubmission").size());
        type(row(books, R.id.books_recycler, "Science 7 (EM)"), R.id.quantityTxt, "0");
        books.findViewById(R.id.submitBooksQty).performClick();
        press("Balance of class 7 (English medium) recorded");

        SchoolsListActivity again = Device.next(books, SchoolsListActivity.class);
        row(again, R.id.schools_recycler, "Class - 7").performClick();
        BooksActivity recorded = Device.next(again, BooksActivity.class);
        pick(recorded, R.id.mediumSpinner, "English");
        assertEquals("20", ((EditText) row(recorded, R.id.books_recycler, "Mathematics 7 (EM)").findViewById(R.id.quantityTxt)).getText().toString());
        assertEquals(View.GONE, recorded.findViewById(R.id.submitBooksQty).getVisibility());
    }

    @Test
    public void theServerRefusesMoreThanATitlesBalance() throws Exception {
        // Guntur takes its textbooks at the district, where load TB-L1 already brings what its school needs
        Tb_LoadSubmissionActivity load = loadEntry(dashboard("tbsupplier01", "Load Entry"), "Guntur");
        type(row(load, R.id.rcv_kits, "Mathematics 6 (EM)"), R.id.loadQtyEt, "50");
        load.findViewById(R.id.submit_btn).performClick();
        press("Load quantity for Mathematics 6 (EM) is more than its balance of 0");
        assertEquals(0, server.submitted("TEXTBOOK SUPPLIER SUBMISSION").size());
    }

    @Test
    public void aDistrictOfComplexSchoolsPickedAfterTheDistrictStoreAsksForTheMandalAgain() throws Exception {
        Tb_ComplexSchoolsActivity selection = vehicle(dashboard("tbsupplier01", "Load Entry"));
        pick(selection, R.id.district_spinner, "Guntur");
        // Waits for the class spinner to fill after Guntur is picked, so that the mandal spinner's
        // visibility is checked after the district has loaded.
        Device.idleUntil(() -> ((Spinner) selection.findViewById(R.id.phaseSpinner)).getCount() > 1);
        assertEquals(View.GONE, selection.findViewById(R.id.mandalspinner).getVisibility());
        pick(selection, R.id.district_spinner, "Krishna");
        assertEquals(View.VISIBLE, selection.findViewById(R.id.mandalspinner).getVisibility());
        Tb_LoadSubmissionActivity load = choose(selection, "Krishna", "Vijayawada Rural", "ZPHS Gollapudi");
        // The chosen mandal and school reach the load screen as intent extras.
        assertEquals("50101", load.getIntent().getStringExtra("Selected_MID"));
        assertEquals("28010100101", load.getIntent().getStringExtra("Selected_SID"));
        // Finding the Mathematics row shows that the load screen's list loaded for the new place.
        row(load, R.id.rcv_kits, "Mathematics 6 (EM)");
    }

    @Test
    public void anInvoiceNeedsItsNumberAndItsPdf() throws Exception {
        // The invoice number is checked before the PDF, and neither refusal sends anything to the
        // server.
        Tb_InvoiceCaptureActivity places = placesOfTheLoad();
        row(places, R.id.all_loads, "Guntur").performClick();
        Tb_SubmitInvoiceActivity invoice = Device.next(places, Tb_SubmitInvoiceActivity.class);
        invoice.findViewById(R.id.submitPreview).performClick();
        press("Please enter invoice number");
        type(invoice.getWindow().getDecorView(), R.id.et_invoiceNumber, "VP-2025-18");
        invoice.findViewById(R.id.submitPreview).performClick();
        press("Please select a pdf");
        assertEquals(0, server.submitted("SUPPLIER INVOICE SUBMISSION").size());
    }
}
