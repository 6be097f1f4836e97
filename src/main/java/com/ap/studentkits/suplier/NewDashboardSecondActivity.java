/*
 * Shows one supplied item's totals, passed in as Intent extras, then fetches that item's breakdown
 * by component and size from the server into a vertical list. onCreate binds the views, fills the
 * header from the extras and picks drawables by item id. When a network is up it calls
 * getDashboardData, which posts a JSON "GET SUPPLIER DATA" body through the shared Volley queue
 * and hands the reply to parse, which fills items and attaches a ModulesSecondAdapterNew. The menu
 * offers logout (a "LOGOUT" post whose reply goes to parseJson), a return to DashboardActivity, or
 * a financial-year change. Both requests share one ProgressDialog built in onCreate, so it must
 * exist before either is sent.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.activity.ChangeFYActivity;
import com.ap.studentkits.adapter.ModulesSecondAdapterNew;
import com.ap.studentkits.beans.SecondDashboardItem;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDashboardSecondActivity extends AppCompatActivity implements ModulesSecondAdapterNew.ItemClickListener {

    /**
     * Created only in parse after a 200 reply that has rows; it stays null until then.
     */
    private ModulesSecondAdapterNew adapter;
    private TextView supplierName,itemNameTv,indentQtyTv,balanceQtyTv,transitQtyTv,deliveredQtyTv,userType,financialYear;
    private ImageView icon;
    private LinearLayout parentLo,parentLo1;
    /**
     * itemId comes from the "itemId" extra; it chooses the drawables in onCreate and is sent as
     * ITEM_ID in the dashboard request.
     */
    String itemName,deliveredQty,transitQty,indentQty,balanceQty,itemId;
    /**
     * Shared by the dashboard and logout requests: shown before each is queued and dismissed on
     * every callback path, each time guarded by isShowing and !isFinishing so no dismiss is
     * attempted on a finishing activity.
     */
    private ProgressDialog Asyncdialog;

    /**
     * Rows built by parse and handed to the adapter. Nothing here clears the list, so each
     * successful parse appends to the rows already in it.
     */
    private ArrayList<SecondDashboardItem> items=new ArrayList<>();

    /**
     * Non-cancelable alert titled with the app name, whose single OK button only dismisses it;
     * used for the no-network, no-data and logout-failure messages.
     */
    private void AlertUser(String msg) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * True only when an active network exists and is connected or connecting; false if the
     * ConnectivityManager is unavailable or there is no active network. It checks interface state
     * only, not whether the server can be reached.
     */
    private boolean checkForInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Posts to the same UserValidate/UserValidate endpoint as logout; the MODULE field selects the
     * operation. The progress dialog is shown first and stays up until one of the callbacks, or
     * the JSONException branch, dismisses it.
     */
    private void getDashboardData() {
        String UserValidateUrl = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        Asyncdialog.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("USER_NAME", Common1.getUsername());
            jsonObject.put("SESSION_ID", Common1.getSessionID());
            jsonObject.put("MODULE", "GET SUPPLIER DATA");
            jsonObject.put("ITEM_ID", itemId);
            jsonObject.put("VERSION", Common1.getVersion());
            jsonObject.put("PASSWORD", Common1.getEncryptedPassword());
            // Uses the same global year that onCreate shows in the header, so the data requested
            // matches the label.
            jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
            jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            // Serialized once and final so the anonymous getBody override can capture it.
            final String requestBody = jsonObject.toString();

            Request<String> jsonStringRequest = new StringRequest(Request.Method.POST, UserValidateUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before parse runs, so parse's own dismiss branches
                    // find it no longer showing and skip.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();

                    }
                    parse(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    // Timeouts after the retries are used up, connection failures and HTTP error
                    // statuses all end here with the same generic message; the list stays empty.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NewDashboardSecondActivity.this);
                    String msg = getString(R.string.app_name);
                    builder.setTitle(msg);
                    builder.setMessage("Error Occurred.. Try Again..");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();

                }
            }) {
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
                    Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(NewDashboardSecondActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(NewDashboardSecondActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                    return headers;
                }
            };

            // The timeout in milliseconds comes from Common1.getRetryTime(); the retry count and
            // backoff multiplier are Volley's defaults.
            jsonStringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued on the app-wide Volley queue; Volley delivers the listener and error
            // callbacks on the main thread, which is why they can touch dialogs directly.
            VolleySingleton.getInstance(NewDashboardSecondActivity.this).addToRequestQueue(jsonStringRequest);

        } catch (JSONException e) {

            // Only the put calls can throw here; the dialog shown above is dismissed so the screen
            // is not left blocked with no request running.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();

            }
            e.printStackTrace();
        }
    }
    /**
     * Logout request: same endpoint with MODULE "LOGOUT" and an empty PASSWORD. USER_NAME comes
     * from Common.getUsername() rather than Common1, while the other fields come from Common1. The
     * reply is judged by parseJson.
     */
    private void logout() {
        String UserValidateUrl = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");

        Asyncdialog.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("USER_NAME", Common.getUsername());
            jsonObject.put("PASSWORD", "");
            jsonObject.put("MODULE", "LOGOUT");
            jsonObject.put("VERSION", Common1.getVersion());
            jsonObject.put("SESSION_ID", Common1.getSessionID());
            jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
            jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            final String requestBody = jsonObject.toString();

            Request<String> jsonStringRequest = new StringRequest(Request.Method.POST, UserValidateUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();

                    }
                    // parseJson decides whether to go to LoginActivity or to report a failure.
                    parseJson(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP error, only a generic alert is shown and the screen
                    // stays open. This differs from the offline branch in the menu, which goes
                    // straight to LoginActivity.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NewDashboardSecondActivity.this);
                    String msg = getString(R.string.app_name);
                    builder.setTitle(msg);
                    builder.setMessage("Error Occurred.. Try Again..");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();

                }
            }) {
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
                    Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(NewDashboardSecondActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(NewDashboardSecondActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                    return headers;
                }

            };
            jsonStringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(NewDashboardSecondActivity.this).addToRequestQueue(jsonStringRequest);

        } catch (JSONException e1) {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();

            }
            e1.printStackTrace();
        }

    }
    /**
     * Only RESPONSE_CODE 200 counts as a successful logout. Any other code shows "Logout failed".
     * Any exception, including a reply that is not JSON, dismisses the progress dialog and also
     * shows "Logout failed".
     */
    private void parseJson(String response) {
        try {
            JSONObject result1 = new JSONObject(response);

            String result = result1.optString("RESPONSE_CODE");
            result1.optString("RESPONSE_MESSAGE");


            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // For example, a reply of {"RESPONSE_CODE":"200"} opens LoginActivity; with
            // FLAG_ACTIVITY_CLEAR_TOP, if LoginActivity is already in the task, every activity
            // above it, this one included, is finished.
            if (result.equalsIgnoreCase("200")) {
                Intent in = new Intent(NewDashboardSecondActivity.this, LoginActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }else{
                AlertUser("Logout failed");
            }

        } catch (Exception e) {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Logout failed");
        }
    }

    /**
     * Order matters: the progress dialog must be built before getDashboardData shows it, and the
     * views must be bound before the extras are written into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dash_second);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        // Neither back nor an outside touch can hide the dialog while a request is pending; only
        // the code's own dismiss calls remove it.
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        userType=findViewById(R.id.userType);
        financialYear=findViewById(R.id.financialYear);
        userType.setText(Common1.getUsertype());
        // Shows the global financial year that is also sent with each request.
        financialYear. setText("FY : "+GlobalDeclarations.financialYear);

        supplierName=findViewById(R.id.supplierNameS);
        itemNameTv=findViewById(R.id.itemNameseconddash);
        icon=findViewById(R.id.itemIconseconddash);
        indentQtyTv=findViewById(R.id.totalindentedQty);
        balanceQtyTv=findViewById(R.id.totalbalanceQty);
        transitQtyTv=findViewById(R.id.totaltransitQty);
        deliveredQtyTv=findViewById(R.id.totaldeliveredQty);
        parentLo=findViewById(R.id.parentLo);
        parentLo1=findViewById(R.id.parentLo1);




        // get intent data
        Intent i = getIntent();

        // The extras "item", "itemId", "indented", "balance", "delivered" and "transit" are shown
        // exactly as passed; the totals are not recomputed from the fetched rows.
        itemName=i.getStringExtra("item");
        itemId=i.getStringExtra("itemId");
        itemNameTv.setText(itemName);
        indentQtyTv.setText(i.getStringExtra("indented"));
        balanceQtyTv.setText(i.getStringExtra("balance"));
        deliveredQtyTv.setText(i.getStringExtra("delivered"));
        transitQtyTv.setText(i.getStringExtra("transit"));

        // The supplier label is filled only for the three supplier user types, compared ignoring
        // case; for any other type, or a null type, the layout's own text stays.
        if(Common.getUserType()!=null){
            if(Common.getUserType().equalsIgnoreCase("Supplier-Others")||
                    Common.getUserType().equalsIgnoreCase("Supplier-Cloth")||
                    Common.getUserType().equalsIgnoreCase("Supplier-Dictionary")){
                supplierName.setText("Supplier :"+Common.getSupplierName());
            }
        }



        // Each id sets the icon and gives both panels the same background, and several ids share a
        // pairing. For example, "03" and "15" both give notebooks_new with book_bg. An id not
        // listed, such as "07", falls to the last branch and gets dictionaries_new with book_bg,
        // the same as "06".
        if (itemId.equalsIgnoreCase("01")) {
            icon.setBackground(getDrawable(R.drawable.bag_new));
            parentLo.setBackground(getDrawable(R.drawable.bag_bg));
            parentLo1.setBackground(getDrawable(R.drawable.bag_bg));

        } else if (itemId.equalsIgnoreCase("03")) {

            icon.setBackground(getDrawable(R.drawable.notebooks_new));
            parentLo.setBackground(getDrawable(R.drawable.book_bg));
            parentLo1.setBackground(getDrawable(R.drawable.book_bg));


        } else if (itemId.equalsIgnoreCase("04")) {

            icon.setBackground(getDrawable(R.drawable.shoes_new));
            parentLo.setBackground(getDrawable(R.drawable.shoe_bg));
            parentLo1.setBackground(getDrawable(R.drawable.shoe_bg));


        }else if (itemId.equalsIgnoreCase("02")) {

            icon.setBackground(getDrawable(R.drawable.belt_new));
            parentLo.setBackground(getDrawable(R.drawable.belt_bg));
            parentLo1.setBackground(getDrawable(R.drawable.belt_bg));


        }else if (itemId.equalsIgnoreCase("05")) {

            icon.setBackground(getDrawable(R.drawable.uniform_new));
            parentLo.setBackground(getDrawable(R.drawable.uniform_bg));
            parentLo1.setBackground(getDrawable(R.drawable.uniform_bg));


        }else if (itemId.equalsIgnoreCase("06")) {
            icon.setBackground(getDrawable(R.drawable.dictionaries_new));
            parentLo.setBackground(getDrawable(R.drawable.book_bg));
            parentLo1.setBackground(getDrawable(R.drawable.book_bg));

        }else if (itemId.equalsIgnoreCase("09")) {
            icon.setBackground(getDrawable(R.drawable.sports_rounded_icon));
            parentLo.setBackground(getDrawable(R.drawable.sports_bg));
            parentLo1.setBackground(getDrawable(R.drawable.sports_bg));

        }
        else if (itemId.equalsIgnoreCase("15")) {

            icon.setBackground(getDrawable(R.drawable.notebooks_new));
            parentLo.setBackground(getDrawable(R.drawable.book_bg));
            parentLo1.setBackground(getDrawable(R.drawable.book_bg));


        } else if (itemId.equalsIgnoreCase("16")) {

            icon.setBackground(getDrawable(R.drawable.dictionaries_new));
            parentLo.setBackground(getDrawable(R.drawable.belt_bg));
            parentLo1.setBackground(getDrawable(R.drawable.belt_bg));


        } else if (itemId.equalsIgnoreCase("17")) {

            icon.setBackground(getDrawable(R.drawable.notebooks_new));
            parentLo.setBackground(getDrawable(R.drawable.shoe_bg));
            parentLo1.setBackground(getDrawable(R.drawable.shoe_bg));


        }else if (itemId.equalsIgnoreCase("18")) {

            icon.setBackground(getDrawable(R.drawable.dictionaries_new));
            parentLo.setBackground(getDrawable(R.drawable.uniform_bg));
            parentLo1.setBackground(getDrawable(R.drawable.uniform_bg));


        }else if (itemId.equalsIgnoreCase("19")) {

            icon.setBackground(getDrawable(R.drawable.dictionaries_new));
            parentLo.setBackground(getDrawable(R.drawable.bag_bg));
            parentLo1.setBackground(getDrawable(R.drawable.bag_bg));


        }else
            {
            icon.setBackground(getDrawable(R.drawable.dictionaries_new));
            parentLo.setBackground(getDrawable(R.drawable.book_bg));
            parentLo1.setBackground(getDrawable(R.drawable.book_bg));


        }

    // The fetch runs only when connected; otherwise an alert appears and the screen shows just the
    // header filled from the extras.
    if(checkForInternet()) {
        getDashboardData();
    }else{
        AlertUser("Switch on Internet");
    }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
	
	 @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logout option selected
        if (id == R.id.item1) {
            String title, message, button1String, button2String;
            title = this.getString(R.string.app_name);
            message = "Do you want to logout?";
            button1String = "CANCEL";
            button2String = "OK";

            // The confirm dialog is non-cancelable, so only CANCEL or OK can close it.
            androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setCancelable(false);

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, button1String, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, button2String, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    // With a network, logout is confirmed by the server; offline, it goes straight
                    // to LoginActivity without any server call.
                    if (checkForInternet()) {
                        logout();

                    }else {


                        Intent in = new Intent(NewDashboardSecondActivity.this, LoginActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(in);
                    }
                }
            });
            alertDialog.show();
            return true;

        }
        else if (id == R.id.item2) {

            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing DashboardActivity in the task and
            // finishes the activities above it, this one included.
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
       else if (id == R.id.item3) {
            Intent intent = new Intent(this, ChangeFYActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Required by ModulesSecondAdapterNew.ItemClickListener; taps on rows do nothing on this
     * screen.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Also required by the listener interface; delete taps are ignored here.
     */
    @Override
    public void onDeleteClick(View view, int position) {

    }
    /**
     * Handles the dashboard reply by RESPONSE_CODE. If it is 200 and DashboardDetails is
     * non-empty, rows are built and shown; if it is 200 but the array is missing or empty, "No
     * data found" appears. A 205 shows the server message and sends the user to LoginActivity on
     * OK, and any other code shows the server message only. A body that is not JSON dismisses the
     * dialog and only logs.
     */
    public void parse(String json) {

        try {
            JSONObject result1 = new JSONObject(json);

            result1.optString("RESPONSE_MESSAGE");
            String code=result1.optString("RESPONSE_CODE");

            if(code.equalsIgnoreCase("200")){
                JSONArray jsonArray = result1.optJSONArray("DashboardDetails");

                // optJSONArray returns null when the key is absent or not an array, so both cases
                // end in "No data found".
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {



                        JSONObject jobs = jsonArray.optJSONObject(j);
                        // optString gives "" for any missing key, so absent fields show as blank
                        // text rather than failing.
                        String supplierName=jobs.optString("SUPPLIER_NAME");
                        String componentName = jobs.optString("COMPONENT_NAME");

                        String componentId = jobs.optString("COMPONENT_ID");

                        String sizeId = jobs.optString("SIZE_ID");
                        String sizeName = jobs.optString("SIZE_NAME");

                        String indentedqty = jobs.optString("INDENTED_QTY");
                        String balanceqty = jobs.optString("BALANCE_QTY");
                        String transitqty = jobs.optString("TRANSIT_QTY");
                        String deliveredqty = jobs.optString("DELIVERED_QTY");

                        // Arguments are passed in this order: component name, component id, then
                        // the indented, balance, transit and delivered quantities, supplier name,
                        // size name and size id.
                        SecondDashboardItem item1 = new SecondDashboardItem(""+componentName, ""+componentId,
                                ""+indentedqty,""+balanceqty,""+transitqty,""+deliveredqty ,""+supplierName,sizeName,sizeId);

                        items.add(item1);
                    }
                    // set up the RecyclerView
                    RecyclerView recyclerView = findViewById(R.id.all_preview_quantities);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    adapter = new ModulesSecondAdapterNew(this, items);
                    adapter.setClickListener(this);
                    recyclerView.setAdapter(adapter);


                }else{
                    AlertUser("No data found");
                }

            }else if(code.equalsIgnoreCase("205")){
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();

                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NewDashboardSecondActivity.this);

                builder.setMessage(result1.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        // Leaving through LoginActivity with CLEAR_TOP also finishes this screen
                        // if LoginActivity is already in the task.
                        Intent in = new Intent(NewDashboardSecondActivity.this, LoginActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(in);
                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
            else
                {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();

                }
                // The alert is skipped while the activity is finishing, because showing a window
                // then could fail.
                if (!isFinishing()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NewDashboardSecondActivity.this);

                    builder.setMessage(result1.optString("RESPONSE_MESSAGE"));
                    builder.setTitle(R.string.app_name);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();


                        }
                    });
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        } catch (JSONException e1) {
            // Only JSONException is caught here, so a reply that is not JSON leaves the list empty
            // with no message shown.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();

            }
            e1.printStackTrace();
        }
    }



}
