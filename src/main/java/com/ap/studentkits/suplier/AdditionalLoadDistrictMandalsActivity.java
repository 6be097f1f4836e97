/*
 * Screen where a user picks a district, then, depending on the delivery points returned, a mandal
 * and a complex school, then an item, and records a loading quantity and box count for the vehicle
 * passed in the intent. Each level is fetched with a Retrofit call built from BaseRequest. The
 * reply rows are flattened into lists of strings, stored in MasterDB and turned into spinner
 * entries that start with a "-1" placeholder. Choosing an entry stores its ID in a selected field,
 * clears the deeper row lists and starts the next fetch, so the spinner listeners keep the
 * selected fields and the four row lists in step. The Next button validates the chain, opens a
 * quantity dialog and writes the entry to MasterDB before moving to
 * AdditionalLoadSavedDataActivity, while two progress dialogs cover the requests and code 205 in
 * any reply leads to LoginActivity.
 */
package com.ap.studentkits.suplier;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.AdditionalLoadAdapter;
import com.ap.studentkits.beans.AdditionalLoadDistricts;
import com.ap.studentkits.beans.AdditionalLoadItems;
import com.ap.studentkits.beans.AdditionalLoadMandals;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.CompundDetail;
import com.ap.studentkits.beans.DistrictDetail;
import com.ap.studentkits.beans.MandalDetail;
import com.ap.studentkits.beans.School;
import com.ap.studentkits.beans.SchoolDetails;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This activity is to display the list of items of particular district's or mandal's or school's or all with required quantity
 * and balance quantity.
 * We can select a particular item and can update the loading quantity of that item.
 */
public class AdditionalLoadDistrictMandalsActivity extends AppCompatActivity {

    private static final String TAG = AdditionalLoadDistrictMandalsActivity.class.getSimpleName();
    /**
     * Inline message area on the main screen; validate and the quantity dialog write their errors
     * here, and an empty string clears it.
     */
    TextView _errorTV;

    /*
    Widgets
     */
    TextView _vehicleDetails, _itemName, _itemSize, _itemRequiredQuantity, _itemBalanceQuantity;
    /**
     * Error view inside the quantity dialog, looked up again each time the dialog is built; only
     * its visibility is changed here.
     */
    TextView errorText;
    Spinner _districtSpinner, _mandalSpinner, _schoolSpinner, _itemSpinner;
    String vehicleNumber;
    String driverName;
    /**
     * "-1" means nothing is chosen at that level. It matches the ID of each spinner's placeholder
     * entry and is the value that validate and the request setters test. A district, mandal or
     * school ID passed in the intent replaces the default so the spinner builders can preselect
     * it.
     */
    String selectedDistrictID = "-1", selectedMandalID = "-1", selectedSchoolID = "-1", selectedItemID = "-1";
    /**
     * Copied from the chosen district, mandal or item entry by the spinner listeners, then shown
     * in the dialog and passed to MasterDB.insertNewQuantity. Picking a placeholder resets only
     * the ID fields, so these keep their last values.
     */
    String selectedDistrictName, selectedMandalName, selectedItemName, selectedItemSize,
            selectedItemSizeName, selectedItemRequiredQuantity, selectedItemBalanceQuantity;
    /**
     * Delivery point of the chosen mandal. Value "C" together with user type "Supplier-Others"
     * turns on the school level: the spinner is shown, validate requires a school and saveData
     * keeps it. The "0" default never equals "C".
     */
    String selectedMandalDeliveryPoint = "0";
    /**
     * Delivery point of the chosen district. "D" skips the mandal and school levels, so items are
     * fetched for the district alone. The empty default differs from "D", so the mandal rule in
     * validate applies until a district sets this field.
     */
    String selectedDeliveryPoint = "";
    String selectedSchoolName;
    /**
     * Raw server rows, one inner list per entry, read by position. District and mandal rows hold
     * code, name and delivery point; school rows hold ID and name; item rows hold component ID,
     * component name, size ID, size name, required quantity and balance quantity. The response
     * handlers append to these lists, so the listeners replace the mandal, school and item lists
     * before each new fetch.
     */
    ArrayList<ArrayList<String>> districtList = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> mandalList = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> schoolsList = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> itemsList = new ArrayList<ArrayList<String>>();
    private MasterDB masterDB;
    private ImageView logo_home;
    /**
     * Asyncdialog1 covers the initial district load and is dismissed when the district request
     * ends. Asyncdialog covers the mandal, school and item requests.
     */
    private ProgressDialog Asyncdialog, Asyncdialog1;

