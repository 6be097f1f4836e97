/*
 * Runs a cascading selection screen that ties a vehicle's load to a district, then optionally a
 * mandal and a school, then a class, medium and semester, before handing the choice to
 * Tb_LoadSubmissionActivity. Each district, mandal, school and kit list comes from a Retrofit
 * call. Its callback passes the body to a process*Response method, which fills a list field and
 * rebuilds the matching spinner, and the district, mandal and school results are also saved
 * through MasterDB. Each spinner's selection listener then starts the next level's fetch. All
 * steps share the selected* fields, where "-1" means nothing chosen, and the district's delivery
 * point code ("D", "M" or "C") decides which levels are shown and required.
 */
package com.ap.studentkits.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SpinnerAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ClassData;
import com.ap.studentkits.beans.District;
import com.ap.studentkits.beans.DistrictDetail;
import com.ap.studentkits.beans.Mandal;
import com.ap.studentkits.beans.MandalDetail;
import com.ap.studentkits.beans.Medium;
import com.ap.studentkits.beans.School;
import com.ap.studentkits.beans.SchoolDetails;
import com.ap.studentkits.beans.Semester;
import com.ap.studentkits.beans.SpinnerItem;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the extras vehicleNumber and driverName, which are shown in the header, saved with the
 * selection and forwarded. It also reads districtID, mandalID and schoolID when present, and uses
 * them to preselect rows as each list arrives.
 */
public class Tb_ComplexSchoolsActivity extends AppCompatActivity {

    /**
     * Asyncdialog1 covers only the district request and Asyncdialog covers the mandal, school and
     * kit requests. Each callback dismisses the dialog its request opened. Several spinner
     * builders also dismiss Asyncdialog when it is showing and the activity is not finishing.
     */
    private ProgressDialog Asyncdialog, Asyncdialog1;
    Spinner _districtSpinner, _mandalSpinner, _schoolSpinner, _itemSpinner, _phasespinner, _semesterSpinner;
    TextView _errorTV, _itemRequiredQuantity, _itemBalanceQuantity, _vehicleDetails, _itemSize, _itemName;

    private ImageView logo_home;
    String vehicleNumber, driverName;
    /**
     * Selection state shared by every listener, request builder, validate() and saveData. IDs
     * start at "-1", the same ID the placeholder rows carry, so "not chosen" and "placeholder
     * picked" look alike. The delivery points start at "0", which matches none of "D", "M" or "C"
     * until a district is chosen.
     */
    String selectedDistrictID = "-1", selectedMandalID = "-1", selectedSchoolID = "-1", selectedItemID = "-1",
            selectedItemName, selectedSemesterName, selectedItemRequiredQuantity, selectedItemBalanceQuantity, selectedItemSize, selectedItemSizeName,
            selectedSemesterID = "-1", selectedPhaseName, selectedPhaseID = "-1", selectedKitID = "", selectedMandalName,
            selectedSchoolName, selectedDistrictName,
            selectedDistrictDeliveryPoint = "0", selectedMandalDeliveryPoint = "0";
    /**
     * Rows cached from the server: index 0 holds the code, 1 the name and 2 the delivery point,
     * while schoolsList rows hold only code and name. The response handlers append to these lists,
     * so the listeners swap in new empty lists before each fetch to keep rows from an earlier
     * district or mandal out.
     */
    ArrayList<ArrayList<String>> districtList = new ArrayList<>();
    ArrayList<ArrayList<String>> mandalList = new ArrayList<>();
    ArrayList<ArrayList<String>> schoolsList = new ArrayList<>();
    /**
     * Kit data from the last textbook response; the medium, class and semester spinners are
     * rebuilt from these three lists.
     */
    List<Medium> itemsList = new ArrayList<>();
    List<ClassData> phasesList = new ArrayList<>();
    List<Semester> semesterList = new ArrayList<>();
    /**
     * Taken from the launching intent in init() and passed on unchanged to
     * Tb_LoadSubmissionActivity.
     */
    String tempLoad = "";

    TextView errorText;

    private MasterDB masterDB;

