/*
 * Screen where a user narrows a delivery down to a district, a mandal, an optional complex school,
 * a component and an item size, then records a loading quantity and box count for the vehicle
 * passed in the intent. Each choice clears the lists below it and fetches the next level through a
 * Retrofit download method; its process...Response method appends rows to a list field, stores
 * them through MasterDB and rebuilds the matching spinner, whose listener then starts the next
 * level. The user type from Common decides the path: dictionary and textbook suppliers go from
 * district straight to items, and school choices are downloaded only for Supplier-Others users on
 * a mandal whose delivery point is C. The selected... fields, where "-1" means nothing is chosen,
 * are shared by the listeners, validate and saveData. A Volley-based set of get... and
 * parseJson... methods builds the same requests as JSON posts and fills the same lists and
 * spinners.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SpinnerAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.CompundDetail;
import com.ap.studentkits.beans.District;
import com.ap.studentkits.beans.DistrictDetail;
import com.ap.studentkits.beans.Mandal;
import com.ap.studentkits.beans.MandalDetail;
import com.ap.studentkits.beans.School;
import com.ap.studentkits.beans.SchoolDetails;
import com.ap.studentkits.beans.SpinnerItem;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the whole selection state in instance fields, so each spinner listener, the network
 * callbacks, validate and saveData read and write the same values on the main thread.
 */
public class ComplexSchoolActivity extends AppCompatActivity {

