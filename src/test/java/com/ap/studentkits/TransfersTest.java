/*
 * Robolectric tests drive the app's transfer screens the way a user would. Each test logs in,
 * opens a dashboard tile, fills forms and taps buttons. It then checks the dialog text shown and
 * the JSON request the server recorded. The helpers share one pattern: tile reaches the first
 * screen, row waits for a list to be filled from the server's answer and lays it out, type fills
 * fields, and answer reads and dismisses each dialog in turn. Expected values such as IDs,
 * quantities and row positions depend on the data the server is started with.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.AvailableMaterialSizesActivity;
import com.ap.studentkits.activity.AvailableMaterialsActivity;
import com.ap.studentkits.activity.Component;
import com.ap.studentkits.activity.Component_DetailsActivity;
import com.ap.studentkits.activity.ExistingComponent;
import com.ap.studentkits.activity.Existing_Component_DetailsActivity;
import com.ap.studentkits.activity.ItemListCSchoolsMeoActivity;
import com.ap.studentkits.activity.ReceiveSurplusComponentsActivity;
import com.ap.studentkits.activity.ReceiveSurplusDistrictsActivity;
import com.ap.studentkits.activity.ReceiveSurplusItemSubActivity;
import com.ap.studentkits.activity.SavedTransferSportsItemsActivity;
import com.ap.studentkits.activity.SurplusQtyItemSubmissionActivity;
import com.ap.studentkits.activity.SurplusQuantityComponentsActivity;
import com.ap.studentkits.activity.TransferAvailableComponentsActivity;
import com.ap.studentkits.activity.TransferAvailableMaterialsActivity;
import com.ap.studentkits.activity.TransferComponentActivity;
import com.ap.studentkits.activity.TransferMaterialsSubmissionActivity;
import com.ap.studentkits.activity.TransferSportsComplexSchoolsActivity;
import com.ap.studentkits.activity.TransferSportsItemsActivity;
import com.ap.studentkits.activity.TransferSportsVehicleDetailsActivity;
import com.ap.studentkits.activity.VehicleDetailsApcActivity;
import com.ap.studentkits.activity.SavedTransferItemsActivity;
import com.ap.studentkits.activity.TransferComplexSchoolActivity;
import com.ap.studentkits.activity.TransportersActivity;
import com.ap.studentkits.activity.VehicleDetailsMeoActivity;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStandIn;

/** Material transfers: to complex schools, of sports items, received and earlier transfers, available stock, surplus kits. */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {
    /**
     * Replaced before each test. submitted(key) gives the requests recorded under that key, and
     * the tests read the first entry.
     */
    private ServerStandIn server;

    /**
     * JUnit runs this before each test, so no test sees requests recorded by another.
     */
    @Before
    public void startServer() throws Exception {
        server = Device.server();
    }

    /**
     * Runs after each test, pairing every server started in startServer with a stop.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in, chooses the financial year (as ChangeFYActivity does), opens the modules and taps the tile. */
    private static <T extends Activity> T tile(String user, String year, String label, Class<T> first) {
        // Passes opens as true, so the tile must start a new activity of class first, and that
        // activity is returned.
        return tile(user, year, label, first, true);
    }

    /**
     * With opens false, nothing new is awaited and the dashboard itself is cast to T. T must
     * therefore be DashboardActivity or a supertype, or the cast throws ClassCastException. This
     * is used when the tile shows a dialog, or when a test changes state before the next screen
     * starts.
     */
    private static <T extends Activity> T tile(String user, String year, String label, Class<T> first, boolean opens) {
        // Each call logs in again, so a test can switch users partway through, as the surplus
        // transfer test does.
        NewDashboardActivity summary = Device.login(user, NewDashboardActivity.class);
        // Set on the global before the modules open, so the dashboard and later screens read this
        // year and not an earlier test's.
        GlobalDeclarations.financialYear = year;
        // The summary screen's menu item item2 leads to the module grid.
        shadowOf(summary).clickMenuItem(R.id.item2);
        DashboardActivity dashboard = Device.next(summary, DashboardActivity.class);
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        // Tiles are built with getView rather than read from laid-out children, so this works
        // before the grid is measured. There is no break, so a label that matches several tiles
        // clicks each of them.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) tile.findViewById(R.id.label)).getText().toString())) {
                tile.findViewById(R.id.module).performClick();
            }
        }
        // Device.next waits for the activity of the given class started from the dashboard.
        return opens ? Device.next(dashboard, first) : first.cast(dashboard);
    }

    /** The row of the list, once the server's answer fills it. */
    private static View row(Activity activity, int list, int position) {
        // The list only has rows after the server replies, so a fixed lookup right away would find
        // no holder.
        RecyclerView rows = activity.findViewById(list);
        // Waits until the adapter holds more than position items; position 1, for example, needs
        // at least 2.
        Device.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        // RecyclerView binds view holders only during layout, so without these two calls
        // findViewHolderForAdapterPosition returns null. A measure spec of 0 is UNSPECIFIED with
        // size 0.
        rows.measure(0, 0);
        // Rows are bound only inside this 1080 by 4000 pixel area, so a requested position must
        // fall within it.
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if id is not an EditText, and NullPointerException if parent has
     * no such view.
     */
    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /**
     * Searches the whole window, so fields in any part of the activity's layout are reached.
     */
    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * Dialogs may be framework or AppCompat AlertDialogs, which have separate getButton methods.
     * Any other Dialog type fails the cast.
     */
    private static Button button(Dialog dialog, int which) {
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
    }

    /** The message of the dialog on screen, then its button. */
    private static String answer() {
        // Read before any click, because dismissing can bring up a follow-up dialog that would
        // replace the latest one.
        String message = Device.dialogMessage();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getButton returns null when a dialog has no positive button.
        Button ok = button(dialog, DialogInterface.BUTTON_POSITIVE);
        (ok != null && ok.getVisibility() == View.VISIBLE ? ok : button(dialog, DialogInterface.BUTTON_NEGATIVE)).performClick();
        // Waiting for the dismissal means the next step sees what the click caused. In the sports
        // test, for example, the second answer() reads the success dialog that follows the
        // confirmation.
        Device.idleUntil(() -> !dialog.isShowing());
        return message;
    }

    /** Accepts (with a challan PDF from the phone's storage) or rejects the load shown, with today's date. */
    private static void acknowledge(Activity details, String choice) throws Exception {
        // Every radio button whose label equals choice is clicked, for example "Accept" or
        // "Reject".
        RadioGroup group = details.findViewById(R.id.rg_acknowledge);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(choice)) {
                group.getChildAt(i).performClick();
            }
        }
        // Tapping the date field opens a picker, and its positive button confirms the date it
        // opens on.
        details.findViewById(R.id.tv_Date).performClick();
        button(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the chosen date has been written into the field, so a submit cannot run with
        // an empty date.
        Device.idleUntil(() -> ((TextView) details.findViewById(R.id.tv_Date)).getText().length() > 0);
    }

    /** The surplus choice of the APC's "Transfer/Receive Kits" tile. */
    private static <T extends Activity> T surplus(String user, int choice, Class<T> first) {
        // This tile shows a choice dialog rather than starting an activity, hence opens is false
        // and the year is fixed at 2024-2025.
        DashboardActivity dashboard = tile(user, "2024-2025", "Transfer/Receive Kits", DashboardActivity.class, false);
        // choice is the button id inside that dialog, for example transfer_btn or receive_btn, and
        // decides which activity follows.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return Device.next(dashboard, first);
    }

    /**
     * Fills the five vehicle fields with fixed values, which the tests later find in the submitted
     * requests, then taps the screen's proceed button.
     */
    private static void vehicle(Activity activity, int proceed) {
        type(activity, R.id.vehicleNumberED, "AP16TX1234");
        type(activity, R.id.driverNameED, "Ravi Kumar");
        type(activity, R.id.driverMobileED, "9876543210");
        type(activity, R.id.routeOfficerNameED, "Suresh Babu");
        type(activity, R.id.routeOfficerContactNo, "9123456780");
        activity.findViewById(proceed).performClick();
    }

    /**
     * Throws IndexOutOfBoundsException if ItemDetails has no entry at index.
     */
    private static JsonObject item(JsonObject request, int index) {
        return request.getAsJsonArray("ItemDetails").get(index).getAsJsonObject();
    }

    @Test
    public void officerSavesTransfersToAComplexSchoolThenSubmitsThemTogether() {
        // For this user and year the tile leads through transporters, vehicle details and complex
        // schools before reaching the item list.
        TransportersActivity transporters = tile("meo01", "2023-2024", "Transfer Materials", TransportersActivity.class);
        row(transporters, R.id.vendorsListRcv, 0).performClick();
        VehicleDetailsMeoActivity vehicle = Device.next(transporters, VehicleDetailsMeoActivity.class);
        vehicle(vehicle, R.id.proceedBtn);
        TransferComplexSchoolActivity schools = Device.next(vehicle, TransferComplexSchoolActivity.class);
        row(schools, R.id.complexSchoolsRV, 0).performClick();
        ItemListCSchoolsMeoActivity items = Device.next(schools, ItemListCSchoolsMeoActivity.class);
        // The kit count is typed once on the screen, and the assertion on the second item below
        // shows it carried into that row's NO_OF_KITS.
        type(items, R.id.noOfKitsEt, "30");
        type(row(items, R.id.rvallitemsDetails, 0), R.id.tvtransferedQuantity, "25");
        type(row(items, R.id.rvallitemsDetails, 1), R.id.tvtransferedQuantity, "5");
        // This submit only moves to the saved list; nothing is checked as sent until submitPreview
        // below.
        items.findViewById(R.id.btnsubmit).performClick();
        SavedTransferItemsActivity saved = Device.next(items, SavedTransferItemsActivity.class);
        saved.findViewById(R.id.submitPreview).performClick();
        assertEquals("Materials transferred successfully", answer());
        Device.next(saved, NewDashboardActivity.class);

        // The first request recorded under this key holds the vehicle fields at its top level and
        // one ItemDetails entry per row.
        JsonObject request = server.submitted("TRANSFER_SUBMISSION").get(0);
        assertEquals("AP16TX1234", ServerStandIn.text(request, "VEHICLE_NUMBER"));
        assertEquals("9123456780", ServerStandIn.text(request, "ROUTE_OFFICER_CONTACT_NO"));
        assertEquals("RP-V1", ServerStandIn.text(item(request, 0), "TRANSPORTER_ID"));
        assertEquals("28010100101", ServerStandIn.text(item(request, 0), "SCHOOL_ID"));
        assertEquals("25", ServerStandIn.text(item(request, 0), "TRANSFER_QUANTITY"));
        assertEquals("5", ServerStandIn.text(item(request, 1), "TRANSFER_QUANTITY"));
        assertEquals("30", ServerStandIn.text(item(request, 1), "NO_OF_KITS"));
    }

    @Test
    public void headMasterTransfersToASchoolAtOnceWithinTheStock() {
        // For this user the same tile opens the complex school list directly, with no transporter
        // or vehicle step.
        TransferComplexSchoolActivity schools = tile("hm01", "2022-2023", "Transfer Materials", TransferComplexSchoolActivity.class);
        row(schools, R.id.complexSchoolsRV, 0).performClick();
        TransferComponentActivity components = Device.next(schools, TransferComponentActivity.class);
        row(components, R.id.rvComponents, 0).performClick();
        ItemListCSchoolsMeoActivity items = Device.next(components, ItemListCSchoolsMeoActivity.class);
        // 45 is above the first item's available quantity, so submitting is refused with the
        // message below and nothing is sent.
        type(row(items, R.id.rvallitemsDetails, 0), R.id.tvtransferedQuantity, "45");
        items.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Transfered quantity for item :Free size should be less than available quantity", answer());
        // Retyping the same row with 15, within stock, lets the second submit go straight to the
        // server.
        type(row(items, R.id.rvallitemsDetails, 0), R.id.tvtransferedQuantity, "15");
        items.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Materials transferred successfully", answer());
        Device.next(items, NewDashboardActivity.class);

        JsonObject request = server.submitted("TRANSFER_SCHOOLS_SUBMISSION").get(0);
        assertEquals("28010100101", ServerStandIn.text(request, "MANDAL_CODE"));
        assertEquals("28010100102", ServerStandIn.text(item(request, 0), "SCHOOL_ID"));
        assertEquals("02", ServerStandIn.text(item(request, 0), "COMPONENT_ID"));
        assertEquals("15", ServerStandIn.text(item(request, 0), "TRANSFER_QUANTITY"));
    }

    @Test
    public void officerSavesSportsItemsForAComplexSchoolThenSubmitsThem() {
        // For this tile the vehicle details come first, before the complex school is chosen.
        TransferSportsVehicleDetailsActivity vehicle = tile("meo01", "2024-2025", "Transfer Sports Materials", TransferSportsVehicleDetailsActivity.class);
        vehicle(vehicle, R.id.proceedBtn);
        TransferSportsComplexSchoolsActivity schools = Device.next(vehicle, TransferSportsComplexSchoolsActivity.class);
        row(schools, R.id.complexSchoolsRVSports, 0).performClick();
        TransferSportsItemsActivity items = Device.next(schools, TransferSportsItemsActivity.class);
        type(row(items, R.id.rvallitemsDetails, 0), R.id.tvtransferedQuantity, "3");
        items.findViewById(R.id.btnsubmit).performClick();
        SavedTransferSportsItemsActivity saved = Device.next(items, SavedTransferSportsItemsActivity.class);
        // Two dialogs follow: a confirmation and then the result. The first answer() taps yes, and
        // the second reads the outcome.
        saved.findViewById(R.id.submitPreview).performClick();
        assertEquals("Do you want to submit ?", answer());
        assertEquals("Materials transferred successfully", answer());
        Device.next(saved, NewDashboardActivity.class);

        JsonObject request = server.submitted("TRANSFER_SPORTS_SUBMISSION").get(0);
        assertEquals("Ravi Kumar", ServerStandIn.text(request, "DRIVER_NAME"));
        assertEquals("28010100101", ServerStandIn.text(item(request, 0), "SCHOOL_ID"));
        assertEquals("21", ServerStandIn.text(item(request, 0), "COMPONENT_ID"));
        assertEquals("3", ServerStandIn.text(item(request, 0), "TRANSFER_QUANTITY"));
    }

    @Test
    public void headMasterAcceptsATransferWithTheSignedChallan() throws Exception {
        Component loads = tile("hm01", "2024-2025", "Verify Received Material", Component.class);
        row(loads, R.id.rvComponents, 0).performClick();
        Component_DetailsActivity details = Device.next(loads, Component_DetailsActivity.class);
        // Waits until at least two item rows are shown, since the request's second item is checked
        // below.
        row(details, R.id.rvItemDetailsList, 1);
        acknowledge(details, "Accept");
        type(details, R.id.et_deliveryChallanNo, "DC-55");
        details.findViewById(R.id.btnsubmit).performClick();
        // A submit without an uploaded challan is refused with this prompt.
        assertEquals("Please select challan pdf", answer());
        details.findViewById(R.id.uploadSignedCopy).performClick();
        // Device.pickPdf supplies a file named challan.pdf to the upload started on the line
        // above.
        Device.pickPdf(details, "challan.pdf");
        details.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Received materials accepted successfully", answer());
        Device.next(details, DashboardActivity.class);

        JsonObject request = server.submitted("TRANSFER_VERIFY_SUBMISSION_SHM").get(0);
        assertEquals("TRF-1", ServerStandIn.text(request, "LOAD_ID"));
        assertEquals("Accept", ServerStandIn.text(request, "VERIFY_RECEIVED_MATERIALS"));
        assertEquals("DC-55", ServerStandIn.text(request, "CHALLAN_NO"));
        // The FILE field is expected to carry the file's content as the server records it, here
        // "file:challan.pdf".
        assertEquals("file:challan.pdf", ServerStandIn.text(request, "FILE"));
        assertEquals("10", ServerStandIn.text(item(request, 1), "TRANSFERED_AMOUNT"));
    }

    @Test
    public void aRefusedListShowsTheServersMessageNotNoComponents() {
        // Stops on the dashboard, so the session can be changed after the tile is tapped but
        // before the list screen loads its data.
        DashboardActivity dashboard = tile("hm01", "2024-2025", "Verify Received Material", DashboardActivity.class, false);
        // A session id the server does not accept makes the list request fail.
        Common1.setSessionID("ended elsewhere");
        Device.next(dashboard, Component.class);
        // The dialog must show the server's own message rather than an empty-list message.
        assertEquals("Session expired. Please login again.", answer());
    }

    @Test
    public void officerRejectsAnEarlierTransferWithRemarks() throws Exception {
        ExistingComponent loads = tile("meo01", "2024-2025", "Verify Existing Received Materials", ExistingComponent.class);
        row(loads, R.id.rvComponents, 0).performClick();
        Existing_Component_DetailsActivity details = Device.next(loads, Existing_Component_DetailsActivity.class);
        row(details, R.id.rvItemDetailsList, 0);
        // Rejecting needs remarks instead of a challan number and PDF.
        acknowledge(details, "Reject");
        type(details, R.id.et_remarks, "Ten belts torn");
        details.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Received materials rejected", answer());
        Device.next(details, DashboardActivity.class);

        JsonObject request = server.submitted("TRANSFER_EXISTING_VERIFY_SUBMISSION_MEO").get(0);
        assertEquals("TRF-2", ServerStandIn.text(request, "LOAD_ID"));
        assertEquals("Reject", ServerStandIn.text(request, "VERIFY_RECEIVED_MATERIALS"));
        assertEquals("Ten belts torn", ServerStandIn.text(request, "REMARKS"));
    }

    @Test
    public void apcCapturesTheAvailableStockBySize() {
        AvailableMaterialsActivity components = tile("apc01", "2024-2025", "Capture Available Materials", AvailableMaterialsActivity.class);
        RecyclerView componentRows = components.findViewById(R.id.rcv_availableComponents);
        // Waits for the list to fill, so the item count read in the loop below is already final.
        row(components, R.id.rcv_availableComponents, 0);
        for (int i = 0; i < componentRows.getAdapter().getItemCount(); i++) {
            View component = row(components, R.id.rcv_availableComponents, i);
            // Chooses the first component row whose visible text contains "Belt"; the break stops
            // at that row.
            if (org.robolectric.Shadows.shadowOf(component).innerText().contains("Belt")) {
                component.performClick();
                break;
            }
        }
        AvailableMaterialSizesActivity sizes = Device.next(components, AvailableMaterialSizesActivity.class);
        // The first size row gets 12, which the request carries as EXISTING_QTY.
        type(row(sizes, R.id.rcv_availableSizes, 0), R.id.etAvailableQuantity, "12");
        // every size is counted: the other sizes of the belt (other areas' seed) have none in stock
        int count = ((RecyclerView) sizes.findViewById(R.id.rcv_availableSizes)).getAdapter().getItemCount();
        // Starts at 1 because row 0 already holds 12.
        for (int i = 1; i < count; i++) {
            type(row(sizes, R.id.rcv_availableSizes, i), R.id.etAvailableQuantity, "0");
        }
        sizes.findViewById(R.id.submit_availableMaterials).performClick();
        assertEquals("Available materials submitted successfully", answer());
        Device.next(sizes, DashboardActivity.class);

        // Reads the first entry of the Available_Materials array in the first recorded submission.
        JsonObject material = server.submitted("SUBMIT_AVAILABLE_MATERIALS").get(0).getAsJsonArray("Available_Materials").get(0).getAsJsonObject();
        assertEquals("02", ServerStandIn.text(material, "COMPONENT_ID"));
        assertEquals("501", ServerStandIn.text(material, "DISTRICT_CODE"));
        assertEquals("12", ServerStandIn.text(material, "EXISTING_QTY"));
    }

    @Test
    public void apcTransfersAvailableStockToAMandal() {
        TransferAvailableMaterialsActivity mandals = tile("apc01", "2024-2025", "Transfer Available Materilas", TransferAvailableMaterialsActivity.class);
        // Position 1 chooses the second mandal in the list; the request later carries its code.
        row(mandals, R.id.complexSchoolsRV, 1).performClick();
        TransferAvailableComponentsActivity components = Device.next(mandals, TransferAvailableComponentsActivity.class);
        row(components, R.id.rvComponents, 0).performClick();
        VehicleDetailsApcActivity vehicle = Device.next(components, VehicleDetailsApcActivity.class);
        vehicle(vehicle, R.id.proceedBtn);
        TransferMaterialsSubmissionActivity items = Device.next(vehicle, TransferMaterialsSubmissionActivity.class);
        // Only the first item gets a quantity.
        type(row(items, R.id.rvallitemsDetails, 0), R.id.tvtransferedQuantity, "20");
        items.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Materials transferred successfully", answer());
        Device.next(items, NewDashboardActivity.class);

        JsonObject request = server.submitted("TRANSFER_AVAILABLE_MATERIALS_SUBMISSION").get(0);
        assertEquals("50102", ServerStandIn.text(request, "MANDAL_CODE"));
        assertEquals("01", ServerStandIn.text(request, "COMPONENT_ID"));
        assertEquals("AP16TX1234", ServerStandIn.text(request, "VEHICLE_NUMBER"));
        assertEquals("20", ServerStandIn.text(item(request, 0), "TRANSFER_QUANTITY"));
        // The untouched second item is still sent, with its quantity as "0".
        assertEquals("0", ServerStandIn.text(item(request, 1), "TRANSFER_QUANTITY"));
    }

    @Test
    public void apcTransfersSurplusKitsThatTheOtherDistrictCanReceive() {
        SurplusQuantityComponentsActivity components = surplus("apc01", R.id.transfer_btn, SurplusQuantityComponentsActivity.class);
        Spinner districts = components.findViewById(R.id.districtSpinner);
        // The district spinner is filled from the server's answer, so the test waits for its
        // adapter before selecting.
        Device.idleUntil(() -> districts.getAdapter() != null);
        // Device.select picks spinner position 1, and the chosen district's id appears as
        // DISTRICT_ID in the request below.
        Device.select(districts, 1);
        row(components, R.id.componentsRcv, 0).performClick();
        SurplusQtyItemSubmissionActivity items = Device.next(components, SurplusQtyItemSubmissionActivity.class);
        type(row(items, R.id.componentItemsRcv, 0), R.id.etTransferQty, "10");
        items.findViewById(R.id.submitBtn).performClick();
        // With only the first size filled, the submit names the second size, Large, as still
        // needing a quantity.
        assertEquals("Please enter transfer quantity for Large", answer());
        type(row(items, R.id.componentItemsRcv, 1), R.id.etTransferQty, "5");
        items.findViewById(R.id.submitBtn).performClick();
        assertEquals("Surplus quantity transferred successfully", answer());
        Device.next(items, DashboardActivity.class);
        JsonObject request = server.submitted("SUBMIT_TRANSFER_SURPLUS_QUANTITY").get(0);
        assertEquals("502", ServerStandIn.text(request, "DISTRICT_ID"));
        assertEquals("10", ServerStandIn.text(request.getAsJsonArray("SurplusComponentsList").get(0).getAsJsonObject(), "TRANSFER_QTY"));

        // A second APC user chooses Receive. The test expects the first load listed there to carry
        // the sending district's name.
        ReceiveSurplusComponentsActivity received = surplus("transfers_apc_g", R.id.receive_btn, ReceiveSurplusComponentsActivity.class);
        row(received, R.id.receivedComponentsRcv, 0).performClick();
        ReceiveSurplusDistrictsActivity loads = Device.next(received, ReceiveSurplusDistrictsActivity.class);
        assertEquals("Krishna", ((TextView) row(loads, R.id.receivedLoadsRcv, 0).findViewById(R.id.districtNameTv)).getText().toString());
    }

    @Test
    public void apcReceivesSurplusKitsUpToWhatWasSent() {
        // Here apc01 itself opens the receive side.
        ReceiveSurplusComponentsActivity components = surplus("apc01", R.id.receive_btn, ReceiveSurplusComponentsActivity.class);
        row(components, R.id.receivedComponentsRcv, 0).performClick();
        ReceiveSurplusDistrictsActivity loads = Device.next(components, ReceiveSurplusDistrictsActivity.class);
        row(loads, R.id.receivedLoadsRcv, 0).performClick();
        ReceiveSurplusItemSubActivity items = Device.next(loads, ReceiveSurplusItemSubActivity.class);
        TextView sent = row(items, R.id.componentItemsRcv, 0).findViewById(R.id.tvTransferredQty);
        // The transferred quantity must be visible, since it is the limit on what can be received.
        assertTrue(sent.isShown());
        assertEquals("15", sent.getText().toString());
        // 20 is above the 15 sent, so the submit is refused with the message below.
        type(row(items, R.id.componentItemsRcv, 0), R.id.etquantityreceived, "20");
        items.findViewById(R.id.submitBtn).performClick();
        assertEquals("Received quantity of Small is more than the transferred quantity", answer());
        // Entering exactly the sent quantity, 15, is accepted.
        type(row(items, R.id.componentItemsRcv, 0), R.id.etquantityreceived, "15");
        items.findViewById(R.id.submitBtn).performClick();
        assertEquals("Surplus kits received successfully", answer());
        Device.next(items, DashboardActivity.class);

        JsonObject request = server.submitted("SUBMIT_RECEIVE_SURPLUS_QUANTITY").get(0);
        // The request names the load chosen from the list, its district, and the received quantity
        // of the first component row.
        assertEquals("TRS-1", ServerStandIn.text(request, "LOAD_ID"));
        assertEquals("502", ServerStandIn.text(request, "DISTRICT_ID"));
        assertEquals("15", ServerStandIn.text(request.getAsJsonArray("ReceiveSurplusComponentsList").get(0).getAsJsonObject(), "RECEIVED_QTY"));
    }
}
