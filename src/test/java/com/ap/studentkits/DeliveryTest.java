/*
 * Exercises the officers' delivery acceptance flows end to end in Robolectric, against a server
 * that starts before each test and stops after it. The helpers build the screen path: officer
 * reaches the module grid, tap opens a tile and row finds a list row by its text. Then inspect
 * fills an inspection row, reject and receive save it, and deliver submits the challan, dates and
 * photo. Dialogs are answered through press, the camera through photo, the GPS through fix() and
 * connectivity through network. Each test ends by checking what the server received through
 * server.submitted and the status of the load rows.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.AllLoadsActivity;
import com.ap.studentkits.activity.AllLoadsDetailsActivity;
import com.ap.studentkits.activity.Capture_Details;
import com.ap.studentkits.activity.ChangeFYActivity;
import com.ap.studentkits.activity.Delivery_Acceptance;
import com.ap.studentkits.activity.DeviceSelectionActivity2;
import com.ap.studentkits.activity.ReceivedComponentsActivity;
import com.ap.studentkits.activity.ReceivedItemsActivity;
import com.ap.studentkits.activity.SchoolMandal;
import com.ap.studentkits.activity.VehicleDetails;
import com.ap.studentkits.activity.VehicleDetailsNew;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.ItemDetailsActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStandIn;

/** Delivery acceptance by the officers: inspecting a load, saved and rejected loads, mismatches, received quantities. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {
    /**
     * Replaced before each test, so loads accepted or rejected by one test start out unchanged in
     * the next.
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

    /** The officer's module grid, reached from the supply summary through the menu. */
    private static DashboardActivity officer(String user) {
        // The summary's spinner must reach two entries before the menu is used; menu item2 then
        // switches to the module grid.
        NewDashboardActivity summary = Device.login(user, NewDashboardActivity.class);
        Device.idleUntil(() -> ((Spinner) summary.findViewById(R.id.appTypeSpinner)).getCount() == 2);
        shadowOf(summary).clickMenuItem(R.id.item2);
        return Device.next(summary, DashboardActivity.class);
    }

    private static void tap(DashboardActivity dashboard, String label) {
        // Tiles are rebuilt from the adapter one by one and matched by their exact label; a
        // missing label fails the test instead of returning null.
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (label.contentEquals(((TextView) tile.findViewById(R.id.label)).getText())) {
                tile.findViewById(R.id.module).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** The list's row that shows the text (null: the first row). */
    private static View row(Activity activity, int list, String text) {
        RecyclerView rows = activity.findViewById(list);
        // The adapter is set only once the data has arrived, so this wait must come before any row
        // is read.
        Device.idleUntil(() -> rows.getAdapter() != null);
        // RecyclerView binds view holders only during layout; the 1080 by 6000 area lets every row
        // of these short lists be bound, so each position has a holder to read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (text == null || contains(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Walks the view tree depth first for a TextView whose whole text equals the string; partial
     * matches do not count.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /** Presses a button of the dialog on screen, checking its message (when it has one). */
    private static void press(String message, int button) {
        // The message is read and checked first; a null message skips the check, but the button is
        // still pressed.
        String shown = Device.dialogMessage();
        if (message != null) {
            assertEquals(message, shown);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Screens use either the platform or the AndroidX AlertDialog, which share no button API,
        // so the dialog is cast to whichever type it is.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        }
        // An always-true condition turns Device.idleUntil into a plain idle step after the click.
        Device.idleUntil(() -> true);
    }

    private static void pickDate(TextView field, int year, int month, int day) {
        field.performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 6 is passed on as 5, June.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Forgets the screens started so far (the phone's records of every start, for a result or not). */
    private static void drain(Activity screen) {
        // Both queues of started activities are emptied, so a later lookup sees only what the next
        // action starts.
        while (shadowOf(screen).getNextStartedActivityForResult() != null || shadowOf(screen).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The location permission is granted and the settings are met: once the screen listens, the GPS gives a fix. */
    private static void fix() {
        // The idle step comes first so that the screen's location request is in place before
        // Device.gps reports 16.51, 80.63 at 5 m accuracy; the 5 m reappears in the accuracy
        // dialogs.
        Device.idleUntil(() -> true);
        Device.gps(16.51, 80.63, 5f);
    }

    /** The camera app answers the tap on a photo button (the screens started before are no answers awaited). */
    private static void photo(Activity screen, Runnable tap) throws Exception {
        // Earlier starts are cleared first, so the capture intent looked up below is the one sent
        // by this tap.
        drain(screen);
        tap.run();
        // the camera writes into the file of the screen's FileProvider uri (file_paths.xml: external_files is
        // getExternalFilesDir(null)); Device.takePhoto's content stream can't be closed on this JVM without
        // --add-opens java.base/java.io
        Uri output = Device.sent(screen, MediaStore.ACTION_IMAGE_CAPTURE).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider uri path begins with "/external_files/"; cutting that prefix leaves the
        // file's name under getExternalFilesDir(null), where the JPEG bytes are written.
        Files.write(new File(screen.getExternalFilesDir(null), output.getPath().substring("/external_files/".length())).toPath(), Device.jpeg());
        // The result Intent carries no data; the photo exists only as the file written just above.
        Device.answer(screen, new Intent());
        // Clearing again drops anything the answer started, so later Device.next calls see the
        // screen reached by the following step.
        drain(screen);
    }

    /** Quality and quantity as specified, a photo and remarks, for one row of the inspection. */
    private static void inspect(VehicleDetailsNew inspection, String item, boolean good, String remarks) throws Exception {
        View row = row(inspection, R.id.rvNewVehicleDetails, item);
        // The flag picks quality yes or no, while rb_yes2 always marks the quantity as specified.
        row.findViewById(good ? R.id.rb_yes1 : R.id.rb_no1).performClick();
        row.findViewById(R.id.rb_yes2).performClick();
        type(row, R.id.et_remarks, remarks);
        // The method reference captures this row's camera button, so the photo belongs to the row
        // being inspected.
        photo(inspection, row.findViewById(R.id.iv_captureImage1)::performClick);
    }

    /** The tile's list of vehicles, and the inspection of the vehicle's load. */
    private static VehicleDetailsNew open(DashboardActivity dashboard, String tile, String vehicleNo) {
        // The card of the row showing the vehicle number opens that vehicle's inspection.
        tap(dashboard, tile);
        Delivery_Acceptance loads = Device.next(dashboard, Delivery_Acceptance.class);
        row(loads, R.id.rvDeliveryAcceptance, vehicleNo).findViewById(R.id.card1).performClick();
        return Device.next(loads, VehicleDetailsNew.class);
    }

    /** Saves an inspection with a poor-quality row: the officer confirms the rejection where the GPS fix is taken. */
    private static void reject(VehicleDetailsNew inspection) {
        // The prompts come in a fixed order: rejection, then fix() and the accuracy prompt, each
        // answered positively. A good-quality save, as in officerAcceptsADeliveredLoad, shows no
        // rejection prompt, so this helper needs a poor-quality row.
        inspection.findViewById(R.id.btnsave).performClick();
        press("The load will be rejected. Do you want to proceed ?", DialogInterface.BUTTON_POSITIVE);
        fix();
        press("Location accuracy has reached 5.0 meters. Do you want to capture it?", DialogInterface.BUTTON_POSITIVE);
    }

    private static NetworkInfo network(NetworkInfo network) {
        // Swaps the active network and returns the previous one so the caller can restore it
        // later; passing null leaves the app with no connection.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return before;
    }

    private static JsonObject firstItem(JsonObject submission) {
        // Each submission checked here carries its rows in ItemDetails, and the tests read only
        // the first row.
        return submission.getAsJsonArray("ItemDetails").get(0).getAsJsonObject();
    }

    private String status(String loadId) {
        // Collects the status of every row of the load, so a load with two rows yields two
        // statuses, as "[ACCEPTED, ACCEPTED]" does for DL-1.
        return server.rows("loads", "LOAD_ID", loadId).stream().map(load -> ServerStandIn.text(load, "STATUS")).toList().toString();
    }

    /** The received quantity and boxes of the item, after the inspection found it good. */
    private static VehicleDetails receive(VehicleDetailsNew inspection, String item, String quantity, String boxes) {
        // After a good inspection the quantities screen follows; the received quantity and boxes
        // are typed as text and then confirmed.
        VehicleDetails quantities = Device.next(inspection, VehicleDetails.class);
        View row = row(quantities, R.id.rvVehicleDetails, item);
        type(row, R.id.etquantityreceived, quantity);
        type(row, R.id.etreceivedboxes, boxes);
        quantities.findViewById(R.id.btnsave).performClick();
        press("Do you want to proceed ?", DialogInterface.BUTTON_POSITIVE);
        return quantities;
    }

    /** The delivery challan, the dates and a photo of the items, submitted: the server's answer, then the dashboard. */
    private static DashboardActivity deliver(VehicleDetails quantities, String answer) throws Exception {
        // The challan field is found from the window's decor view, while the two date fields are
        // found directly on the screen.
        Capture_Details capture = Device.next(quantities, Capture_Details.class);
        type(capture.getWindow().getDecorView(), R.id.et_deliveryChallanNo, "CH-101");
        pickDate(capture.findViewById(R.id.tv_deliveryChallanDate), 2025, 6, 2);
        pickDate(capture.findViewById(R.id.tv_receivedDate), 2025, 6, 3);
        // fix() runs inside the tap, so the location arrives after the camera intent is sent and
        // before photo answers it.
        photo(capture, () -> {
            capture.findViewById(R.id.iv_captureImage).performClick();
            fix();
        });
        capture.findViewById(R.id.btnsubmit).performClick();
        // The expected text is the server's answer, such as "Load DL-1 accepted"; dismissing it
        // leads back to the module grid.
        press(answer, DialogInterface.BUTTON_POSITIVE);
        return Device.next(capture, DashboardActivity.class);
    }

    /** The OTP sheet of the identity check, once the server's SMS has reached the officer's phone. */
    private String otpSent(String user) {
        // Waits until the server has logged an SMS for the user and the OTP sheet is showing; the
        // OTP is the message with every non-digit removed.
        Device.idleUntil(() -> !server.rows("delivery_sms", "USER_NAME", user).isEmpty()
                && ShadowDialog.getLatestDialog().findViewById(R.id.otp_btn) != null);
        return ServerStandIn.text(server.rows("delivery_sms", "USER_NAME", user).get(0), "MESSAGE").replaceAll("[^0-9]", "");
    }

    private static void typeOtp(String otp) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        int[] boxes = {R.id.otp_et_one, R.id.otp_et_two, R.id.otp_et_three, R.id.otp_et_four, R.id.otp_et_five, R.id.otp_et_six};
        // Each of the six boxes takes one digit, so the OTP must have at least six characters or
        // substring throws.
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) sheet.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        sheet.findViewById(R.id.otp_btn).performClick();
    }

    /** The officer whose setting asks for an OTP generates one where the GPS fix is taken. */
    private static DeviceSelectionActivity2 identityCheck() {
        // For delivery_meo_o the Delivery Details tile raises a dialog whose button reads Generate
        // OTP; tapping it opens the identity screen, and the location is given once that screen is
        // open.
        DashboardActivity dashboard = officer("delivery_meo_o");
        tap(dashboard, "Delivery Details");
        TextView generate = ShadowDialog.getLatestDialog().findViewById(R.id.btncaptureBiometric);
        assertEquals("Generate OTP", generate.getText().toString());
        generate.performClick();
        DeviceSelectionActivity2 identity = Device.next(dashboard, DeviceSelectionActivity2.class);
        fix();
        return identity;
    }

    @Test
    public void officerConfirmsWithAnOtpBeforeTheLoads() {
        DeviceSelectionActivity2 identity = identityCheck();
        typeOtp(otpSent("delivery_meo_o"));
        Delivery_Acceptance loads = Device.next(identity, Delivery_Acceptance.class);
        row(loads, R.id.rvDeliveryAcceptance, "AP16DL0001");
        // The latitude from fix() is sent with the OTP validation, which shows that the location
        // reached the server.
        assertEquals("16.51", server.submitted("OTP_VALIDATE").get(0).get("LATITUDE").getAsString());
    }

    @Test
    public void officerConfirmsWithAFingerprintBeforeTheLoads() {
        // For delivery_meo_y the same dialog button starts a fingerprint capture instead. The
        // identity screen sends an INFO intent and then a CAPTURE intent, and each is answered in
        // turn with XML.
        DashboardActivity dashboard = officer("delivery_meo_y");
        tap(dashboard, "Delivery Details");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btncaptureBiometric)).performClick();
        DeviceSelectionActivity2 identity = Device.next(dashboard, DeviceSelectionActivity2.class);
        fix();
        // the phone's RD service app answers its INFO and CAPTURE intents
        Device.sent(identity, "in.gov.uidai.rdservice.fp.INFO");
        Device.answer(identity, new Intent().putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"Fingerprint\"/>")
                .putExtra("DEVICE_INFO", "<DeviceInfo dpId=\"MANTRA.MSIPL\"/>"));
        Device.sent(identity, "in.gov.uidai.rdservice.fp.CAPTURE");
        Device.answer(identity, new Intent().putExtra("PID_DATA",
                "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\"/><Data type=\"X\">pid</Data></PidData>"));
        Delivery_Acceptance loads = Device.next(identity, Delivery_Acceptance.class);
        row(loads, R.id.rvDeliveryAcceptance, "AP16DL0001");
        assertEquals("delivery_meo_y", server.submitted("Delivery_Details_BM").get(0).get("LOGIN_ID").getAsString());
    }

    @Test
    public void wrongOtpIsRefusedAndTheSheetStays() {
        DeviceSelectionActivity2 identity = identityCheck();
        String otp = otpSent("delivery_meo_o");
        // Changing only the first digit makes a wrong OTP of the same length: a leading 0 becomes
        // 1, and any other leading digit becomes 0.
        typeOtp((otp.startsWith("0") ? "1" : "0") + otp.substring(1));
        press("Invalid OTP. Please enter the OTP sent to your mobile", DialogInterface.BUTTON_POSITIVE);
        // After the error the OTP sheet must still be showing, and no screen may have been
        // started.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.otp_btn) != null));
        assertNull(shadowOf(identity).getNextStartedActivity());
    }

    @Test
    public void officerAcceptsADeliveredLoad() throws Exception {
        DashboardActivity dashboard = officer("delivery_meo");
        tap(dashboard, "Delivery Details");
        Delivery_Acceptance loads = Device.next(dashboard, Delivery_Acceptance.class);
        View vehicle = row(loads, R.id.rvDeliveryAcceptance, "AP16DL0001");
        // 50 is the load's supplied quantity; it is received further down as 48 in 5 boxes.
        assertEquals("50", ((TextView) vehicle.findViewById(R.id.tvsuppliedquantity)).getText().toString());
        vehicle.findViewById(R.id.card1).performClick();

        VehicleDetailsNew inspection = Device.next(loads, VehicleDetailsNew.class);
        inspect(inspection, "School Bag", true, "Sealed, no damage");
        inspection.findViewById(R.id.btnsave).performClick();
        fix();
        press("Location accuracy has reached 5.0 meters. Do you want to capture it?", DialogInterface.BUTTON_POSITIVE);

        VehicleDetails quantities = receive(inspection, "School Bag", "48", "5");

        // Once DL-1 is accepted its vehicle leaves the pending list, while AP16DL0002 stays.
        DashboardActivity home = deliver(quantities, "Load DL-1 accepted");
        tap(home, "Delivery Details");
        Delivery_Acceptance pending = Device.next(home, Delivery_Acceptance.class);
        row(pending, R.id.rvDeliveryAcceptance, "AP16DL0002");
        assertFalse(contains(pending.findViewById(R.id.rvDeliveryAcceptance), "AP16DL0001"));

        JsonObject submitted = server.submitted("MEO SUBMISSION").get(0);
        JsonObject accepted = firstItem(submitted);
        assertEquals("48", accepted.get("RECEIVED_QTY").getAsString());
        assertEquals("5", accepted.get("RECEIVED_QTY_BOX").getAsString());
        assertEquals("Sealed, no damage", accepted.get("REMARKS").getAsString());
        assertEquals("CH-101", submitted.getAsJsonArray("OtherDetails").get(0).getAsJsonObject().get("ChallanNo").getAsString());
        // DL-1 has two load rows, and both must become ACCEPTED.
        assertEquals("[ACCEPTED, ACCEPTED]", status("DL-1"));
    }

    /** The rejected load DL-3 from the Rejected Load tile, opened for the school or mandal named. */
    private static VehicleDetailsNew rejectedLoad(DashboardActivity dashboard, String place) {
        // The path runs through four screens: the rejected components, their loads, the school or
        // mandal, and then the inspection.
        tap(dashboard, "Rejected Load");
        ItemDetailsActivity components = Device.next(dashboard, ItemDetailsActivity.class);
        row(components, R.id.rejectedCompRcv, null).findViewById(R.id.bagsCv).performClick();
        Delivery_Acceptance loads = Device.next(components, Delivery_Acceptance.class);
        row(loads, R.id.rvDeliveryAcceptance, "AP16DL0003").findViewById(R.id.card1).performClick();
        SchoolMandal places = Device.next(loads, SchoolMandal.class);
        row(places, R.id.rvSchoolMandal, place).findViewById(R.id.card1).performClick();
        return Device.next(places, VehicleDetailsNew.class);
    }

    @Test
    public void rejectedLoadIsInspectedAgainAtItsSchool() throws Exception {
        VehicleDetailsNew inspection = rejectedLoad(officer("delivery_meo"), "MPPS Nunna");
        View item = row(inspection, R.id.rvNewVehicleDetails, "School Bag");
        // The rejected load reopens with its earlier answer, poor quality, already selected.
        assertTrue(((RadioButton) item.findViewById(R.id.rb_no1)).isChecked());
        photo(inspection, () -> {
            item.findViewById(R.id.iv_captureImage1).performClick();
            // Tapping the photo button first raises a dialog, confirmed without checking its
            // message, before the camera intent is looked up.
            press(null, DialogInterface.BUTTON_POSITIVE);
        });
        item.findViewById(R.id.rb_yes1).performClick();
        type(item, R.id.et_remarks, "Straps replaced");
        inspection.findViewById(R.id.btnsave).performClick();
        fix();
        press("Location accuracy has reached 5.0 meters. Do you want to capture it?", DialogInterface.BUTTON_POSITIVE);
        deliver(receive(inspection, "School Bag", "25", "5"), "Load DL-3 accepted");

        JsonObject accepted = firstItem(server.submitted("MEO REJECTED SUBMISSION").get(0));
        // The school's inspection sends its own code, unlike the mandal case below, which sends
        // -1.
        assertEquals("28010100102", accepted.get("UDISE_CODE").getAsString());
        assertEquals("Yes", accepted.get("QUALITY_ITEMS").getAsString());
        assertEquals("Straps replaced", accepted.get("REMARKS").getAsString());
        assertEquals("[ACCEPTED]", status("DL-3"));
    }

    @Test
    public void districtOfficerConfirmsARejectionForTheMandal() throws Exception {
        // The district officer logs straight into the module grid, skipping the summary step that
        // officer goes through.
        VehicleDetailsNew inspection = rejectedLoad(Device.login("delivery_deo", DashboardActivity.class), "Vijayawada Rural");
        View item = row(inspection, R.id.rvNewVehicleDetails, "School Bag");
        photo(inspection, () -> {
            item.findViewById(R.id.iv_captureImage1).performClick();
            press(null, DialogInterface.BUTTON_POSITIVE);
        });
        type(item, R.id.et_remarks, "Straps still torn");
        reject(inspection);
        press("Load DL-3 rejected", DialogInterface.BUTTON_POSITIVE);
        Device.next(inspection, DashboardActivity.class);

        JsonObject rejected = firstItem(server.submitted("DEO REJECTED SUBMISSION").get(0));
        // Confirming for a mandal rather than a school sends the code -1, and the image captured
        // above must not be empty.
        assertEquals("-1", rejected.get("UDISE_CODE").getAsString());
        assertEquals("Straps still torn", rejected.get("REMARKS").getAsString());
        assertFalse(rejected.get("IMAGE").getAsString().isEmpty());
        assertEquals("[REJECTED]", status("DL-3"));
    }

    @Test
    public void loadReceivedShortIsReconciled() throws Exception {
        DashboardActivity dashboard = officer("delivery_meo");
        tap(dashboard, "Mismatch");
        AllLoadsActivity mismatches = Device.next(dashboard, AllLoadsActivity.class);
        // DL-4 shows 52 submitted; the officer corrects the Belt's received quantity to 60, and
        // both the submission and the load row must then hold 60.
        View load = row(mismatches, R.id.rvAllLoads, "DL-4");
        assertEquals("52", ((TextView) load.findViewById(R.id.submittedQtyTv)).getText().toString());
        load.performClick();
        AllLoadsDetailsActivity details = Device.next(mismatches, AllLoadsDetailsActivity.class);
        type(row(details, R.id.rvallLoadsDetails, "Belt"), R.id.etreceivedQuantity, "60");
        details.findViewById(R.id.btnsubmit).performClick();
        press("Received quantities of load DL-4 updated", DialogInterface.BUTTON_POSITIVE);
        Device.next(details, NewDashboardActivity.class);

        assertEquals("60", firstItem(server.submitted("MISMATCH_LOAD_SUBMISSION").get(0)).get("NEW_SUPPLIED_QTY").getAsString());
        assertEquals("60", ServerStandIn.text(server.rows("loads", "LOAD_ID", "DL-4").get(0), "RECEIVED_QTY"));
    }

    @Test
    public void receivedItemsAreVerifiedGoodAndBad() throws Exception {
        DashboardActivity dashboard = officer("delivery_meo");
        // the verification tile is offered in the years 2023-2024 and 2024-2025
        shadowOf(dashboard).clickMenuItem(R.id.item3);
        ChangeFYActivity changeFY = Device.next(dashboard, ChangeFYActivity.class);
        // Spinner position 1 is 2024-2025, per the dialog message; changing the year leads to the
        // summary, so the grid is reopened through menu item2.
        Device.select(changeFY.findViewById(R.id.fyspinner), 1);
        changeFY.findViewById(R.id.btn_changeFY).performClick();
        press("Financial Year changed to 2024-2025", DialogInterface.BUTTON_POSITIVE);
        NewDashboardActivity summary = Device.next(changeFY, NewDashboardActivity.class);
        shadowOf(summary).clickMenuItem(R.id.item2);
        dashboard = Device.next(summary, DashboardActivity.class);

        tap(dashboard, "Received Items Quantity Verification");
        ReceivedComponentsActivity components = Device.next(dashboard, ReceivedComponentsActivity.class);
        row(components, R.id.rcv_receivedComponents, "Belt").findViewById(R.id.lnr_layout).performClick();
        ReceivedItemsActivity items = Device.next(components, ReceivedItemsActivity.class);
        row(items, R.id.rcv_receivedItems, "Free size").findViewById(R.id.card1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        type(sheet.getWindow().getDecorView(), R.id.etTodayVerifyQty, "30");
        type(sheet.getWindow().getDecorView(), R.id.etTodayRejectedQty, "2");
        // The good quantity is worked out on screen as verified minus rejected: 30 - 2 = 28.
        assertEquals("28", ((TextView) sheet.findViewById(R.id.tvGoodQty)).getText().toString());
        sheet.findViewById(R.id.submitBtn).performClick();
        // The success dialog is closed with its negative button, and the app still returns to the
        // components list.
        press("Verified quantities saved", DialogInterface.BUTTON_NEGATIVE);
        Device.next(items, ReceivedComponentsActivity.class);

        JsonObject verified = server.submitted("RECEIVED_ITEMS_SUBMISSION").get(0);
        // The six fields are read in key order into one list, so a single comparison checks them
        // all.
        assertEquals("[02, 1, DL-SUP, 30, 2, 28]", java.util.stream.Stream.of("COMPONENT_ID", "SIZE_ID", "SUPPLIER_ID",
                "VERIFIED_QTY_TODAY", "BAD_QTY", "GOOD_QTY").map(key -> verified.get(key).getAsString()).toList().toString());
    }

    @Test
    public void inspectionChecksItsRowsAndTheServersAnswer() throws Exception {
        VehicleDetailsNew inspection = open(officer("delivery_hm"), "Delivery Details", "AP16DL0002");
        // Save is pressed on an incomplete row to walk the checks in order: quality, then image,
        // then remarks; each refusal is closed with the negative button.
        inspection.findViewById(R.id.btnsave).performClick();
        press("Please select quality of the item(s)", DialogInterface.BUTTON_NEGATIVE);
        View row = row(inspection, R.id.rvNewVehicleDetails, "Belt");
        row.findViewById(R.id.rb_no1).performClick();
        row.findViewById(R.id.rb_yes2).performClick();
        inspection.findViewById(R.id.btnsave).performClick();
        press("Please capture image", DialogInterface.BUTTON_NEGATIVE);
        photo(inspection, row.findViewById(R.id.iv_captureImage1)::performClick);
        inspection.findViewById(R.id.btnsave).performClick();
        press("Please enter remarks", DialogInterface.BUTTON_NEGATIVE);
        type(row, R.id.et_remarks, "Buckles broken");

        // meanwhile the load was accepted at the mandal office
        server.rows("loads", "LOAD_ID", "DL-2").forEach(load -> load.addProperty("STATUS", "ACCEPTED"));
        reject(inspection);
        press("Load DL-2 is not pending with you", DialogInterface.BUTTON_NEGATIVE);
        // Nothing is recorded and no screen is started, so the inspection stays open.
        assertTrue(server.submitted("HM SUBMISSION").isEmpty());
        assertNull(shadowOf(inspection).getNextStartedActivity());
    }

    @Test
    public void aRowOfPoorQualityRejectsTheLoad() throws Exception {
        VehicleDetailsNew inspection = open(officer("delivery_hm"), "Delivery Details", "AP16DL0002");
        inspect(inspection, "Belt", false, "Buckles broken");
        reject(inspection);
        press("Load DL-2 rejected", DialogInterface.BUTTON_POSITIVE);
        Device.next(inspection, NewDashboardActivity.class);

        JsonObject rejected = firstItem(server.submitted("HM SUBMISSION").get(0));
        // A head master's rejection sends quality No together with the school's code.
        assertEquals("No", rejected.get("QUALITY_ITEMS").getAsString());
        assertEquals("28010100101", rejected.get("UDISE_CODE").getAsString());
        assertEquals("Buckles broken", rejected.get("REMARKS").getAsString());
        assertEquals("[REJECTED]", status("DL-2"));
    }

    @Test
    public void inspectionSavedOfflineIsUploadedFromTheSavedTile() throws Exception {
        VehicleDetailsNew inspection = open(officer("delivery_meo"), "Delivery Details", "AP16DL0002");
        inspect(inspection, "Belt", false, "Buckles broken");
        // With no network, saving keeps the inspection on the phone ("Data Saved"), and the load
        // on the server stays DISPATCHED.
        NetworkInfo online = network(null);
        reject(inspection);
        press("Data Saved", DialogInterface.BUTTON_POSITIVE);
        DashboardActivity dashboard = Device.next(inspection, DashboardActivity.class);
        assertEquals("[DISPATCHED]", status("DL-2"));

        // Restoring the earlier network lets the saved inspection, reopened from its own tile, be
        // rejected again and uploaded as MEO SUBMISSION.
        network(online);
        VehicleDetailsNew saved = open(dashboard, "Saved Delivery Details", "AP16DL0002");
        reject(saved);
        press("Load DL-2 rejected", DialogInterface.BUTTON_POSITIVE);
        Device.next(saved, NewDashboardActivity.class);
        JsonObject uploaded = firstItem(server.submitted("MEO SUBMISSION").get(0));
        assertEquals("Buckles broken", uploaded.get("REMARKS").getAsString());
        // The upload from the saved tile sends "NA" as its code, where the other paths send a
        // school's code or -1.
        assertEquals("NA", uploaded.get("UDISE_CODE").getAsString());
        assertEquals("[REJECTED]", status("DL-2"));
    }
}