    /**
     * Non-cancelable dialog used by the request callbacks for HTTP errors, empty bodies and
     * network failures. OK only closes it, so the current selections stay as they were.
     */
    private void AlertUser(String str) {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name)).setMessage(str)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void displayItemsData(SpinnerItem spinnerItem) {
        selectedItemID = spinnerItem.getItemID();
    }

    /**
     * Called by the mandal listener for a real mandal. The district's delivery point, not the
     * mandal's, picks the next step: "C" shows the school level and fetches schools, and any other
     * code pins school to "-1", hides its spinner and asks for kits straight away.
     */
    private void displayMandalData(Mandal mandal) {
        selectedMandalID = mandal.getMandalID();
        selectedMandalName = mandal.getMandalName();
        selectedMandalDeliveryPoint = mandal.getDelivery_point();
        if (selectedDistrictDeliveryPoint.equalsIgnoreCase("C")) {
            findViewById(R.id.schoolspinner).setVisibility(View.VISIBLE);
            setSchoolSpinner(selectedDistrictID, selectedMandalID);
        } else {
            selectedSchoolID = "-1";
            findViewById(R.id.schoolspinner).setVisibility(View.GONE);
            // With district and mandal both set, the second clause in setItemSpinner holds
            // whatever the school ID is, so getKits runs for the mandal as a whole.
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
        }
    }

    /**
     * Last level before kits: stores the chosen school and requests kits for the full district,
     * mandal and school triple.
     */
    private void displaySchoolData(School school) {
        selectedSchoolID = school.getSchoolID();
        selectedSchoolName = school.getSchoolName();
        setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
    }

    /**
     * Stores the district's ID, name and delivery point, which validate(), getKits and saveData
     * read later.
     */
    private void displayUserData(District district) {
        selectedDistrictID = district.getDistrictID();
        selectedDistrictName = district.getDistrictName();
        selectedDistrictDeliveryPoint = district.getDeliveryPoint();
        // The district's delivery point decides how deep the selection goes. "D" delivers to the
        // district itself, so mandal and school are pinned to "-1", their spinners are hidden and
        // kits are fetched at once. "M" and "C" load the mandal list next. validate() uses the same
        // codes to decide which levels are required.
        if (selectedDistrictDeliveryPoint.equalsIgnoreCase("D")) {
            selectedMandalID = "-1";
            selectedSchoolID = "-1";
            findViewById(R.id.mandalspinner).setVisibility(View.GONE);
            findViewById(R.id.schoolspinner).setVisibility(View.GONE);
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
        } else if (selectedDistrictDeliveryPoint.equalsIgnoreCase("M")) {
            findViewById(R.id.mandalspinner).setVisibility(View.VISIBLE);
            setMandalSpinner(selectedDistrictID);
        } else if (selectedDistrictDeliveryPoint.equalsIgnoreCase("C")) {
            findViewById(R.id.mandalspinner).setVisibility(View.VISIBLE);
            setMandalSpinner(selectedDistrictID);
        }
    }

    /**
     * Builds the request with the all-argument BaseRequest constructor and module "Districts".
     * setDistrictSpinner has already shown Asyncdialog1, so every branch below dismisses it. Only
     * a successful response with a non-null body reaches processDistrictsResponse.
     */
    private void getDistricts() {
        try {
            if (Utils.isConnectedToInternet(Tb_ComplexSchoolsActivity.this)) {
                BaseRequest baseRequest = new BaseRequest(Common1.getUsername(), "Districts", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
                final Call<BaseResponse> userCall = RestAdapter.createService(APICall.class).getDistrictData(baseRequest);
                userCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog1.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processDistrictsResponse(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog1.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } else {
                // Without a connection the screen has no districts to offer, so OK on this dialog
                // finishes the activity. The mandal, school and kit fetches handle the same case
                // by only closing their dialog.
                Asyncdialog1.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage("Please connect to Internet");
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                dialog.cancel();
                                Tb_ComplexSchoolsActivity.this.finish();
                            }
                        });
                alertDialog.create().show();
            }
        } catch (Exception e) {
            // An exception while building or enqueuing the call closes the dialog and logs the
            // stack trace. The district spinner then never gets an adapter.
            Asyncdialog1.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Requests the media, classes and semesters for the current district, mandal and school,
     * sending "-1" for any level the delivery point skips. It reads the selected* fields when it
     * runs, so the display*Data methods set them before calling setItemSpinner.
     */
    private void getKits() {
        try {
            if (Utils.isConnectedToInternet(Tb_ComplexSchoolsActivity.this)) {
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setUserName(Common1.getUsername());
                baseRequest.setModule("Textbooks");
                baseRequest.setDistrictId(selectedDistrictID);
                baseRequest.setMandalId(selectedMandalID);
                baseRequest.setSchoolId(selectedSchoolID);
                baseRequest.setSession_id(Common1.getSessionID());
                baseRequest.setVersion(Common1.getVersion());
                baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
                baseRequest.setAppType(Common1.getSelectedAppType());

                final Call<BaseResponse> userCall = RestAdapter.createService(APICall.class).getTextbookKits(baseRequest);
                userCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processKitsResponse(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        // On a network failure the class, medium and semester choices go back to
                        // "-1" and their spinners are rebuilt. The listener that led here has
                        // already emptied the kit lists, so those spinners show only their
                        // placeholders.
                        selectedPhaseID = "-1";
                        selectedItemID = "-1";
                        selectedSemesterID = "-1";
                        setPhasesSpinner1();
                        setItemSpinner1();
                        setSemesterSpinner1();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } else {
                Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage("Please connect to Internet");
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                dialog.cancel();
                            }
                        });
                alertDialog.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the mandals of selectedDistrictID with module "Mandals". setMandalSpinner showed
     * Asyncdialog beforehand, and both callbacks close it before any result is handled.
     */
    private void getMandals() {
        try {
            if (Utils.isConnectedToInternet(Tb_ComplexSchoolsActivity.this)) {
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setUserName(Common1.getUsername());
                baseRequest.setModule("Mandals");
                baseRequest.setDistrictId(selectedDistrictID);
                baseRequest.setSession_id(Common1.getSessionID());
                baseRequest.setVersion(Common1.getVersion());
                baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
                baseRequest.setAppType(Common1.getSelectedAppType());
                final Call<BaseResponse> userCall = RestAdapter.createService(APICall.class).getMandalData(baseRequest);
                userCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processMandalsResponse(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } else {
                Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage("Please connect to Internet");
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                dialog.cancel();
                            }
                        });
                alertDialog.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as getMandals, but scoped by both selectedDistrictID and selectedMandalID and
     * sent with module "Schools".
     */
    private void getSchools() {
        try {
            if (Utils.isConnectedToInternet(Tb_ComplexSchoolsActivity.this)) {
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setUserName(Common1.getUsername());
                baseRequest.setModule("Schools");
                baseRequest.setDistrictId(selectedDistrictID);
                baseRequest.setMandalId(selectedMandalID);
                baseRequest.setSession_id(Common1.getSessionID());
                baseRequest.setVersion(Common1.getVersion());
                baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
                baseRequest.setAppType(Common1.getSelectedAppType());
                final Call<BaseResponse> userCall = RestAdapter.createService(APICall.class).getSchoolsData(baseRequest);
                userCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processSchoolsResponse(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } else {
                Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage("Please connect to Internet");
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                dialog.cancel();
                            }
                        });
                alertDialog.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the six spinners and the error and vehicle text views. It must run after
     * setContentView and before any spinner builder, because those builders set adapters on these
     * fields.
     */
    private void init() {
        _districtSpinner = (Spinner) findViewById(R.id.district_spinner);
        _mandalSpinner = (Spinner) findViewById(R.id.mandalspinner);
        _schoolSpinner = (Spinner) findViewById(R.id.schoolspinner);
        _phasespinner = (Spinner) findViewById(R.id.phaseSpinner);
        _itemSpinner = (Spinner) findViewById(R.id.itemspinner);
        _semesterSpinner = (Spinner) findViewById(R.id.semesterspinner);
        _errorTV = (TextView) findViewById(R.id.errorCS);
        _vehicleDetails = (TextView) findViewById(R.id.vehicleDetailsTv);
        tempLoad = getIntent().getStringExtra("tempLoad");
    }

    /**
     * Branches on the Response_Code string. "200" turns each district into a [code, name, delivery
     * point] row, saves the list and builds the spinner. "205" shows the server message and opens
     * LoginActivity with FLAG_ACTIVITY_CLEAR_TOP on OK. Any other code shows the message only.
     */
    private void processDistrictsResponse(BaseResponse response) {
        if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing())
            Asyncdialog1.dismiss();
        String responseCode = response.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            List<DistrictDetail> districtDetailList = response.getDistrictDetails();
            if (districtDetailList != null) {
                for (int i = 0; i < districtDetailList.size(); i++) {
                    ArrayList<String> Ois = new ArrayList<>();
                    DistrictDetail district = districtDetailList.get(i);
                    Ois.add(district.getDistrictCode());
                    Ois.add(district.getDistrictName());
                    Ois.add(district.getDeliveryPoint());
                    districtList.add(Ois);
                }
            } else {
                // A missing list still falls through to the save and build steps below, so the
                // spinner shows only its placeholder behind this dialog, whose OK closes the
                // activity.
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
                alertDialog.setMessage("No data found");
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                dialog.cancel();
                                Tb_ComplexSchoolsActivity.this.finish();
                            }
                        });
                alertDialog.create().show();
            }
            // setDistrictSpinner1 builds from the districtList field, not from the database, so
            // the spinner does not depend on this save.
            masterDB.saveDistrictDetails(districtList);
            setDistrictSpinner1();
        } else if (responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(response.getResponse_Message());
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                            Intent intent = new Intent(Tb_ComplexSchoolsActivity.this,
                                    LoginActivity.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity in the task
                            // is brought forward and the activities above it, this screen
                            // included, are finished.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            alertDialog.create().show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
            alertDialog.setMessage(response.getResponse_Message());
            alertDialog.setCancelable(false);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                        }
                    });
            alertDialog.create().show();
        }
    }

    /**
     * On "200" it replaces all three kit lists with the response's media, class and semester
     * lists, then rebuilds the class and semester spinners. The medium spinner is rebuilt from
     * itemsList by the class spinner's listener. "205" and other codes are handled the same way as
     * for districts.
     */
    private void processKitsResponse(BaseResponse response) {
        String responseCode = response.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            itemsList = response.getMediaList();
            phasesList = response.getClassList();
            setPhasesSpinner1();
            semesterList = response.getSemesterList();
            setSemesterSpinner1();
        } else if (responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(response.getResponse_Message());
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                            Intent intent = new Intent(Tb_ComplexSchoolsActivity.this,
                                    LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            alertDialog.create().show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(response.getResponse_Message());
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                        }
                    });
            alertDialog.create().show();
        }
    }

    /**
     * Mirrors the district handling for mandals and passes selectedDistrictID so MasterDB stores
     * the rows under their district. The 200 branch closes no dialog because getMandals' callback
     * has already closed Asyncdialog. It returns the same mandalList field it filled.
     */
    private ArrayList<ArrayList<String>> processMandalsResponse(BaseResponse response) {
        String responseCode = response.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            List<MandalDetail> mandalDetailList = response.getMandalDetails();
            if (mandalDetailList != null) {
                for (int i = 0; i < mandalDetailList.size(); i++) {
                    ArrayList<String> Ois = new ArrayList<>();
                    MandalDetail mandal = mandalDetailList.get(i);
                    Ois.add(mandal.getMandalCode());
                    Ois.add(mandal.getMandalName());
                    Ois.add(mandal.getDeliveryPoint());
                    mandalList.add(Ois);
                }
            }
            masterDB.saveMandalDetails(mandalList, selectedDistrictID);
            setMandalSpinner1();
        } else if (responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
            alertDialog.setMessage(response.getResponse_Message());
            alertDialog.setCancelable(false);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                            Intent intent = new Intent(Tb_ComplexSchoolsActivity.this,
                                    LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            alertDialog.create().show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
            alertDialog.setMessage(response.getResponse_Message());
            alertDialog.setCancelable(false);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                        }
                    });
            alertDialog.create().show();
        }
        return mandalList;
    }

    /**
     * Builds [school id, name] rows and saves them under both the district and mandal IDs. It
     * closes Asyncdialog before building the school spinner.
     */
    private void processSchoolsResponse(BaseResponse response) {
        String responseCode = response.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            List<SchoolDetails> schoolDetailsList = response.getSchoolDetailsList();
            if (schoolDetailsList != null) {
                for (int i = 0; i < schoolDetailsList.size(); i++) {
                    ArrayList<String> Ois = new ArrayList<>();
                    SchoolDetails school = schoolDetailsList.get(i);
                    Ois.add(school.getSchoolId());
                    Ois.add(school.getSchoolName());
                    schoolsList.add(Ois);
                }
            }
            masterDB.saveSchoolsDetails(schoolsList, selectedDistrictID, selectedMandalID);
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            setSchoolSpinner1();
        } else if (responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(response.getResponse_Message());
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                            Intent intent = new Intent(Tb_ComplexSchoolsActivity.this,
                                    LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            alertDialog.create().show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Tb_ComplexSchoolsActivity.this);
            alertDialog.setMessage(response.getResponse_Message());
            alertDialog.setCancelable(false);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            dialog.cancel();
                        }
                    });
            alertDialog.create().show();
        }
    }

    /**
     * Records the vehicle, driver and selected district, mandal, school and medium IDs and names
     * through MasterDB.insertNewQuantity. Empty strings fill the remaining fields and "N" is
     * passed last. It returns that call's result.
     */
    private boolean saveData(String decrypted, String label) {
        return masterDB.insertNewQuantity(vehicleNumber, selectedDistrictID, selectedDistrictName,
                selectedMandalID, selectedMandalName, selectedSchoolID, selectedSchoolName, selectedItemID,
                selectedItemName, "", "", "", "", "", driverName,"","N");
    }

    /**
     * Shows Asyncdialog1 before starting the request; getDistricts and setDistrictSpinner1 close
     * it.
     */
    private void setDistrictSpinner() {
        Asyncdialog1.show();
        getDistricts();
    }

    /**
     * Shows Asyncdialog, then fetches kits when the district is set and either the mandal is set,
     * or mandal and school are both "-1" (the "D" case). Example: district "4", mandal "-1",
     * school "17" matches no clause, so only the class spinner is rebuilt, and its builder closes
     * the dialog. The first clause is contained in the second, so once a mandal is set the school
     * ID never changes the outcome.
     */
    private void setItemSpinner(String districtId, String mandalId, String schoolId) {
        Asyncdialog.show();
        if ((!districtId.equalsIgnoreCase("-1")
                && !mandalId.equalsIgnoreCase("-1")
                && !schoolId.equalsIgnoreCase("-1"))
                || (!districtId.equalsIgnoreCase("-1")
                && !mandalId.equalsIgnoreCase("-1"))
                || (!districtId.equalsIgnoreCase("-1")
                && mandalId.equalsIgnoreCase("-1")
                && schoolId.equalsIgnoreCase("-1"))) {
            getKits();
        } else {
            setPhasesSpinner1();
        }
    }

    /**
     * Rebuilds the medium spinner with "Select Medium" at position 0, so list index i sits at
     * spinner position i + 1. A null or empty itemsList leaves only the placeholder. The listener
     * captures this call's items list, so each rebuild gets a listener bound to its own entries.
     */
    private void setItemSpinner1() {
        List<SpinnerItem> items = new ArrayList<>();
        items.add(new SpinnerItem("-1", "Select Medium"));
        if (itemsList != null
                && itemsList.size() > 0) {
            for (int i = 0; i < itemsList.size(); i++) {
                SpinnerItem spinnerItem = new SpinnerItem();
                spinnerItem.setItemID(itemsList.get(i).getMediumId());
                spinnerItem.setItemName(itemsList.get(i).getMedium());
                items.add(spinnerItem);
            }
        }
        SpinnerAdapter itemAdapter = new SpinnerAdapter(Tb_ComplexSchoolsActivity.this, items);
        _itemSpinner.setAdapter(itemAdapter);

        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            Asyncdialog.dismiss();
        _itemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Semester depends on medium, so either branch rebuilds the semester spinner,
                // which then shows its placeholder again. The placeholder branch also clears both
                // IDs directly.
                if (items.get(position).getItemID().equalsIgnoreCase("-1")) {
                    selectedItemID = "-1";
                    selectedSemesterID = "-1";
                    setSemesterSpinner1();
                } else {
                    selectedItemName = items.get(position).getItemName();
                    selectedItemID = items.get(position).getItemID();
                    setSemesterSpinner1();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * For a real district it shows Asyncdialog and fetches mandals. With "-1" it builds a
     * placeholder-only spinner from the emptied mandalList instead. Both callers that pass "-1" go
     * on to call setPhasesSpinner1, directly or through setItemSpinner, and that call dismisses
     * the dialog.
     */
    private void setMandalSpinner(String districtId) {
        Asyncdialog.show();
        if (!districtId.equalsIgnoreCase("-1")) {
            getMandals();
        } else {
            setMandalSpinner1();
        }
    }

    /**
     * Builds Mandal objects from the mandalList rows behind a placeholder and preselects the row
     * whose ID equals selectedMandalID. Example: with selectedMandalID "12" from the intent and
     * "12" in row i = 2, select becomes 3, because position 0 is the placeholder. No match leaves
     * the placeholder selected.
     */
    private void setMandalSpinner1() {
        List<Mandal> mandals = new ArrayList();
        mandals.add(new Mandal("-1", "Select Mandal", "-1"));
        int select = 0;
        if (mandalList != null && mandalList.size() > 0) {
            for (int i = 0; i < mandalList.size(); i++) {
                Mandal items = new Mandal();
                items.setMandalID(mandalList.get(i).get(0));
                items.setMandalName(mandalList.get(i).get(1));
                items.setDelivery_point(mandalList.get(i).get(2));
                mandals.add(items);
                if (selectedMandalID.equalsIgnoreCase(mandalList.get(i).get(0))) {
                    select = i + 1;
                }
            }
        }
        ArrayAdapter<Mandal> mandalAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mandals);
        mandalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _mandalSpinner.setAdapter(mandalAdapter);
        _mandalSpinner.setSelection(select);

        _mandalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Mandal item = (Mandal) parent.getSelectedItem();
                if (item.getMandalID().equalsIgnoreCase("-1")) {
                    // Placeholder: every level below district returns to "-1", and the school,
                    // class, medium and semester spinners are rebuilt with placeholders only.
                    // setSchoolSpinner and setItemSpinner given "-1" take their non-fetching
                    // branches.
                    mandalList = new ArrayList();
                    schoolsList = new ArrayList();
                    phasesList = new ArrayList();
                    itemsList = new ArrayList();
                    semesterList = new ArrayList();
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedPhaseID = "-1";
                    selectedItemID = "-1";
                    selectedSemesterID = "-1";
                    setSchoolSpinner("-1", "-1");
                    setItemSpinner("-1", "-1", "-1");
                    setItemSpinner1();
                    setSemesterSpinner1();
                } else {
                    // A real mandal empties the lower lists, because the response handlers append
                    // to them. selectedSchoolID is left unchanged, so a school ID passed in the
                    // intent can still be preselected when the school spinner is rebuilt.
                    mandalList = new ArrayList();
                    schoolsList = new ArrayList();
                    phasesList = new ArrayList();
                    itemsList = new ArrayList();
                    semesterList = new ArrayList();
                    displayMandalData(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the class spinner from phasesList, using the class ID as both the ID and the label of
     * each entry. It also closes Asyncdialog when it is showing, which ends the wait in
     * setItemSpinner's non-fetching branch.
     */
    private void setPhasesSpinner1() {
        List<SpinnerItem> items = new ArrayList<>();
        items.add(new SpinnerItem("-1", "Select Class"));
        if (phasesList != null
                && phasesList.size() > 0) {
            for (int i = 0; i < phasesList.size(); i++) {
                SpinnerItem spinnerItem = new SpinnerItem();
                spinnerItem.setItemID(phasesList.get(i).getClassId());
                spinnerItem.setItemName(phasesList.get(i).getClassId());
                items.add(spinnerItem);
            }
        }
        SpinnerAdapter phaseAdapter = new SpinnerAdapter(Tb_ComplexSchoolsActivity.this, items);
        _phasespinner.setAdapter(phaseAdapter);

        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            Asyncdialog.dismiss();
        _phasespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any class change resets the choices below it. The placeholder also clears the
                // medium and semester IDs, and both branches rebuild the medium and semester
                // spinners, so those must be picked again under the new class.
                if (items.get(position).getItemID().equalsIgnoreCase("-1")) {
                    selectedPhaseID = "-1";
                    selectedItemID = "-1";
                    selectedSemesterID = "-1";
                    setItemSpinner1();
                    setSemesterSpinner1();
                } else {
                    selectedPhaseName = items.get(position).getItemName();
                    selectedPhaseID = items.get(position).getItemID();
                    setItemSpinner1();
                    setSemesterSpinner1();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches schools only when both district and mandal are real; otherwise it builds a
     * placeholder-only school spinner from schoolsList.
     */
    private void setSchoolSpinner(final String districtId, String mandalId) {
        Asyncdialog.show();
        if (!districtId.equalsIgnoreCase("-1")
                && !mandalId.equalsIgnoreCase("-1")) {
            getSchools();
        } else {
            setSchoolSpinner1();
        }
    }

    /**
     * Uses the same preselection rule as the mandal spinner: the row whose ID equals
     * selectedSchoolID is selected at position i + 1, and the placeholder is selected otherwise.
     */
    private void setSchoolSpinner1() {
        List<School> schools = new ArrayList();
        schools.add(new School("-1", "Select School"));
        int select = 0;
        if (schoolsList.size() > 0) {
            for (int i = 0; i < schoolsList.size(); i++) {
                School school = new School();
                school.setSchoolID(schoolsList.get(i).get(0));
                school.setSchoolName(schoolsList.get(i).get(1));
                schools.add(school);
                if (selectedSchoolID.equalsIgnoreCase(schoolsList.get(i).get(0))) {
                    select = i + 1;
                }
            }
        }
        ArrayAdapter<School> schoolAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, schools);
        schoolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _schoolSpinner.setAdapter(schoolAdapter);
        _schoolSpinner.setSelection(select);
        _schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                School item = (School) parent.getSelectedItem();
                if (item.getSchoolID().equalsIgnoreCase("-1")) {
                    // Placeholder keeps district and mandal but resets school and everything below
                    // it. setItemSpinner with "-1" does not fetch and only rebuilds the class
                    // spinner.
                    selectedSchoolID = "-1";
                    selectedPhaseID = "-1";
                    selectedItemID = "-1";
                    selectedSemesterID = "-1";
                    schoolsList = new ArrayList();
                    phasesList = new ArrayList();
                    itemsList = new ArrayList();
                    semesterList = new ArrayList();
                    setItemSpinner("-1", "-1", "-1");
                    setSemesterSpinner1();
                } else {
                    schoolsList = new ArrayList();
                    phasesList = new ArrayList();
                    itemsList = new ArrayList();
                    semesterList = new ArrayList();
                    // selectedSchoolName is blanked first. displaySchoolData then sets it from the
                    // chosen School and requests that school's kits.
                    selectedSchoolName = "";
                    displaySchoolData(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Semester entries take getSemester() as ID and getSemesterName() as label. Semester is the
     * last level, so picking one only records it and fetches nothing.
     */
    private void setSemesterSpinner1() {
        List<SpinnerItem> items = new ArrayList<>();
        items.add(new SpinnerItem("-1", "Select Semester"));
        if (semesterList != null
                && semesterList.size() > 0) {
            for (int i = 0; i < semesterList.size(); i++) {
                SpinnerItem spinnerItem = new SpinnerItem();
                spinnerItem.setItemID(semesterList.get(i).getSemester());
                spinnerItem.setItemName(semesterList.get(i).getSemesterName());
                items.add(spinnerItem);
            }
        }
        SpinnerAdapter semesterAdapter = new SpinnerAdapter(Tb_ComplexSchoolsActivity.this, items);
        _semesterSpinner.setAdapter(semesterAdapter);

        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            Asyncdialog.dismiss();
        _semesterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (items.get(position).getItemID().equalsIgnoreCase("-1")) {
                    selectedSemesterID = "-1";
                } else {
                    selectedSemesterName = items.get(position).getItemName();
                    selectedSemesterID = items.get(position).getItemID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks the levels top-down and shows only the first gap in _errorTV. Mandal is required only
     * for delivery point "M" or "C" and school only for "C", the same levels displayUserData and
     * displayMandalData show. Example: district code "M", mandal "8", school "-1", class "-1"
     * skips the school check and stops at "Please select Class".
     */
    private boolean validate() {
        boolean result = false;
        if (selectedDistrictID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select District");
        } else if (selectedMandalID.equalsIgnoreCase("-1") && (selectedDistrictDeliveryPoint.equalsIgnoreCase("M")
                || selectedDistrictDeliveryPoint.equalsIgnoreCase("C"))) {
            _errorTV.setText("Please select Mandal");
        } else if (selectedSchoolID.equalsIgnoreCase("-1") && selectedDistrictDeliveryPoint.equalsIgnoreCase("C")) {
            _errorTV.setText("Please select School");
        } else if (selectedPhaseID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select Class");
        } else if (selectedItemID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select Medium");
        } else if (selectedSemesterID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select Semester");
        } else {
            _errorTV.setText("");
            result = true;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both progress dialogs and MasterDB are created before init() and any spinner work,
        // because the builders and requests below use them. The extras bundle is read without a
        // null check, so the launching intent has to carry extras, at least vehicleNumber and
        // driverName.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_complex_schools);
        Asyncdialog = new ProgressDialog(Tb_ComplexSchoolsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        Asyncdialog1 = new ProgressDialog(Tb_ComplexSchoolsActivity.this);
        Asyncdialog1.setMessage("Please wait...");
        Asyncdialog1.setCancelable(false);
        Asyncdialog1.setCanceledOnTouchOutside(false);

        masterDB = new MasterDB(this);
        init();
        Bundle bundle = getIntent().getExtras();
        Common1.getUsertype();
        vehicleNumber = bundle.getString("vehicleNumber");
        driverName = bundle.getString("driverName");
        _vehicleDetails.setText(vehicleNumber + " - Selection of Items");

        // Optional IDs from the caller; the spinner builders select the matching rows once each
        // list arrives.
        if (bundle.containsKey("districtID")) {
            selectedDistrictID = bundle.getString("districtID");
        }
        if (bundle.containsKey("mandalID")) {
            selectedMandalID = bundle.getString("mandalID");
        }
        if (bundle.containsKey("schoolID")) {
            selectedSchoolID = bundle.getString("schoolID");
        }
        // Taken together, the three clauses hold exactly when selectedDistrictID is not "-1". In
        // that case only districts are loaded, and selecting that district drives the rest.
        // Otherwise every lower spinner is also built at once with its placeholder.
        if ((!selectedDistrictID.equalsIgnoreCase("-1")
                && !selectedMandalID.equalsIgnoreCase("-1")
                && !selectedSchoolID.equalsIgnoreCase("-1"))
                || (!selectedDistrictID.equalsIgnoreCase("-1")
                && !selectedMandalID.equalsIgnoreCase("-1"))
                || (!selectedDistrictID.equalsIgnoreCase("-1"))) {
            setDistrictSpinner();
        } else {
            setDistrictSpinner();
            setMandalSpinner("-1");
            setSchoolSpinner(selectedDistrictID, selectedMandalID);
            setPhasesSpinner1();
            setSemesterSpinner1();
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
        }
        logo_home = findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Tb_ComplexSchoolsActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a complete selection proceeds. It is recorded locally through saveData and
                // then handed to Tb_LoadSubmissionActivity under the Selected_* keys, together
                // with tempLoad, the vehicle and driver, and "Normal" as FlowType.
                if (validate() == true) {
                    saveData("", "");
                    _errorTV.setText("");
                    Intent intent = new Intent(Tb_ComplexSchoolsActivity.this, Tb_LoadSubmissionActivity.class);
                    intent.putExtra("tempLoad", tempLoad);
                    intent.putExtra("Selected_DID", selectedDistrictID);
                    intent.putExtra("Selected_MID", selectedMandalID);
                    intent.putExtra("Selected_SID", selectedSchoolID);
                    intent.putExtra("Selected_PID", selectedPhaseID);
                    intent.putExtra("Selected_KID", selectedItemID);
                    intent.putExtra("Selected_KName", selectedItemName);
                    intent.putExtra("Selected_SemID", selectedSemesterID);
                    intent.putExtra("Selected_SemName", selectedSemesterName);
                    intent.putExtra("VehicleNumber", vehicleNumber);
                    intent.putExtra("DriverName", driverName);
                    intent.putExtra("FlowType", "Normal");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The only district spinner builder, called from processDistrictsResponse. It closes
     * Asyncdialog1, builds District rows behind a placeholder and preselects selectedDistrictID at
     * position i + 1. For example, an intent ID matching row 0 gives position 1, and the listener
     * then drives the cascade from that row.
     */
    public void setDistrictSpinner1() {
        if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing())
            Asyncdialog1.dismiss();
        List<District> districts = new ArrayList();
        districts.add(new District("-1", "Select District",""));
        int select = 0;
        if (districtList.size() > 0) {
            for (int i = 0; i < districtList.size(); i++) {
                District items = new District();
                items.setDistrictID(districtList.get(i).get(0));
                items.setDistrictName(districtList.get(i).get(1));
                items.setDeliveryPoint(districtList.get(i).get(2));
                districts.add(items);
                if (selectedDistrictID.equalsIgnoreCase(districtList.get(i).get(0))) {
                    select = i + 1;
                }
            }
        }
        ArrayAdapter<District> districtAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, districts);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _districtSpinner.setAdapter(districtAdapter);
        _districtSpinner.setSelection(select);
        _districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                District item = (District) parent.getSelectedItem();
                // Choosing the placeholder resets every level to "-1", empties the lists and
                // rebuilds all lower spinners with placeholders only. None of these setters fetch,
                // because every ID passed is "-1".
                if (item.getDistrictID().equalsIgnoreCase("-1")) {
                    mandalList = new ArrayList();
                    schoolsList = new ArrayList();
                    phasesList = new ArrayList();
                    itemsList = new ArrayList();
                    semesterList = new ArrayList();
                    selectedDistrictID = "-1";
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedPhaseID = "-1";
                    selectedItemID = "-1";
                    selectedSemesterID = "-1";
                    setMandalSpinner("-1");
                    setSchoolSpinner("-1", "-1");
                    setItemSpinner("-1", "-1", "-1");
                    setItemSpinner1();
                    setSemesterSpinner1();
                } else {
                    // A real district empties the lower lists before displayUserData starts the
                    // next fetch, because the handlers append rows. Mandal and school IDs are
                    // kept, so values supplied by the intent can still be preselected further
                    // down.
                    mandalList = new ArrayList();
                    schoolsList = new ArrayList();
                    phasesList = new ArrayList();
                    itemsList = new ArrayList();
                    semesterList = new ArrayList();
                    displayUserData(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