    /*
    Activity Methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both progress dialogs are built before init and the first fetch, because
        // setDistrictSpinner shows Asyncdialog1 at once and the callbacks use both. The intent
        // must carry an extras bundle with vehicleNumber and driverName, since the bundle is read
        // without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_load_district_mandals);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog1 = new ProgressDialog(this);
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

        // Optional preset IDs; when a key is absent the "-1" default stays.
        if (bundle.containsKey("districtID")) {
            selectedDistrictID = bundle.getString("districtID");
        }
        if (bundle.containsKey("mandalID")) {
            selectedMandalID = bundle.getString("mandalID");
        }
        if (bundle.containsKey("schoolID")) {
            selectedSchoolID = bundle.getString("schoolID");
        }
        // Each of the three alternatives requires a district, and the last requires nothing more,
        // so this is true exactly when the intent supplied a district ID. In that case only
        // districts are fetched and the rest follows from the district spinner. Otherwise the
        // district is "-1", so the mandal, school and item setters all fall through to their
        // builders and show placeholders without any request. setItemSpinner runs last because
        // only setItemSpinner1 dismisses the Asyncdialog that the mandal and school setters show.
        if ((!selectedDistrictID.equalsIgnoreCase("-1") && !selectedMandalID.equalsIgnoreCase("-1") && !selectedSchoolID.equalsIgnoreCase("-1"))
                || ((!selectedDistrictID.equalsIgnoreCase("-1") && !selectedMandalID.equalsIgnoreCase("-1")))
                || ((!selectedDistrictID.equalsIgnoreCase("-1")))) {
            setDistrictSpinner();
        } else {
            setDistrictSpinner();
            setMandalSpinner("-1");
            setSchoolSpinner(selectedDistrictID, selectedMandalID);
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);

        }


        // The home logo returns to DashboardActivity. CLEAR_TOP finishes the activities above an
        // existing dashboard instance in the task.
        logo_home = (ImageView) findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AdditionalLoadDistrictMandalsActivity.this, DashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        // Nothing opens unless validate passes, which ensures that an item with a non-zero balance
        // is selected. The dialog layout is inflated against the content view for its layout
        // parameters but is not attached to it.
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validate()) {
                    _errorTV.setText("");
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_load_entry, viewGroup, false);
                    builder.setView(dialogView);

                    // The item label fields are rebound to views in the freshly inflated dialog,
                    // so after each opening they refer to the newest dialog.
                    final EditText quantity = (EditText) dialogView.findViewById(R.id.quantityED);
                    final EditText boxQuantity = (EditText) dialogView.findViewById(R.id.boxQtyED);
                    _itemName = (TextView) dialogView.findViewById(R.id.itemNameD);
                    _itemName.setText(selectedItemName);
                    errorText = (TextView) dialogView.findViewById(R.id.error);

                    _itemSize = (TextView) dialogView.findViewById(R.id.itemSizeD);
                    _itemSize.setText(selectedItemSizeName);
                    _itemRequiredQuantity = (TextView) dialogView.findViewById(R.id.itemRequiredQuantityD);
                    _itemRequiredQuantity.setText(selectedItemRequiredQuantity);
                    _itemBalanceQuantity = (TextView) dialogView.findViewById(R.id.itemBalanceQuantityD);
                    _itemBalanceQuantity.setText(selectedItemBalanceQuantity);

                    // Back closes the dialog without saving anything.
                    builder.setCancelable(true);
                    // The checks run in a fixed order and the first failure reports: both fields
                    // filled, both non-zero, quantity at least the box count, then quantity at
                    // most the balance. With a balance of 50: 40 and 4 saves; 40 and 0 gives the
                    // zero alert; 3 and 4 gives the box alert; 60 and 4 gives the balance message.
                    // The button closes the dialog in every case, so inline messages remain on the
                    // main screen.
                    builder.setPositiveButton("ADD & SAVE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String editquantity = quantity.getText().toString();
                            String editboxQuantity = boxQuantity.getText().toString();
                            // An empty or blank field skips every numeric check and reaches only
                            // the inline message in the last else branch.
                            if (!editquantity.trim().isEmpty() && !editboxQuantity.trim().isEmpty()) {
                                // A zero in either field, for example quantity 10 with 0 boxes,
                                // leads to the alert saying both must be non-zero.
                                if (Integer.parseInt(editquantity) != 0 && Integer.parseInt(editboxQuantity) != 0) {
                                    // Equal values pass, such as 10 pieces in 10 boxes; more boxes
                                    // than pieces do not.
                                    if (Integer.parseInt(editquantity) >= Integer.parseInt(editboxQuantity)) {
                                        // The upper bound is the balance of the selected item row:
                                        // a balance of 50 accepts 50 but rejects 51.
                                        if (Integer.parseInt(editquantity) <= Integer.parseInt(selectedItemBalanceQuantity))
                                        {
                                            errorText.setVisibility(View.GONE);
                                            // The next screen opens only when MasterDB reports
                                            // that the row was inserted; it receives the vehicle
                                            // number, the driver name and flowType "normal".
                                            boolean save = saveData(editquantity, editboxQuantity);
                                            if (save) {
                                                Intent i = new Intent(AdditionalLoadDistrictMandalsActivity.this, AdditionalLoadSavedDataActivity.class);
                                                i.putExtra("vehicleNumber", vehicleNumber);
                                                i.putExtra("flowType","normal");
                                                i.putExtra("driverName", driverName);
                                                startActivity(i);
                                            } else {
                                                // A failed insert keeps the user on this screen with
                                                // a one-button alert, so the entry can be made
                                                // again.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
                                                builder.setMessage("Data could not be saved.. Try again..");
                                                builder.setTitle(R.string.app_name);
                                                builder.setCancelable(false);
                                                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                });
                                                AlertDialog alert11 = builder.create();
                                                alert11.show();
                                            }
                                        } else {
                                            // The dialog closes after this handler returns, so the
                                            // message that remains visible is the one in _errorTV.
                                            errorText.setVisibility(View.VISIBLE);
                                            _errorTV.setText("Loading quantity can not be greater than Balance quantity.");
                                        }
                                    } else {
                                        // A separate non-cancelable alert; the values typed into
                                        // the closed dialog are not kept, and the next Next click
                                        // inflates an empty dialog.
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
                                        builder1.setTitle(getString(R.string.app_name));
                                        builder1.setMessage("Box Quantity should not be greater than Loading Quantity");
                                        builder1.setCancelable(false);
                                        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();

                                            }
                                        });
                                        AlertDialog alert12 = builder1.create();
                                        alert12.show();

                                    }

                                } else {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
                                    builder1.setTitle(getString(R.string.app_name));
                                    builder1.setMessage("Both Loading Quantity and Box Quantity should not be zero");
                                    builder1.setCancelable(false);
                                    builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();

                                        }
                                    });
                                    AlertDialog alert12 = builder1.create();
                                    alert12.show();

                                }
                            } else {
                                // Blank input is reported only inline on the main screen, with no
                                // alert.
                                _errorTV.setText("Entering both loading quantity and number of boxes is required.");

                            }
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });


    }

    /**
     * Back opens AdditionalNewLoadActivity with the username from Common in place of the default
     * behaviour. super.onBackPressed is not called, so this screen closes only when CLEAR_TOP
     * finds that activity below it in the task.
     */
    @Override
    public void onBackPressed() {
        Intent zoneActivityIntent = new Intent(this, AdditionalNewLoadActivity.class);
        zoneActivityIntent.putExtra("username", Common.getUsername());
        zoneActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(zoneActivityIntent);
    }


