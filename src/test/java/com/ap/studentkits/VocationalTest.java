/*
 * Drives the vocational-education screens end to end under Robolectric: a supplier logs in, enters
 * a vehicle and a load of kits, saves or submits it and uploads its invoice, then a Head Master
 * accepts or rejects the delivered materials. A server is taken from Device.server() before each
 * test and stopped after it, and the assertions read the JSON bodies it recorded under each
 * request name, along with its stored rows. The private helpers act as the user does: they tap
 * grid tiles, type, pick spinner rows and dates, press dialog buttons, and supply a photo or a
 * PDF. Several of them idle or wait through Device so that the next step sees the screen it
 * expects.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.VE_ComplexSchoolActivity;
import com.ap.studentkits.activity.VE_InvoiceCaptureActivity;
import com.ap.studentkits.activity.VE_LoadSubmissionActivity;
import com.ap.studentkits.activity.VE_SavedLoadItemsActivity;
import com.ap.studentkits.activity.VE_SubmitInvoiceActivity;
import com.ap.studentkits.activity.VE_DeliveryAcceptanceActivity;
import com.ap.studentkits.activity.VE_DeliveredMaterialsActivity;
import com.ap.studentkits.activity.VE_DeliveryChallanActivity;
import com.ap.studentkits.activity.VE_VehicleDetailsActivity;
import com.ap.studentkits.beans.ModuleModel;
import com.ap.studentkits.suplier.Common1;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import server.ServerStandIn;

/** Vocational education: the supplier's load, its saved draft and invoice, the Head Master's receipt. */
@RunWith(RobolectricTestRunner.class)
public class VocationalTest {
    /**
     * Set by startServer and stopped by stopServer; tests read what the app sent through
     * submitted(name), a list per request name, and rows(table, column, value, ...).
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

    // ---- the user's hands

    /** Logs in (the supply summary first) and opens the module grid from the menu. */
    private static DashboardActivity grid(String user) {
        // Login lands on NewDashboardActivity, and the module grid is reached only through menu
        // item item2 of that screen.
        NewDashboardActivity home = Device.login(user, NewDashboardActivity.class);
        shadowOf(home).clickMenuItem(R.id.item2);
        // Device.next waits for the activity that home started and checks that it is a
        // DashboardActivity.
        return Device.next(home, DashboardActivity.class);
    }

