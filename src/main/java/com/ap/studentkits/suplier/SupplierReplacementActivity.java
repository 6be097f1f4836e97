/*
 * Runs a four-level cascade of spinners (component, district, mandal, school) and, once a school
 * is chosen, loads the item list that the Next button hands to SupplierReplacementSubmission. The
 * component level always asks the server, while the district, mandal and school set methods either
 * start a Retrofit request or rebuild their spinner from the list already held. Each
 * processXResponse method stores the server list and calls the matching builder, and each
 * spinner's selection listener stores the chosen ID and starts the next level down. The selected
 * IDs and lists are fields shared by every method, with "-1" meaning nothing chosen; picking a
 * placeholder or getting an error resets every level below. One progress dialog is shown before
 * each request or rebuild and is closed by the response callbacks or by the component, mandal and
 * school builders.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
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

import com.ap.studentkits.R;
import com.ap.studentkits.beans.BagsRepComponents;
import com.ap.studentkits.beans.BagsRepDistricts;
import com.ap.studentkits.beans.BagsRepItems;
import com.ap.studentkits.beans.BagsRepMandals;
import com.ap.studentkits.beans.BagsRepSchools;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.District;
import com.ap.studentkits.beans.Mandal;
import com.ap.studentkits.beans.School;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.GlobalDeclarations;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding the cascade state. Listeners, builders and Retrofit callbacks all read and
 * write the fields below, and all of them run on the main thread.
 */
public class SupplierReplacementActivity extends AppCompatActivity {
    private static final String TAG = "SupplierReplacementActivity";
    Spinner _componentSpinner, _districtSpinner, _mandalSpinner, _schoolSpinner;
    TextView _errorTV;
    TextView _vehicleDetails;
    TextView _itemName, _itemSize, _itemRequiredQuantity, _itemBalanceQuantity;
    /**
     * Single progress dialog reused by every request and rebuild. onCreate makes it
     * non-cancelable, so it stays up until code dismisses it.
     */
    private ProgressDialog Asyncdialog;
    private ImageView logo_home;

    TextView errorText;
    /**
     * Selected IDs start at "-1", the same ID each placeholder row carries. Builders compare these
     * fields with list entries to pick the row to reselect, and validate() checks them top-down.
     */
    String selectedComponentID = "-1", selectedDistrictID = "-1",
            selectedMandalID = "-1", selectedSchoolID = "-1", selectedItemID = "-1",
            selectedMandalDeliveryPoint = "0", driverName,
            selectedItemSize, selectedItemRequiredQuantity, selectedItemBalanceQuantity, selectedItemName,
            selectedItemSizeName;
    /**
     * Server lists for each level. Before a new fetch the listeners replace them with empty lists,
     * so a rebuild after a failed fetch shows only the placeholder row instead of old entries.
     */
    List<BagsRepComponents> componentList = new ArrayList<>();
    List<BagsRepDistricts> districtList = new ArrayList<>();
    List<BagsRepMandals> mandalList = new ArrayList<>();
    List<BagsRepSchools> schoolsList = new ArrayList<>();
    /**
     * Declared as ArrayList because Bundle.putParcelableArrayList, used by the Next button, takes
     * an ArrayList.
     */
    ArrayList<BagsRepItems> itemsList = new ArrayList<>();
    String selectedDistrictName;
    String selectedSchoolName;
    String vehicleNumber, username;
    String selectedMandalName;

