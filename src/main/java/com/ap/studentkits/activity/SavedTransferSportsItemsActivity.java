/*
 * Shows the sports-item transfer rows saved in the local MasterDB and lets the user filter them by
 * school, delete them by school, add more items and submit every saved row to the server in one
 * request. onCreate loads itemsList and schoolsList, builds the school spinner and sets the first
 * adapter. The submit button asks for confirmation and calls makeFinalSubmission, which builds the
 * request from itemsList and queues the Retrofit call; parseFinalJson then picks the next screen
 * from the response code. Each row is a list of strings read by position, and selectedSchool
 * decides whether the screen works on itemsList or the filtered itemsListSorted.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SportsSpinnerAdapter;
import com.ap.studentkits.adapter.TransferSportsQuantityAdapter;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.CapturedData;
import com.ap.studentkits.beans.SportsSchools;
import com.ap.studentkits.beans.TransferSportsItemsSubmissionRequest;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Utils;


import java.util.ArrayList;
import java.util.HashSet;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedTransferSportsItemsActivity extends AppCompatActivity implements TransferSportsQuantityAdapter.ItemClickListener {

    private ImageView logo_home;
    /**
     * Every saved row from getSportsTransferDetails. Positions used here: 3 to 7 vehicle, driver
     * and route officer details, 8 school id, 9 school name, 11 component id, 13 size id, 15
     * transfer quantity. Rows must have at least 16 entries for the filter copy.
     */
    ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
    /**
     * Rows whose school name matches the spinner choice. Rebuilt on every selection, and
     * onDeleteClick reads it while a real school is selected.
     */
    ArrayList<ArrayList<String>> itemsListSorted = new ArrayList<>();
    ArrayList<ArrayList<String>> schoolsList = new ArrayList<>();
    /**
     * schoolsList with duplicate rows removed; its order comes from the HashSet, not from the
     * database.
     */
    ArrayList<ArrayList<String>> sortedListNew = new ArrayList<>();
    ImageView _addNewItem;
    TransferSportsQuantityAdapter adapter;
    private MasterDB masterDB;
    String schoolID, districtID, mandalID, tempLoadNumber;
    private String complexSchoolID, componentID, componentName;
    private Spinner spinner;
    /**
     * Stays empty until the spinner reports a selection, so onDeleteClick uses the full itemsList
     * until then.
     */
    private String selectedSchool = "";
    private String vendorID;
    private String vendorName;
    /**
     * Created in onCreate before any click handler can run, so makeFinalSubmission and the
     * callbacks can rely on it existing.
     */
    private ProgressDialog Asyncdialog;
    private String vehicleNumber;
    private String driverName;
    private String driverMobile;
    private String routeOfficerName;
    private String routeOfficerMobile;
    private ArrayList<String> vehicleDetails = new ArrayList<>();



    /**
     * Shows msg in a dialog that can only be closed with its button; used when makeFinalSubmission
     * finds no connection.
     */
    private void Alert(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Same kind of one-button, non-cancelable dialog, used for failed or empty server responses
     * and for exceptions while building the request.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Runs after the user confirms submission. The progress dialog is shown here and is dismissed
     * either in the callbacks or in the catch and offline branches, so every path ends with it
     * hidden.
     */
    private void makeFinalSubmission() {

        if (isConnectedToInternet()) {

            Asyncdialog.show();
            try {
                final TransferSportsItemsSubmissionRequest request = new TransferSportsItemsSubmissionRequest();

                request.setUserName(Common1.getUsername());

                // The user type picks the module and mandal code. A Head Master sends the school
                // id as mandal code with blank transporter and kit fields; a Mandal Education
                // Officer or APC sends the mandal id plus vehicle details. Any other or null type
                // sets neither module nor mandal code.
                if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                    request.setModule("TRANSFER_SPORTS_SUBMISSION");
                    request.setSessionId(Common1.getSessionID());
                    request.setMandalCode(Common.getSchoolId());
                    request.setTransportedId("");
                    request.setNoOfKits("");
                } else if (Common1.getUsertype() != null && (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") || Common1.getUsertype().equalsIgnoreCase("APC"))) {
                    request.setModule("TRANSFER_SPORTS_SUBMISSION");
                    request.setSessionId(Common1.getSessionID());
                    request.setMandalCode(Common.getMandalId());
                    // Vehicle, driver and route officer come from the first row only, so they
                    // apply to the whole submission. An empty itemsList throws here, and the catch
                    // below dismisses the progress dialog and tells the user.
                    request.setVehicleNumber(itemsList.get(0).get(3));
                    request.setDriverName(itemsList.get(0).get(4));
                    request.setDriverContactNo(itemsList.get(0).get(5));
                    request.setRouteOfficerName(itemsList.get(0).get(6));
                    request.setRouteOfficerContactNo(itemsList.get(0).get(7));
                }

                request.setFinancialYear(GlobalDeclarations.financialYear);
                // Set after the branches as well, so the session id goes out even for user types
                // that match neither branch.
                request.setSessionId(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setApplicationType(Common1.getSelectedAppType());

                ArrayList<CapturedData> itemList = new ArrayList<>();
                // Each saved row becomes one CapturedData, regardless of the spinner filter. For
                // example, three rows from two schools give three entries, each keeping its own
                // school id from position 8.
                if (itemsList != null && itemsList.size() > 0) {
                    for (int i = 0; i < itemsList.size(); i++) {
                        CapturedData capturedData = new CapturedData();
                        capturedData.setSizeId(itemsList.get(i).get(13));
                        capturedData.setTransferQuantity(itemsList.get(i).get(15));
                        capturedData.setSchookId(itemsList.get(i).get(8));
                        capturedData.setComponentId(itemsList.get(i).get(11));
                        itemList.add(capturedData);
                    }
                }
                request.setItemsList(itemList);

                Gson gson = new Gson();
                gson.toJson(request);

                // enqueue returns at once; one of the two callbacks runs later on the main thread,
                // which is why the dialogs can be built there.
                APICall apiCall = RestAdapter.createService(APICall.class);
                apiCall.transferSportsItemsDataSubmissionMEO(request).enqueue(
                        new Callback<BaseResponse>() {
                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {

                                // The activity may be finishing by the time the call fails, so the
                                // dialog is only dismissed while it is still shown and the
                                // activity is alive.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }

                                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(SavedTransferSportsItemsActivity.this);
                                builder1.setTitle(getString(R.string.app_name));
                                builder1.setMessage("Something went wrong. Please try again!");
                                builder1.setCancelable(false);
                                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                androidx.appcompat.app.AlertDialog alertDialog = builder1.create();
                                alertDialog.show();
                            }

                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                                Asyncdialog.dismiss();
                                // Only a successful response with a body reaches parseFinalJson;
                                // an error status or an empty body ends with a generic message and
                                // nothing is deleted.
                                if (response.isSuccessful()) {
                                    if (response.body() != null) {
                                        parseFinalJson(response.body());
                                    } else {
                                        AlertUser("Something went wrong. Please try again" );
                                    }
                                } else {
                                    AlertUser("Something went wrong. Please try again" );
                                }
                            }
                        }
                );
            } catch (Exception e) {
                // Reached when building the request throws, for example when a row has fewer
                // entries than the positions read above.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
                AlertUser("Something went wrong. Please try again");
            }
        } else {
            // Offline path: no request is built and nothing in the database changes.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please turn on internet");
        }
    }


    /**
     * Reads the code as a string and compares it ignoring case. 200 deletes all saved transfer
     * items and returns to NewDashboardActivity; 203 returns there without deleting; 205 and any
     * other code send the user to LoginActivity. A null code or body throws, and the catch only
     * hides the progress dialog and shows no message.
     */
    private void parseFinalJson(BaseResponse baseResponse) {

        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            final String response_Message = baseResponse.getResponse_Message();
            String response_Code = baseResponse.getResponse_Code();

            if (response_Code.equalsIgnoreCase("200")) {

                // Deletion happens before the dialog is shown, so the saved rows are already gone
                // even if the user never taps OK.
                masterDB.deleteAllTransferItems();

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SavedTransferSportsItemsActivity.this, NewDashboardActivity.class);
                                // CLEAR_TOP removes any activities above an existing instance of
                                // the target in the task, so going back does not return to this
                                // screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();

            } else if (response_Code.equalsIgnoreCase("203")) {
                // 203 shows the server message and goes to the dashboard, but keeps the saved
                // rows.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SavedTransferSportsItemsActivity.this, NewDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else if (response_Code.equalsIgnoreCase("205")) {
                // 205 shows the server message and goes to the login screen.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SavedTransferSportsItemsActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else {
                // Any other code, including unexpected values, also goes to the login screen.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SavedTransferSportsItemsActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }




    /**
     * Returns false when the connectivity service is unavailable or there is no active network; a
     * network that is still connecting counts as connected.
     */
    public boolean isConnectedToInternet() {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            connected = true;
        }

        return connected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_transfer_sports_items);

        // Not cancelable by back or outside touches, so only the code paths above can hide it.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please Wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        logo_home = findViewById(R.id.logo_home);
        RecyclerView allPreviewQuantities = findViewById(R.id.all_preview_quantities);

        RequestHelper.setupRecyclerView(RecyclerView.VERTICAL, allPreviewQuantities);
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home logo opens DashboardActivity, while the submit results open
                // NewDashboardActivity.
                Intent intent = new Intent(SavedTransferSportsItemsActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        _addNewItem = findViewById(R.id.addNewItem);
        spinner = findViewById(R.id.schoolSpinnerSports);

        masterDB = new MasterDB(this);
        itemsList = masterDB.getSportsTransferDetails();

        schoolsList = masterDB.getSportsSchools();

        // Drop duplicate school rows
        HashSet<ArrayList<String>> hashSet = new HashSet<>(schoolsList);
        // Identical school rows collapse into one; for example two copies of the same id and name
        // pair leave a single spinner entry.
        sortedListNew = new ArrayList<>(hashSet);
        final ArrayList<SportsSchools> sportsList = new ArrayList<>();
        // The placeholder with id -1 is always position 0, so spinner positions line up with
        // sportsList.
        SportsSchools selSchools = new SportsSchools("-1", "Select School");
        sportsList.add(selSchools);

        // With no schools the spinner gets no adapter, and the list still shows all of itemsList
        // through the adapter set below.
        if (sortedListNew != null && sortedListNew.size() > 0) {

            for (int i = 0; i < sortedListNew.size(); i++) {
                SportsSchools schools = new SportsSchools();
                schools.setSchoolID(sortedListNew.get(i).get(0));
                schools.setSchoolName(sortedListNew.get(i).get(1));
                sportsList.add(schools);

            }
            SportsSpinnerAdapter adapter = new SportsSpinnerAdapter(this, sportsList);
            spinner.setAdapter(adapter);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes sportsList, the same list the spinner adapter was built
                // from, and the name is trimmed before matching.
                selectedSchool = sportsList.get(position).getSchoolName().trim();
                itemsListSorted = new ArrayList<>();

                // Choosing the placeholder falls through to the else branch and shows every saved
                // row again.
                if (selectedSchool != null && !selectedSchool.equalsIgnoreCase("") && !selectedSchool.equalsIgnoreCase("Select School")) {

                    if (itemsList != null && itemsList.size() > 0) {

                        for (int i = 0; i < itemsList.size(); i++) {
                            // Rows are matched by school name at position 9, ignoring case, not by
                            // id. Two schools with the same name would be shown together.
                            if (itemsList.get(i).get(9).equalsIgnoreCase(selectedSchool)) {
                                // Copies positions 0 to 15 into a new row, so the filtered rows
                                // have the same layout as itemsList.
                                ArrayList<String> subList = new ArrayList<>();
                                subList.add(itemsList.get(i).get(0));
                                subList.add(itemsList.get(i).get(1));
                                subList.add(itemsList.get(i).get(2));
                                subList.add(itemsList.get(i).get(3));
                                subList.add(itemsList.get(i).get(4));
                                subList.add(itemsList.get(i).get(5));
                                subList.add(itemsList.get(i).get(6));
                                subList.add(itemsList.get(i).get(7));
                                subList.add(itemsList.get(i).get(8));
                                subList.add(itemsList.get(i).get(9));
                                subList.add(itemsList.get(i).get(10));
                                subList.add(itemsList.get(i).get(11));
                                subList.add(itemsList.get(i).get(12));
                                subList.add(itemsList.get(i).get(13));
                                subList.add(itemsList.get(i).get(14));
                                subList.add(itemsList.get(i).get(15));
                                itemsListSorted.add(subList);
                                // A new adapter is set for each matching row, so the last one
                                // holds all matches. If nothing matches, the adapter set after
                                // the loop shows the empty list.
                                adapter = new TransferSportsQuantityAdapter(SavedTransferSportsItemsActivity.this, itemsListSorted);
                                adapter.setClickListener(SavedTransferSportsItemsActivity.this);
                                allPreviewQuantities.setAdapter(adapter);
                            }
                        }

                    }
                    // Runs even when nothing matched, so a school with no saved rows shows an
                    // empty list.
                    adapter = new TransferSportsQuantityAdapter(SavedTransferSportsItemsActivity.this, itemsListSorted);
                    adapter.setClickListener(SavedTransferSportsItemsActivity.this);
                    allPreviewQuantities.setAdapter(adapter);

                } else {
                    adapter = new TransferSportsQuantityAdapter(SavedTransferSportsItemsActivity.this, itemsList);
                    adapter.setClickListener(SavedTransferSportsItemsActivity.this);
                    allPreviewQuantities.setAdapter(adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Initial adapter shows every saved row before the spinner reports any selection.
        adapter = new TransferSportsQuantityAdapter(this, itemsList);
        adapter.setClickListener(this);
        allPreviewQuantities.setAdapter(adapter);

        _addNewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP is set, so if that screen is already in the task, the activities above
                // it are closed.
                Intent intent = new Intent(SavedTransferSportsItemsActivity.this, TransferSportsComplexSchoolsActivity.class);
                Bundle bundle = new Bundle();
                // Carries the first row's vehicle and officer details to the next screen so new
                // items reuse them. An empty itemsList passes no details.
                if (itemsList != null && !itemsList.isEmpty()) {
                    bundle.putString("VEHICLE_NUMBER", itemsList.get(0).get(3));
                    bundle.putString("DRIVER_NAME", itemsList.get(0).get(4));
                    bundle.putString("DRIVER_MOBILE_NO", itemsList.get(0).get(5));
                    bundle.putString("ROUTE_OFFICER_NAME", itemsList.get(0).get(6));
                    bundle.putString("ROUTE_OFFICER_MOBILE_NO", itemsList.get(0).get(7));
                }
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Submission needs a confirmation first; Cancel closes the dialog without touching the
        // database or the network.
        findViewById(R.id.submitPreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SavedTransferSportsItemsActivity.this);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage("Do you want to submit ?");
                builder.setCancelable(false);
                builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The progress dialog is shown before the connection check and hidden
                        // again right away if there is no connection.
                        Asyncdialog.show();
                        // Connection is checked here through Utils and again inside
                        // makeFinalSubmission through this class's own method.
                        if ((Utils.isConnectedToInternet(SavedTransferSportsItemsActivity.this))) {
                            makeFinalSubmission();
                        } else {
                            Asyncdialog.dismiss();
                            androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(
                                    SavedTransferSportsItemsActivity.this);
                            builder1.setTitle(getString(R.string.app_name));
                            builder1.setMessage("Please connect to Internet");
                            builder1.setCancelable(false);
                            builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            });
                            androidx.appcompat.app.AlertDialog alertDialog = builder1.create();
                            alertDialog.show();
                        }

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

    }

    /**
     * Row taps have no effect on this screen; only the delete action of the adapter is handled.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteClick(View view, int position) {
        // The position is applied to the list currently shown, and the school id at index 8 is
        // passed, so the database removes rows by school.
        ArrayList<ArrayList<String>> shownList = (selectedSchool != null && !selectedSchool.equalsIgnoreCase("") && !selectedSchool.equalsIgnoreCase("Select School")) ? itemsListSorted : itemsList;
        masterDB.deleteTransferItem(shownList.get(position).get(8));
        // The confirmation is shown after the delete call returns, regardless of how many rows it
        // removed.
        final androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(
                this);
        builder1.setTitle(this.getResources().getString(
                R.string.app_name));
        builder1.setMessage("Items deleted successfully");
        builder1.setCancelable(false);
        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {

                dialog.cancel();
                // After OK the screen closes instead of refreshing the list, so the deleted rows
                // are not left visible.
                SavedTransferSportsItemsActivity.this.finish();
            }
        });
        final androidx.appcompat.app.AlertDialog alertDialog = builder1.create();
        alertDialog.show();
    }


}
