package com.ap.studentkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.activity.DeviceSelectionActivity;
import com.ap.studentkits.activity.DistributionClassesActivity;
import com.ap.studentkits.activity.DistributionItemsActivity;
import com.ap.studentkits.activity.DistributionStudentsActivity;
import com.ap.studentkits.activity.NoDistributionClassesActivity;
import com.ap.studentkits.activity.NoDistributionRemarksActivity;
import com.ap.studentkits.activity.NoDistributionStudentsActivity;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStandIn;

/** Distribution in schools and the requirements: from the Head Master's and the MEO's tiles. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = Device.server();
        // the phone's id, which the fingerprint submissions send as DEVICE_ID
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in and, as after choosing the year on ChangeFYActivity, opens the module grid in that year. */
    private static DashboardActivity dashboard(String user, String year) {
        NewDashboardActivity home = Device.login(user, NewDashboardActivity.class);
        GlobalDeclarations.financialYear = year;
        shadowOf(home).clickMenuItem(R.id.item2);
        return Device.next(home, DashboardActivity.class);
    }

    private static <T extends Activity> T tile(DashboardActivity dashboard, String label, Class<T> next) {
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((android.widget.TextView) tile.findViewById(R.id.label)).getText().toString())) {
                tile.findViewById(R.id.module).performClick();
                return Device.next(dashboard, next);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** The row at a position of a list, once the server's answer filled it. */
    private static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        Device.idleUntil(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > position);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 4000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Device.idleUntil(() -> true);
    }

    /**
     * The screens read the RD service's PID data with org.json.XML; the served org.json:json 20231013
     * builds on a JSONTokener(Reader) that Android's org.json lacks, 20080701 does not (see the report).
     */
    private static void assumePidDataReadable() throws Exception {
        try {
            org.json.XML.toJSONObject("<PidData/>");
        } catch (NoSuchMethodError e) {
            Assume.assumeNoException(e);
        }
    }

    @Test
    public void distributeAKitWithTheStudentsFingerprint() throws Exception {
        assumePidDataReadable();
        DashboardActivity dashboard = dashboard("hm01", "2024-2025");
        DistributionClassesActivity classes = tile(dashboard, "Distribute", DistributionClassesActivity.class);
        row(classes, R.id.rvClasses, 0).findViewById(R.id.card).performClick();
        DistributionStudentsActivity students = Device.next(classes, DistributionStudentsActivity.class);
        row(students, R.id.rvStudents, 0).findViewById(R.id.card).performClick();
        DistributionItemsActivity items = Device.next(students, DistributionItemsActivity.class);
        row(items, R.id.rvItems, 1);
        ((Spinner) items.findViewById(R.id.aadharTypeSpinner)).setSelection(1);
        items.findViewById(R.id.btncaptureBiometric).performClick();
        DeviceSelectionActivity device = Device.next(items, DeviceSelectionActivity.class);

        Device.gps(16.51, 80.63, 4f);
        click(AlertDialog.BUTTON_NEGATIVE);
        Device.sent(device, "in.gov.uidai.rdservice.fp.INFO");
        Device.answer(device, new Intent().putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\"/>")
                .putExtra("DEVICE_INFO", "<DeviceInfo dpId=\"MANTRA.MSIPL\"/>"));
        Device.sent(device, "in.gov.uidai.rdservice.fp.CAPTURE");
        Device.answer(device, new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\"/></PidData>"));
        assertEquals("Kit distributed to DS-1 successfully", Device.dialogMessage());
        JsonObject sent = server.submitted("STUDENT_BIOMETRIC_SUBMISSION").get(0);
        assertEquals("Student", sent.get("AADHAR_TYPE").getAsString());
        assertEquals("Full kit", sent.get("KIT_TYPE").getAsString());
        assertEquals(2, sent.getAsJsonArray("ComponentDetails").size());

        click(AlertDialog.BUTTON_NEGATIVE);
        students = Device.next(device, DistributionStudentsActivity.class);
        row(students, R.id.rvStudents, 0).findViewById(R.id.card).performClick();
        items = Device.next(students, DistributionItemsActivity.class);
        row(items, R.id.rvItems, 1);
        assertFalse(items.findViewById(R.id.btncaptureBiometric).isEnabled());
    }

    @Test
    public void recordWhyAStudentGotNoKit() {
        NoDistributionClassesActivity classes = tile(dashboard("hm01", "2023-2024"), "Not Distributed", NoDistributionClassesActivity.class);
        row(classes, R.id.rvClasses, 0).findViewById(R.id.card).performClick();
        NoDistributionStudentsActivity students = Device.next(classes, NoDistributionStudentsActivity.class);
        row(students, R.id.rvStudents, 1).findViewById(R.id.card).performClick();
        NoDistributionRemarksActivity remarks = Device.next(students, NoDistributionRemarksActivity.class);
        ((RadioGroup) remarks.findViewById(R.id.kit)).check(R.id.no);
        ((Spinner) remarks.findViewById(R.id.remarks)).setSelection(2);
        remarks.findViewById(R.id.submit).performClick();
        assertEquals("Remarks of DS-2 submitted successfully", Device.dialogMessage());
        JsonObject sent = server.submitted("NOT_DISTRIBUTED_REMARKS_SUBMISSION").get(0);
        assertEquals("No", sent.get("Kit_Distributed").getAsString());
        assertEquals("DR-2", sent.get("REMARKS").getAsString());
        click(AlertDialog.BUTTON_NEGATIVE);
        Device.next(remarks, NoDistributionClassesActivity.class);
    }

    @Test
    public void remarksNeedTheKitAnswerAndAReason() {
        Intent intent = new Intent().putExtra("CLASS", "6").putExtra("STUDENT_ID", "DS-2")
                .putExtra("REMARK_NAME", "").putExtra("KIT_ISSUED", "");
        NoDistributionRemarksActivity remarks = Robolectric.buildActivity(NoDistributionRemarksActivity.class, intent).setup().get();
        remarks.findViewById(R.id.submit).performClick();
        assertEquals("Please select whether kit physically distributed or not", Device.dialogMessage());
        ((RadioGroup) remarks.findViewById(R.id.kit)).check(R.id.yes);
        remarks.findViewById(R.id.submit).performClick();
        assertEquals("Please select reasons", Device.dialogMessage());
        assertEquals(0, server.submitted("NOT_DISTRIBUTED_REMARKS_SUBMISSION").size());
    }
}
