/*
 * Shows a vertical list of vehicle loads from the local MasterDB, choosing which list by
 * decrypting a flag kept in Preferences: "Delivery_Acceptance", "Upload_Saved_Data" or "Rejected".
 * onCreate prepares a progress dialog, opens the database, sets the layout and calls findViews.
 * findViews binds the views and sets the header text, keeps only the rows whose app-type column
 * matches Common1.getSelectedAppType(), and hands those rows with the flag to
 * DeliveryAcceptanceAdapter. If no row matches, a dialog leads to DashboardActivity, or to
 * ItemDetailsActivity for rejected loads, and onBackPressed routes by the same flag. parseJson
 * turns a server reply into VehicleDetailsModel objects and inserts them through MasterDB.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.DeliveryAcceptanceAdapter;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.SchoolDetail;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.ItemDetailsActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.Preferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;


public class Delivery_Acceptance extends AppCompatActivity
{
    /**
     * Filled by parseJson and passed whole to masterDB.insertVehicleData; nothing in this class
     * clears it.
     */
    ArrayList<VehicleDetailsModel> vehicleData=new ArrayList<>();
    ArrayList<ItemDetailsModel> itemData=new ArrayList<>();
    private ProgressDialog Asyncdialog;
    private boolean insertSchoolDetail;
    private MasterDB masterDB;
    private ArrayList<ArrayList<String>> vehicleDetailsList;
    private ArrayList<ItemDetailsModel> itemDetailsList;
    private ArrayList<ArrayList<String>> savedVehicleDetailsList;
    private ArrayList<ArrayList<String>> rejectedVehicleDetailsList;
    private ArrayList<ArrayList<String>> rejectedItemDetailsList;
    private ArrayList<SchoolDetail> schoolList;
    /**
     * status1 holds the result of insertVehicleData, or true when the reply had no vehicles;
     * parseJson leaves it untouched when RESPONSE_CODE is not "200".
     */
    private boolean status1,status2;
    private ImageView logo_home;
    private TextView loadName,tvschoolname;
    RecyclerView rvDeliveryAcceptance;
    private DeliveryAcceptanceAdapter deliveryAcceptanceAdapter;
    private RelativeLayout layout3;
    /**
     * Starts as the intent extra "Flag", which may be null, and is overwritten in findViews by
     * whichever stored flag matches; the adapter receives it to know which mode it is showing.
     */
    String Flag;
    /**
     * The three "New" lists hold only the rows of their source list whose app type equals the
     * selected app type.
     */
    private ArrayList<ArrayList<String>> vehicleDetailsListNew;
    private ArrayList<ArrayList<String>> savedVehicleDetailsListNew;
    private ArrayList<ArrayList<String>> rejectedVehicleDetailsListNew;

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which dismisses it and opens
     * DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP; this activity is not finished explicitly.
     */
    private void AlertUser(String message)
    {
        new AlertDialog.Builder(Delivery_Acceptance.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(message).setNegativeButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                Intent intent = new Intent(Delivery_Acceptance.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }).show();
    }
    private void findViews()
    {
        logo_home = findViewById(R.id.logo_home);
        rvDeliveryAcceptance = findViewById(R.id.rvDeliveryAcceptance);
        layout3 = findViewById(R.id.layout3);
        tvschoolname = findViewById(R.id.tvschoolname);
        loadName =findViewById(R.id.headerTv);

        // The null check runs first so equals is never called on null; only a "Head Master" sees
        // the school-name bar, and every other user type hides it.
        if (Common.getUserType() != null && (Common.getUserType().equals("Head Master"))) {
            tvschoolname.setText(Common.getSchoolName());
        } else {
            layout3.setVisibility(View.GONE);
        }
        try {
            // The stored flag is encrypted, so it is decrypted before every comparison; any
            // decryption error is rethrown as a RuntimeException and stops the screen.
            if (AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Rejected")) {
                loadName.setText("Rejected Loads - Vehicle List");
            } else {
                loadName.setText("Delivery Details - Vehicle List");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Flag= getIntent().getStringExtra("Flag");
        masterDB = new MasterDB(Delivery_Acceptance.this);
        // The pending vehicle list is loaded in every mode, but it is shown only in
        // Delivery_Acceptance mode.
        vehicleDetailsList = masterDB.getVehicleList();
        vehicleDetailsListNew=new ArrayList<>();
        savedVehicleDetailsListNew=new ArrayList<>();
        rejectedVehicleDetailsListNew=new ArrayList<>();
        try {
            if (AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Delivery_Acceptance"))
            {
                Flag="Delivery_Acceptance";
               // Pending rows keep the app type at index 14, while the saved and rejected lists
               // below use index 13; the match ignores case. If the selected app type is null, no
               // row is kept and the empty-list alert appears.
               for(int i=0;i<vehicleDetailsList.size();i++){
                   if(Common1.getSelectedAppType()!=null && Common1.getSelectedAppType().equalsIgnoreCase(vehicleDetailsList.get(i).get(14))){
                       vehicleDetailsListNew.add(vehicleDetailsList.get(i));
                   }
               }
                if(vehicleDetailsListNew.size()>0){
                    deliveryAcceptanceAdapter = new DeliveryAcceptanceAdapter(Delivery_Acceptance.this, vehicleDetailsListNew,Flag);
                    // The layout manager is attached together with the adapter, so nothing is
                    // bound while the list stays empty.
                    rvDeliveryAcceptance.setLayoutManager(new LinearLayoutManager(Delivery_Acceptance.this, RecyclerView.VERTICAL, false));
                    rvDeliveryAcceptance.setAdapter(deliveryAcceptanceAdapter);
                }else {
                   AlertUser("No loads available for acknowledgement");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        try {
            // The three flag checks are separate ifs, but the decrypted flag can equal only one
            // string, so at most one list is bound per launch.
            if (AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Upload_Saved_Data"))
            {
                Flag= "Upload_Saved_Data";
                savedVehicleDetailsList = masterDB.getupdatedVehicleList();
                for(int i=0;i<savedVehicleDetailsList.size();i++){
                    if(Common1.getSelectedAppType()!=null && Common1.getSelectedAppType().equalsIgnoreCase(savedVehicleDetailsList.get(i).get(13))){
                        savedVehicleDetailsListNew.add(savedVehicleDetailsList.get(i));
                    }
                }
                if(savedVehicleDetailsListNew.size()>0){
                    deliveryAcceptanceAdapter = new DeliveryAcceptanceAdapter(Delivery_Acceptance.this, savedVehicleDetailsListNew,Flag);
                    rvDeliveryAcceptance.setLayoutManager(new LinearLayoutManager(Delivery_Acceptance.this, RecyclerView.VERTICAL, false));
                    rvDeliveryAcceptance.setAdapter(deliveryAcceptanceAdapter);
                }
                else {
                    AlertUser("No data found");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        try {
            // The header text for this mode was already set above from the same flag.
            if(AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Rejected")){
                rejectedVehicleDetailsList = masterDB.getrejectedVehicleList();
                Flag="Rejected";
                for(int i=0;i<rejectedVehicleDetailsList.size();i++){
                    if(Common1.getSelectedAppType()!=null && Common1.getSelectedAppType().equalsIgnoreCase(rejectedVehicleDetailsList.get(i).get(13))){
                        rejectedVehicleDetailsListNew.add(rejectedVehicleDetailsList.get(i));
                    }
                }

                if (rejectedVehicleDetailsListNew.size() > 0) {
                    deliveryAcceptanceAdapter = new DeliveryAcceptanceAdapter(Delivery_Acceptance.this, rejectedVehicleDetailsListNew,Flag);
                    rvDeliveryAcceptance.setLayoutManager(new LinearLayoutManager(Delivery_Acceptance.this, RecyclerView.VERTICAL, false));
                    rvDeliveryAcceptance.setAdapter(deliveryAcceptanceAdapter);
                }
                else {
                    // For rejected loads the empty case uses its own dialog, because OK must
                    // return to ItemDetailsActivity rather than to the dashboard that AlertUser
                    // opens.
                    new AlertDialog.Builder(Delivery_Acceptance.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage("No data found").setNegativeButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            Intent intent = new Intent(Delivery_Acceptance.this,   ItemDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).show();
                }
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }




        // The home logo always opens DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP, whatever the
        // mode.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent1=new Intent(Delivery_Acceptance.this,DashboardActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            }
        });
    }
    /**
     * Only a reply whose RESPONSE_CODE is the string "200" is processed. Each entry of
     * VehicleDetails becomes a nine-field row in a fixed order whose last field is always
     * "Rejected", and optString gives "" for any missing key. All rows are inserted at once after
     * the loop.
     */
    private void parseJson(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("RESPONSE_CODE").equals("200")) {
                JSONArray vehiclearr = jsonObject.optJSONArray("VehicleDetails");
                // A missing or empty VehicleDetails array counts as success, so status1 becomes
                // true with nothing inserted.
                if (vehiclearr != null && vehiclearr.length() > 0) {
                    for (int i = 0; i < vehiclearr.length(); i++) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        JSONObject vehiclejsonObject = vehiclearr.optJSONObject(i);
                        arrayList.add(vehiclejsonObject.optString("VEHICLE_NO"));
                        arrayList.add(vehiclejsonObject.optString("DRIVER_NAME"));
                        arrayList.add(vehiclejsonObject.optString("DRIVER_MOBILE_NO"));
                        arrayList.add(vehiclejsonObject.optString("DEPARTURE_DATE"));
                        arrayList.add(vehiclejsonObject.optString("ARRIVAL_DATE"));
                        arrayList.add(vehiclejsonObject.optString("LOAD_ID"));
                        arrayList.add(vehiclejsonObject.optString("SUPPLIER_ID"));
                        arrayList.add(vehiclejsonObject.optString("SUPPLIER_NAME"));
                        arrayList.add("Rejected");
                        // The constructor receives the fields by position, so the add order above
                        // must match its parameter order.
                        vehicleData.add(new VehicleDetailsModel(arrayList.get(0), arrayList.get(1), arrayList.get(2), arrayList.get(3), arrayList.get(4),
                                arrayList.get(5), arrayList.get(6), arrayList.get(7),arrayList.get(8)));
                    }
                    status1 = masterDB.insertVehicleData(vehicleData);
                }
                else{
                    status1 =true;
                }
            }
        }
        catch(Exception ex)
        {
            // The progress dialog is dismissed only while it is showing and the activity is not
            // finishing; after that, AlertUser reports the failure and offers the way back to the
            // dashboard.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            ex.printStackTrace();
        }
    }

    /**
     * super.onBackPressed is not called, so this screen stays on the stack and Back instead opens
     * a screen chosen by the stored flag; if the flag matches none of the three, Back does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        try {

            if (AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Delivery_Acceptance")) {
                startActivity(new Intent(this,DashboardActivity.class));
            }
            else if (AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Upload_Saved_Data")) {
                startActivity(new Intent(this,DashboardActivity.class));
            }
            else if (AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Rejected")) {
                startActivity(new Intent(this,ItemDetailsActivity.class));

            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The progress dialog is only configured here; nothing in this class shows it, and
        // parseJson dismisses it on error.
        Asyncdialog = new ProgressDialog(Delivery_Acceptance.this);
        Asyncdialog.setMessage("Please wait...");//set message
        Asyncdialog.setCancelable(false);//set cancelable to false
        Asyncdialog.setCanceledOnTouchOutside(false); //set cancel outside touch false
        masterDB = new MasterDB(this);
        // The layout must be set before findViews, because findViewById returns null until the
        // content view exists.
        setContentView(R.layout.activity_delivery__acceptance);
        findViews();
    }
}
