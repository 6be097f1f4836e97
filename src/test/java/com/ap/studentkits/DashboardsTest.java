/*
 * Drives the dashboard screens in Robolectric against a server that starts before each test and
 * stops after it. Each test logs a user in through Device.login and waits with Device.idleUntil
 * until asynchronous loading has filled the views. It then clicks views and follows the next
 * started activity with Device.next. Assertions read on-screen text, the global financial year and
 * the server's session for the user.
 */
package com.ap.studentkits;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ap.studentkits.activity.ChangeFYActivity;
import com.ap.studentkits.activity.IT_InitiativesActivity;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.suplier.NewDashboardSecondActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerStandIn;

/** The supply summary, the module grid, the financial year and logging out. */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {
    /**
     * Started fresh for each test, so sessions and other server state do not carry over from one
     * test to the next.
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

    @Test
    public void supplySummaryPerItemAndSize() {
        NewDashboardActivity dashboard = Device.login("supplier01", NewDashboardActivity.class);
        // The spinner is filled from the server's answer, so the test waits until it holds three
        // entries before selecting one.
        Device.idleUntil(() -> ((Spinner) dashboard.findViewById(R.id.appTypeSpinner)).getCount() == 3);
        // Selecting position 1 loads the summary list; the wait that follows expects exactly two
        // items in it.
        Device.select(dashboard.findViewById(R.id.appTypeSpinner), 1);
        Device.idleUntil(() -> Device.summaryList(dashboard).getAdapter() != null
                && Device.summaryList(dashboard).getAdapter().getItemCount() == 2);
        // the school bag: 120 + 60 small and 80 large indented, nothing dispatched yet
        Device.summaryList(dashboard).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parentLo).performClick();
        // The sizes screen for the school bag lists two sizes, and its total is the sum of the
        // indented quantities: 120 + 60 + 80 = 260.
        NewDashboardSecondActivity sizes = Device.next(dashboard, NewDashboardSecondActivity.class);
        Device.idleUntil(() -> Device.summaryList(sizes).getAdapter() != null);
        assertEquals(2, Device.summaryList(sizes).getAdapter().getItemCount());
        assertEquals("260", ((android.widget.TextView) sizes.findViewById(R.id.totalindentedQty)).getText().toString());
    }

    @Test
    public void anOfficersSummaryCountsEveryLoadOfItsArea() {
        // load TB-L1 (160 titles) waits at Guntur's district store, TB-L2 (60) was received there
        assertEquals("160 60", Device.summary(Device.login("transfers_apc_g", NewDashboardActivity.class), "Textbooks",
                R.id.transitQty, R.id.deliveredQty));
        // DL-SUP's belts: DL-2's 40 on their way to ZPHS Gollapudi, DL-4's 60 received at MPPS Nunna
        assertEquals("40 60", Device.summary(Device.login("meo01", NewDashboardActivity.class), "Belt",
                R.id.transitQty, R.id.deliveredQty));
    }

    /**
     * Builds the tile at a position straight from the adapter, so it exists without the grid being
     * laid out; the test relies on clicks on this tile reaching the adapter's listeners.
     */
    private static android.view.View tile(DashboardActivity dashboard, int position) {
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void moduleGridOfADistrictOfficer() {
        DashboardActivity dashboard = Device.login("deo01", DashboardActivity.class);
        GridView grid = dashboard.findViewById(R.id.idGVmodules);
        // A district officer sees three modules, and the third one (position 2) must be labelled
        // IT Initiatives.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("IT Initiatives", ((TextView) tile(dashboard, 2).findViewById(R.id.label)).getText().toString());
        tile(dashboard, 2).findViewById(R.id.module).performClick();
        Device.next(dashboard, IT_InitiativesActivity.class);
    }

    @Test
    public void changeFinancialYearThenLogOut() {
        DashboardActivity dashboard = Device.login("deo01", DashboardActivity.class);
        // Menu item3 opens the financial year screen; item1, used further down, asks for logout
        // confirmation.
        shadowOf(dashboard).clickMenuItem(R.id.item3);
        ChangeFYActivity changeFY = Device.next(dashboard, ChangeFYActivity.class);
        // Position 2 of the year spinner must be 2023-2024, as both the dialog message and
        // GlobalDeclarations.financialYear confirm.
        Device.select(changeFY.findViewById(R.id.fyspinner), 2);
        changeFY.findViewById(R.id.btn_changeFY).performClick();
        assertEquals("Financial Year changed to 2023-2024", Device.dialogMessage());
        assertEquals("2023-2024", GlobalDeclarations.financialYear);

        // Confirming the logout dialog must return to the login screen and remove the user's
        // session on the server, which then answers null for deo01.
        shadowOf(dashboard).clickMenuItem(R.id.item1);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Device.next(dashboard, LoginActivity.class);
        assertNull(server.session("deo01"));
    }
}