    /*
    Validate the user inputs like mandal,school,items
     */
    private boolean validate() {
        // Checks the levels from the top and reports only the first gap: district, mandal, complex
        // school, item, then a zero balance. A mandal is required only when the district's
        // delivery point is not "D" and the user type is "Supplier-Others"; a school additionally
        // needs the mandal's delivery point "C". Example: such a user whose district has delivery
        // point "D" passes with mandal and school still "-1", while the same user with a "C"
        // mandal and no school gets "Please select Complex School".
        boolean valid = true;

        if (selectedDistrictID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select District");
            valid = false;
        } else if ((!selectedDeliveryPoint.equalsIgnoreCase("D")) && (selectedMandalID.equalsIgnoreCase("-1")) && (Common.getUserType().equalsIgnoreCase("Supplier-Others"))) {
            _errorTV.setText("Please select Mandal");
            valid = false;
        } else if ((!selectedDeliveryPoint.equalsIgnoreCase("D")) && (selectedSchoolID.equalsIgnoreCase("-1")) && (Common.getUserType().equalsIgnoreCase("Supplier-Others") && (selectedMandalDeliveryPoint.equalsIgnoreCase("C")))) {
            _errorTV.setText("Please select Complex School");
            valid = false;
        } else if (selectedItemID.equalsIgnoreCase("-1")) {
            _errorTV.setText("Please select Item");
            valid = false;
        } else if (Integer.parseInt(selectedItemBalanceQuantity) == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
            builder.setMessage("Item balance quantity is zero. So you can't add the item.");
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();

                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
            valid = false;
        } else {
            _errorTV.setText("");
        }

        return valid;
    }

    /*
    Widgets Initialisers
     */
    private void init() {
        // Binds the views that validate, the spinner builders and the callbacks use; onCreate
        // calls it before the first request is made.
        _districtSpinner = (Spinner) findViewById(R.id.district_spinner);
        _mandalSpinner = (Spinner) findViewById(R.id.mandalspinner);
        _schoolSpinner = (Spinner) findViewById(R.id.schoolspinner);
        _itemSpinner = (Spinner) findViewById(R.id.itemspinner);
        _errorTV = (TextView) findViewById(R.id.errorCS);
        _vehicleDetails = (TextView) findViewById(R.id.vehicleDetailsTv);

    }

    /*
    Saving data locally
     */
    private boolean saveData(String quantity, String boxQuantity) {
        // The school is stored only for a "Supplier-Others" user whose mandal has delivery point
        // "C". In every other case the activity fields themselves are reset to "-1" and an empty
        // name, so a school picked under an earlier mandal is not written. Returns false only when
        // insertNewQuantity reports failure.
        boolean flag = true;
        if (!(Common.getUserType().equalsIgnoreCase("Supplier-Others")) || !(selectedMandalDeliveryPoint.equalsIgnoreCase("C"))) {
            selectedSchoolID = "-1";
            selectedSchoolName = "";
        }
        // One row combines the vehicle, the chosen district, mandal and school with their names,
        // the item with its size and its required and balance quantities, the entered loading
        // quantity, the driver and the box count, followed by the fixed value "A".
        if (!masterDB.insertNewQuantity(vehicleNumber, selectedDistrictID, selectedDistrictName, selectedMandalID, selectedMandalName, selectedSchoolID, selectedSchoolName,
                selectedItemID, selectedItemName, selectedItemSize, selectedItemSizeName,
                selectedItemRequiredQuantity, selectedItemBalanceQuantity, quantity, driverName, boxQuantity, "A"))
            flag = false;
        return flag;
    }

