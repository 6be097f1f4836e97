/*
 * Walks the replacement, vendor and IT-initiatives flows through the same screens a user would
 * take, starting from a login. Each test checks both the dialog message that every step shows and
 * the JSON body the ServerStandIn recorded under that request's name. A fresh server is started
 * before each test and stopped after it. Shared helpers reach the module grid, find tiles and
 * laid-out list rows, and dismiss dialogs. They also flatten chosen fields of a submission into
 * one slash-joined string, so that a single assertEquals checks several values at once.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.AccountRegistrationActivity;
import com.ap.studentkits.activity.ChangeFYActivity;
import com.ap.studentkits.activity.IT_InitiativesActivity;
import com.ap.studentkits.activity.MappingSchoolsActivity;
import com.ap.studentkits.activity.MappingSchoolsSubmissionActivity;
import com.ap.studentkits.activity.ReceiveReplacementBagsActivity;
import com.ap.studentkits.activity.ReplacementActivity;
import com.ap.studentkits.activity.ReplacementDashboardActivity;
import com.ap.studentkits.activity.ReplacementDashboardNew;
import com.ap.studentkits.activity.ReplacementMandalList;
import com.ap.studentkits.activity.ReplacementSchoolsActivity;
import com.ap.studentkits.activity.ReplacementSubmissionActivity;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStandIn;

/** Bag replacement, vendor registration and mapping, IT initiatives, from the dashboard tiles. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementTest {
    /**
     * Recorded submissions are read from it by request name, with get(0) being the first such
     * request in the current test.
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

    /** Logs in, changes the financial year when one is given and opens the module grid from the menu. */
    private static DashboardActivity modules(String user, String year) {
        NewDashboardActivity summary = Device.login(user, NewDashboardActivity.class);
        // A null year leaves the server's default financial year in place and goes straight to the
        // grid.
        if (year != null) {
            shadowOf(summary).clickMenuItem(R.id.item3);
            ChangeFYActivity changeFY = Device.next(summary, ChangeFYActivity.class);
            Spinner years = changeFY.findViewById(R.id.fyspinner);
            // Every position whose text equals the year is selected; if none matches, the spinner
            // keeps its current choice and the change is still submitted.
            for (int i = 0; i < years.getCount(); i++) {
                if (year.equals(years.getItemAtPosition(i))) {
                    Device.select(years, i);
                }
            }
            changeFY.findViewById(R.id.btn_changeFY).performClick();
            // Reading the message waits for the confirmation dialog, so that ok() then has a
            // dialog to press.
            Device.dialogMessage();
            ok();
            // Confirming the change returns to a new summary screen, and its menu then opens the
            // grid.
            summary = Device.next(changeFY, NewDashboardActivity.class);
        }
        shadowOf(summary).clickMenuItem(R.id.item2);
        return Device.next(summary, DashboardActivity.class);
    }

    /** Taps the dashboard tile with this label. */
    private static void tap(DashboardActivity dashboard, String label) {
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        // Each tile is built fresh from the adapter with no recycled view, so this works even when
        // the grid has not laid out its children.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) tile.findViewById(R.id.label)).getText().toString())) {
                tile.findViewById(R.id.module).performClick();
                return;
            }
        }
        // A missing label fails here at once, instead of leaving the next Device.next to fail on
        // an unrelated screen.
        throw new AssertionError("no tile " + label);
    }

    /** The row of the list once the server's answer has filled it. */
    private static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        Device.idleUntil(() -> view.getAdapter() != null);
        // Measuring and laying out at 1080 by 4000 pixels makes the RecyclerView bind its view
        // holders; a row that falls below that height gets none, and
        // findViewHolderForAdapterPosition then returns null.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 4000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the dialog's one button. */
    private static void ok() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Positive is tried before negative, so a dialog showing both buttons gets its positive
        // one pressed.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // Both the framework and the appcompat AlertDialog are handled, while any other dialog
            // type throws ClassCastException; if neither button is visible, nothing is pressed.
            Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                    : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                button.performClick();
                return;
            }
        }
    }

    private static void check(Activity activity, int group, String label) {
        ViewGroup boxes = activity.findViewById(group);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            // Each child is taken to be a CheckBox, and a click toggles it, so checking the same
            // label twice leaves it unticked.
            if (label.equals(((CheckBox) boxes.getChildAt(i)).getText().toString())) {
                boxes.getChildAt(i).performClick();
            }
        }
    }

    /**
     * The camera app writes its photo into the file the screen asked for, as Device.takePhoto does, but
     * leaves the stream to the phone: closing it needs java.io opened to Robolectric (--add-opens).
     */
    private static void takePhoto(Activity from) throws Exception {
        // The capture intent the screen sent names its target file in EXTRA_OUTPUT; the JPEG bytes
        // are written there before an empty result Intent goes back to the screen.
        Uri output = Device.sent(from, MediaStore.ACTION_IMAGE_CAPTURE).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        OutputStream out = from.getContentResolver().openOutputStream(output);
        out.write(Device.jpeg());
        out.flush();
        Device.answer(from, new Intent());
    }

    private static JsonObject first(JsonObject submitted, String list) {
        // Throws if the named list is missing or empty, and reads only its first entry.
        return submitted.getAsJsonArray(list).get(0).getAsJsonObject();
    }

    /** The values a submission holds under these keys, joined by "/". */
    private static String values(JsonObject submitted, String... keys) {
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            // A missing key makes get return null and getAsString throw, so every key asked for
            // must be present; keys Size and Qty holding 2 and 4 give "2/4".
            joined.append(joined.length() == 0 ? "" : "/").append(submitted.get(key).getAsString());
        }
        return joined.toString();
    }

    private static void type(View view, int field, String text) {
        ((EditText) view.findViewById(field)).setText(text);
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** hm01's replaceable items, as the Bags Replacement module lists them. */
    private static ReplacementDashboardActivity schoolItems() {
        DashboardActivity dashboard = modules("hm01", null);
        tap(dashboard, "Bags Replacement");
        return Device.next(dashboard, ReplacementDashboardActivity.class);
    }

    /** hm01's replacement request form of the school bag, the size at that position picked and its reasons listed. */
    private static ReplacementActivity bagReplacement(int size) {
        ReplacementDashboardActivity components = schoolItems();
        // The bags card of the first row opens the request form for that item.
        row(components, R.id.replacement_RV, 0).findViewById(R.id.replacement_bagsCv).performClick();
        ReplacementActivity form = Device.next(components, ReplacementActivity.class);
        Device.select(form.findViewById(R.id.replacementSizeSpinner), size);
        // Picking a size loads the reasons, and the form is ready once checkbox_ll holds three
        // checkboxes.
        Device.idleUntil(() -> ((ViewGroup) form.findViewById(R.id.checkbox_ll)).getChildCount() == 3);
        return form;
    }

    @Test
    public void headMasterRequestsABagReplacementThatTheMandalOfficerApproves() {
        ReplacementActivity form = bagReplacement(2);
        type(form, R.id.quantity_et, "4");
        check(form, R.id.checkbox_ll, "Strap torn");
        form.findViewById(R.id.btnsubmit).performClick();
        // The request carries spinner position 2 as Size "2" and the typed 4 as Qty; the ticked
        // "Strap torn" is sent as its code "02" in Reasons_list, not as its label.
        assertEquals("Replacement request submitted successfully", Device.dialogMessage());
        JsonObject request = first(server.submitted("REPLACEMENT SUBMISSION").get(0), "SUBMISSION_LIST");
        assertEquals("28010100101/01/2/4/02", values(request, "SchoolID", "ComponentID", "Size", "Qty", "Reasons_list"));
        // Dismissing the success dialog returns to the list of items.
        ok();
        Device.next(form, ReplacementDashboardActivity.class);

        DashboardActivity officer = modules("meo01", null);
        // The mandal officer reaches pending requests through the replacement_CV card rather than
        // through a grid tile.
        officer.findViewById(R.id.replacement_CV).performClick();
        ReplacementDashboardActivity pending = Device.next(officer, ReplacementDashboardActivity.class);
        row(pending, R.id.replacement_RV, 0).findViewById(R.id.replacement_bagsCv).performClick();
        ReplacementSchoolsActivity schools = Device.next(pending, ReplacementSchoolsActivity.class);
        View school = row(schools, R.id.replacementSchoolsRV, 0);
        assertEquals("ZPHS Gollapudi", ((TextView) school.findViewById(R.id.tv_component_name)).getText().toString());
        school.findViewById(R.id.card_component).performClick();
        ReplacementActivity approval = Device.next(schools, ReplacementActivity.class);
        Device.select(approval.findViewById(R.id.replacementSizeSpinner), 1);
        // Once the size is picked, the approval form fills in the quantity the head master asked
        // for, 4, so the test waits for it before submitting.
        Device.idleUntil(() -> "4".equals(((EditText) approval.findViewById(R.id.quantity_et)).getText().toString()));
        approval.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Replacement request approved successfully", Device.dialogMessage());
        JsonObject approved = first(server.submitted("ITEM_REPLACEMENT_MEO_SUBMISSION").get(0), "ItemReplacementMEOSubmission");
        // Spinner position 1 on this form still yields SIZE_ID 2, the size that the head master's
        // request carried.
        assertEquals("28010100101/01/2/M", values(approved, "SCHOOL_ID", "COMPONENT_ID", "SIZE_ID", "STATUS"));
    }

    @Test
    public void mandalOfficerSubmitsReplacementQuantitiesThatTheDistrictOfficerApproves() {
        DashboardActivity dashboard = modules("meo01", null);
        tap(dashboard, "Bags Replacement");
        ReplacementDashboardNew items = Device.next(dashboard, ReplacementDashboardNew.class);
        row(items, R.id.replacement_Rcv, 0).findViewById(R.id.replacement_bagsCv).performClick();
        ReplacementSubmissionActivity form = Device.next(items, ReplacementSubmissionActivity.class);
        // Row 0 gets 5 damaged and row 1 gets 0; only the first ReplacementDetails entry is
        // checked, and it holds DamagedQty 5.
        type(row(form, R.id.replacement_Rcv, 0), R.id.et_damagedQty, "5");
        type(row(form, R.id.replacement_Rcv, 1), R.id.et_damagedQty, "0");
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("Replacement quantities submitted successfully", Device.dialogMessage());
        JsonObject submitted = server.submitted("REPLACEMENT_LOAD_SUBMISSION").get(0);
        assertEquals("50101/M/01/1/5", values(submitted, "MANDAL_CODE", "STATUS") + "/" + values(first(submitted, "ReplacementDetails"), "ComponentID", "SizeID", "DamagedQty"));
        ok();
        // This success dialog leads back to NewDashboardActivity rather than to the grid.
        Device.next(form, NewDashboardActivity.class);

        // deo01's login opens the grid directly, so modules() is not needed here.
        DashboardActivity district = Device.login("deo01", DashboardActivity.class);
        tap(district, "Bags Replacement");
        ReplacementMandalList mandals = Device.next(district, ReplacementMandalList.class);
        View mandal = row(mandals, R.id.mandalsRcV, 0);
        assertEquals("Vijayawada Rural", ((TextView) mandal.findViewById(R.id.tv_component_name)).getText().toString());
        mandal.findViewById(R.id.replacementCv).performClick();
        ReplacementDashboardNew mandalItems = Device.next(mandals, ReplacementDashboardNew.class);
        row(mandalItems, R.id.replacement_Rcv, 0).findViewById(R.id.replacement_bagsCv).performClick();
        ReplacementSubmissionActivity approval = Device.next(mandalItems, ReplacementSubmissionActivity.class);
        // The district form shows the 5 that the mandal officer submitted for that row.
        assertEquals("5", ((EditText) row(approval, R.id.replacement_Rcv, 0).findViewById(R.id.et_damagedQty)).getText().toString());
        approval.findViewById(R.id.submitBtn).performClick();
        assertEquals("Replacement quantities approved successfully", Device.dialogMessage());
        // This approval is the second REPLACEMENT_LOAD_SUBMISSION, at index 1, for the same mandal
        // code, with STATUS "D" where the first had "M".
        assertEquals("50101/D", values(server.submitted("REPLACEMENT_LOAD_SUBMISSION").get(1), "MANDAL_CODE", "STATUS"));
    }

    @Test
    public void mandalOfficerReceivesTheApprovedReplacement() {
        DashboardActivity dashboard = modules("meo01", null);
        tap(dashboard, "Bags Replacement Receiving");
        ReceiveReplacementBagsActivity receive = Device.next(dashboard, ReceiveReplacementBagsActivity.class);
        View belts = row(receive, R.id.receive_replacement_rcv, 0);
        // The row shows 30 to replace and 0 received before; typing 12 then sends both
        // BagsReplacementQty 30 and Bags_Receive_Qty 12.
        assertEquals("30 0", ((TextView) belts.findViewById(R.id.tv_bgReplacementQty)).getText() + " "
                + ((TextView) belts.findViewById(R.id.tv_previousSubmittedQty)).getText());
        type(belts, R.id.et_bgReceivedQty, "12");
        receive.findViewById(R.id.submitButton).performClick();
        assertEquals("Replacement bags received successfully", Device.dialogMessage());
        assertEquals("50101/02/1/30/12", values(first(server.submitted("SUBMIT_RECEIVING_REPLACEMENT_BAGS").get(0), "Receive_Qty_Data"),
                "MandalCode", "ComponentID", "SizeID", "BagsReplacementQty", "Bags_Receive_Qty"));
        ok();
        Device.next(receive, DashboardActivity.class);
    }

    @Test
    public void mandalOfficerRegistersAVendorsBankAccount() throws Exception {
        // The vendor screens are reached with 2023-2024 chosen as the financial year.
        DashboardActivity dashboard = modules("meo01", "2023-2024");
        tap(dashboard, "Vendor Account Registration");
        // The tile opens a dialog whose register button leads to this form; the mapping test
        // presses its mapping button instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.register_btn).performClick();
        AccountRegistrationActivity form = Device.next(dashboard, AccountRegistrationActivity.class);
        type(form, R.id.et_name, "Sri Durga Transports");
        type(form, R.id.et_address, "Main Road, Gollapudi");
        type(form, R.id.et_Ifsc_code, "SBIN0001234");
        // Typing the IFSC code starts a bank lookup, and the test waits until the bank name the
        // server returns is shown.
        Device.idleUntil(() -> ((TextView) form.findViewById(R.id.tv_bankName)).getText().toString().equals("State Bank of India"));
        form.findViewById(R.id.uploadWorkOrder).performClick();
        // The picked PDF later appears in FILES as "file:passbook.pdf".
        Device.pickPdf(form, "passbook.pdf");
        type(form, R.id.et_accountNumber, "30012345678");
        type(form, R.id.et_accountHolderName, "Sri Durga Transports");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Vendor registered successfully", Device.dialogMessage());
        assertEquals("50101/Sri Durga Transports/30012345678/SBIN0001234/State Bank of India/file:passbook.pdf",
                values(server.submitted("SUBMIT_REGISTRATION_DETAILS").get(0), "MANDAL_CODE", "VENDOR_NAME", "ACCOUNT_NO", "IFSC_CODE", "BANK_NAME", "FILES"));
        ok();
        Device.next(form, DashboardActivity.class);
    }

    @Test
    public void mandalOfficerMapsSchoolsToAVendor() {
        DashboardActivity dashboard = modules("meo01", "2023-2024");
        tap(dashboard, "Vendor Account Registration");
        ShadowDialog.getLatestDialog().findViewById(R.id.mapping_btn).performClick();
        MappingSchoolsActivity vendors = Device.next(dashboard, MappingSchoolsActivity.class);
        View vendor = row(vendors, R.id.vendorsListRcv, 0);
        assertEquals("Sri Sai Transports", ((TextView) vendor.findViewById(R.id.tv_component_name)).getText().toString());
        vendor.performClick();
        MappingSchoolsSubmissionActivity schools = Device.next(vendors, MappingSchoolsSubmissionActivity.class);
        // Only row 1 is ticked, so Mapping_Schools holds that one school's id.
        View school = row(schools, R.id.rcvSchools, 1);
        assertEquals("MPPS Nunna", ((TextView) school.findViewById(R.id.schoolName)).getText().toString());
        school.findViewById(R.id.schoolCB).performClick();
        schools.findViewById(R.id.btnAccountSubmit).performClick();
        assertEquals("Schools mapped to the vendor successfully", Device.dialogMessage());
        JsonObject mapping = server.submitted("SUBMIT_VENDOR_MAPPING_DETAILS").get(0);
        assertEquals("RP-V1/50101/28010100102", values(mapping, "VENDOR_ID", "MANDAL_CODE") + "/" + values(first(mapping, "Mapping_Schools"), "SCHOOL_ID"));
        ok();
        Device.next(schools, DashboardActivity.class);
    }

    @Test
    public void districtOfficerRecordsAnItInitiativesStatus() throws Exception {
        DashboardActivity dashboard = Device.login("deo01", DashboardActivity.class);
        tap(dashboard, "IT Initiatives");
        IT_InitiativesActivity form = Device.next(dashboard, IT_InitiativesActivity.class);
        Spinner firms = form.findViewById(R.id.firm_spinner);
        Spinner items = form.findViewById(R.id.item_spinner);
        Device.select(firms, 1);
        // Choosing a firm loads its items, and three entries in the item spinner mean that list
        // has arrived.
        Device.idleUntil(() -> items.getCount() == 3);
        Device.select(items, 1);
        type(form, R.id.et_suppliedQty, "6");
        form.findViewById(R.id.rb_yes).performClick();
        form.findViewById(R.id.iv_itemImage).performClick();
        // Idling runs the work the image click posted before Device.gps supplies a fix.
        shadowOf(Looper.getMainLooper()).idle();
        Device.gps(16.5062, 80.648, 8f);
        // The accuracy 8f prints as "8.0", both in this prompt and in the submitted ACCURACY
        // field.
        assertEquals("Location accuracy has reached 8.0 meters. Do you want to capture it?", Device.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The screen has sent an image-capture intent by now, which takePhoto answers with a JPEG;
        // the coordinates from the fix still reach the submission.
        takePhoto(form);
        form.findViewById(R.id.iv_uploadFile).performClick();
        Device.pickPdf(form, "invoice.pdf");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("IT initiative details submitted successfully", Device.dialogMessage());
        assertEquals("RP-F1/RP-I1/6/Y/16.5062/80.648/8.0/file:invoice.pdf", values(server.submitted("SUBMIT_IT_INITIATIVES").get(0),
                "FIRM_ID", "ITEM_ID", "SUPPLIED_QTY", "IS_QUALITY_GOOD", "LATITUDE", "LONGITUDE", "ACCURACY", "FILES"));
        ok();

        // reopened, the item shows the report read-only, with the photo the server keeps
        DashboardActivity again = Device.next(form, DashboardActivity.class);
        tap(again, "IT Initiatives");
        IT_InitiativesActivity reported = Device.next(again, IT_InitiativesActivity.class);
        Spinner reportedItems = reported.findViewById(R.id.item_spinner);
        Device.select(reported.findViewById(R.id.firm_spinner), 1);
        // The reopened screen reloads the items for the chosen firm, so the test waits for the
        // three entries again.
        Device.idleUntil(() -> reportedItems.getCount() == 3);
        Device.select(reportedItems, 1);
        ImageView photo = reported.findViewById(R.id.iv_itemImage);
        // Picasso hands its result on in batches, 200 ms apart
        Device.idleUntil(() -> {
            // Each poll advances the main looper by 200 ms and stops once the ImageView holds a
            // bitmap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return photo.getDrawable() instanceof BitmapDrawable;
        });
        assertEquals("6", ((EditText) reported.findViewById(R.id.et_suppliedQty)).getText().toString());
        // A reported item shows its saved quantity in a disabled field.
        assertFalse(reported.findViewById(R.id.et_suppliedQty).isEnabled());
        // the download button opens the invoice at the address the server keeps it under
        reported.findViewById(R.id.iv_downloadFile).performClick();
        // The started activity carries the ACTION_VIEW intent inside EXTRA_INTENT, so the view
        // intent is unwrapped from it.
        Intent view = shadowOf(reported).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Opening the URL fetches the invoice from the server, which must answer with content type
        // application/pdf and the exact text checked below.
        java.net.URLConnection invoice = new java.net.URL(view.getDataString()).openConnection();
        assertEquals("application/pdf", invoice.getContentType());
        assertEquals("%PDF-1.4\n% invoice.pdf\n%%EOF\n", new String(invoice.getInputStream().readAllBytes(), "US-ASCII"));
    }

    @Test
    public void headMastersRequestNeedsAQuantityAndAReason() {
        ReplacementActivity form = bagReplacement(1);
        form.findViewById(R.id.btnsubmit).performClick();
        // With the quantity left empty, the first refusal is about quantity; with 3 typed but no
        // box ticked, the second is about the reason.
        assertEquals("Please enter quantity more than zero", Device.dialogMessage());
        ok();
        type(form, R.id.quantity_et, "3");
        form.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Please select atleast one reason", Device.dialogMessage());
        // Neither refused submit sends anything to the server.
        assertEquals(0, server.submitted("REPLACEMENT SUBMISSION").size());
    }

    @Test
    public void headMasterOpensTheBeltsFormFromTheBeltsCard() {
        ReplacementDashboardActivity components = schoolItems();
        // The belts card of row 1 opens the form with Component_Id "02".
        row(components, R.id.replacement_RV, 1).findViewById(R.id.replacement_beltsCv).performClick();
        assertEquals("02", Device.next(components, ReplacementActivity.class).getIntent().getStringExtra("Component_Id"));
    }

    @Test
    public void otherReasonStillNeedsRemarksWhenAnotherReasonIsTickedAfterIt() {
        ReplacementActivity form = bagReplacement(1);
        type(form, R.id.quantity_et, "3");
        check(form, R.id.checkbox_ll, "Other (give remarks)");
        check(form, R.id.checkbox_ll, "Strap torn");
        // Ticking another reason after "Other" keeps the remarks field shown, and submitting
        // without remarks is still refused.
        assertEquals(View.VISIBLE, form.findViewById(R.id.remarks_ll).getVisibility());
        form.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Please enter remarks", Device.dialogMessage());
        assertEquals(0, server.submitted("REPLACEMENT SUBMISSION").size());
    }

    @Test
    public void vendorWithAnIfscCodeTheServerDoesNotKnowIsNotRegistered() throws Exception {
        DashboardActivity dashboard = modules("meo01", "2023-2024");
        tap(dashboard, "Vendor Account Registration");
        ShadowDialog.getLatestDialog().findViewById(R.id.register_btn).performClick();
        AccountRegistrationActivity form = Device.next(dashboard, AccountRegistrationActivity.class);
        type(form, R.id.et_name, "Sri Durga Transports");
        type(form, R.id.et_address, "Main Road, Gollapudi");
        type(form, R.id.et_Ifsc_code, "SBIN0009999");
        // The unknown code is rejected as soon as it is typed, so no bank name is filled in, and
        // the later submit is refused with a different message.
        assertEquals("Invalid IFSC code", Device.dialogMessage());
        ok();
        form.findViewById(R.id.uploadWorkOrder).performClick();
        Device.pickPdf(form, "passbook.pdf");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter valid ifsc code", Device.dialogMessage());
        assertEquals(0, server.submitted("SUBMIT_REGISTRATION_DETAILS").size());
    }
}
