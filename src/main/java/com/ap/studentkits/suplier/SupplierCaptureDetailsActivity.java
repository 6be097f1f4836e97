/*
 * Fetches capture-type records from the server, lets the user pick a component, and then lists the
 * distinct capture types for that component. onCreate sets up the views and calls
 * getCaptureTypeData, whose Retrofit callback passes a successful body to
 * processCaptureTypeResponse. That method builds a de-duplicated component list headed by a
 * "Select Component" row and binds it to the spinner through CaptureSpinnerAdapter. Only then does
 * populateSpinner attach the selection listener, and each selection filters the stored
 * captureTypeList into a fresh SupplierCaptureDetailsAdapter. Response code 205 sends the user
 * back to LoginActivity, while other non-200 codes only show the server message.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SupplierCaptureDetailsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.CaptureType;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.GlobalDeclarations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplierCaptureDetailsActivity extends AppCompatActivity {

    private RecyclerView rcv_captureType;
    private SupplierCaptureDetailsAdapter adapter;

    ArrayList<ArrayList<String>> componentList = new ArrayList<>();
    private List<CaptureType> captureTypeList = new ArrayList<>();
    /**
     * A scratch list, used both as a per-record wrapper and as the set of names already seen in
     * processCaptureTypeResponse.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<String> arrayList1 = new ArrayList<>();
    /**
     * One single-element list per record, holding each component name in server order, duplicates
     * included.
     */
    private ArrayList<ArrayList<String>> captureTypeListNew = new ArrayList<>();
    /**
     * The spinner rows: index 0 is the "Select Component" placeholder, followed by one row per
     * distinct component name in first-seen order.
     */
    private ArrayList<ArrayList<String>> componentSortedList = new ArrayList<>();

    /**
     * Rebuilt on each spinner selection and replaced with an empty list once it has been handed to
     * the adapter.
     */
    private ArrayList<ArrayList<String>> captureSortedList = new ArrayList<>();

    private Spinner componentSpinner;
    private ProgressDialog Asyncdialog;
    private String isSubmitted, componentName = "";
    private CaptureSpinnerAdapter captureSpinnerAdapter;
    private int value = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_capture_details);

        Asyncdialog = new ProgressDialog(SupplierCaptureDetailsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        rcv_captureType = findViewById(R.id.rcv_captureType);
        RequestHelper.setupRecyclerView(1, rcv_captureType);
        rcv_captureType.setHasFixedSize(true);
        componentSpinner = findViewById(R.id.componentSpinner);

        getCaptureTypeData();
    }

    /**
     * The progress dialog is shown before the call and dismissed in each callback. A network
     * failure dismisses it and shows a message.
     */
    private void getCaptureTypeData() {

        Asyncdialog.show();
        try {
            // The request carries the session fields held in Common1 plus the financial year; if
            // building or enqueuing it throws, the catch below hides the dialog and shows the user
            // nothing.
            BaseRequest baseRequest = new BaseRequest(Common1.getUsername(),
                    "GET_PHOTOS_CAPTURETYPE_DATA", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            RestAdapter adapter = new RestAdapter(SupplierCaptureDetailsActivity.this);
            APICall service = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = service.getCaptureTypeData(baseRequest);
            // enqueue runs the request off the main thread and delivers onResponse or onFailure on
            // the main thread, where the dialog and alerts can be touched.
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // Non-2xx HTTP statuses and empty bodies end in the same generic alert; the
                    // server's own code inside the body is checked in processCaptureTypeResponse.
                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            BaseResponse baseResponse1 = response.body();

                            processCaptureTypeResponse(baseResponse1);

                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }

                    } else {
                        //Unsuccessful alert
                        AlertUser("Something went wrong. Please try again");
                    }

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });

        } catch (Exception ee) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            ee.printStackTrace();
        }
    }

    /**
     * Shows each row's first string in a capture_spinner_item view, while the item returned for a
     * position is the whole inner list, whose toString() the selection listener later reads.
     */
    public class CaptureSpinnerAdapter extends BaseAdapter{

        Context context;
        ArrayList<ArrayList<String>> captureDetailsList;
        LayoutInflater layoutInflater;

        public CaptureSpinnerAdapter(Context context, ArrayList<ArrayList<String>> captureDetailsList) {
            this.context = context;
            this.captureDetailsList = captureDetailsList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return captureDetailsList.size();
        }

        @Override
        public Object getItem(int position) {
            return captureDetailsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call instead of reusing convertView.
            convertView = layoutInflater.inflate(R.layout.capture_spinner_item, null);

            TextView textView = convertView.findViewById(R.id.itemSpinner);
            textView.setText(captureDetailsList.get(position).get(0));

            return convertView;
        }
    }

    private void processCaptureTypeResponse(BaseResponse baseResponse1) {
        String responseCode = baseResponse1.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {

            // Replaces the list that the spinner listener filters, so every selection works on
            // this server response.
            captureTypeList = baseResponse1.getCaptureTypeList();


            ArrayList<String> componentListItem = new ArrayList<>();
            componentListItem.add("Select Component");
            // The placeholder goes in first so it sits at spinner position 0, which the listener
            // treats as no selection.
            componentSortedList.add(componentListItem);
            for (int i = 0; i < captureTypeList.size(); i++) {
                arrayList = new ArrayList<>();
                arrayList.add(captureTypeList.get(i).getComponent_name());
                captureTypeListNew.add(arrayList);
            }
            arrayList = new ArrayList<>();
            // Keeps the first occurrence of each exact name: for example, components A, B, A give
            // the rows Select Component, A, B.
            for (int i = 0; i < captureTypeListNew.size(); i++) {
                if (!arrayList.contains(captureTypeListNew.get(i).get(0))) {
                    componentSortedList.add(captureTypeListNew.get(i));
                    arrayList.add(captureTypeListNew.get(i).get(0));
                }
            }
            captureSpinnerAdapter = new CaptureSpinnerAdapter(SupplierCaptureDetailsActivity.this, componentSortedList);
            componentSpinner.setAdapter(captureSpinnerAdapter);
            // The listener is attached only after the adapter is set; the spinner's initial
            // selection of position 0 then just clears the list.
            populateSpinner();

        } else if (responseCode.equalsIgnoreCase("205")) {
            // onResponse has already dismissed the dialog, so this guard only hides it if it is
            // somehow still showing and the activity is not finishing.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCaptureDetailsActivity.this);
            alertDialogBuilder.setMessage(baseResponse1.getResponse_Message());

            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(R.string.app_name);

            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Code 205 leads back to LoginActivity with CLEAR_TOP, which removes
                            // activities above an existing login screen in the task.
                            Intent intent = new Intent(SupplierCaptureDetailsActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCaptureDetailsActivity.this);
            alertDialogBuilder.setMessage(baseResponse1.getResponse_Message());
            alertDialogBuilder.setTitle(R.string.app_name);

            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    private void populateSpinner() {

        componentSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        int selectedItemPosition = componentSpinner
                                .getSelectedItemPosition();

                        // Position 0 is the placeholder, so the type list is cleared and nothing
                        // is shown.
                        if (selectedItemPosition == 0) {

                            rcv_captureType.setAdapter(null);

                        } else {

                            rcv_captureType.setAdapter(null);

                            arg0.getItemAtPosition(selectedItemPosition);

                            // getItemAtPosition returns the inner ArrayList, so toString() gives
                            // its single name in brackets: a row holding Books becomes "[Books]",
                            // which is why the filter below brackets each record's name.
                            componentName = arg0
                                    .getItemAtPosition(arg2).toString();

                            if (!componentName.equalsIgnoreCase("[Select]")&&
                                    !componentName.equalsIgnoreCase("")&&!componentName.equals(null)) {

                                for (int i = 0; i < captureTypeList.size(); i++) {
                                    // Each matching type name gets its own one-element list, so
                                    // the HashSet below can compare entries by content.
                                    arrayList1 = new ArrayList<>();
                                    if (componentName.equalsIgnoreCase("["+captureTypeList.get(i).getComponent_name()+"]"))
                                    {
                                        arrayList1.add(captureTypeList.get(i).getTypeName());
                                        captureSortedList.add(arrayList1);
                                    }

                                }

                                // drop duplicate type names
                                Set<ArrayList<String>> set = new HashSet<ArrayList<String>>(captureSortedList);
                                // ArrayList equality is element-based, so repeated one-element
                                // lists collapse into one, but the HashSet's iteration order is
                                // not the server order, so the rows appear in no fixed order.
                                captureSortedList = new ArrayList<ArrayList<String>>(set);


                                adapter = new SupplierCaptureDetailsAdapter(SupplierCaptureDetailsActivity.this
                                        ,captureSortedList, captureTypeList, componentName);
                                rcv_captureType.setAdapter(adapter);

                                // A new empty list is started so that the next selection does not
                                // add to the list the adapter now holds.
                                captureSortedList = new ArrayList<>();


                            }

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }

    /**
     * Shows a non-cancelable dialog whose single OK only dismisses it, and skips the dialog while
     * the activity is finishing, so a late callback does not open it on a closing screen.
     */
    private void AlertUser(String s) {
        if (!isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(s)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens DashboardActivity with no flags and does not call finish or super, so this
        // activity stays on the stack.
        startActivity(new Intent(this, DashboardActivity.class));
    }


}