    private static void tile(DashboardActivity dashboard, String id) {
        // Tiles are found by their ModuleModel id rather than by position, so a different tile
        // order or a hidden tile does not send the click elsewhere.
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ModuleModel) grid.getAdapter().getItem(i)).getId().equals(id)) {
                // The item view is built straight from the adapter instead of taken from laid-out
                // children, and the click goes to its inner R.id.module view, which carries the
                // listener the test relies on.
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.module).performClick();
                return;
            }
        }
        // An id missing from this user's grid fails at once rather than leaving the test on the
        // wrong screen.
        throw new AssertionError("no tile " + id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a spinner's row; its layout pass reports the row to the spinner's listener. */
    private static void pick(Activity activity, int id, int position) {
        Device.select(activity.findViewById(id), position);
    }

    /** Taps the date field and picks the day so many days from today. */
    private static void date(Activity activity, int field, int days) {
        // The click opens a DatePickerDialog, which is then fetched as the latest dialog shown.
        activity.findViewById(field).performClick();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so 2 days from the 30th of a 30-day month
        // gives the 2nd of the next month.
        day.add(Calendar.DATE, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based like DatePicker's month, so it passes through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button is what delivers the date to the dialog's OnDateSetListener;
        // updateDate alone reports nothing.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-true condition: the call is made for the idling it does, not to wait for a
        // state.
        Device.idleUntil(() -> true);
    }

    /** Presses a button of the dialog on screen. */
    private static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Framework and AppCompat AlertDialogs share no type that declares getButton, so the
        // dialog is cast to whichever one it is, and any other dialog class ends in a
        // ClassCastException; which is a DialogInterface.BUTTON_* constant.
        Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        Device.idleUntil(() -> true);
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Waits until the screen has set an adapter, so that there are rows to bind.
        Device.idleUntil(() -> list.getAdapter() != null);
        // A RecyclerView creates view holders only during layout; measuring it and laying it out
        // in a 1080×4000 box makes the first rows exist, so findViewHolderForAdapterPosition
        // returns them instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Takes the screens started so far off Robolectric's lists: Device.next and Device.sent wait only
     * while a list is empty, then take its last, and Device.answer leaves the other app's intent on one.
     */
    private static void drain(Activity activity) {
        // Each getNext call removes one intent, so the loop ends only when both the for-result
        // list and the plain list are empty; the calls themselves do the work, and the body stays
        // empty.
        while (shadowOf(activity).getNextStartedActivityForResult() != null || shadowOf(activity).getNextStartedActivity() != null) {
            // screens started before
        }
    }

    /** The GPS fix, the accuracy prompt's Capture, then the camera's photo. */
    private static void photo(Activity activity, View button) throws Exception {
        // The tap starts the location step that comes before the camera.
        button.performClick();
        Device.idleUntil(() -> true);
        Device.gps(16.5062, 80.648, 8f);
        // Clears the screens started so far, so that Device.sent below takes the camera intent and
        // not an older one.
        drain(activity);
        // The accuracy prompt's Capture is its negative button.
        press(DialogInterface.BUTTON_NEGATIVE);
        // the camera writes the file behind EXTRA_OUTPUT (Device.takePhoto's ContentResolver stream needs
        // java.io opened to Robolectric on this JDK)
        Uri output = Device.sent(activity, MediaStore.ACTION_IMAGE_CAPTURE).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's path carries the prefix /external_files/ ahead of the file's path under
        // getExternalFilesDir(null); stripping it maps, for example, /external_files/x.jpg to
        // <external files dir>/x.jpg, where the JPEG is written as a camera would write it.
        Files.write(new File(activity.getExternalFilesDir(null), output.getPath().replace("/external_files/", "")).toPath(), Device.jpeg());
        // The result intent is empty, because the picture already sits behind EXTRA_OUTPUT.
        Device.answer(activity, new Intent());
        // Device.answer leaves the camera intent on a list, and it is removed here so that a later
        // Device.next or Device.sent does not take it.
        drain(activity);
    }

    /** The document picker's PDF, chosen from the button that opens it. */
    private static void pdf(Activity activity, int button, String name) throws Exception {
        // Clears older intents so that the picker's intent is the latest one when Device.pickPdf
        // answers it.
        drain(activity);
        activity.findViewById(button).performClick();
        Device.pickPdf(activity, name);
        drain(activity);
    }

    /** Tile 1: the vehicle, its photo, then the school, phase and kit of the load. */
    private VE_LoadSubmissionActivity newLoad(DashboardActivity dashboard) throws Exception {
        tile(dashboard, "1");
        VE_VehicleDetailsActivity vehicle = Device.next(dashboard, VE_VehicleDetailsActivity.class);
        type(vehicle, R.id.vehicleNumberED, "AP16TX4321");
        type(vehicle, R.id.driverNameED, "Ravi Kumar");
        type(vehicle, R.id.driverMobileED, "9876543210");
        // The departure date is today and the expected arrival is two days later.
        date(vehicle, R.id.departureDateED, 0);
        date(vehicle, R.id.expectedArrivalDateED, 2);
        photo(vehicle, vehicle.findViewById(R.id.vehicle_captureImage));
        vehicle.findViewById(R.id.saveAndProceed).performClick();
        VE_ComplexSchoolActivity school = Device.next(vehicle, VE_ComplexSchoolActivity.class);
        // Row 1 of each spinner is picked in screen order; dispatchAVocationalKitLoad's expected
        // UDISE code 28010100101 and component VE01 follow from these choices.
        pick(school, R.id.district_spinner, 1);
        pick(school, R.id.mandalspinner, 1);
        pick(school, R.id.schoolspinner, 1);
        pick(school, R.id.phaseSpinner, 1);
        pick(school, R.id.itemspinner, 1);
        school.findViewById(R.id.btn_next).performClick();
        return Device.next(school, VE_LoadSubmissionActivity.class);
    }

    private static void loadQty(VE_LoadSubmissionActivity load, int row, String qty) {
        // The list is laid out again on each call, so the holder for the row exists even after
        // earlier edits.
        RecyclerView rows = list(load, R.id.rcv_kits);
        ((EditText) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.loadQtyEt)).setText(qty);
    }

    /** Tile 1 to the server: a load of 4 multimeters and 3 soldering irons; OK leads to the invoice. */
    private VE_InvoiceCaptureActivity dispatch(DashboardActivity dashboard) throws Exception {
        VE_LoadSubmissionActivity load = newLoad(dashboard);
        loadQty(load, 0, "4");
        loadQty(load, 1, "3");
        load.findViewById(R.id.submit_btn).performClick();
        // The load id VE-1 in this message is the one that the invoice and Head Master steps later
        // look up.
        assertEquals("Load VE-1 submitted successfully", Device.dialogMessage());
        // The positive button, OK, leads on to invoice capture; the return value is that screen.
        press(DialogInterface.BUTTON_POSITIVE);
        return Device.next(load, VE_InvoiceCaptureActivity.class);
    }

    @Test
    public void dispatchAVocationalKitLoad() throws Exception {
        dispatch(grid("vesupplier01"));
        JsonObject sent = server.submitted("SUPPLIER SUBMISSION").get(0);
        JsonObject item = sent.getAsJsonArray("ItemDetails").get(0).getAsJsonObject();
        // Row 0 is the multimeter with 4 supplied; joining the fields checks school, component,
        // size and quantity in one assertion, with size 1 for that row.
        assertEquals("28010100101 VE01 1 4", item.get("UDISE_CODE").getAsString() + " " + item.get("COMPONENT_ID").getAsString()
                + " " + item.get("SIZE_ID").getAsString() + " " + item.get("SUPPLIED_QTY").getAsString());
        JsonObject vehicle = sent.getAsJsonArray("VehicleDetails").get(0).getAsJsonObject();
        assertEquals("AP16TX4321 Ravi Kumar 9876543210", vehicle.get("VEHICLE_NO").getAsString() + " "
                + vehicle.get("DRIVER_NAME").getAsString() + " " + vehicle.get("DRIVER_MOBILE_NO").getAsString());
    }

    @Test
    public void resumeASavedVocationalLoad() throws Exception {
        VE_LoadSubmissionActivity draft = newLoad(grid("vesupplier01"));
        // Only row 1 gets a quantity, 3, and the resumed draft must show it again.
        loadQty(draft, 1, "3");
        draft.findViewById(R.id.save_btn).performClick();
        assertEquals("Data saved successfully", Device.dialogMessage());
        // Saving a draft must not reach the SUPPLIER SUBMISSION request.
        assertEquals(0, server.submitted("SUPPLIER SUBMISSION").size());
        // The negative button of the saved dialog returns to the module grid, which tile 2 then
        // uses.
        press(DialogInterface.BUTTON_NEGATIVE);
        DashboardActivity dashboard = Device.next(draft, DashboardActivity.class);
        tile(dashboard, "2");
        VE_SavedLoadItemsActivity saved = Device.next(dashboard, VE_SavedLoadItemsActivity.class);
        list(saved, R.id.rcv_saved_kits).findViewHolderForAdapterPosition(0).itemView.performClick();
        VE_LoadSubmissionActivity load = Device.next(saved, VE_LoadSubmissionActivity.class);
        // The quantity typed before saving, 3, is back in row 1 of the reopened load.
        assertEquals("3", ((EditText) list(load, R.id.rcv_kits).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.loadQtyEt)).getText().toString());
        load.findViewById(R.id.submit_btn).performClick();
        assertEquals("Load VE-1 submitted successfully", Device.dialogMessage());
        // ItemDetails index 1 is size 2, the row filled before saving, so the draft keeps its row
        // position through save and resume.
        JsonObject item = server.submitted("SUPPLIER SUBMISSION").get(0).getAsJsonArray("ItemDetails").get(1).getAsJsonObject();
        assertEquals("VE01 2 3", item.get("COMPONENT_ID").getAsString() + " " + item.get("SIZE_ID").getAsString() + " " + item.get("SUPPLIED_QTY").getAsString());
        press(DialogInterface.BUTTON_POSITIVE);
        Device.next(load, VE_InvoiceCaptureActivity.class);
    }

    @Test
    public void uploadAVocationalInvoice() throws Exception {
        DashboardActivity dashboard = grid("vesupplier01");
        dispatch(dashboard);
        tile(dashboard, "4");
        // Tile 4 lists the loads. Tapping one opens the same activity again, now listing that
        // load's schools, and tapping a school opens the invoice form.
        VE_InvoiceCaptureActivity loads = Device.next(dashboard, VE_InvoiceCaptureActivity.class);
        list(loads, R.id.all_loads).findViewHolderForAdapterPosition(0).itemView.performClick();
        VE_InvoiceCaptureActivity schools = Device.next(loads, VE_InvoiceCaptureActivity.class);
        list(schools, R.id.all_loads).findViewHolderForAdapterPosition(0).itemView.performClick();
        VE_SubmitInvoiceActivity invoice = Device.next(schools, VE_SubmitInvoiceActivity.class);
        type(invoice, R.id.et_invoiceNumber, "SKL/2024/118");
        pdf(invoice, R.id.captureInvoice, "invoice-118.pdf");
        invoice.findViewById(R.id.submitPreview).performClick();
        assertEquals("Invoice submitted successfully", Device.dialogMessage());
        JsonObject sent = server.submitted("SUPPLIER INVOICE SUBMISSION").get(0);
        // FILE carries the picked PDF's name, and the other fields carry the load, school and
        // component of the dispatched load.
        assertEquals("VE-1 28010100101 VE01 SKL/2024/118 invoice-118.pdf", sent.get("LoadID").getAsString() + " "
                + sent.get("SchoolID").getAsString() + " " + sent.get("CompID").getAsString() + " "
                + sent.get("InvocieID").getAsString() + " " + sent.get("FILE").getAsString());
        press(DialogInterface.BUTTON_POSITIVE);
        Device.next(invoice, NewDashboardActivity.class);
    }

    /** The Head Master's tile 15 (Vocational Materials) and the load's card. */
    private static VE_DeliveredMaterialsActivity materialsOfTheLoad() {
        // The Head Master logs in on the same device after the supplier's dispatch, and that load
        // is card 0 of tile 15.
        DashboardActivity dashboard = grid("hm01");
        tile(dashboard, "15");
        VE_DeliveryAcceptanceActivity loads = Device.next(dashboard, VE_DeliveryAcceptanceActivity.class);
        // The click goes to card1 inside the row; tapping the row itself is not what opens the
        // materials.
        list(loads, R.id.rcv_vehicleDetails).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card1).performClick();
        return Device.next(loads, VE_DeliveredMaterialsActivity.class);
    }

    /** The challan of the load, answered and submitted. */
    private static VE_DeliveryChallanActivity challan(Activity materials) throws Exception {
        VE_DeliveryChallanActivity challan = Device.next(materials, VE_DeliveryChallanActivity.class);
        challan.findViewById(R.id.rb_yes).performClick();
        challan.findViewById(R.id.rb_no2).performClick();
        photo(challan, challan.findViewById(R.id.iv_captureImage2));
        pdf(challan, R.id.uploadSignedCopy, "challan-55.pdf");
        type(challan, R.id.et_deliveryChallanNo, "DC-55");
        date(challan, R.id.tv_deliveryChallanDate, 0);
        date(challan, R.id.tv_receivedDate, 0);
        type(challan, R.id.et_remarks, "One soldering iron short");
        challan.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Materials of load VE-1 received successfully", Device.dialogMessage());
        return challan;
    }

    @Test
    public void headMasterReceivesTheVocationalLoad() throws Exception {
        dispatch(grid("vesupplier01"));
        VE_DeliveredMaterialsActivity materials = materialsOfTheLoad();
        RecyclerView rows = list(materials, R.id.rcv_materials);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receivedQtyEt)).setText("4");
        ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.receivedQtyEt)).setText("2");
        materials.findViewById(R.id.proceedBtn).performClick();
        VE_DeliveryChallanActivity challan = challan(materials);
        JsonObject sent = server.submitted("MEO SUBMISSION").get(0);
        JsonObject item = sent.getAsJsonArray("ItemDetails").get(1).getAsJsonObject();
        // Item 1 is size 2, recorded as received 2; the challan's answers and remarks are copied
        // into each item.
        assertEquals("VE-1 2 2 Yes No One soldering iron short", item.get("TEMP_LOAD_ID").getAsString() + " "
                + item.get("SIZE_ID").getAsString() + " " + item.get("RECEIVED_QTY").getAsString() + " "
                + item.get("QTY_SUPPLIED").getAsString() + " " + item.get("QUALITY_ITEMS").getAsString() + " "
                + item.get("REMARKS").getAsString());
        assertEquals("DC-55", sent.getAsJsonArray("OtherDetails").get(0).getAsJsonObject().get("ChallanNo").getAsString());
        press(DialogInterface.BUTTON_POSITIVE);
        Device.next(challan, DashboardActivity.class);
        // After the challan the whole load in the loads table is ACCEPTED.
        assertEquals("ACCEPTED", server.rows("loads", "LOAD_ID", "VE-1").get(0).get("STATUS").getAsString());
    }

    @Test
    public void headMasterRejectsAMaterialOfTheLoad() throws Exception {
        dispatch(grid("vesupplier01"));
        VE_DeliveredMaterialsActivity materials = materialsOfTheLoad();
        // Tapping the row, not proceedBtn, opens a sheet dialog for that one material.
        list(materials, R.id.rcv_materials).findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etquantityreceived)).setText("3");
        sheet.findViewById(R.id.rb_no1).performClick();
        sheet.findViewById(R.id.rb_yes2).performClick();
        // photo's dialogs open over the sheet, but sheet still refers to it, so the fields below
        // are filled on the right dialog.
        photo(materials, sheet.findViewById(R.id.iv_captureImage1));
        ((EditText) sheet.findViewById(R.id.et_remarks)).setText("Two irons bent");
        // submitBtn sends this material alone as a rejection, without a challan.
        sheet.findViewById(R.id.ve_submitBtn).performClick();
        assertEquals("Material details of load VE-1 submitted successfully", Device.dialogMessage());
        JsonObject item = server.submitted("MEO REJECTED SUBMISSION").get(0).getAsJsonArray("ItemDetails").get(0).getAsJsonObject();
        assertEquals("2 3 No Yes Two irons bent", item.get("SIZE_ID").getAsString() + " " + item.get("RECEIVED_QTY").getAsString()
                + " " + item.get("QUALITY_ITEMS").getAsString() + " " + item.get("QTY_SUPPLIED").getAsString() + " " + item.get("REMARKS").getAsString());
        // The rows are filtered by both LOAD_ID and SIZE_ID, so only the rejected material is
        // REJECTED.
        assertEquals("REJECTED", server.rows("loads", "LOAD_ID", "VE-1", "SIZE_ID", "2").get(0).get("STATUS").getAsString());
        press(DialogInterface.BUTTON_POSITIVE);
        Device.next(materials, DashboardActivity.class);

        // the other material, the last one pending, goes with the challan
        VE_DeliveredMaterialsActivity rest = materialsOfTheLoad();
        list(rest, R.id.rcv_materials).findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etquantityreceived)).setText("4");
        sheet.findViewById(R.id.rb_yes1).performClick();
        sheet.findViewById(R.id.rb_yes2).performClick();
        photo(rest, sheet.findViewById(R.id.iv_captureImage1));
        ((EditText) sheet.findViewById(R.id.et_remarks)).setText("All good");
        // proceedBtn moves on to the challan instead of submitting the material by itself.
        sheet.findViewById(R.id.ve_proceedBtn).performClick();
        challan(rest);
        JsonArray items = server.submitted("MEO SUBMISSION").get(0).getAsJsonArray("ItemDetails");
        // Only the material that was still pending goes in: one item, received 4.
        assertEquals("1 4", items.size() + " " + items.get(0).getAsJsonObject().get("RECEIVED_QTY").getAsString());
    }

    @Test
    public void aLoadNeedsAQuantityWithinTheBalanceAndTheLastLoadsInvoices() throws Exception {
        DashboardActivity dashboard = grid("vesupplier01");
        VE_LoadSubmissionActivity load = newLoad(dashboard);
        // Submitting with no quantity at all is refused before anything is sent.
        load.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please enter load quantity for atleast one material to save the data", Device.dialogMessage());
        press(DialogInterface.BUTTON_NEGATIVE);
        // 11 exceeds the multimeter balance of 10 named in the message, and 10, exactly the
        // balance, is accepted below.
        loadQty(load, 0, "11");
        load.findViewById(R.id.submit_btn).performClick();
        assertEquals("Load quantity of Multimeter is more than the balance 10", Device.dialogMessage());
        assertEquals(0, server.submitted("SUPPLIER SUBMISSION").size());
        press(DialogInterface.BUTTON_POSITIVE);
        loadQty(load, 0, "10");
        load.findViewById(R.id.submit_btn).performClick();
        assertEquals("Load VE-1 submitted successfully", Device.dialogMessage());
        // a new load waits for the invoices of the last
        tile(dashboard, "1");
        // VE-1 has no invoice yet, so the vehicle screen opens with a prompt, and OK moves on to
        // invoice capture.
        VE_VehicleDetailsActivity vehicle = Device.next(dashboard, VE_VehicleDetailsActivity.class);
        assertEquals("Please submit invoices for the existing loads", Device.dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        Device.next(vehicle, VE_InvoiceCaptureActivity.class);
    }
}
