package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.ItemListCSchoolsMeoActivity;
import com.ap.studentkits.activity.SavedTransferItemsActivity;
import com.ap.studentkits.activity.TransferComplexSchoolActivity;
import com.ap.studentkits.activity.TransportersActivity;
import com.ap.studentkits.activity.VehicleDetailsMeoActivity;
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
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = Device.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in, chooses the financial year (as ChangeFYActivity does), opens the modules and taps the tile. */
    private static <T extends Activity> T tile(String user, String year, String label, Class<T> first) {
        NewDashboardActivity summary = Device.login(user, NewDashboardActivity.class);
        GlobalDeclarations.financialYear = year;
        shadowOf(summary).clickMenuItem(R.id.item2);
        DashboardActivity dashboard = Device.next(summary, DashboardActivity.class);
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) tile.findViewById(R.id.label)).getText().toString())) {
                tile.findViewById(R.id.module).performClick();
            }
        }
        return Device.next(dashboard, first);
    }

    /** The row of the list, once the server's answer fills it. */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rows = activity.findViewById(list);
        Device.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The message of the dialog on screen, then its button. */
    private static String answer() {
        String message = Device.dialogMessage();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        (ok != null && ok.getVisibility() == View.VISIBLE ? ok : dialog.getButton(DialogInterface.BUTTON_NEGATIVE)).performClick();
        return message;
    }

    private static void vehicle(Activity activity, int proceed) {
        type(activity, R.id.vehicleNumberED, "AP16TX1234");
        type(activity, R.id.driverNameED, "Ravi Kumar");
        type(activity, R.id.driverMobileED, "9876543210");
        type(activity, R.id.routeOfficerNameED, "Suresh Babu");
        type(activity, R.id.routeOfficerContactNo, "9123456780");
        activity.findViewById(proceed).performClick();
    }

    private static JsonObject item(JsonObject request, int index) {
        return request.getAsJsonArray("ItemDetails").get(index).getAsJsonObject();
    }

    @Test
    public void officerSavesTransfersToAComplexSchoolThenSubmitsThemTogether() {
        TransportersActivity transporters = tile("meo01", "2023-2024", "Transfer Materials", TransportersActivity.class);
        row(transporters, R.id.vendorsListRcv, 0).performClick();
        VehicleDetailsMeoActivity vehicle = Device.next(transporters, VehicleDetailsMeoActivity.class);
        vehicle(vehicle, R.id.proceedBtn);
        TransferComplexSchoolActivity schools = Device.next(vehicle, TransferComplexSchoolActivity.class);
        row(schools, R.id.complexSchoolsRV, 0).performClick();
        ItemListCSchoolsMeoActivity items = Device.next(schools, ItemListCSchoolsMeoActivity.class);
        type(items, R.id.noOfKitsEt, "30");
        type(row(items, R.id.rvallitemsDetails, 0), R.id.tvtransferedQuantity, "25");
        type(row(items, R.id.rvallitemsDetails, 1), R.id.tvtransferedQuantity, "5");
        items.findViewById(R.id.btnsubmit).performClick();
        SavedTransferItemsActivity saved = Device.next(items, SavedTransferItemsActivity.class);
        saved.findViewById(R.id.submitPreview).performClick();
        assertEquals("Materials transferred successfully", answer());
        Device.next(saved, NewDashboardActivity.class);

        JsonObject request = server.submitted("TRANSFER_SUBMISSION").get(0);
        assertEquals("AP16TX1234", ServerStandIn.text(request, "VEHICLE_NUMBER"));
        assertEquals("9123456780", ServerStandIn.text(request, "ROUTE_OFFICER_CONTACT_NO"));
        assertEquals("TRV-1", ServerStandIn.text(item(request, 0), "TRANSPORTER_ID"));
        assertEquals("28010100101", ServerStandIn.text(item(request, 0), "SCHOOL_ID"));
        assertEquals("25", ServerStandIn.text(item(request, 0), "TRANSFER_QUANTITY"));
        assertEquals("5", ServerStandIn.text(item(request, 1), "TRANSFER_QUANTITY"));
        assertEquals("30", ServerStandIn.text(item(request, 1), "NO_OF_KITS"));
    }
}