    /**
     * Back starts LoadEntryDashboard instead of the default handling. super.onBackPressed is not
     * called, so this activity is not finished and stays beneath the new screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(SupplierReplacementActivity.this, LoadEntryDashboard.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_replacement);
        // The dialog is created before init() and the spinner calls below, because
        // setComponentSpinner shows it at once.
        Asyncdialog = new ProgressDialog(SupplierReplacementActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        init();


        // At this point every selected ID still holds its "-1" default, so the last branch runs.
        // It requests components from the server and gives the district, mandal and school
        // spinners only their placeholder rows, built from the still empty lists.
        if (!selectedComponentID.equalsIgnoreCase("-1")
                && !selectedDistrictID.equalsIgnoreCase("-1")
                && !selectedMandalID.equalsIgnoreCase("-1")
                && !selectedSchoolID.equalsIgnoreCase("-1")) {
            setComponentSpinner();
        } else if (!selectedComponentID.equalsIgnoreCase("-1")
                && !selectedDistrictID.equalsIgnoreCase("-1")
                && !selectedMandalID.equalsIgnoreCase("-1")) {
            setComponentSpinner();
        } else if (!selectedDistrictID.equalsIgnoreCase("-1")) {
            setComponentSpinner();
        } else {
            setComponentSpinner();
            setDistrictSpinner("-1");
            setMandalSpinner("-1");
            setSchoolSpinner(selectedDistrictID, selectedMandalID);
        }

        logo_home = (ImageView) findViewById(R.id.logo_home);
        // setOnClickListener keeps only the latest listener, so this one replaces the identical
        // home action wired in init().
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nI = new Intent(SupplierReplacementActivity.this, DashboardActivity.class);
                nI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nI);
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() writes its own message when a level is missing, so nothing else is
                // shown here in that case.
                if (validate()) {
                    // Items arrive only after a school is picked and getItems gets a "200" reply.
                    // Pressing Next before that, or when the server sent no sizes, shows the
                    // message below.
                    if (itemsList.size() > 0) {
                        Intent nextPage = new Intent(SupplierReplacementActivity.this, SupplierReplacementSubmission.class);
                        Bundle b = new Bundle();
                        // The whole item list travels to the next screen under the key "SIZELIST".
                        b.putParcelableArrayList("SIZELIST", itemsList);
                        nextPage.putExtras(b);
                        startActivity(nextPage);
                    } else {
                        _errorTV.setText("There are no sizes to submit for this component!");
                    }

                }
            }
        });
    }

    /**
     * Looks up the four spinners and the error text. It must run after setContentView, since
     * findViewById finds nothing before the layout is set.
     */
    private void init() {
        _componentSpinner = (Spinner) findViewById(R.id.component_spinner);
        _districtSpinner = (Spinner) findViewById(R.id.district_spinner);
        _mandalSpinner = (Spinner) findViewById(R.id.mandalspinner);
        _schoolSpinner = (Spinner) findViewById(R.id.schoolspinner);

        _errorTV = (TextView) findViewById(R.id.errorCS);

        logo_home = (ImageView) findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With FLAG_ACTIVITY_CLEAR_TOP, if DashboardActivity is already in the task, the
                // activities above it are closed and it is brought to the front.
                Intent nI = new Intent(SupplierReplacementActivity.this, DashboardActivity.class);
                nI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nI);
            }
        });
    }

    /**
     * Checks the levels from the top and reports only the first missing one. For example, with a
     * component and a district chosen but selectedMandalID still "-1", it shows "Please select
     * Mandal" and returns false. When all four are set it clears the message.
     */
    private boolean validate() {
        boolean valid = false;
        if (selectedComponentID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select Component");
        } else if (selectedDistrictID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select District");
        } else if (selectedMandalID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select Mandal");
        } else if (selectedSchoolID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select School");
        } else {
            _errorTV.setText("");
            valid = true;
        }
        return valid;
    }

    /**
     * Always goes to the server. The component spinner is built only after a "200" reply, in
     * setComponentSpinner1.
     */
    private void setComponentSpinner() {
        Asyncdialog.show();
        getComponents();
    }

    /**
     * Builds the component spinner from componentList. Components are wrapped in District objects
     * (ID and name), so the listener reads them back as District. Row 0 is the "-1" placeholder,
     * which shifts every server row down by one.
     */
    public void setComponentSpinner1() {
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            Asyncdialog.dismiss();
        int selPos = 0;
        List<District> distData = new ArrayList<>();
        District defItem = new District("-1", "Select Component");
        distData.add(defItem);
        for (int i = 0; i < componentList.size(); i++) {
            District pc = new District();



                pc.setDistrictID(componentList.get(i).getComponentID());
                pc.setDistrictName(componentList.get(i).getComponentName());
                distData.add(pc);
                // Example: with components A, B and C and selectedComponentID equal to B's ID, the
                // loop ends with selPos = 2, which is B's index 1 plus the placeholder row.
                if (selectedComponentID.equalsIgnoreCase(componentList.get(i).getComponentID()))
                    selPos = i + 1;

        }
        ArrayAdapter<District> adapterKindType = new ArrayAdapter<>(SupplierReplacementActivity.this,
                android.R.layout.simple_spinner_item, distData);
        adapterKindType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _componentSpinner.setAdapter(adapterKindType);
        // a single real component is picked automatically
        if (distData.size() == 2) {
            _componentSpinner.setSelection(1);
        } else {
            // With zero or several components, the previous component is reselected by ID. If it
            // is no longer in the list, selPos stays 0 and the placeholder is shown.
            _componentSpinner.setSelection(selPos);
        }
        // This listener drives the cascade. Choosing the placeholder clears every lower level.
        // Choosing a component empties the lower lists and moves on to districts through
        // displayComponentData.
        _componentSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                District selDist = (District) adapter.getSelectedItem();
                if (selDist.getDistrictID().equalsIgnoreCase("-1")) {
                    districtList = new ArrayList<>();
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    selectedDistrictID = "-1";
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedItemID = "-1";
                    // The lower spinners are rebuilt from the lists just emptied, so each shows
                    // only its placeholder. The mandal and school rebuilds also close the progress
                    // dialog that setDistrictSpinner opened.
                    setDistrictSpinner("-1");
                    setMandalSpinner("-1");
                    setSchoolSpinner("-1", "-1");
                } else {
                    // The lists are emptied before the district fetch, so a failed fetch cannot
                    // leave rows from the previous component in the lower spinners.
                    districtList = new ArrayList<>();
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    displayComponentData(selDist);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * A requestType other than "-1" (the component ID passed from displayComponentData) fetches
     * districts. "-1" rebuilds the spinner from districtList as it stands. The value is only
     * tested, never sent.
     */
    private void setDistrictSpinner(String requestType) {
        Asyncdialog.show();
        if (!requestType.equalsIgnoreCase("-1")) {
            getDistricts();
        } else {
            setDistrictSpinner1();
        }
    }

    /*set District spinner*/
    public void setDistrictSpinner1() {
        // Builds the district spinner the same way as the component one, placeholder first. It
        // does not dismiss the progress dialog. On the fetch path processDistrictsResponse closes
        // it first, and every reset path calls setMandalSpinner afterwards, whose builder closes
        // it.
        int selPos = 0;
        List<District> distData = new ArrayList<>();
        District defItem = new District("-1", "Select District");
        distData.add(defItem);
        for (int i = 0; i < districtList.size(); i++) {
            District pc = new District();
            pc.setDistrictID(districtList.get(i).getDistrictCode());
            pc.setDistrictName(districtList.get(i).getDistrictName());
            distData.add(pc);

            // The previous district is reselected by code. For example, a rebuild from a kept
            // districtList while selectedDistrictID is the second entry's code gives selPos = 2.
            if (selectedDistrictID.equalsIgnoreCase(districtList.get(i).getDistrictCode()))
                selPos = i + 1;
        }
        ArrayAdapter<District> adapterKindType = new ArrayAdapter<>(SupplierReplacementActivity.this,
                android.R.layout.simple_spinner_item, distData);
        adapterKindType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _districtSpinner.setAdapter(adapterKindType);
        _districtSpinner.setSelection(selPos);
        _districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                District selDist = (District) adapterView.getSelectedItem();
                // Placeholder district: the district level and everything below go back to "-1",
                // and the mandal and school spinners show only placeholders.
                if (selDist.getDistrictID().equalsIgnoreCase("-1")) {
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    selectedDistrictID = "-1";
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedItemID = "-1";
                    setMandalSpinner("-1");
                    setSchoolSpinner("-1", "-1");
                } else {
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    // displayDistrictData stores the code and name, then fetches mandals for that
                    // district.
                    displayDistrictData(selDist);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Works like setDistrictSpinner one level down. The district code from displayDistrictData
     * triggers getMandals, and "-1" rebuilds from mandalList without a request.
     */
    private void setMandalSpinner(String requestType) {
        Asyncdialog.show();
        if (!requestType.equalsIgnoreCase("-1")) {
            getMandals();
        } else {
            setMandalSpinner1();
        }

    }

    /*set Mandal spinner*/
    private void setMandalSpinner1() {
        // On the "-1" path no request runs, so this dismiss is what closes the dialog
        // setMandalSpinner just opened.
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            Asyncdialog.dismiss();
        int selPos = 0;
        List<Mandal> mandalData = new ArrayList<>();
        Mandal defItem = new Mandal("-1", "Select Mandal", "-1");
        mandalData.add(defItem);
        for (int i = 0; i < mandalList.size(); i++) {
            Mandal pc = new Mandal();

            pc.setMandalID(mandalList.get(i).getMandalCode());
            pc.setMandalName(mandalList.get(i).getMandalName());
            mandalData.add(pc);
            // Same reselect-by-code rule as the other builders, offset by one for the placeholder
            // row.
            if (selectedMandalID.equalsIgnoreCase(mandalList.get(i).getMandalCode()))
                selPos = i + 1;
        }
        ArrayAdapter<Mandal> adapterKindType = new ArrayAdapter<>(SupplierReplacementActivity.this,
                android.R.layout.simple_spinner_item, mandalData);
        adapterKindType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _mandalSpinner.setAdapter(adapterKindType);
        _mandalSpinner.setSelection(selPos);
        _mandalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Mandal selMandal = (Mandal) adapterView.getSelectedItem();
                // Both branches empty mandalList too. The spinner keeps its rows, because the
                // adapter was built from mandalData, but any later setMandalSpinner("-1") will
                // show only the placeholder.
                if (selMandal.getMandalID().equalsIgnoreCase("-1")) {
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedItemID = "-1";
                    setSchoolSpinner("-1", "-1");
                } else {
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    displayMandalData(selMandal);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * A fetch runs only when both codes differ from "-1". getSchools reads the selected fields
     * rather than these parameters. A call with ("-1", "-1"), as every reset path makes, only
     * rebuilds the spinner.
     */
    private void setSchoolSpinner(String distrtCode, String mandalCode) {
        Asyncdialog.show();
        if (!distrtCode.equalsIgnoreCase("-1") && !mandalCode.equalsIgnoreCase("-1")) {
            getSchools();
        } else {
            setSchoolSpinner1();
        }
    }

    /*set school spinner*/
    private void setSchoolSpinner1() {
        // Closes the dialog setSchoolSpinner opened. On the reset paths no request is pending, so
        // nothing else would close it.
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            Asyncdialog.dismiss();
        int selPos = 0;
        List<School> schoolData = new ArrayList<>();
        School defItem = new School("-1", "Select School");
        schoolData.add(defItem);
        for (int i = 0; i < schoolsList.size(); i++) {
            School pc = new School();
            pc.setSchoolID(schoolsList.get(i).getSchoolID());
            pc.setSchoolName(schoolsList.get(i).getSchoolName());
            schoolData.add(pc);

            if (selectedSchoolID.equalsIgnoreCase(schoolsList.get(i).getSchoolID()))
                selPos = i + 1;
        }
        ArrayAdapter<School> adapterKindType = new ArrayAdapter<>(SupplierReplacementActivity.this,
                android.R.layout.simple_spinner_item, schoolData);
        adapterKindType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _schoolSpinner.setAdapter(adapterKindType);
        _schoolSpinner.setSelection(selPos);
        _schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                School selschool = (School) adapterView.getSelectedItem();
                // Placeholder school clears only school and item state. No spinner sits below the
                // school level, so nothing is rebuilt.
                if (selschool.getSchoolID().equalsIgnoreCase("-1")) {
                    selectedSchoolID = "-1";
                    selectedItemID = "-1";
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                } else {
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    selectedSchoolName = "";
                    // Choosing a real school leads to the item request in displaySchoolData.
                    displaySchoolData(selschool);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /*Set Data*/

    private void displayComponentData(District data) {
        // The component ID is stored and also passed as requestType, so any real component (any ID
        // other than "-1") triggers getDistricts.
        selectedComponentID = data.getDistrictID();
        setDistrictSpinner(selectedComponentID);
    }

    /**
     * Stores the district before the fetch, because getMandals reads selectedDistrictID when it
     * builds its request.
     */
    private void displayDistrictData(District data) {
        selectedDistrictID = data.getDistrictID();
        selectedDistrictName = data.getDistrictName();
        setMandalSpinner(selectedDistrictID);
    }

    /**
     * Both codes are set at this point, so setSchoolSpinner always fetches from here.
     */
    private void displayMandalData(Mandal data) {
        selectedMandalID = data.getMandalID();
        selectedMandalName = data.getMandalName();
        setSchoolSpinner(selectedDistrictID, selectedMandalID);
    }

    private void displaySchoolData(School data) {
        selectedSchoolID = data.getSchoolID();
        selectedSchoolName = data.getSchoolName();
        // Items are requested only when district, mandal and school are all chosen. On success the
        // list is only stored; no view changes.
        if (!selectedDistrictID.equalsIgnoreCase("-1")
                && !selectedMandalID.equalsIgnoreCase("-1")
                && !selectedSchoolID.equalsIgnoreCase("-1")) {
            getItems();
        }
    }


    /**
     * Posts a "COMPONENTS" request built from the session values in Common1 and
     * GlobalDeclarations.financialYear. enqueue returns at once. On Android, Retrofit delivers the
     * callback on the main thread, so the handlers may update views.
     */
    private void getComponents() {
        Asyncdialog.show();
        try {
            BaseRequest request = new BaseRequest(Common1.getUsername(), "COMPONENTS",
                    Common1.getSessionID(),Common1.getVersion(),
                    GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            RestAdapter adapter = new RestAdapter(SupplierReplacementActivity.this);
            APICall mInterface = adapter.createService(APICall.class);
            Call<BaseResponse> call = mInterface.getBagsRepComponents(request);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call,
                                       Response<BaseResponse> response) {
                    // The dialog is closed for every HTTP outcome. A non-2xx status or an empty
                    // body shows the generic alert and leaves the spinners as they were.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                            processComponentsResponse(response.body());
                        else
                            AlertUser("Something went wrong. Please try again");
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                // A transport failure closes the progress dialog and shows a message; the
                // spinners keep their current rows.
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable arg1) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

            });
        } catch (Exception e) {
            // Exceptions thrown while building the request or the service end here. The dialog is
            // closed, and no alert is shown.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /*get Districts*/

    private void getDistricts() {
        Asyncdialog.show();
        try {
            // Same request shape as for components, with the type "DISTRICTS". Only the session
            // fields are sent.
            BaseRequest request = new BaseRequest(Common1.getUsername(), "DISTRICTS",
                    Common1.getSessionID(),Common1.getVersion(),
                    GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            RestAdapter adapter = new RestAdapter(SupplierReplacementActivity.this);
            APICall mInterface = adapter.createService(APICall.class);
            Call<BaseResponse> call = mInterface.getBagsRepDistricts(request);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call,
                                       Response<BaseResponse> response) {
                    // Same outcome handling as for components: dismiss first, then process the
                    // body or show the generic alert.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                            processDistrictsResponse(response.body());
                        else
                            AlertUser("Something went wrong. Please try again");
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable arg1) {
                    // A transport failure keeps the current rows and the district fields
                    // unchanged.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

            });
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /*get mandals*/

    private void getMandals() {
        Asyncdialog.show();
        try {
            // Adds selectedDistrictID to the session fields. The field is read here, so
            // displayDistrictData must have set it before this call.
            BaseRequest request = new BaseRequest(Common1.getUsername(), "MANDALS",
                    Common1.getSessionID(),Common1.getVersion(),
                    GlobalDeclarations.financialYear, Common1.getSelectedAppType(), selectedDistrictID);
            RestAdapter adapter = new RestAdapter(SupplierReplacementActivity.this);
            APICall mInterface = adapter.createService(APICall.class);
            Call<BaseResponse> call = mInterface.getBagsRepMandals(request);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call,
                                       Response<BaseResponse> response) {
                    // The dialog is closed here for every reply, before processMandalsResponse
                    // runs, which is why that handler's error branch has no dismiss of its own.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                            processMandalsResponse(response.body());
                        else
                            AlertUser("Something went wrong. Please try again");
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable arg1) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

            });
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /*get Schools*/

    private void getSchools() {
        Asyncdialog.show();
        try {
            // Adds the selected district and mandal, in that order, after the session fields.
            BaseRequest request = new BaseRequest(Common1.getUsername(), "SCHOOLS",
                    Common1.getSessionID(),Common1.getVersion(),
                    GlobalDeclarations.financialYear, Common1.getSelectedAppType(),
                    selectedDistrictID, selectedMandalID);
            RestAdapter adapter = new RestAdapter(SupplierReplacementActivity.this);
            APICall mInterface = adapter.createService(APICall.class);
            Call<BaseResponse> call = mInterface.getBagsRepSchools(request);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call,
                                       Response<BaseResponse> response) {
                    // A "200" reply leads to setSchoolSpinner1, which rebuilds the spinner and
                    // reselects by selectedSchoolID.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                            processSchoolsResponse(response.body());
                        else
                            AlertUser("Something went wrong. Please try again");
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable arg1) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

            });
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /*get Items*/

    private void getItems() {
        Asyncdialog.show();
        try {
            // Adds the selected district, mandal and school. The selected component ID is not part
            // of this request.
            BaseRequest request = new BaseRequest(Common1.getUsername(), "ITEMS",
                    Common1.getSessionID(),Common1.getVersion(),
                    GlobalDeclarations.financialYear, Common1.getSelectedAppType(),
                    selectedDistrictID, selectedMandalID, selectedSchoolID);
            RestAdapter adapter = new RestAdapter(SupplierReplacementActivity.this);
            APICall mInterface = adapter.createService(APICall.class);
            Call<BaseResponse> call = mInterface.getBagsRepItems(request);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call,
                                       Response<BaseResponse> response) {
                    // After the dialog closes, a successful reply only fills itemsList. The user
                    // sees nothing until Next is pressed.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                            processItemsResponse(response.body());
                        else
                            AlertUser("Something went wrong. Please try again");
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable arg1) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

            });
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on the response code string. "200" stores componentList and builds the spinner.
     * "205" shows the server message and opens LoginActivity on OK. Any other code shows the
     * message and, on OK, resets every level below components.
     */
    private void processComponentsResponse(BaseResponse response) {
        try {
            String responseCode = response.getResponse_Code();
            // If the code is null, equalsIgnoreCase throws a NullPointerException. The catch below
            // handles that, like any other exception.
            if (responseCode.equalsIgnoreCase("200")) {
                componentList = response.getComponentsList();
                setComponentSpinner1();
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.create();
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // CLEAR_TOP closes the activities above an existing LoginActivity in the
                        // task, including this one.
                        Intent nI = new Intent(SupplierReplacementActivity.this, LoginActivity.class);
                        nI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nI);
                    }
                });
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.create();
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Same reset as choosing the placeholder component: lists emptied, lower
                        // IDs set to "-1", and lower spinners rebuilt with only placeholders. The
                        // component spinner keeps its current rows.
                        districtList = new ArrayList<>();
                        mandalList = new ArrayList<>();
                        schoolsList = new ArrayList<>();
                        itemsList = new ArrayList<>();
                        selectedDistrictID = "-1";
                        selectedMandalID = "-1";
                        selectedSchoolID = "-1";
                        selectedItemID = "-1";
                        setDistrictSpinner("-1");
                        setMandalSpinner("-1");
                        setSchoolSpinner("-1", "-1");
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            // Any exception while handling the reply resets the lower levels immediately, without
            // a dialog.
            districtList = new ArrayList<>();
            mandalList = new ArrayList<>();
            schoolsList = new ArrayList<>();
            itemsList = new ArrayList<>();
            selectedDistrictID = "-1";
            selectedMandalID = "-1";
            selectedSchoolID = "-1";
            selectedItemID = "-1";
            setDistrictSpinner("-1");
            setMandalSpinner("-1");
            setSchoolSpinner("-1", "-1");
            e.printStackTrace();
        }
    }

    /*Processing Responses*/

    private void processDistrictsResponse(BaseResponse response) {
        // Same code dispatch as for components, one level down. "200" fills districtList and
        // builds the spinner. Another non-"205" code clears mandal, school and item state on OK;
        // the district spinner itself is not rebuilt there, so it keeps its rows.
        try {
            String responseCode = response.getResponse_Code();
            if (responseCode.equalsIgnoreCase("200")) {
                // The dialog is closed before setDistrictSpinner1, because that builder does not
                // close it.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                districtList = response.getDistrictsList();
                setDistrictSpinner1();
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.create();
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent nI = new Intent(SupplierReplacementActivity.this, LoginActivity.class);
                        nI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nI);
                    }
                });
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.create();
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Only the levels below districts are cleared. districtList is kept, so
                        // its spinner still lists the earlier districts.
                        mandalList = new ArrayList<>();
                        schoolsList = new ArrayList<>();
                        itemsList = new ArrayList<>();
                        selectedDistrictID = "-1";
                        selectedMandalID = "-1";
                        selectedSchoolID = "-1";
                        selectedItemID = "-1";
                        setMandalSpinner("-1");
                        setSchoolSpinner("-1", "-1");
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            // On an exception the same lower-level reset runs at once. The mandal and school
            // rebuilds close any dialog still showing.
            mandalList = new ArrayList<>();
            schoolsList = new ArrayList<>();
            itemsList = new ArrayList<>();
            selectedDistrictID = "-1";
            selectedMandalID = "-1";
            selectedSchoolID = "-1";
            selectedItemID = "-1";
            setMandalSpinner("-1");
            setSchoolSpinner("-1", "-1");
            e.printStackTrace();
        }
    }

    /**
     * Same dispatch as the other handlers. Returns mandalList as it stands after handling: the
     * server list on "200", otherwise the current list.
     */
    private List<BagsRepMandals> processMandalsResponse(BaseResponse response) {
        try {
            String responseCode = response.getResponse_Code();
            if (responseCode.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                // The dialog was already dismissed in onResponse. The isShowing check makes this
                // repeat harmless.
                mandalList = response.getMandalsList();
                setMandalSpinner1();
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.create();
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent nI = new Intent(SupplierReplacementActivity.this, LoginActivity.class);
                        nI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nI);
                    }
                });
                builder.create().show();
            } else {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.create();
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        schoolsList = new ArrayList<>();
                        itemsList = new ArrayList<>();
                        selectedMandalID = "-1";
                        selectedSchoolID = "-1";
                        selectedItemID = "-1";
                        // mandalList is not cleared in this branch. The district listener emptied
                        // it before this fetch, so the rebuild shows only the placeholder.
                        setMandalSpinner("-1");
                        setSchoolSpinner("-1", "-1");
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            schoolsList = new ArrayList<>();
            itemsList = new ArrayList<>();
            // On an exception the mandal and school levels fall back to placeholders at once, the
            // same as the OK path above.
            selectedMandalID = "-1";
            selectedSchoolID = "-1";
            selectedItemID = "-1";
            setMandalSpinner("-1");
            setSchoolSpinner("-1", "-1");
            e.printStackTrace();
        }
        return mandalList;
    }

    /**
     * Same dispatch one level further down. "200" fills schoolsList and builds the school spinner.
     */
    private void processSchoolsResponse(BaseResponse response) {
        try {
            String responseCode = response.getResponse_Code();
            if (responseCode.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                schoolsList = response.getSchoolsList();
                setSchoolSpinner1();
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.create();
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent nI = new Intent(SupplierReplacementActivity.this, LoginActivity.class);
                        nI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nI);
                    }
                });
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.create();
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only school and item state is reset. District and mandal choices stay,
                        // so the user can pick the mandal again to refetch schools.
                        selectedSchoolID = "-1";
                        selectedItemID = "-1";
                        schoolsList = new ArrayList<>();
                        itemsList = new ArrayList<>();
                        setSchoolSpinner("-1", "-1");
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            // Unlike the other handlers, this catch only clears school and item state and leaves
            // the school spinner's rows in place.
            selectedSchoolID = "-1";
            selectedItemID = "-1";
            schoolsList = new ArrayList<>();
            itemsList = new ArrayList<>();
            e.printStackTrace();
        }
    }

    /**
     * "200" stores the item list. "205" goes to login. Any other code or an exception restarts the
     * cascade from components.
     */
    private void processItemsResponse(BaseResponse response) {
        try {
            String responseCode = response.getResponse_Code();
            if (responseCode.equalsIgnoreCase("200")) {
                // The dialog is not dismissed here because onResponse already closed it.
                itemsList = response.getItemsList();
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.create();
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent nI = new Intent(SupplierReplacementActivity.this, LoginActivity.class);
                        nI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nI);
                    }
                });
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierReplacementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.create();
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // After an item error, components are fetched again and the lower spinners
                        // drop to placeholders. The lower selected IDs are cleared here, but the
                        // component ID is kept, so setComponentSpinner1 reselects the previous
                        // component when the list arrives.
                        selectedDistrictID = "-1";
                        selectedMandalID = "-1";
                        selectedSchoolID = "-1";
                        selectedItemID = "-1";
                        // setComponentSpinner refetches components. The three placeholder rebuilds
                        // that follow run immediately, without waiting for that reply.
                        setComponentSpinner();
                        setDistrictSpinner("-1");
                        setMandalSpinner("-1");
                        setSchoolSpinner("-1", "-1");
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            // Selected IDs are left unchanged in this path. Components are refetched and
            // reselected by selectedComponentID. The district spinner is rebuilt from the kept
            // districtList and reselects the current district. The mandal and school spinners,
            // whose lists the listeners emptied, show only placeholders.
            setComponentSpinner();
            setDistrictSpinner("-1");
            setMandalSpinner("-1");
            setSchoolSpinner("-1", "-1");
            e.printStackTrace();
        }
    }

    /*Alerts*/

    private void AlertUser(String message) {
        if (!isFinishing()) {
            // Uses the framework AlertDialog with the app name as title. Its single OK button only
            // dismisses it and changes no state.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(message)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }


}