    /*
    Alert user with message and Ok button
     */
    private void AlertUser(String msg) {
        // One-button, non-cancelable message built with the framework AlertDialog rather than the
        // AndroidX one. The request callbacks use it for HTTP errors, empty bodies and transport
        // failures.
        new android.app.AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /*
    Parsers for mandals, items
     */
    private ArrayList<ArrayList<String>> parseJsonMandals(String result) {
        // Parses a raw JSON reply with the same three outcomes as processMandalsResponse. On "200"
        // it appends code, name and delivery point rows from "Mandals_Additional" to mandalList,
        // saves them under the selected district and rebuilds the mandal spinner; a missing array
        // leaves the list unchanged. It returns mandalList in every case, including after a
        // JSONException, which only closes Asyncdialog and prints the trace.
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString yields an empty string for a missing key, so a reply without RESPONSE_CODE
            // falls through to the last branch.
            String responseCode = jsonObject.optString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {
                JSONArray jsonArray_masters = jsonObject.optJSONArray("Mandals_Additional");
                if (jsonArray_masters != null) {
                    for (int i = 0; i < jsonArray_masters.length(); i++) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        JSONObject obj = jsonArray_masters.getJSONObject(i);
                        arrayList.add(obj.optString("MANDAL_CODE"));
                        arrayList.add(obj.optString("MANDAL_NAME"));
                        arrayList.add(obj.optString("DELIVERY_POINT"));

                        mandalList.add(arrayList);
                    }
                }
                masterDB.saveMandalDetails(mandalList, selectedDistrictID);
                setMandalSpinner1();
            } else if (responseCode.equalsIgnoreCase("205")) {

                // The progress dialog is closed first so that only the login prompt remains, and
                // OK opens LoginActivity with CLEAR_TOP.
                if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                    Asyncdialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent i = new Intent(AdditionalLoadDistrictMandalsActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();

            }
        } catch (JSONException e) {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
        return mandalList;
    }

    /**
     * Item counterpart of parseJsonMandals: reads "Items_Additional" into six-column rows in the
     * order setItemSpinner1 reads them, saves them under district, mandal and school, and rebuilds
     * the item spinner, which also closes Asyncdialog.
     */
    private void parseJsonItems(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String responseCode = jsonObject.optString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {
                JSONArray jsonArray_masters = jsonObject.optJSONArray("Items_Additional");
                if (jsonArray_masters != null) {
                    for (int i = 0; i < jsonArray_masters.length(); i++) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        JSONObject obj = jsonArray_masters.getJSONObject(i);
                        arrayList.add(obj.optString("COMPONENT_ID"));
                        arrayList.add(obj.optString("COMPONENT_NAME"));
                        arrayList.add(obj.optString("SIZE_ID"));
                        arrayList.add(obj.optString("SIZE_NAME"));
                        arrayList.add(obj.optString("REQUIRED_QTY"));
                        arrayList.add(obj.optString("BALANCE_QTY"));
                        itemsList.add(arrayList);
                    }
                }
                masterDB.saveItemDetails(itemsList, selectedDistrictID, selectedMandalID, selectedSchoolID);
                setItemSpinner1();


            } else if (responseCode.equalsIgnoreCase("205")) {
                if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                    Asyncdialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent i = new Intent(AdditionalLoadDistrictMandalsActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                // Any other code closes the progress dialog and shows the server's
                // RESPONSE_MESSAGE without leaving the screen.
                if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                    Asyncdialog.dismiss();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();

            }
        } catch (JSONException e) {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }

    }

    /*
    Displaying functions for user selection
     */
    private void displayItemsData(AdditionalLoadItems selectedItems) {
        // Records only the item ID; the name, size and quantities are set by the item spinner
        // listener.
        selectedItemID = selectedItems.getItemID();
    }

    private void displaySchoolData(School selectedSchool) {
        // Stores the chosen school and requests items for district, mandal and school. A school is
        // offered only after a district and a mandal are chosen, so all three IDs are real here
        // and setItemSpinner sends the request.
        selectedSchoolID = selectedSchool.getSchoolID();
        selectedSchoolName = selectedSchool.getSchoolName();

        setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
    }

    private void displayMandalData(AdditionalLoadMandals selectedMandal) {
        // Decides whether the school level applies. A "Supplier-Others" user with a mandal whose
        // delivery point is "C" sees the school spinner and a school fetch, and items wait for the
        // school choice. Any other combination resets the school to "-1", hides its spinner and
        // fetches items for district and mandal; for example, a "C" mandal for another user type
        // goes straight to items.
        selectedMandalID = selectedMandal.getMandalID();
        selectedMandalName = selectedMandal.getMandalName();
        selectedMandalDeliveryPoint = selectedMandal.getDelivery_point();
        if (Common.getUserType().equalsIgnoreCase("Supplier-Others") && selectedMandalDeliveryPoint.equalsIgnoreCase("C")) {
            findViewById(R.id.schoolspinner).setVisibility(View.VISIBLE);
            setSchoolSpinner(selectedDistrictID, selectedMandalID);
        } else {
            selectedSchoolID = "-1";
            findViewById(R.id.schoolspinner).setVisibility(View.GONE);
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
        }

    }

    private void displayUserData(AdditionalLoadDistricts selectedDistrict) {
        // Delivery point "D" clears mandal and school, hides both spinners and fetches items for
        // the district alone, the third case accepted by setItemSpinner. Any other value shows the
        // mandal spinner and fetches mandals, and the school spinner keeps its visibility until a
        // mandal is chosen.
        selectedDistrictID = selectedDistrict.getDistrictID();
        selectedDistrictName = selectedDistrict.getDistrictName();
        selectedDeliveryPoint = selectedDistrict.getDeliveryPoint();
        if (selectedDeliveryPoint.equalsIgnoreCase("D")) {
            selectedMandalID = "-1";
            selectedSchoolID = "-1";
            findViewById(R.id.mandalspinner).setVisibility(View.GONE);
            findViewById(R.id.schoolspinner).setVisibility(View.GONE);
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
        } else {
            findViewById(R.id.mandalspinner).setVisibility(View.VISIBLE);
            setMandalSpinner(selectedDistrictID);
        }

    }

