/*
 * Drives the Head Master's and MEO's screens end to end under Robolectric, against a server
 * started fresh for each test. Most tests log in through Device, open the module grid for a chosen
 * financial year, tap a tile and walk list screens by tapping row cards. A test then types into
 * the bound rows, presses submit, and checks both the dialog's message and the JSON the server
 * recorded under that request's name. Fingerprint and camera steps are played by answering the
 * intents the screens send, in the order they send them; validation tests check the refusal
 * message and that the server recorded nothing.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.DeviceSelectionActivity;
import com.ap.studentkits.activity.DistributionClassesActivity;
import com.ap.studentkits.activity.DistributionItemsActivity;
import com.ap.studentkits.activity.DistributionStudentsActivity;
import com.ap.studentkits.activity.ItemsFeedbackActivity;
import com.ap.studentkits.activity.KitsAvailabilityActivity;
import com.ap.studentkits.activity.NoDistributionClassesActivity;
import com.ap.studentkits.activity.NoDistributionRemarksActivity;
import com.ap.studentkits.activity.NoDistributionStudentsActivity;
import com.ap.studentkits.activity.RaiseIndentActivity;
import com.ap.studentkits.activity.ScannedBarcodeActivity;
import com.ap.studentkits.activity.ShoeSizeClassesActivity;
import com.ap.studentkits.activity.ShoeSizeStudentsActivity;
import com.ap.studentkits.activity.ShoeSizeVerificationActivity;
import com.ap.studentkits.activity.ShoesRequirementActivity;
import com.ap.studentkits.activity.TabBarcodeScannerActivity;
import com.ap.studentkits.activity.TabsBiometricAuthenticationActivity;
import com.ap.studentkits.activity.TabsDistributionActivity;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.ServerStandIn;

/** Distribution in schools and the requirements: from the Head Master's and the MEO's tiles. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    /**
     * Created before and stopped after each test, so requests recorded by one test never show up
     * in another's server.submitted(...) lists.
     */
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        // Device.server() also drops the database helper's static instance and FileProvider's
        // cached roots, so each test starts as a fresh install.
        server = Device.server();
    }

    @After
    public void stopServer() {
        server.stop();
        // cameraSees sets this property; clearing it keeps a later test from finding the previous
        // test's barcode image.
        System.clearProperty("STUDENTKITS_CAMERA_IMAGE");
    }

    /** Logs in and, as after choosing the year on ChangeFYActivity, opens the module grid in that year. */
    private static DashboardActivity dashboard(String user, String year) {
        NewDashboardActivity home = Device.login(user, NewDashboardActivity.class);
        // Set before the menu click so the module grid opens already in this year; it is a static,
        // so a test that changes it later (the year check below) affects every screen opened
        // afterwards.
        GlobalDeclarations.financialYear = year;
        // item2 is the menu entry that starts DashboardActivity, which Device.next then waits for
        // and checks by class name.
        shadowOf(home).clickMenuItem(R.id.item2);
        return Device.next(home, DashboardActivity.class);
    }

    private static void tap(DashboardActivity dashboard, String label) {
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A fresh tile view is built from the adapter for each position; it does not need to
            // be on screen, because the click goes to whatever listener the adapter set on that
            // view.
            View tile = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) tile.findViewById(R.id.label)).getText().toString())) {
                tile.findViewById(R.id.module).performClick();
                return;
            }
        }
        // Reached only when no tile's label equals the text exactly, so a wrong or renamed label
        // fails the test at this point rather than later with a timeout in Device.next.
        throw new AssertionError("no tile " + label);
    }

    private static <T extends Activity> T tile(DashboardActivity dashboard, String label, Class<T> next) {
        tap(dashboard, label);
        // Device.next skips intents with no component (intents for other apps) and fails if the
        // started screen is not of the expected class.
        return Device.next(dashboard, next);
    }

    /** The row at a position of a list, once the server's answer filled it. */
    private static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // The list is filled by the server's answer on another thread, so the test idles the main
        // looper until the row exists; Device.idleUntil gives up after 30 seconds.
        Device.idleUntil(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > position);
        view.measure(0, 0);
        // Measuring and laying out at a phone-sized 1080 by 4000 pixels binds the view holders;
        // before this pass findViewHolderForAdapterPosition has no holder to return.
        view.layout(0, 0, 1080, 4000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's card, which opens the next screen. */
    private static <T extends Activity> T open(Activity screen, int list, int position, Class<T> next) {
        // The click is on the row's R.id.card view, not on the row itself, because that is where
        // the listener that opens the next screen sits.
        row(screen, list, position).findViewById(R.id.card).performClick();
        return Device.next(screen, next);
    }

    /**
     * Each call looks the row up again through row(), so it waits for the list and lays it out
     * anew; that matters after a search filters the list.
     */
    private static void typeInRow(Activity screen, int list, int row, int field, String text) {
        ((EditText) row(screen, list, row).findViewById(field)).setText(text);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Taps a button of the dialog on screen (the framework's or AppCompat's). */
    private static void click(int button) {
        // Only the latest dialog is pressed, so a test must press buttons in the order the dialogs
        // appear.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(button)).performClick();
        // With a condition that is already true, idleUntil skips its loop and idles the main
        // looper once, running whatever the button's listener posted.
        Device.idleUntil(() -> true);
    }

    /** The GPS fix, its capture, then the RD service app's INFO and CAPTURE answers, as a phone's. */
    private static void fingerprint(Activity screen) {
        // A 4-metre fix at 16.51, 80.63 is delivered to the location listeners before the screen's
        // dialog is answered.
        Device.gps(16.51, 80.63, 4f);
        // Presses the negative button of the dialog shown after the fix; the screen is then
        // expected to send the INFO intent.
        click(AlertDialog.BUTTON_NEGATIVE);
        // Device.sent only peeks at the intent, and Device.answer then takes it off the queue;
        // INFO has to be answered before CAPTURE is peeked, or the peek would see INFO again.
        Device.sent(screen, "in.gov.uidai.rdservice.fp.INFO");
        Device.answer(screen, new Intent().putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\"/>")
                .putExtra("DEVICE_INFO", "<DeviceInfo dpId=\"MANTRA.MSIPL\"/>"));
        Device.sent(screen, "in.gov.uidai.rdservice.fp.CAPTURE");
        // An error code of 0 in the PID data is the successful capture the screen goes on to
        // submit.
        Device.answer(screen, new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\"/></PidData>"));
    }

    /** A Code 128 barcode of the text, as the camera stand-in's still image. */
    private static void cameraSees(String text) throws Exception {
        // A Code 128 matrix of 480 by 160 modules, copied pixel by pixel below: set modules black
        // (0), others white (0xFFFFFF).
        BitMatrix bars = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 480, 160);
        BufferedImage image = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) {
                image.setRGB(x, y, bars.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("barcode", ".png");
        ImageIO.write(image, "png", file);
        // The property holds the path of the PNG file; stopServer clears it after the test.
        System.setProperty("STUDENTKITS_CAMERA_IMAGE", file.getPath());
    }

    @Test
    public void distributeAKitWithTheStudentsFingerprint() throws Exception {
        DashboardActivity dashboard = dashboard("hm01", "2024-2025");
        DistributionClassesActivity classes = tile(dashboard, "Distribute", DistributionClassesActivity.class);
        DistributionStudentsActivity students = open(classes, R.id.rvClasses, 0, DistributionStudentsActivity.class);
        DistributionItemsActivity items = open(students, R.id.rvStudents, 0, DistributionItemsActivity.class);
        // Waits until the items list holds at least two rows before the Aadhaar type is chosen.
        row(items, R.id.rvItems, 1);
        // Position 1 of the Aadhaar type spinner is sent as AADHAR_TYPE "Student", as asserted
        // below.
        Device.select(items.findViewById(R.id.aadharTypeSpinner), 1);
        items.findViewById(R.id.btncaptureBiometric).performClick();
        // The biometric button opens a device selection screen, and the fingerprint steps are
        // played on it.
        DeviceSelectionActivity device = Device.next(items, DeviceSelectionActivity.class);

        fingerprint(device);
        assertEquals("Kit distributed to DS-1 successfully", Device.dialogMessage());
        JsonObject sent = server.submitted("STUDENT_BIOMETRIC_SUBMISSION").get(0);
        assertEquals("Student", sent.get("AADHAR_TYPE").getAsString());
        assertEquals("Full kit", sent.get("KIT_TYPE").getAsString());
        // Two components are sent, which matches the two item rows the test waited for above.
        assertEquals(2, sent.getAsJsonArray("ComponentDetails").size());
        JsonObject bag = sent.getAsJsonArray("ComponentDetails").get(0).getAsJsonObject();
        assertEquals("1", bag.get("QUANTITY").getAsString());
        // AVAILABLE_QUANTITY comes from the server's data for the bag; QUANTITY is one per
        // student.
        assertEquals("120", bag.get("AVAILABLE_QUANTITY").getAsString());

        click(AlertDialog.BUTTON_NEGATIVE);
        // Dismissing the success dialog returns to the students list.
        students = Device.next(device, DistributionStudentsActivity.class);
        items = open(students, R.id.rvStudents, 0, DistributionItemsActivity.class);
        row(items, R.id.rvItems, 1);
        // After the submission the same student's biometric button is disabled, so a kit cannot be
        // given twice.
        assertFalse(items.findViewById(R.id.btncaptureBiometric).isEnabled());
    }

    @Test
    public void recordWhyAStudentGotNoKit() {
        // The year 2023-2024 is used here, and distribution below shows that year is also
        // accepted.
        NoDistributionClassesActivity classes = tile(dashboard("hm01", "2023-2024"), "Not Distributed", NoDistributionClassesActivity.class);
        NoDistributionStudentsActivity students = open(classes, R.id.rvClasses, 0, NoDistributionStudentsActivity.class);
        // The second row is student DS-2, whose name appears in the success message.
        NoDistributionRemarksActivity remarks = open(students, R.id.rvStudents, 1, NoDistributionRemarksActivity.class);
        ((RadioGroup) remarks.findViewById(R.id.kit)).check(R.id.no);
        // Spinner position 2 is sent as REMARKS "DR-2"; checking R.id.no sends Kit_Distributed
        // "No".
        Device.select(remarks.findViewById(R.id.remarks), 2);
        remarks.findViewById(R.id.submit).performClick();
        assertEquals("Remarks of DS-2 submitted successfully", Device.dialogMessage());
        JsonObject sent = server.submitted("NOT_DISTRIBUTED_REMARKS_SUBMISSION").get(0);
        assertEquals("No", sent.get("Kit_Distributed").getAsString());
        assertEquals("DR-2", sent.get("REMARKS").getAsString());
        click(AlertDialog.BUTTON_NEGATIVE);
        // After the dialog, the remarks screen goes back to the classes list, not to the students
        // list.
        Device.next(remarks, NoDistributionClassesActivity.class);
    }

    @Test
    public void remarksNeedTheKitAnswerAndAReason() {
        // Built straight from an intent with empty REMARK_NAME and KIT_ISSUED, so the screen
        // starts with neither answer chosen and no login is needed.
        Intent intent = new Intent().putExtra("CLASS", "6").putExtra("STUDENT_ID", "DS-2")
                .putExtra("REMARK_NAME", "").putExtra("KIT_ISSUED", "");
        NoDistributionRemarksActivity remarks = Robolectric.buildActivity(NoDistributionRemarksActivity.class, intent).setup().get();
        remarks.findViewById(R.id.submit).performClick();
        // With neither answer chosen the kit question is reported first; once it is answered, the
        // missing reason is reported next.
        assertEquals("Please select whether kit physically distributed or not", Device.dialogMessage());
        ((RadioGroup) remarks.findViewById(R.id.kit)).check(R.id.yes);
        remarks.findViewById(R.id.submit).performClick();
        assertEquals("Please select reasons", Device.dialogMessage());
        // Neither refused submit reached the server.
        assertEquals(0, server.submitted("NOT_DISTRIBUTED_REMARKS_SUBMISSION").size());
    }

    @Test
    public void giveATabletByItsScannedSerialNumber() throws Exception {
        // The image must be set before the scanner screen is built below.
        cameraSees("TAB-SN-0001");
        TabsDistributionActivity tabs = tile(dashboard("hm01", "2024-2025"), "CWSN Tabs Distribution", TabsDistributionActivity.class);
        row(tabs, R.id.tabsDistributionRv, 0).performClick();
        TabBarcodeScannerActivity student = Device.next(tabs, TabBarcodeScannerActivity.class);
        student.findViewById(R.id.serialNoTv).performClick();
        // Device.sent with a null action passes only for an intent that has no action. Robolectric
        // does not start the scanner, so the test builds it from that intent and waits until it
        // finishes.
        ScannedBarcodeActivity camera = Robolectric.buildActivity(ScannedBarcodeActivity.class, Device.sent(student, null)).setup().get();
        Device.idleUntil(camera::isFinishing);
        // The scanner's result intent is handed back to the student screen, always as RESULT_OK,
        // which fills the serial number field with the decoded text.
        Device.answer(student, shadowOf(camera).getResultIntent());
        assertEquals("TAB-SN-0001", ((TextView) student.findViewById(R.id.serialNoTv)).getText().toString());
        Device.select(student.findViewById(R.id.aadharTypeSpinner), 1);
        student.findViewById(R.id.captureBiometric).performClick();
        TabsBiometricAuthenticationActivity device = Device.next(student, TabsBiometricAuthenticationActivity.class);
        fingerprint(device);
        assertEquals("Tablet TAB-SN-0001 given to DS-3", Device.dialogMessage());
        JsonObject sent = server.submitted("SUBMIT_TABS_STUDENT_DATA").get(0);
        assertEquals("TAB-SN-0001", sent.get("Serial_No").getAsString());
        assertEquals("Student", sent.get("AADHAR_TYPE").getAsString());
        click(AlertDialog.BUTTON_NEGATIVE);
        Device.next(device, TabsDistributionActivity.class);
    }

    /** The non-complex school's Head Master opens the indent and picks the uniform. */
    private static RaiseIndentActivity uniformIndent() {
        // distribution_hm_n is the account whose indent offers exactly two component types; the
        // spinner is waited on until it holds both, and position 1 is the uniform.
        RaiseIndentActivity indent = tile(dashboard("distribution_hm_n", "2024-2025"), "Indent Raise", RaiseIndentActivity.class);
        Spinner components = indent.findViewById(R.id.componentTypeSpinner);
        Device.idleUntil(() -> components.getCount() == 2);
        Device.select(components, 1);
        return indent;
    }

    @Test
    public void raiseAnIndentOfUniformCloth() {
        RaiseIndentActivity indent = uniformIndent();
        // Row 0 is the boys' shirting cloth row; the check in the test that uses 45 names class 6,
        // Boys and shirting cloth.
        typeInRow(indent, R.id.rvmaterialDetails, 0, R.id.etreceivedQuantity, "44");
        typeInRow(indent, R.id.rvmaterialDetails, 1, R.id.etreceivedQuantity, "30");
        indent.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Indent raised successfully", Device.dialogMessage());
        JsonArray sent = server.submitted("INDENT_SAVE_DATA").get(0).getAsJsonArray("MaterialDetails");
        // The server receives twice the typed figure: 44 gives 88, and 30 gives 60.
        assertEquals("88", sent.get(0).getAsJsonObject().get("REQUIRED_QTY").getAsString());
        assertEquals("60", sent.get(1).getAsJsonObject().get("REQUIRED_QTY").getAsString());
        // This dialog is dismissed with its positive button, which returns to the module grid.
        click(AlertDialog.BUTTON_POSITIVE);
        Device.next(indent, DashboardActivity.class);
    }

    @Test
    public void anIndentKeepsTheRowsTheSearchHides() {
        RaiseIndentActivity indent = uniformIndent();
        // Typed while all rows show, into the Boys row at position 0.
        typeInRow(indent, R.id.rvmaterialDetails, 0, R.id.etreceivedQuantity, "44");
        ((SearchView) indent.findViewById(R.id.etSearchItem)).setQuery("Girls", false);
        typeInRow(indent, R.id.rvmaterialDetails, 0, R.id.etreceivedQuantity, "30");
        indent.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Indent raised successfully", Device.dialogMessage());
        JsonArray sent = server.submitted("INDENT_SAVE_DATA").get(0).getAsJsonArray("MaterialDetails");
        // Both rows are sent, and the Boys row keeps the 44 typed before the search (sent as 88)
        // though the search hid it.
        assertEquals(2, sent.size());
        assertEquals("Boys 88", sent.get(0).getAsJsonObject().get("GENDER").getAsString() + " " + sent.get(0).getAsJsonObject().get("REQUIRED_QTY").getAsString());
        assertEquals("Girls 60", sent.get(1).getAsJsonObject().get("GENDER").getAsString() + " " + sent.get(1).getAsJsonObject().get("REQUIRED_QTY").getAsString());
    }

    @Test
    public void anIndentStaysWithinTheFlexibilityPercent() {
        RaiseIndentActivity indent = uniformIndent();
        // 44 on this row passes in raiseAnIndentOfUniformCloth, while 45 is refused, so the
        // allowed quantity lies between the figures those two give.
        typeInRow(indent, R.id.rvmaterialDetails, 0, R.id.etreceivedQuantity, "45");
        typeInRow(indent, R.id.rvmaterialDetails, 1, R.id.etreceivedQuantity, "30");
        indent.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Required Quantity should not be greater than Allowed Quantity for Class: 6 and Gender: Boys"
                + " and Component: Uniform and Material: Shirting cloth", Device.dialogMessage());
        assertEquals(0, server.submitted("INDENT_SAVE_DATA").size());
    }

    @Test
    public void captureAStudentsShoeSize() {
        ShoeSizeClassesActivity classes = tile(dashboard("hm01", "2024-2025"), "Shoe Size Capturing", ShoeSizeClassesActivity.class);
        ShoeSizeStudentsActivity students = open(classes, R.id.rvShoeSizeClasses, 0, ShoeSizeStudentsActivity.class);
        // Only the first student's size is filled, and the message counts the one student sent.
        typeInRow(students, R.id.rvShoeSizeStudents, 0, R.id.etshoeSize, "5");
        students.findViewById(R.id.submitBtn).performClick();
        assertEquals("Shoe sizes of 1 students submitted successfully", Device.dialogMessage());
        JsonObject sent = server.submitted("SHOE_SIZE_SUBMISSION").get(0).getAsJsonArray("ShoeSizeSubmission").get(0).getAsJsonObject();
        // CHILD_ID comes from the first row's student, DS-1.
        assertEquals("DS-1", sent.get("CHILD_ID").getAsString());
        assertEquals("5", sent.get("SHOE_SIZE").getAsString());
        click(AlertDialog.BUTTON_POSITIVE);
        Device.next(students, DashboardActivity.class);
    }

    @Test
    public void giveTheShoesRequiredPerSize() {
        ShoesRequirementActivity shoes = tile(dashboard("hm01", "2024-2025"), "Shoes Requirement", ShoesRequirementActivity.class);
        // Row 0 has required 4 and surplus 0, and row 1 has required 0 and surplus 7, so each
        // figure can be traced to its row in the JSON.
        typeInRow(shoes, R.id.rcv_shoeItems, 0, R.id.et_RequiredQty, "4");
        typeInRow(shoes, R.id.rcv_shoeItems, 0, R.id.et_SurplusQty, "0");
        typeInRow(shoes, R.id.rcv_shoeItems, 1, R.id.et_RequiredQty, "0");
        typeInRow(shoes, R.id.rcv_shoeItems, 1, R.id.et_SurplusQty, "7");
        shoes.findViewById(R.id.submitShoeData).performClick();
        assertEquals("Shoes requirement submitted successfully", Device.dialogMessage());
        JsonArray sent = server.submitted("SUBMIT_REQUIRED_SHOE_DATA").get(0).getAsJsonArray("Required_Shoe_Details");
        assertEquals("4", sent.get(0).getAsJsonObject().get("REQUIRED_QTY").getAsString());
        assertEquals("7", sent.get(1).getAsJsonObject().get("SURPLUS_QTY").getAsString());
        click(AlertDialog.BUTTON_POSITIVE);
        Device.next(shoes, DashboardActivity.class);
    }

    @Test
    public void verifyTheMandalsShoeSizes() {
        ShoeSizeVerificationActivity sizes = tile(dashboard("meo01", "2024-2025"), "Shoe Size Verification", ShoeSizeVerificationActivity.class);
        // Row 1's indent quantity of 1 comes from the server and is shown before anything is
        // typed.
        assertEquals("1", ((TextView) row(sizes, R.id.rcv_shoeSizeItems, 1).findViewById(R.id.tvIndentQty)).getText().toString());
        for (int size = 0; size < 2; size++) {
            // Each row's not-fit quantity is its position, so row 1 sends NOT_FIT_QTY "1".
            typeInRow(sizes, R.id.rcv_shoeSizeItems, size, R.id.etNotFitQty, String.valueOf(size));
            typeInRow(sizes, R.id.rcv_shoeSizeItems, size, R.id.etRequiredQty, "2");
            typeInRow(sizes, R.id.rcv_shoeSizeItems, size, R.id.etSurplusQty, "3");
        }
        sizes.findViewById(R.id.btnsubmit_shoeSize).performClick();
        assertEquals("Shoe sizes verified successfully", Device.dialogMessage());
        // Element 1 is the second size row, whose SIZE_ID is DSZ-6.
        JsonObject sent = server.submitted("SUBMIT_VERIFIED_SHOE_SIZES").get(0).getAsJsonArray("VerifiedShoeSizeDetails").get(1).getAsJsonObject();
        assertEquals("DSZ-6", sent.get("SIZE_ID").getAsString());
        assertEquals("1", sent.get("NOT_FIT_QTY").getAsString());
        // SUPPLIED_QTY is not typed on the screen; 42 is the figure the server's data holds for
        // that size.
        assertEquals("42", sent.get("SUPPLIED_QTY").getAsString());
        click(AlertDialog.BUTTON_POSITIVE);
        Device.next(sizes, DashboardActivity.class);
    }

    @Test
    public void reportTheKitsAvailableAtTheSchool() {
        KitsAvailabilityActivity kits = tile(dashboard("hm01", "2024-2025"), "Kits Availability", KitsAvailabilityActivity.class);
        type(kits, R.id.et_kits_received_from_meo, "150");
        type(kits, R.id.et_kits_distributed_to_students, "140");
        type(kits, R.id.et_kits_undistributed_at_school, "10");
        ((RadioGroup) kits.findViewById(R.id.isKitsReturned)).check(R.id.radio_no);
        type(kits, R.id.et_boys_enrolled_school, "80");
        type(kits, R.id.et_girls_enrolled_school, "70");
        kits.findViewById(R.id.submit_btn).performClick();
        assertEquals("Kits availability submitted successfully", Device.dialogMessage());
        JsonObject sent = server.submitted("SUBMIT_KITS_AVAILABILITY_HM").get(0);
        assertEquals("140", sent.get("KITS_DISTRIBUTED_TO_STUDENTS").getAsString());
        // TOTAL_ENROLLMENT is the sum of the typed enrolments: 80 boys plus 70 girls gives 150.
        assertEquals("150", sent.get("TOTAL_ENROLLMENT").getAsString());
        click(AlertDialog.BUTTON_POSITIVE);
        Device.next(kits, DashboardActivity.class);
    }

    @Test
    public void rateTheKitItems() {
        DashboardActivity dashboard = dashboard("hm01", "2024-2025");
        // Feedback is opened from its own card on the dashboard, not from a grid tile.
        dashboard.findViewById(R.id.itemFeedbackCV).performClick();
        ItemsFeedbackActivity feedback = Device.next(dashboard, ItemsFeedbackActivity.class);
        row(feedback, R.id.itemFeedbackRV, 0).findViewById(R.id.radioGood).performClick();
        // Row 1 is the belt; rating it poor makes its remarks field required, as
        // aPoorRatingNeedsRemarks shows.
        View belt = row(feedback, R.id.itemFeedbackRV, 1);
        belt.findViewById(R.id.radioPoor).performClick();
        ((EditText) belt.findViewById(R.id.remarksEdit)).setText("Buckle breaks");
        feedback.findViewById(R.id.submitBtn).performClick();
        assertEquals("Feedback submitted successfully", Device.dialogMessage());
        JsonArray sent = server.submitted("ITEMS_FEEDBACK_SUBMISSION").get(0).getAsJsonArray("ItemsFeedBack");
        assertEquals("Good", sent.get(0).getAsJsonObject().get("VALUE").getAsString());
        assertEquals("Buckle breaks", sent.get(1).getAsJsonObject().get("VALUE_REMARKS").getAsString());
        click(AlertDialog.BUTTON_NEGATIVE);
        Device.next(feedback, DashboardActivity.class);
    }

    @Test
    public void aKitIsGivenInTheYearsOfDistributionToAStudentWithAadhaarAndItsType() {
        DashboardActivity dashboard = dashboard("hm01", "2022-2023");
        tap(dashboard, "Distribute");
        // The year 2022-2023 is refused before any screen opens; after the year changes to
        // 2023-2024 the same tile opens the classes.
        assertEquals("Please change the financial year to current year", Device.dialogMessage());
        GlobalDeclarations.financialYear = "2023-2024";
        DistributionClassesActivity classes = tile(dashboard, "Distribute", DistributionClassesActivity.class);
        DistributionStudentsActivity students = open(classes, R.id.rvClasses, 0, DistributionStudentsActivity.class);
        // Student row 1 has no Aadhaar tag, so tapping its card shows a dialog instead of opening
        // a screen.
        row(students, R.id.rvStudents, 1).findViewById(R.id.card).performClick();
        assertEquals("Child is not tagged with aadhaar.", Device.dialogMessage());
        click(AlertDialog.BUTTON_POSITIVE);
        DistributionItemsActivity items = open(students, R.id.rvStudents, 0, DistributionItemsActivity.class);
        row(items, R.id.rvItems, 1);
        items.findViewById(R.id.btncaptureBiometric).performClick();
        // With no Aadhaar type selected, the biometric button shows this dialog instead of opening
        // the device screen.
        assertEquals("Please select aadhaar type..", Device.dialogMessage());
    }

    @Test
    public void theServersAnswerWhenASchoolHasNoStudents() {
        tile(dashboard("distribution_hm_n", "2024-2025"), "Distribute", DistributionClassesActivity.class);
        // Device.dialogMessage skips progress dialogs and waits for a dialog that shows the
        // server's answer.
        assertEquals("No data found", Device.dialogMessage());
    }

    @Test
    public void shoeSizesAreEnteredWithinTheirRange() {
        ShoeSizeClassesActivity classes = tile(dashboard("hm01", "2024-2025"), "Shoe Size Capturing", ShoeSizeClassesActivity.class);
        ShoeSizeStudentsActivity students = open(classes, R.id.rvShoeSizeClasses, 0, ShoeSizeStudentsActivity.class);
        row(students, R.id.rvShoeSizeStudents, 0);
        students.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please enter data to submit !", Device.dialogMessage());
        click(AlertDialog.BUTTON_NEGATIVE);
        // After the empty submit is refused, 15 is typed, which is above the top of the 1 to 13
        // range.
        typeInRow(students, R.id.rvShoeSizeStudents, 0, R.id.etshoeSize, "15");
        students.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please enter shoe size value between 1 and 13 for Ravi Kumar", Device.dialogMessage());
        assertEquals(0, server.submitted("SHOE_SIZE_SUBMISSION").size());
    }

    @Test
    public void theMeoLeavesNoQuantityEmpty() {
        DashboardActivity dashboard = dashboard("meo01", "2024-2025");
        ShoeSizeVerificationActivity sizes = tile(dashboard, "Shoe Size Verification", ShoeSizeVerificationActivity.class);
        // Only the not-fit quantity of the first size is typed, so the first empty field found is
        // that size's surplus quantity.
        typeInRow(sizes, R.id.rcv_shoeSizeItems, 0, R.id.etNotFitQty, "0");
        sizes.findViewById(R.id.btnsubmit_shoeSize).performClick();
        assertEquals("Please enter surplus quantity for 5", Device.dialogMessage());
        click(AlertDialog.BUTTON_NEGATIVE);
        // Started from the same dashboard after dismissing the dialog; an empty submit is refused
        // at its first field.
        KitsAvailabilityActivity kits = tile(dashboard, "Kits Availability", KitsAvailabilityActivity.class);
        kits.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please enter the no.of kits received from Supplier", Device.dialogMessage());
        // Adding both counts checks in one assertion that neither submission reached the server.
        assertEquals(0, server.submitted("SUBMIT_VERIFIED_SHOE_SIZES").size() + server.submitted("SUBMIT_KITS_AVAILABILITY_MEO").size());
    }

    @Test
    public void aPoorRatingNeedsRemarks() {
        DashboardActivity dashboard = dashboard("hm01", "2024-2025");
        dashboard.findViewById(R.id.itemFeedbackCV).performClick();
        ItemsFeedbackActivity feedback = Device.next(dashboard, ItemsFeedbackActivity.class);
        // Rating row 1 (the belt) poor without remarks is refused by name.
        row(feedback, R.id.itemFeedbackRV, 1).findViewById(R.id.radioPoor).performClick();
        feedback.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please enter remarks for Belt", Device.dialogMessage());
        assertEquals(0, server.submitted("ITEMS_FEEDBACK_SUBMISSION").size());
    }
}