    private static final String TAG = "ComplexSchoolActivity";
    /**
     * The spinners form a chain: district, then mandal, then complex school, then component, then
     * item size. Each one is rebuilt by its setXSpinner1 method with a fresh adapter and listener.
     */
    Spinner _districtSpinner, _mandalSpinner, _schoolSpinner, _componentSpinner, _itemSpinner;
    TextView _errorTV, _vehicleDetails;
    /**
     * "-1" is the "nothing chosen" sentinel used for every id field. Placeholder rows carry the
     * same id, and validate and setItemSpinner compare against it with equalsIgnoreCase.
     */
    String selectedDistrictID = "-1";
    String selectedDistrictName;
    String selectedMandalID = "-1";
    String selectedMandalName;
    /**
     * Filled from the chosen mandal's delivery point. Together with the Supplier-Others user type,
     * the value "C" turns on the school level in displayMandalData, validate and saveData. The
     * default "0" keeps that level off until a mandal is chosen.
     */
    String selectedMandalDeliveryPoint = "0";
    String selectedSchoolID = "-1";
    String selectedSchoolName;
    /**
     * selectedItemID holds the component id chosen in the component spinner. selectedItemSize
     * holds the size id chosen in the item spinner, and "-1" there makes validate ask for an item.
     */
    String selectedItemID = "-1";
    String selectedItemName;
    String selectedItemSize;
    String selectedItemSizeName;
    /**
     * Required and balance quantities are kept as the strings received from the server. The
     * balance is parsed with Integer.parseInt in validate and again when the quantity dialog is
     * confirmed.
     */
    String selectedItemRequiredQuantity;
    String selectedItemBalanceQuantity;
    TextView _itemSize, _itemRequiredQuantity, _itemBalanceQuantity, _itemName;
    TextView errorText;
    /**
     * Both values come from the launching intent's extras. They are shown in the header, stored
     * with every saved quantity and forwarded to PreviewQuantityActivity.
     */
    String vehicleNumber, driverName;
    private MasterDB masterDB;
    /**
     * Each list holds one row per record as a list of strings, read by position. A district row is
     * code and name; a mandal row is code, name and delivery point; a school row is id and name;
     * an item row is component id, component name, size id, size name, required quantity and
     * balance quantity.
     */
    ArrayList<ArrayList<String>> districtList = new ArrayList<>();
    ArrayList<ArrayList<String>> mandalList = new ArrayList<>();
    ArrayList<ArrayList<String>> schoolsList = new ArrayList<>();
    ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
    /**
     * Asyncdialog1 covers the district download. Asyncdialog covers the mandal, school and item
     * steps and is dismissed either by a download callback or by setComponentSpinner1 or
     * setItemSpinner1.
     */
    private ProgressDialog Asyncdialog, Asyncdialog1;
    private ImageView logo_home;
    /**
     * Reused by setComponentSpinner1 to remember component names already added while it removes
     * duplicates.
     */
    private ArrayList<String> arrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_school);
        // Both dialogs ignore back presses and outside touches, so the user cannot change a
        // spinner while a download for the previous choice is still pending.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        Asyncdialog1 = new ProgressDialog(this);
        Asyncdialog1.setMessage("Please wait...");
        Asyncdialog1.setCancelable(false);
        Asyncdialog1.setCanceledOnTouchOutside(false);

        // Created before any download starts, because every successful response is written through
        // masterDB before its spinner is rebuilt.
        masterDB = new MasterDB(this);
        // Views must be bound here, before the header text is set and before any spinner method
        // touches an adapter.
        init();
        // The extras must carry vehicleNumber and driverName. districtID, mandalID and schoolID
        // are optional and only preselect rows once their lists arrive.
        Bundle b = getIntent().getExtras();
        Common1.getUsertype();
        vehicleNumber = b.getString("vehicleNumber");
        driverName = b.getString("driverName");

        _vehicleDetails.setText(vehicleNumber + " - Selection of Items");

        // Preselection works through these fields: setDistrictSpinner1, setMandalSpinner1 and
        // setSchoolSpinner1 each select the row whose id matches the stored value.
        if (b.containsKey("districtID"))
            selectedDistrictID = b.getString("districtID");
        if (b.containsKey("mandalID")) {
            selectedMandalID = b.getString("mandalID");
        }
        if (b.containsKey("schoolID")) {
            selectedSchoolID = b.getString("schoolID");
        }
        // The first three branches all just start the district download; the given mandal and
        // school ids stay in their fields until the matching lists load. Only when no district is
        // given are the lower spinners built straight away with placeholder rows only.
        if (!selectedDistrictID.equalsIgnoreCase("-1") && !selectedMandalID.equalsIgnoreCase("-1") && !selectedSchoolID.equalsIgnoreCase("-1")) {
            setDistrictSpinner();
        } else if (!selectedDistrictID.equalsIgnoreCase("-1") && !selectedMandalID.equalsIgnoreCase("-1")) {
            setDistrictSpinner();
        } else if (!selectedDistrictID.equalsIgnoreCase("-1")) {
            setDistrictSpinner();
        } else {
            // With every id at "-1", setMandalSpinner and setSchoolSpinner build placeholder-only
            // spinners, and setItemSpinner falls through to setComponentSpinner1, which dismisses
            // the Asyncdialog that the two earlier calls showed.
            setDistrictSpinner();
            setMandalSpinner("-1");
            setSchoolSpinner(selectedDistrictID, selectedMandalID);
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
            setItemSpinner1();
        }

        logo_home = (ImageView) findViewById(R.id.logo_home);

        // FLAG_ACTIVITY_CLEAR_TOP makes an existing DashboardActivity in the task come to the
        // front, and the activities above it, including this one, are finished.
        logo_home.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(ComplexSchoolActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens beyond the message that validate writes unless a district, any
                // required mandal and school, a component and an item with a non-zero balance are
                // all chosen.
                if (validate()) {
                    _errorTV.setText("");

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ComplexSchoolActivity.this);

                    ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
                    // The content view is passed only so the inflated layout gets proper layout
                    // parameters; attachToRoot is false because the dialog builder takes ownership
                    // of the view.
                    View dialogLayout = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_load_entry, contentParent, false);
                    final EditText quantity = (EditText) dialogLayout.findViewById(R.id.quantityED);
                    final EditText _boxQuantity = (EditText) dialogLayout.findViewById(R.id.boxQtyED);

                    // These dialog labels show values copied from the item spinner's selection, so
                    // they reflect the last item size picked.
                    _itemName = (TextView)dialogLayout.findViewById(R.id.itemNameD);
                    _itemName.setText(selectedItemName);

                    errorText = (TextView) dialogLayout.findViewById(R.id.error);

                    _itemSize = (TextView) dialogLayout.findViewById(R.id.itemSizeD);
                    _itemSize.setText(selectedItemSizeName);

                    _itemRequiredQuantity = (TextView) dialogLayout.findViewById(R.id.itemRequiredQuantityD);
                    _itemRequiredQuantity.setText(selectedItemRequiredQuantity);

                    _itemBalanceQuantity = (TextView) dialogLayout.findViewById(R.id.itemBalanceQuantityD);
                    _itemBalanceQuantity.setText(selectedItemBalanceQuantity);

                    // An AlertDialog button dismisses the dialog after its listener runs, so every
                    // message from this handler either goes to the activity's _errorTV or opens a
                    // separate alert.
                    builder.setView(dialogLayout)
                    .setCancelable(true)
                    .setPositiveButton("ADD & SAVE", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int unused) {


                            String qty = quantity.getText().toString();
                            String boxQty = _boxQuantity.getText().toString();
                            // Both fields are required, and whitespace-only input counts as empty.
                            if (qty.trim().isEmpty() || boxQty.trim().isEmpty()) {
                                _errorTV.setText("Entering both loading quantity and number of boxes is required.");
                            } else {
                                // A zero in either field is refused before any comparison. For
                                // example, qty "10" and boxQty "0" raise the alert below.
                                if( Integer.parseInt(qty) == 0 || Integer.parseInt(boxQty) == 0){
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ComplexSchoolActivity.this);
                                    String title = getString(R.string.app_name);
                                    builder.setTitle(title);
                                    builder.setMessage("Both Loading Quantity and Box Quantity should not be zero");
                                    builder.setCancelable(false);

                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                                    // show alert dialog
                                    builder.create().show();

                                } else {
                                    // Loading quantity must be at least the box count. For
                                    // example, qty 50 with 5 boxes passes, but qty 3 with 5 boxes
                                    // reaches the "Box Quantity" alert in the else branch.
                                    if( Integer.parseInt(qty) >= Integer.parseInt(boxQty) ){
                                        // Loading quantity may not exceed the item's balance. With
                                        // a balance of 40, qty 40 is saved, while qty 41 shows
                                        // "Loading quantity can not be greater than Balance
                                        // quantity."
                                        if (Integer.parseInt(qty) <= Integer.parseInt(selectedItemBalanceQuantity)) {
                                            errorText.setVisibility(View.GONE);

                                            // Opens the preview screen only when the database
                                            // insert reports success, passing the vehicle, the
                                            // driver and flowType "normal".
                                            boolean result = saveData(qty, boxQty);
                                            if (result) {
                                                Intent i = new Intent(ComplexSchoolActivity.this, PreviewQuantityActivity.class);
                                                i.putExtra("vehicleNumber", vehicleNumber);
                                                i.putExtra("flowType", "normal");
                                                i.putExtra("driverName", driverName);
                                                startActivity(i);
                                            } else {
                                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ComplexSchoolActivity.this);
                                                builder.setMessage("Data could not be saved.. Try again..");
                                                builder.setCancelable(false);
                                                builder.setTitle(R.string.app_name);
                                                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                });

                                                // show alert dialog
                                                builder.create().show();
                                            }
                                        } else {

                                            errorText.setVisibility(View.VISIBLE);
                                            _errorTV.setText("Loading quantity can not be greater than Balance quantity.");

                                        }
                                    }else{

                                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ComplexSchoolActivity.this);
                                        String title = getString(R.string.app_name);
                                        builder.setTitle(title);
                                        builder.setMessage("Box Quantity should not be greater than Loading Quantity");
                                        builder.setCancelable(false);

                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });

                                        // show alert dialog
                                        builder.create().show();
                                    }
                                }
                            }
                        }
                    });

                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }

    /**
     * Writes one loaded-quantity row for the current selection and returns masterDB's success
     * flag. It can change selectedSchoolID and selectedSchoolName as a side effect.
     */
    private boolean saveData(String qty, String boxQty) {

        // A school is kept only for a Supplier-Others user on a delivery point "C" mandal, the
        // same case in which displayMandalData shows the school spinner. For a "Sports Supplier"
        // user, or a mandal with point "D", the row is stored with school id "-1" and an empty
        // name.
        if(!Common.getUserType().equalsIgnoreCase("Supplier-Others") || !selectedMandalDeliveryPoint.equalsIgnoreCase("C")){
            selectedSchoolID = "-1";
            selectedSchoolName = "";
        }
        // Arguments go in positional order: location ids and names, item ids, sizes and
        // quantities, the entered quantity, the driver, the box count and the fixed flag "N". Any
        // change to insertNewQuantity's parameter order has to be matched here.
        boolean result = masterDB.insertNewQuantity(vehicleNumber, selectedDistrictID, selectedDistrictName, selectedMandalID, selectedMandalName,
                selectedSchoolID, selectedSchoolName, selectedItemID, selectedItemName, selectedItemSize, selectedItemSizeName,
                selectedItemRequiredQuantity, selectedItemBalanceQuantity, qty, driverName, boxQty, "N");
        return result;
    }


    /**
     * Binds the views that the spinner methods and onCreate use.
     */
    private void init() {


        _districtSpinner = (Spinner) findViewById(R.id.district_spinner);
        _mandalSpinner = (Spinner) findViewById(R.id.mandalspinner);
        _schoolSpinner = (Spinner) findViewById(R.id.schoolspinner);
        _componentSpinner = (Spinner) findViewById(R.id.componentSpinner);
        _itemSpinner = (Spinner) findViewById(R.id.itemspinner);
        _errorTV = (TextView) findViewById(R.id.errorCS);
        _vehicleDetails = (TextView) findViewById(R.id.vehicleDetailsTv);
    }

    /**
     * Shows the district dialog and starts the Retrofit request. The spinner is filled later by
     * processDistrictsResponse through setDistrictSpinner1.
     */
    private void setDistrictSpinner() {

        Asyncdialog1.show();
        downloadDistrictsData();
    }


    /**
     * Rebuilds the district spinner from districtList, with a "Select District" placeholder at
     * index 0, and preselects the district whose code equals selectedDistrictID.
     */
    public void setDistrictSpinner1() {

        if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing()) {
            Asyncdialog1.dismiss();
        }

        ArrayList<District> areaList = new ArrayList<District>();
        areaList.add(new District("-1", "Select District"));
        int d = 0;
        // Rows are shifted by one because of the placeholder, so the spinner index is i + 1. For
        // example, if selectedDistrictID matches the third row (i = 2), d becomes 3. If nothing
        // matches, d stays 0 and the placeholder is selected.
        if (districtList.size() > 0) {
            for (int i = 0; i < districtList.size(); i++) {
                District areaBean = new District();
                areaBean.setDistrictID(districtList.get(i).get(0));
                areaBean.setDistrictName(districtList.get(i).get(1));
                areaList.add(areaBean);
                if (selectedDistrictID.equalsIgnoreCase(districtList.get(i).get(0))) {

                    d = i + 1;
                }
            }
        }

        ArrayAdapter<District> spinnerAdapter = new ArrayAdapter<District>(this, android.R.layout.simple_spinner_item, areaList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _districtSpinner.setAdapter(spinnerAdapter);


        // Spinner reports the selection on its next layout pass, so the listener set below still
        // receives this initial position. For a preselected district, that is what starts the
        // mandal or item download.
        _districtSpinner.setSelection(d);


        _districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected District object carries the id and name passed to displayUserData.
                District item = (District) parent.getSelectedItem();
                // Choosing the placeholder clears every lower level and rebuilds each lower
                // spinner with only its placeholder, so no earlier mandal, school or item stays
                // selectable.
                if (item.getDistrictID().equalsIgnoreCase("-1")) {
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    selectedDistrictID = "-1";
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedItemID = "-1";
                    selectedItemSize = "-1";
                    setMandalSpinner("-1");
                    setSchoolSpinner("-1", "-1");
                    setItemSpinner("-1", "-1", "-1");
                    setItemSpinner1();
                } else {
                    // The lists are replaced before the next download because the
                    // process...Response methods append to them. Without this, rows from a
                    // previously chosen district would be mixed into the new results.
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    displayUserData(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Same pattern as setDistrictSpinner1 for mandals. Each Mandal also carries the delivery point
     * from column 2, which displayMandalData checks.
     */
    private void setMandalSpinner1() {
        ArrayList<Mandal> mandalArrayList = new ArrayList<Mandal>();
        mandalArrayList.add(new Mandal("-1", "Select Mandal", "-1"));
        int h = 0;
        if( mandalList !=null && mandalList.size() >0 ) {


            for (int i = 0; i < mandalList.size(); i++) {

                Mandal mandal = new Mandal();
                mandal.setMandalID(mandalList.get(i).get(0));
                mandal.setMandalName(mandalList.get(i).get(1));
                mandal.setDelivery_point(mandalList.get(i).get(2));
                mandalArrayList.add(mandal);
                // h = i + 1 accounts for the "Select Mandal" placeholder at index 0. A mandalID
                // passed in the intent is matched here once the mandal list arrives.
                if (selectedMandalID.equalsIgnoreCase(mandalList.get(i).get(0))) {
                    h = i + 1;
                }

            }
        }

        ArrayAdapter<Mandal> spinnerAdapter = new ArrayAdapter<Mandal>(ComplexSchoolActivity.this, android.R.layout.simple_spinner_item, mandalArrayList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _mandalSpinner.setAdapter(spinnerAdapter);
        _mandalSpinner.setSelection(h);
        _mandalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Mandal item = (Mandal) parent.getSelectedItem();
                // Choosing the placeholder resets the mandal and everything below it. The school
                // spinner is rebuilt only for Supplier-Others users, and nothing is rebuilt when
                // getUserType() returns null.
                if (item.getMandalID().equalsIgnoreCase("-1")) {
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedItemID = "-1";
                    selectedItemSize = "-1";
                    if (Common.getUserType() != null) {
                        if (Common.getUserType().equalsIgnoreCase("Supplier-Others")) {
                            setSchoolSpinner("-1", "-1");
                            setItemSpinner("-1", "-1", "-1");
                        } else
                            setItemSpinner("-1", "-1", "-1");
                        setItemSpinner1();
                    }
                } else {
                    // mandalList can be replaced here without changing what the spinner shows,
                    // because the adapter already holds its own list of Mandal objects.
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    displayMandalData(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


    }


    /**
     * A "-1" district builds a placeholder-only spinner with no network call. That path leaves
     * Asyncdialog showing until a later setComponentSpinner1 or setItemSpinner1 call dismisses it.
     */
    private void setMandalSpinner(String districtID) {
        Asyncdialog.show();
        if (!districtID.equalsIgnoreCase("-1")) {
            downloadMandalsData();
        } else {
            setMandalSpinner1();
        }
    }

    /**
     * Volley counterpart of processMandalsResponse: it parses the raw JSON text, appends rows to
     * mandalList and returns that same list.
     */
    private ArrayList<ArrayList<String>> parseJsonMandals(String json) {

        try {
            JSONObject mobj = new JSONObject(json);
            // RESPONSE_CODE is read from the body, separately from the HTTP status. "200" carries
            // data, "205" ends with a move to LoginActivity, and any other code just shows
            // RESPONSE_MESSAGE.
            if (mobj.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray marray = mobj.optJSONArray("MandalDetails");
                if (marray != null) {
                    for (int m = 0; m < marray.length(); m++) {
                        ArrayList<String> mlist = new ArrayList<>();
                        JSONObject mobj1 = marray.getJSONObject(m);

                        // optString returns an empty string for a missing key, so every row still
                        // has three entries, even if some are empty, and the index-based reads in
                        // setMandalSpinner1 stay in range.
                        String v12 = mobj1.optString("MANDAL_CODE");
                        mlist.add(v12);

                        String v1 = mobj1.optString("MANDAL_NAME");
                        mlist.add(v1);

                        String v13 = mobj1.optString("DELIVERY_POINT");
                        mlist.add(v13);
                        mandalList.add(mlist);

                    }
                }
                // Mandals are stored under the district that was selected when the response
                // arrived, and then the spinner is rebuilt from the same list.
                masterDB.saveMandalDetails(mandalList, selectedDistrictID);
                setMandalSpinner1();
            } else if (mobj.optString("RESPONSE_CODE").equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // After acknowledging this alert, the user is sent to LoginActivity with
                // FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an existing login
                // screen.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(mobj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent intent = new Intent(ComplexSchoolActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                builder.create().show();

            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(mobj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }

        } catch (JSONException e) {
            // Malformed JSON only dismisses the dialog and logs the exception; the mandal spinner
            // keeps its previous content.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }

        return mandalList;
    }

    /**
     * Rebuilds the complex-school spinner with a "Select Complex School" placeholder and
     * preselects the school whose id equals selectedSchoolID, at index i + 1.
     */
    private void setSchoolSpinner1() {
        ArrayList<School> schoolArrayList = new ArrayList<School>();
        schoolArrayList.add(new School("-1", "Select Complex School"));
        int h = 0;
        if( schoolsList.size() >0) {

            for (int i = 0; i < schoolsList.size(); i++) {

                School school = new School();
                school.setSchoolID(schoolsList.get(i).get(0));
                school.setSchoolName(schoolsList.get(i).get(1));
                schoolArrayList.add(school);
                if (selectedSchoolID.equalsIgnoreCase(schoolsList.get(i).get(0))) {
                    h = i + 1;
                }

            }
        }

        ArrayAdapter<School> spinnerAdapter = new ArrayAdapter<School>(ComplexSchoolActivity.this, android.R.layout.simple_spinner_item, schoolArrayList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _schoolSpinner.setAdapter(spinnerAdapter);
        _schoolSpinner.setSelection(h);
        _schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                School item = (School) parent.getSelectedItem();
                // The placeholder clears the school and the item choice. setItemSpinner with all
                // "-1" ids then builds a placeholder-only component spinner from the emptied
                // itemsList.
                if (item.getSchoolID().equalsIgnoreCase("-1")) {
                    selectedSchoolID = "-1";
                    selectedItemID = "-1";
                    selectedItemSize = "-1";
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    setItemSpinner("-1", "-1", "-1");
                } else {
                    schoolsList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    // The name is cleared first so that a failed lookup cannot leave the previous
                    // school's name. displaySchoolData then sets both the id and the name from the
                    // chosen row.
                    selectedSchoolName= "";
                    displaySchoolData(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


    }


    /**
     * Schools are fetched only when both district and mandal are set. Otherwise a placeholder-only
     * spinner is built, and Asyncdialog stays up until a later item-spinner build dismisses it.
     */
    private void setSchoolSpinner(String districtID, String mandalID) {
        Asyncdialog.show();
        if ((districtID.equalsIgnoreCase("-1") || mandalID.equalsIgnoreCase("-1"))) {
            setSchoolSpinner1();
        } else {
            downloadSchoolData();
        }

    }

    /**
     * Volley counterpart of processSchoolsResponse. Rows are school id and name, stored under the
     * current district and mandal ids before the spinner is rebuilt.
     */
    private void parseJsonSchools(String json) {

        try {
            JSONObject sobj = new JSONObject(json);
            if (sobj.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray sarray = sobj.optJSONArray("SchoolDetails");
                if (sarray != null) {
                    for (int m = 0; m < sarray.length(); m++) {
                        ArrayList<String> slist = new ArrayList<>();
                        JSONObject sobj1 = sarray.getJSONObject(m);

                        // Missing keys become empty strings through optString, so each row keeps
                        // its two positions for setSchoolSpinner1.
                        String v12 = sobj1.optString("SCHOOL_ID");
                        slist.add(v12);

                        String v1 = sobj1.optString("SCHOOL_NAME");
                        slist.add(v1);

                        schoolsList.add(slist);

                    }
                }


                masterDB.saveSchoolsDetails(schoolsList, selectedDistrictID, selectedMandalID);
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                setSchoolSpinner1();

            } else if (sobj.optString("RESPONSE_CODE").equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(sobj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent intent = new Intent(ComplexSchoolActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                builder.create().show();

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(sobj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }

        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }


    /**
     * Volley counterpart of processDistrictsResponse. It dismisses the district dialog before
     * parsing, so the alerts below are not hidden behind it.
     */
    private void parseJsonDistricts(String json) {

        if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing()) {
            Asyncdialog1.dismiss();
        }

        try {
            JSONObject obj = new JSONObject(json);
            if (obj.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray jarray = obj.optJSONArray("DistrictDetails");
                if (jarray != null) {
                    for (int i = 0; i < jarray.length(); i++) {
                        ArrayList<String> list1 = new ArrayList<>();
                        JSONObject obj2 = jarray.getJSONObject(i);
                        String v1 = obj2.optString("DISTRICT_CODE");
                        list1.add(v1);
                        String v2 = obj2.optString("DISTRICT_NAME");
                        list1.add(v2);
                        districtList.add(list1);

                    }
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setMessage("No data found");
                    builder.setTitle(R.string.app_name);
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            });

                    // show alert dialog
                    builder.create().show();
                }
                masterDB.saveDistrictDetails(districtList);
                setDistrictSpinner1();
            } else if (obj.optString("RESPONSE_CODE").equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(obj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent intent = new Intent(ComplexSchoolActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                builder.create().show();

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(obj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }

        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }

    }

    /**
     * The three-part test reduces to: a district is set, and either a mandal is set or both mandal
     * and school are "-1". For example, district "12" with mandal and school "-1" (the dictionary
     * and textbook path) downloads items, while a "-1" district builds a placeholder-only
     * component spinner.
     */
    private void setItemSpinner(String districtId, String mandalId, String schoolId) {
        Asyncdialog.show();
        if ((!districtId.equalsIgnoreCase("-1") && !mandalId.equalsIgnoreCase("-1") && !schoolId.equalsIgnoreCase("-1")) || (!districtId.equalsIgnoreCase("-1") && !mandalId.equalsIgnoreCase("-1")) || (!districtId.equalsIgnoreCase("-1") && mandalId.equalsIgnoreCase("-1") && schoolId.equalsIgnoreCase("-1"))) {
            downloadItemsData();
        } else {
            setComponentSpinner1();
        }
    }

    /**
     * Builds the component spinner from itemsList. Item rows repeat a component once per size, so
     * the list is reduced to one entry per component name, and the placeholder is kept as its own
     * name.
     */
    private void setComponentSpinner1() {
        ArrayList<SpinnerItem> itemArrayList = new ArrayList<SpinnerItem>();
        itemArrayList.add(new SpinnerItem("-1", "Select Component"));
        if(itemsList.size() >0 ) {


            for (int i = 0; i < itemsList.size(); i++) {

                SpinnerItem item = new SpinnerItem();
                item.setItemID(itemsList.get(i).get(0));
                item.setItemName(itemsList.get(i).get(1));
                itemArrayList.add(item);

            }
        }
        // A fresh list is used on each build, so names from an earlier component list never block
        // entries in this one.
        arrayList = new ArrayList<String>();
        // Keeps only the first entry for each component name
        final ArrayList<SpinnerItem> itemsNew = new ArrayList<SpinnerItem>();
        // Matching is on the exact name through ArrayList.contains. For example, rows (C1,
        // "Shoes", S1), (C1, "Shoes", S2) and (C2, "Belt", S3) give the placeholder, Shoes with
        // C1, and Belt with C2.
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (!arrayList.contains(itemArrayList.get(i).getItemName())) {
                itemsNew.add(itemArrayList.get(i));
                arrayList.add(itemArrayList.get(i).getItemName());
            }
        }

        // itemsNew is final and given to the adapter, so the listener below can look up the chosen
        // entry by the same position index.
        SpinnerAdapter adapter = new SpinnerAdapter(ComplexSchoolActivity.this, itemsNew);
        _componentSpinner.setAdapter(adapter);

        // This is the usual end of a load chain, so it closes Asyncdialog whether it was opened by
        // a download or by a placeholder-only rebuild.
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        _componentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder clears both the component and the size choice, so
                // validate reports "Please select Component". A real component stores its id and
                // name, then lists its sizes.
                if (itemsNew.get(position).getItemID().equalsIgnoreCase("-1")) {
                    selectedItemID = "-1";
                    selectedItemSize = "-1";
                } else {
                    selectedItemName = itemsNew.get(position).getItemName();
                    selectedItemID = itemsNew.get(position).getItemID();
                    setItemSpinner1();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


    }

    /**
     * Builds the item (size) spinner from the itemsList rows whose component id equals
     * selectedItemID. Each entry carries its size id and name and its required and balance
     * quantities.
     */
    private void setItemSpinner1(){
        ArrayList<SpinnerItem> itemArrayList = new ArrayList<SpinnerItem>();
        itemArrayList.add(new SpinnerItem("-1", "Select Item"));
        if(itemsList.size() >0 ) {


            for (int i = 0; i < itemsList.size(); i++) {

                // For example, with selectedItemID "C1" and the rows above, the spinner holds the
                // placeholder plus the S1 and S2 rows. When no row matches, as after a reset to
                // "-1", only the placeholder remains.
                if( selectedItemID.equalsIgnoreCase(itemsList.get(i).get(0))) {
                    SpinnerItem item = new SpinnerItem();
                    item.setItemID(itemsList.get(i).get(0));
                    item.setItemName(itemsList.get(i).get(1));
                    item.setItemSize(itemsList.get(i).get(2));
                    item.setItemSizeName(itemsList.get(i).get(3));
                    item.setRequiredQuantity(itemsList.get(i).get(4));
                    item.setBalanceQuantity(itemsList.get(i).get(5));
                    itemArrayList.add(item);
                }
            }
        }
        final ArrayList<SpinnerItem> itemsNew = itemArrayList;

        SpinnerAdapter adapter = new SpinnerAdapter(ComplexSchoolActivity.this, itemsNew);
        _itemSpinner.setAdapter(adapter);

        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        _itemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder sets only the size to "-1", which validate reports as "Please
                // select Item". A real row copies every field that the quantity dialog and
                // saveData need.
                if (itemsNew.get(position).getItemID().equalsIgnoreCase("-1")) {
                    selectedItemSize = "-1";
                } else {
                    selectedItemName = itemsNew.get(position).getItemName();
                    selectedItemID = itemsNew.get(position).getItemID();
                    selectedItemBalanceQuantity = itemsNew.get(position).getBalanceQuantity();
                    selectedItemRequiredQuantity = itemsNew.get(position).getRequiredQuantity();
                    selectedItemSize = itemsNew.get(position).getItemSize();
                    selectedItemSizeName = itemsNew.get(position).getItemSizeName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
    }

    /**
     * Volley counterpart of processItemsResponse. The six values are added in the fixed order that
     * setComponentSpinner1 and setItemSpinner1 read by index 0 to 5.
     */
    private void parseJsonItems(String json) {

        try {
            JSONObject iobj = new JSONObject(json);
            if (iobj.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray iarray = iobj.optJSONArray("CompundDetails");
                if (iarray != null) {
                    for (int m = 0; m < iarray.length(); m++) {
                        ArrayList<String> ilist = new ArrayList<>();
                        JSONObject iobj1 = iarray.getJSONObject(m);

                        String v12 = iobj1.optString("COMPONENT_ID");
                        ilist.add(v12);

                        String v1 = iobj1.optString("COMPONENT_NAME");
                        ilist.add(v1);

                        String v13 = iobj1.optString("SIZE_ID");
                        ilist.add(v13);

                        String v14 = iobj1.optString("SIZE_NAME");
                        ilist.add(v14);

                        String v15 = iobj1.optString("REQUIRED_QTY");
                        ilist.add(v15);

                        String v16 = iobj1.optString("BALANCE_QTY");
                        ilist.add(v16);

                        itemsList.add(ilist);

                    }
                }
                // Items are stored under the district, mandal and school ids current at response
                // time; the school id is "-1" for levels that skip schools.
                masterDB.saveItemDetails(itemsList, selectedDistrictID, selectedMandalID, selectedSchoolID);
                setComponentSpinner1();
            } else if (iobj.optString("RESPONSE_CODE").equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(iobj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent intent = new Intent(ComplexSchoolActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                builder.create().show();

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(iobj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }

        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Volley form of the district request. It posts a JSON body to UserValidate/UserValidate and
     * passes the raw response to parseJsonDistricts.
     */
    private void getDistricts() {
        String url = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        // When there is no connection, no request is built, and the alert's OK button finishes the
        // activity.
        if (Utils.isConnectedToInternet(this)) {
            // The body identifies the user, session, app version, financial year and application
            // type, and asks for the "Districts" module.
            JSONObject obj = new JSONObject();
            try {
                obj.put("USER_NAME", Common1.getUsername());
                obj.put("Module", "Districts");
                obj.put("SESSION_ID", Common1.getSessionID());
                obj.put("Version", Common1.getVersion());
                obj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                obj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing()) {
                    Asyncdialog1.dismiss();
                }
                e.printStackTrace();
            }

            final String requestBody = obj.toString();
            Request<String> strRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJsonDistricts(response);
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing()) {
                                Asyncdialog1.dismiss();
                            }

                            androidx.appcompat.app.AlertDialog.Builder builder;
                            builder = new androidx.appcompat.app.AlertDialog.Builder(ComplexSchoolActivity.this);
                            String title = getString(R.string.app_name);
                            builder.setTitle(title);
                            builder.setMessage("Error Occurred.. Try Again..");
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            // show alert dialog
                            builder.create().show();
                        }
                    }
            ) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // The body is the JSON text encoded as UTF-8, which matches the content
                        // type that getBodyContentType declares.
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Each request carries USER_NAME and JWT_TOKEN headers, made by passing the
                    // values stored in Preferences through AES.AESDecryption. Any exception there
                    // is rethrown as a RuntimeException.
                    Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ComplexSchoolActivity.this).getUserID()));
                        params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ComplexSchoolActivity.this).getJwtToken()));
                        return params;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            };
            // The timeout in milliseconds comes from Common1.getRetryTime(); the retry count and
            // backoff multiplier are Volley's defaults.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(strRequest);
        } else {
            //Dismissing the progress dialog
            Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder builder;
            builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });
            // show alert dialog
            builder.create().show();
        }
    }

    /**
     * Volley form of the mandal request. Same endpoint and headers as getDistricts, with the
     * current district id sent as DID.
     */
    private void getMandals() {
        String url = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        if (Utils.isConnectedToInternet(this)) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("USER_NAME", Common1.getUsername());
                obj.put("MODULE", "Mandals");
                obj.put("DID", selectedDistrictID);
                obj.put("SESSION_ID", Common1.getSessionID());
                obj.put("Version", Common1.getVersion());
                obj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                obj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }

            // The body is converted to text once, and the anonymous request's getBody sends that
            // same snapshot.
            final String requestBody = obj.toString();
            Request<String> strRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJsonMandals(response);
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }

                            androidx.appcompat.app.AlertDialog.Builder builder;
                            builder = new androidx.appcompat.app.AlertDialog.Builder(ComplexSchoolActivity.this);
                            String title = getString(R.string.app_name);
                            builder.setTitle(title);
                            builder.setMessage("Error Occurred.. Try Again..");
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            // show alert dialog
                            builder.create().show();
                        }
                    }
            ) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                // Same header set as the district request, so a change to how the credentials are
                // stored affects every Volley call in this class.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ComplexSchoolActivity.this).getUserID()));
                        params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ComplexSchoolActivity.this).getJwtToken()));
                        return params;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            };
            strRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(strRequest);
        } else {
            //Dismissing the progress dialog
            Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder builder;
            builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // show alert dialog
            builder.create().show();
        }
    }

    /**
     * Retrofit form of the item request. Retrofit delivers these callbacks on the main thread, so
     * they can update views and dialogs directly. A failure closes the dialog and shows a
     * message.
     */
    private void downloadItemsData() {
        // The request carries the district, mandal and school ids held at call time. Callers set
        // those fields before calling this.
        if (Utils.isConnectedToInternet(this)) {
            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setModule("Items");
            request.setDistrictId(selectedDistrictID);
            request.setMandalId(selectedMandalID);
            request.setSchoolId(selectedSchoolID);
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setAppType(Common1.getSelectedAppType());

            APICall call = RestAdapter.createService(APICall.class);
            // The dialog is closed before the body is examined. The server's own RESPONSE_CODE
            // inside the body is checked later by processItemsResponse.
            call.getItemsData(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // isSuccessful covers HTTP 2xx only. Other statuses, and an empty body, end
                    // with the same generic alert through AlertUser.
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                            processItemsResponse(response.body());
                        else
                            AlertUser("Something went wrong. Please try again");
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });
        } else {
            //Dismissing the progress dialog
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // show alert dialog
            builder.create().show();
        }
    }

    /**
     * Retrofit request for the complex schools of the current district and mandal. The reply goes
     * through processSchoolsResponse.
     */
    private void downloadSchoolData() {
        if (Utils.isConnectedToInternet(this)) {
            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setModule("Schools");
            request.setDistrictId(selectedDistrictID);
            request.setMandalId(selectedMandalID);
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setAppType(Common1.getSelectedAppType());

            APICall call = RestAdapter.createService(APICall.class);
            // Any transport failure, non-2xx status or missing body closes the dialog and shows
            // the generic alert, leaving the school spinner as it was.
            call.getSchoolsData(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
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
            });
        } else {
            //Dismissing the progress dialog
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // show alert dialog
            builder.create().show();
        }
    }

    /**
     * Retrofit request for the mandals of selectedDistrictID. The reply is handled by
     * processMandalsResponse, which rebuilds the mandal spinner.
     */
    private void downloadMandalsData() {
        if (Utils.isConnectedToInternet(this)) {
            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setModule("Mandals");
            request.setDistrictId(selectedDistrictID);
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setAppType(Common1.getSelectedAppType());

            APICall call = RestAdapter.createService(APICall.class);
            call.getMandalData(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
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
            });
        } else {
            //Dismissing the progress dialog
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // show alert dialog
            builder.create().show();
        }
    }

    /**
     * District request built with the short BaseRequest constructor, which takes no location ids.
     * Both dialogs are dismissed on every outcome, because either one may be showing at this
     * point.
     */
    private void downloadDistrictsData() {

        if (Utils.isConnectedToInternet(this)) {
            BaseRequest request = new BaseRequest(Common1.getUsername(), "Districts", Common1.getSessionID(),
                    Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());

            APICall call = RestAdapter.createService(APICall.class);
            call.getDistrictData(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    Asyncdialog1.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    Asyncdialog1.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                            processDistrictsResponse(response.body());
                        else
                            AlertUser("Something went wrong. Please try again");
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });

        } else {
            //Dismissing the progress dialog
            Asyncdialog.dismiss();
            Asyncdialog1.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });
            // show alert dialog
            builder.create().show();
        }
    }

    /**
     * Volley form of the school request. The body adds DID and MID from the current selection, and
     * the response goes to parseJsonSchools.
     */
    private void getSchools() {
        String url = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        if (Utils.isConnectedToInternet(this)) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("USER_NAME", Common1.getUsername());
                obj.put("MODULE", "Schools");
                obj.put("DID", selectedDistrictID);
                obj.put("MID", selectedMandalID);
                obj.put("SESSION_ID", Common1.getSessionID());
                obj.put("VERSION", Common1.getVersion());
                obj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                obj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }

            final String requestBody = obj.toString();
            Request<String> strRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJsonSchools(response);
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }

                            androidx.appcompat.app.AlertDialog.Builder builder;
                            builder = new androidx.appcompat.app.AlertDialog.Builder(ComplexSchoolActivity.this);
                            String title = getString(R.string.app_name);
                            builder.setTitle(title);
                            builder.setMessage("Error Occurred.. Try Again..");
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            // show alert dialog
                            builder.create().show();
                        }
                    }
            ) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ComplexSchoolActivity.this).getUserID()));
                        params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ComplexSchoolActivity.this).getJwtToken()));
                        return params;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            };
            strRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(strRequest);
        } else {
            //Dismissing the progress dialog
            Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder builder;
            builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // show alert dialog
            builder.create().show();
        }
    }

    /**
     * Volley form of the item request. The body adds DID, MID and SCHOOL_ID, and the response goes
     * to parseJsonItems.
     */
    private void getItems() {
        String url = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        if (Utils.isConnectedToInternet(this)) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("USER_NAME", Common1.getUsername());
                obj.put("MODULE", "Items");
                obj.put("DID", selectedDistrictID);
                obj.put("MID", selectedMandalID);
                obj.put("SCHOOL_ID", selectedSchoolID);
                obj.put("SESSION_ID", Common1.getSessionID());
                obj.put("VERSION", Common1.getVersion());
                obj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                obj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }

            final String requestBody = obj.toString();
            Request<String> strRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJsonItems(response);
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }

                            androidx.appcompat.app.AlertDialog.Builder builder;
                            builder = new androidx.appcompat.app.AlertDialog.Builder(ComplexSchoolActivity.this);
                            String title = getString(R.string.app_name);
                            builder.setTitle(title);
                            builder.setMessage("Error Occurred.. Try Again..");
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            // show alert dialog
                            builder.create().show();
                        }
                    }
            ) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ComplexSchoolActivity.this).getUserID()));
                        params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ComplexSchoolActivity.this).getJwtToken()));
                        return params;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            };
            strRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(strRequest);
        } else {
            //Dismissing the progress dialog
            Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder builder;
            builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // show alert dialog
            builder.create().show();
        }
    }

    /**
     * Records the chosen district, then picks the next level by user type.
     */
    private void displayUserData(District districtBean) {

            selectedDistrictID = districtBean.getDistrictID();
            selectedDistrictName = districtBean.getDistrictName();
            // "Supplier-Dictionary" and "Textbooks Supplier" users have no mandal or school level.
            // Both ids are forced to "-1", the two spinners are hidden, and items are requested
            // for the district alone.
            if (Common.getUserType().equalsIgnoreCase("Supplier-Dictionary") || Common.getUserType().equalsIgnoreCase("Textbooks Supplier")) {
                selectedMandalID = "-1";
                selectedSchoolID = "-1";
                findViewById(R.id.mandalspinner).setVisibility(View.GONE);
                findViewById(R.id.schoolspinner).setVisibility(View.GONE);
                setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
            } else {
                setMandalSpinner(selectedDistrictID);
            }

    }

    /**
     * Records the chosen mandal and its delivery point, which decides whether a complex school has
     * to be picked before items.
     */
    private void displayMandalData(Mandal mandalBean) {

            selectedMandalID = mandalBean.getMandalID();
            selectedMandalName = mandalBean.getMandalName();
            selectedMandalDeliveryPoint = mandalBean.getDelivery_point();
            // For example, a Supplier-Others user on a mandal with delivery point "c" or "C" gets
            // the school spinner and a school download. Any other user type or delivery point
            // hides it and requests items for the district and mandal with school "-1".
            if (Common.getUserType().equalsIgnoreCase("Supplier-Others") && selectedMandalDeliveryPoint.equalsIgnoreCase("C")) {
                findViewById(R.id.schoolspinner).setVisibility(View.VISIBLE);
                setSchoolSpinner(selectedDistrictID, selectedMandalID);
            } else {
                selectedSchoolID = "-1";
                findViewById(R.id.schoolspinner).setVisibility(View.GONE);
                setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
            }


    }

    /**
     * Records the chosen school and requests the items for the full district, mandal and school
     * combination.
     */
    private void displaySchoolData(School schoolBean) {

            selectedSchoolID = schoolBean.getSchoolID();
            selectedSchoolName = schoolBean.getSchoolName();
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);

    }

    /**
     * Records only the component id; the size, the quantities and the name keep their previous
     * values.
     */
    private void displayItemsData(SpinnerItem item) {
        selectedItemID = item.getItemID();
    }

    /**
     * Retrofit counterpart of parseJsonMandals. It copies each MandalDetail into a three-string
     * row, appends it to mandalList, stores the list for the current district and rebuilds the
     * spinner.
     */
    private ArrayList<ArrayList<String>> processMandalsResponse(BaseResponse response) {

        String responseCode = response.getResponse_Code();
        // Branches on the server's RESPONSE_CODE, not the HTTP status: "200" loads data, "205"
        // leads to LoginActivity, and anything else shows the server message.
        if (responseCode.equalsIgnoreCase("200")) {
            List<MandalDetail> mList12 = response.getMandalDetails();
            if (mList12 != null) {
                for (int m = 0; m < mList12.size(); m++) {
                    ArrayList<String> mList1 = new ArrayList<>();
                    MandalDetail mobj = mList12.get(m);

                    String v12 = mobj.getMandalCode();
                    mList1.add(v12);

                    String v1 = mobj.getMandalName();
                    mList1.add(v1);

                    // The delivery point has to stay in position 2, because setMandalSpinner1
                    // reads it from there for displayMandalData's "C" check.
                    String v13 = mobj.getDeliveryPoint();
                    mList1.add(v13);
                    mandalList.add(mList1);

                }
            }
            masterDB.saveMandalDetails(mandalList, selectedDistrictID);
            setMandalSpinner1();
        } else if (responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String message = response.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(ComplexSchoolActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            builder.create().show();

        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String message = response.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        }

        return mandalList;
    }

    /**
     * Retrofit counterpart of parseJsonItems. It flattens each CompundDetail into six strings in
     * the order the component and item spinners read them, stores the list and rebuilds the
     * component spinner.
     */
    private void processItemsResponse(BaseResponse response) {
        String responseCode = response.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {

            List<CompundDetail> mList12 = response.getCompundDetails();

            if (mList12 != null) {
                for (int m = 0; m < mList12.size(); m++) {
                    ArrayList<String> iList1 = new ArrayList<>();
                    CompundDetail iobj = mList12.get(m);

                    String v12 = iobj.getComponentId();
                    iList1.add(v12);

                    String v1 = iobj.getComponentName();
                    iList1.add(v1);

                    String v13 = iobj.getSizeId();
                    iList1.add(v13);

                    String v14 = iobj.getSizeName();
                    iList1.add(v14);

                    String v15 = iobj.getRequiredQty();
                    iList1.add(v15);

                    String v16 = iobj.getBalanceQty();
                    iList1.add(v16);

                    itemsList.add(iList1);

                }
            }
            // The component spinner is built from the full list, and the size spinner is filtered
            // from the same list once a component is picked.
            masterDB.saveItemDetails(itemsList, selectedDistrictID, selectedMandalID, selectedSchoolID);
            setComponentSpinner1();
        } else if (responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            String message = response.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(ComplexSchoolActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            builder.create().show();

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            String message = response.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        }

    }

    /**
     * Retrofit counterpart of parseJsonSchools. It appends id and name rows to schoolsList, stores
     * them for the current district and mandal and rebuilds the school spinner.
     */
    private void processSchoolsResponse(BaseResponse response) {
        String responseCode = response.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {

            List<SchoolDetails> mList12 = response.getSchoolDetailsList();

            if (mList12 != null) {
                for (int m = 0; m < mList12.size(); m++) {
                    ArrayList<String> sList = new ArrayList<>();
                    SchoolDetails sobj = mList12.get(m);

                    String v12 = sobj.getSchoolId();
                    sList.add(v12);

                    String v1 = sobj.getSchoolName();
                    sList.add(v1);

                    schoolsList.add(sList);

                }
            }


            // Stored before the spinner is rebuilt, so the database already holds the list when
            // the preselection in setSchoolSpinner1 fires its listener.
            masterDB.saveSchoolsDetails(schoolsList, selectedDistrictID, selectedMandalID);
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            setSchoolSpinner1();

        } else if (responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            String message = response.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(ComplexSchoolActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            builder.create().show();

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String message = response.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        }


    }

    /**
     * Retrofit counterpart of parseJsonDistricts. It closes the district dialog first, then fills
     * districtList and rebuilds the district spinner.
     */
    private void processDistrictsResponse(BaseResponse response) {
        if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing()) {
            Asyncdialog1.dismiss();
        }

        String responseCode = response.getResponse_Code();

        if (responseCode.equalsIgnoreCase("200")) {
            List<DistrictDetail> districtDetails = response.getDistrictDetails();

            // A "200" reply without district details shows "No data found", and its OK button
            // finishes the activity. The empty list is still saved and a placeholder-only spinner
            // is built.
            if (districtDetails != null) {
                for (int i = 0; i < districtDetails.size(); i++) {
                    ArrayList<String> list1 = new ArrayList<>();
                    DistrictDetail dobj = districtDetails.get(i);
                    String v1 = dobj.getDistrictCode();
                    list1.add(v1);
                    String v2 = dobj.getDistrictName();
                    list1.add(v2);
                    districtList.add(list1);
                }

            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage("No data found");
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });

                // show alert dialog
                builder.create().show();
            }
            // districtList is never reset in this class, so a second district download would add
            // its rows after the first set.
            masterDB.saveDistrictDetails(districtList);
            setDistrictSpinner1();
        } else if (responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            String message = response.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(ComplexSchoolActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            builder.create().show();

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String message = response.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Checks the selection from the top level down and stops at the first gap, writing its message
     * to _errorTV. It returns true only when every check passes.
     */
    private boolean validate() {

        boolean result = false;
        if (selectedDistrictID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select District");
        } else {
            // A mandal is required only for "Supplier-Others" and "Sports Supplier" users.
            // Dictionary and textbook users, whose mandal is forced to "-1", pass this check.
            if (selectedMandalID.equalsIgnoreCase("-1") && (Common.getUserType().equalsIgnoreCase("Supplier-Others") || Common.getUserType().equalsIgnoreCase("Sports Supplier"))) {
                _errorTV.setText("Please select Mandal");
            } else {
                // A complex school is required only in the same case in which displayMandalData
                // shows the school spinner: a Supplier-Others user on a delivery point "C" mandal.
                if (selectedSchoolID.equalsIgnoreCase("-1") && Common.getUserType().equalsIgnoreCase("Supplier-Others") && selectedMandalDeliveryPoint.equalsIgnoreCase("C")) {
                    _errorTV.setText("Please select Complex School");
                } else {
                    if (selectedItemID.equalsIgnoreCase("-1")) {
                        _errorTV.setText("Please select Component");
                    } else if (selectedItemSize.equalsIgnoreCase("-1")) {
                        _errorTV.setText("Please select Item");
                    } else if (selectedItemBalanceQuantity == null || selectedItemBalanceQuantity.equals("") ||Integer.parseInt(selectedItemBalanceQuantity) == 0 ){
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ComplexSchoolActivity.this);
                        builder.setMessage("Item balance quantity is zero. So you can't add the item.");
                        builder.setCancelable(false);
                        builder.setTitle(R.string.app_name);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        // show alert dialog
                        builder.create().show();
                    } else {
                        _errorTV.setText("");

                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Shows a non-cancellable alert with a single OK button. It uses the framework AlertDialog,
     * unlike the androidx builders used elsewhere in this class.
     */
    private void AlertUser(String Message) {
        new AlertDialog.Builder(ComplexSchoolActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(Message)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Back does not call super: it starts NewLoadEntryActivity with the username extra and
     * FLAG_ACTIVITY_CLEAR_TOP. If that screen is already in the task, this screen and any others
     * above it are finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ComplexSchoolActivity.this, NewLoadEntryActivity.class);
        intent.putExtra("username", Common.getUsername());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