    /*
        Setters for districts, mandals, schools, items
         */
    private void setDistrictSpinner() {
        // Asyncdialog1 marks the first load; getDistricts also shows Asyncdialog, and the district
        // callbacks dismiss both.
        Asyncdialog1.show();
        getDistricts();
    }

    /**
     * Builds the district entries with a "-1" placeholder at position 0, followed by one bean per
     * row, and finds the position of selectedDistrictID. Because of the placeholder, row i sits at
     * position i + 1: with three rows and an intent ID equal to the second row's code, index
     * becomes 2. With no match index stays 0, the placeholder.
     */
    public void setDistrictSpinner1() {
        if ((Asyncdialog1 != null) && (Asyncdialog1.isShowing()) && (!isFinishing())) {
            Asyncdialog1.dismiss();
        }
        final List<AdditionalLoadDistricts> userslist = new ArrayList<>();
        userslist.add(0, new AdditionalLoadDistricts("-1", "Select District"));

        int index = 0;
        if (districtList != null && districtList.size() > 0) {

            for (int i = 0; i < districtList.size(); i++) {
                AdditionalLoadDistricts userDetail = new AdditionalLoadDistricts();
                userDetail.setDistrictID(districtList.get(i).get(0));
                userDetail.setDistrictName(districtList.get(i).get(1));
                userDetail.setDeliveryPoint(districtList.get(i).get(2));
                userslist.add(userDetail);
                if (selectedDistrictID.equalsIgnoreCase(districtList.get(i).get(0))) {
                    index = i + 1;
                }

            }
        }
        // ArrayAdapter shows each bean's toString() in simple_spinner_item, so the visible labels
        // come from AdditionalLoadDistricts.
        ArrayAdapter<AdditionalLoadDistricts> dataAdapter = new ArrayAdapter<AdditionalLoadDistricts>(this,
                android.R.layout.simple_spinner_item, userslist);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        _districtSpinner.setAdapter(dataAdapter);
        _districtSpinner.setSelection(index);
        // Both branches first replace the mandal, school and item lists, because the response
        // handlers append to them; otherwise rows of the previous district would mix with the new
        // ones. Picking the placeholder also resets every selected ID and fills the lower spinners
        // with placeholders only. setItemSpinner comes last so that its builder closes the
        // progress dialog shown by the two setters before it.
        _districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AdditionalLoadDistricts districts = (AdditionalLoadDistricts) adapterView.getSelectedItem();
                if (districts.getDistrictID().equalsIgnoreCase("-1")) {
                    mandalList = new ArrayList<ArrayList<String>>();
                    schoolsList = new ArrayList<ArrayList<String>>();
                    itemsList = new ArrayList<ArrayList<String>>();
                    selectedDistrictID = "-1";
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedItemID = "-1";
                    setMandalSpinner("-1");
                    setSchoolSpinner("-1", "-1");
                    setItemSpinner("-1", "-1", "-1");

                } else {
                    mandalList = new ArrayList<ArrayList<String>>();
                    schoolsList = new ArrayList<ArrayList<String>>();
                    itemsList = new ArrayList<ArrayList<String>>();
                    displayUserData(districts);


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setMandalSpinner(String districtID) {
        // Asyncdialog is shown in both cases. With a real district the mandal request runs and its
        // callback closes the dialog; with "-1" the placeholder-only spinner is built at once and
        // the dialog stays up until a later setItemSpinner1 call.
        Asyncdialog.show();
        if (!districtID.equalsIgnoreCase("-1")) {
            getMandals();
        } else {
            setMandalSpinner1();
        }


    }

    private void setMandalSpinner1() {
        // Same layout as the district builder: a placeholder whose ID and delivery point are both
        // "-1", then one bean per row, with a matching selectedMandalID, such as one passed in the
        // intent, preselected at row position + 1.
        int index = 0;
        final List<AdditionalLoadMandals> mandalsList = new ArrayList<>();
        mandalsList.add(0, new AdditionalLoadMandals("-1", "Select Mandal", "-1"));

        if (mandalList != null && mandalList.size() > 0) {
            for (int i = 0; i < mandalList.size(); i++) {
                AdditionalLoadMandals mandal = new AdditionalLoadMandals();
                mandal.setMandalID(mandalList.get(i).get(0));
                mandal.setMandalName(mandalList.get(i).get(1));
                mandal.setDelivery_point(mandalList.get(i).get(2));
                mandalsList.add(mandal);
                if (selectedMandalID.equalsIgnoreCase(mandalList.get(i).get(0))) {
                    index = i + 1;
                }

            }
        }
        ArrayAdapter<AdditionalLoadMandals> dataAdapter = new ArrayAdapter<AdditionalLoadMandals>(this,
                android.R.layout.simple_spinner_item, mandalsList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _mandalSpinner.setAdapter(dataAdapter);
        _mandalSpinner.setSelection(index);

        // The raw lists are replaced after the adapter is built, but the adapter holds its own
        // beans, so the shown entries stay. On the placeholder the school spinner is refilled only
        // for "Supplier-Others" users, and with a null user type nothing is refilled. A real
        // mandal clears the school and item rows before displayMandalData starts the next fetch.
        _mandalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AdditionalLoadMandals mandal = (AdditionalLoadMandals) adapterView.getSelectedItem();
                if (mandal.getMandalID().equalsIgnoreCase("-1")) {
                    mandalList = new ArrayList<ArrayList<String>>();
                    schoolsList = new ArrayList<ArrayList<String>>();
                    itemsList = new ArrayList<ArrayList<String>>();
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedItemID = "-1";

                    if (Common.getUserType() != null) {
                        if (Common.getUserType().equalsIgnoreCase("Supplier-Others")) {
                            setSchoolSpinner("-1", "-1");
                            setItemSpinner("-1", "-1", "-1");
                        } else {
                            setItemSpinner("-1", "-1", "-1");
                        }
                    }


                } else {
                    mandalList = new ArrayList<ArrayList<String>>();
                    schoolsList = new ArrayList<ArrayList<String>>();
                    itemsList = new ArrayList<ArrayList<String>>();
                    displayMandalData(mandal);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setSchoolSpinner(String districtID, String mandalID) {
        // Schools are requested only when district and mandal are both real; otherwise the
        // placeholder-only spinner is built. Asyncdialog is shown in both cases, and
        // setSchoolSpinner1 does not close it.
        Asyncdialog.show();
        if ((!districtID.equalsIgnoreCase("-1")) && (!mandalID.equalsIgnoreCase("-1"))) {
            getSchools();
        } else {
            setSchoolSpinner1();
        }

    }

    private void setSchoolSpinner1() {
        // School rows have two columns, ID and name, and preselection follows the same position +
        // 1 rule as the other levels.
        final List<School> complexList = new ArrayList<>();
        complexList.add(0, new School("-1", "Select Complex School"));

        int index = 0;

        if (schoolsList.size() > 0) {
            for (int i = 0; i < schoolsList.size(); i++) {
                School school = new School();
                school.setSchoolID(schoolsList.get(i).get(0));
                school.setSchoolName(schoolsList.get(i).get(1));
                complexList.add(school);
                if (selectedSchoolID.equalsIgnoreCase(schoolsList.get(i).get(0))) {
                    index = i + 1;
                }

            }
        }
        ArrayAdapter<School> dataAdapter = new ArrayAdapter<School>(this,
                android.R.layout.simple_spinner_item, complexList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _schoolSpinner.setAdapter(dataAdapter);
        _schoolSpinner.setSelection(index);
        // The placeholder clears school and item and refills the item spinner with its placeholder
        // only, because every ID passed is "-1". A real school clears the row lists and lets
        // displaySchoolData set the ID and name and fetch items.
        _schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                School selectedSchool = (School) adapterView.getSelectedItem();
                if (selectedSchool.getSchoolID().equalsIgnoreCase("-1")) {

                    selectedSchoolID = "-1";
                    selectedItemID = "-1";
                    schoolsList = new ArrayList<ArrayList<String>>();
                    itemsList = new ArrayList<ArrayList<String>>();
                    setItemSpinner("-1", "-1", "-1");

                } else {
                    schoolsList = new ArrayList<ArrayList<String>>();
                    itemsList = new ArrayList<ArrayList<String>>();
                    selectedSchoolName = "";
                    displaySchoolData(selectedSchool);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setItemSpinner(String districtID, String mandalID, String schoolID) {
        // The first alternative implies the second, so items are requested when a district is set
        // and either a mandal is set, with or without a school, or neither mandal nor school is
        // set. Example: district "5", mandal "-1", school "-1" fetches district-level items;
        // district "5", mandal "-1", school "12" builds the placeholder-only list instead.
        Asyncdialog.show();
        if (((!districtID.equalsIgnoreCase("-1")) && (!mandalID.equalsIgnoreCase("-1")) && (!schoolID.equalsIgnoreCase("-1")))
                || ((!districtID.equalsIgnoreCase("-1")) && (!mandalID.equalsIgnoreCase("-1")))
                || ((!districtID.equalsIgnoreCase("-1")) && (mandalID.equalsIgnoreCase("-1")) && (schoolID.equalsIgnoreCase("-1")))) {
            getItems();
        } else {
            setItemSpinner1();
        }


    }

    /**
     * Turns six-column item rows into beans, columns 0 to 5 in order, and hands them to
     * AdditionalLoadAdapter. Unlike the other levels there is no preselection, so the spinner
     * starts at its first entry, the placeholder. This builder is the only one that closes
     * Asyncdialog, which the placeholder chains rely on.
     */
    private void setItemSpinner1() {

        final ArrayList<AdditionalLoadItems> itemList = new ArrayList<>();
        itemList.add(0, new AdditionalLoadItems("-1", "Select Item"));

        if (itemsList.size() > 0) {
            for (int i = 0; i < itemsList.size(); i++) {
                AdditionalLoadItems items = new AdditionalLoadItems();
                items.setItemID(itemsList.get(i).get(0));
                items.setItemName(itemsList.get(i).get(1));


                items.setItemSize(itemsList.get(i).get(2));
                items.setItemSizeName(itemsList.get(i).get(3));


                items.setRequiredQuantity(itemsList.get(i).get(4));
                items.setBalanceQuantity(itemsList.get(i).get(5));
                itemList.add(items);
            }
        }

        AdditionalLoadAdapter itemAdapter = new AdditionalLoadAdapter(AdditionalLoadDistrictMandalsActivity.this, itemList);
        // Apply the adapter to the spinner
        _itemSpinner.setAdapter(itemAdapter);
        if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
            Asyncdialog.dismiss();
        }
        _itemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes itemList directly, and itemList holds the placeholder at 0,
                // so positions and entries line up. The placeholder resets only the ID and the
                // other item fields keep the previous values, but validate stops on the ID before
                // reading them.
                AdditionalLoadItems item = itemList.get(i);
                if (item.getItemID().equalsIgnoreCase("-1")) {

                    selectedItemID = "-1";

                } else {
                    selectedItemName = itemList.get(i).getItemName();
                    selectedItemID = itemList.get(i).getItemID();
                    selectedItemBalanceQuantity = itemList.get(i).getBalanceQuantity();
                    selectedItemRequiredQuantity = itemList.get(i).getRequiredQuantity();
                    selectedItemSize = itemList.get(i).getItemSize();
                    selectedItemSizeName = itemList.get(i).getItemSizeName();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /*
        Getter or Parsers for districts, mandals, schools, items
         */
    private void getDistricts() {
        // Sends the DISTRICTS_ADDITIONAL request with the user name, session ID, version and app
        // type from Common1 and the financial year. enqueue runs the call asynchronously. Both
        // callbacks close both progress dialogs first, then pass a non-null body on, while an HTTP
        // error, an empty body or a transport failure shows the generic retry message. The catch
        // covers exceptions raised while building the request and closes only Asyncdialog.
        Asyncdialog.show();
        try {
            BaseRequest baseRequest = new BaseRequest(Common1.getUsername(), "DISTRICTS_ADDITIONAL", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            RestAdapter restAdapter = new RestAdapter(this);
            APICall postAPI = restAdapter.createService(APICall.class);
            Call<BaseResponse> callTotalProd = postAPI.getDistrictData(baseRequest);
            callTotalProd.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    Asyncdialog1.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            BaseResponse feedBackResponse = response.body();
                            processDistrictsResponse(feedBackResponse);
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }

                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                    Asyncdialog.dismiss();
                    Asyncdialog1.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } catch (Exception e) {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Asyncdialog1 is closed again in case it is still showing. On "200" each DistrictDetail
     * becomes a code, name and delivery point row that is stored in MasterDB and used to build the
     * spinner; an empty list leaves only the placeholder.
     */
    private void processDistrictsResponse(BaseResponse baseResponse) {

        if ((Asyncdialog1 != null) && (Asyncdialog1.isShowing()) && (!isFinishing())) {
            Asyncdialog1.dismiss();
        }
        String Response_Code = baseResponse.getResponse_Code();
        if (Response_Code.equalsIgnoreCase("200")) {
            List<DistrictDetail> districtsList = baseResponse.getDistrictDetailsAdditional();
            if (districtsList != null) {
                for (int i = 0; i < districtsList.size(); i++) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    DistrictDetail districtDetail = districtsList.get(i);
                    arrayList.add(districtDetail.getDistrictCode());
                    arrayList.add(districtDetail.getDistrictName());
                    arrayList.add(districtDetail.getDeliveryPoint());

                    districtList.add(arrayList);


                }
                masterDB.saveDistrictDetails(districtList);
                setDistrictSpinner1();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
                builder.setMessage("No data found");
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }

        } else if (Response_Code.equalsIgnoreCase("205")) {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
            builder.setTitle(R.string.app_name);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent i = new Intent(AdditionalLoadDistrictMandalsActivity.this, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();

                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }

    }

    /**
     * Same pattern as getDistricts, with module MANDALS_ADDITIONAL and the selected district ID
     * added to the request; the callbacks close only Asyncdialog.
     */
    private void getMandals() {
        Asyncdialog.show();
        try {
            BaseRequest baseRequest = new BaseRequest(Common1.getUsername(), "MANDALS_ADDITIONAL",
                    Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType(), selectedDistrictID);
            RestAdapter restAdapter = new RestAdapter(this);
            APICall postAPI = restAdapter.createService(APICall.class);
            Call<BaseResponse> callTotalProd = postAPI.getMandalData(baseRequest);
            callTotalProd.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            BaseResponse feedBackResponse = response.body();
                            processMandalsResponse(feedBackResponse);
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }

                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } catch (Exception e) {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * On "200" appends MandalDetail rows to the list that the district listener has just replaced,
     * saves them under the selected district and rebuilds the mandal spinner. A null list still
     * saves and builds, leaving only the placeholder. mandalList is returned whatever the code.
     */
    private ArrayList<ArrayList<String>> processMandalsResponse(BaseResponse baseResponse) {
        String Response_Code = baseResponse.getResponse_Code();
        if (Response_Code.equalsIgnoreCase("200")) {
            List<MandalDetail> mandalsList = baseResponse.getMandalDetailsAdditional();
            if (mandalsList != null) {
                for (int i = 0; i < mandalsList.size(); i++) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    MandalDetail mandalDetail = mandalsList.get(i);
                    arrayList.add(mandalDetail.getMandalCode());
                    arrayList.add(mandalDetail.getMandalName());
                    arrayList.add(mandalDetail.getDeliveryPoint());

                    mandalList.add(arrayList);


                }
            }
            masterDB.saveMandalDetails(mandalList, selectedDistrictID);
            setMandalSpinner1();

        } else if (Response_Code.equalsIgnoreCase("205")) {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent i = new Intent(AdditionalLoadDistrictMandalsActivity.this, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();

                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
        return mandalList;
    }

    /**
     * Same pattern again, with module "Schools" and both the selected district and the selected
     * mandal ID in the request.
     */
    private void getSchools() {
        Asyncdialog.show();
        try {
            BaseRequest baseRequest = new BaseRequest(Common1.getUsername(), "Schools",
                    Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType(), selectedDistrictID, selectedMandalID);

            RestAdapter restAdapter = new RestAdapter(this);
            APICall postAPI = restAdapter.createService(APICall.class);
            Call<BaseResponse> callTotalProd = postAPI.getSchoolsData(baseRequest);
            callTotalProd.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            BaseResponse feedBackResponse = response.body();
                            processSchoolsResponse(feedBackResponse);
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } catch (Exception e) {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * On "200" two-column rows are built and saved under district and mandal. Asyncdialog is
     * closed again before building, since setSchoolSpinner1 does not close it.
     */
    private void processSchoolsResponse(BaseResponse baseResponse) {
        String Response_Code = baseResponse.getResponse_Code();
        if (Response_Code.equalsIgnoreCase("200")) {
            List<SchoolDetails> schoolsList1 = baseResponse.getSchoolDetailsList();
            if (schoolsList1 != null) {
                for (int i = 0; i < schoolsList1.size(); i++) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    SchoolDetails schoolDetails = schoolsList1.get(i);
                    arrayList.add(schoolDetails.getSchoolId());
                    arrayList.add(schoolDetails.getSchoolName());


                    schoolsList.add(arrayList);


                }
            }
            masterDB.saveSchoolsDetails(schoolsList, selectedDistrictID, selectedMandalID);
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            setSchoolSpinner1();
        } else if (Response_Code.equalsIgnoreCase("205")) {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
            builder.setTitle(R.string.app_name);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent i = new Intent(AdditionalLoadDistrictMandalsActivity.this, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();

                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    /**
     * Unlike the other fetches, this checks connectivity first through Utils.isConnectedToInternet
     * and fills the request through setters, including district, mandal and school IDs, any of
     * which may be "-1". It does not show Asyncdialog itself: setItemSpinner has already shown it,
     * and the offline branch and both callbacks close it.
     */
    private void getItems() {
        if (Utils.isConnectedToInternet(this)) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setModule("ITEMS_ADDITIONAL");
            baseRequest.setDistrictId(selectedDistrictID);
            baseRequest.setMandalId(selectedMandalID);
            baseRequest.setSchoolId(selectedSchoolID);
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setAppType(Common1.getSelectedAppType());

            // createService is called on the RestAdapter class here, not on an instance built with
            // this activity.
            APICall postAPI = RestAdapter.createService(APICall.class);
            Call<BaseResponse> callTotalProd = postAPI.getItemsData(baseRequest);
            callTotalProd.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            BaseResponse feedBackResponse = response.body();
                            processItemsResponse(feedBackResponse);
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } else {
            // Offline: the progress dialog is closed and a one-button message asks for a
            // connection; no request is sent.
            Asyncdialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Each CompundDetail becomes a six-column row in the order setItemSpinner1 reads: component
     * ID, name, size ID, size name, required quantity and balance quantity. The balance column
     * later feeds the zero check in validate and the upper bound in the quantity dialog, so it
     * must hold an integer string. Rows are saved under district, mandal and school before the
     * spinner is rebuilt.
     */
    private void processItemsResponse(BaseResponse baseResponse) {
        String Response_Code = baseResponse.getResponse_Code();
        if (Response_Code.equalsIgnoreCase("200")) {
            List<CompundDetail> compundList1 = baseResponse.getCompundDetailsAdditional();
            if (compundList1 != null) {
                for (int i = 0; i < compundList1.size(); i++) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    CompundDetail compundDetailt = compundList1.get(i);
                    arrayList.add(compundDetailt.getComponentId());
                    arrayList.add(compundDetailt.getComponentName());

                    arrayList.add(compundDetailt.getSizeId());
                    arrayList.add(compundDetailt.getSizeName());

                    arrayList.add(compundDetailt.getRequiredQty());
                    arrayList.add(compundDetailt.getBalanceQty());


                    itemsList.add(arrayList);


                }
            }
            masterDB.saveItemDetails(itemsList, selectedDistrictID, selectedMandalID, selectedSchoolID);
            setItemSpinner1();
        } else if (Response_Code.equalsIgnoreCase("205")) {
            // The progress dialog is closed before the alert so that only the login prompt
            // remains; OK opens LoginActivity with CLEAR_TOP.
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
            builder.setTitle(R.string.app_name);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent i = new Intent(AdditionalLoadDistrictMandalsActivity.this, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Other codes close the progress dialog and show the server message in a one-button
            // alert, and the item spinner is not rebuilt.
            if ((Asyncdialog != null) && (Asyncdialog.isShowing()) && (!isFinishing())) {
                Asyncdialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(AdditionalLoadDistrictMandalsActivity.this);
            builder.setTitle(R.string.app_name);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();

                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }
}
