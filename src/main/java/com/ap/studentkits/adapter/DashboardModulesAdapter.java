/*
 * Renders dashboard modules as cards and turns a tap on a card into navigation. getView inflates
 * or reuses a card_item row, fills its label and icon from the ModuleModel at that position, and
 * attaches a click listener. The listener branches first on Common.getUserType() and then on the
 * module's id string to start an activity. Many branches call checkForInternet first and show
 * AlertUser when it fails. Several store an AES-encrypted flag through Preferences before starting
 * a screen, and the delivery-acceptance entries read the decrypted bio-validate preference to
 * decide whether a bottom sheet comes first.
 */
package com.ap.studentkits.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.AccountRegistrationActivity;
import com.ap.studentkits.activity.AllLoadsActivity;
import com.ap.studentkits.activity.AvailableMaterialsActivity;
import com.ap.studentkits.activity.Component;
import com.ap.studentkits.activity.DTMTransferMandalsActivity;
import com.ap.studentkits.activity.DTM_Delivery_Acceptance;
import com.ap.studentkits.activity.Delivery_Acceptance;
import com.ap.studentkits.activity.DeviceSelectionActivity2;
import com.ap.studentkits.activity.DeviceSelectionActivity3;
import com.ap.studentkits.activity.DistributionClassesActivity;
import com.ap.studentkits.activity.ExistingComponent;
import com.ap.studentkits.activity.IT_InitiativesActivity;
import com.ap.studentkits.activity.InvoiceCaptureActivity;
import com.ap.studentkits.activity.KitsAvailabilityActivity;
import com.ap.studentkits.activity.MappingSchoolsActivity;
import com.ap.studentkits.activity.NoDistributionClassesActivity;
import com.ap.studentkits.activity.RaiseIndentActivity;
import com.ap.studentkits.activity.ReceiveReplacementBagsActivity;
import com.ap.studentkits.activity.ReceiveSurplusComponentsActivity;
import com.ap.studentkits.activity.ReceivedComponentsActivity;
import com.ap.studentkits.activity.ReplacementDashboardActivity;
import com.ap.studentkits.activity.ReplacementDashboardNew;
import com.ap.studentkits.activity.ReplacementMandalList;
import com.ap.studentkits.activity.SchoolsListActivity;
import com.ap.studentkits.activity.ShoeSizeClassesActivity;
import com.ap.studentkits.activity.ShoeSizeVerificationActivity;
import com.ap.studentkits.activity.ShoesRequirementActivity;
import com.ap.studentkits.activity.SurplusQuantityComponentsActivity;
import com.ap.studentkits.activity.TabsDistributionActivity;
import com.ap.studentkits.activity.Tb_InvoiceCaptureActivity;
import com.ap.studentkits.activity.Tb_SavedLoadItemsActivity;
import com.ap.studentkits.activity.Tb_VehicleDetailsActivity;
import com.ap.studentkits.activity.TransferAvailableMaterialsActivity;
import com.ap.studentkits.activity.TransferComplexSchoolActivity;
import com.ap.studentkits.activity.TransferSportsVehicleDetailsActivity;
import com.ap.studentkits.activity.TransportersActivity;
import com.ap.studentkits.activity.VE_DeliveryAcceptanceActivity;
import com.ap.studentkits.activity.VE_InvoiceCaptureActivity;
import com.ap.studentkits.activity.VE_SavedLoadItemsActivity;
import com.ap.studentkits.activity.VE_VehicleDetailsActivity;
import com.ap.studentkits.beans.ModuleModel;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.suplier.AdditionalNewLoadActivity;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.ItemDetailsActivity;
import com.ap.studentkits.suplier.LoadEntryDashboard;
import com.ap.studentkits.suplier.NewLoadEntryActivity;
import com.ap.studentkits.suplier.SavedLoadsActivity;
import com.ap.studentkits.suplier.SupplierCaptureDetailsActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * The adapter holds no fields of its own. All routing input comes from the static Common, Common1,
 * GlobalDeclarations and Preferences values, and these are read when a card is tapped, not when it
 * is bound. Changing the user type or financial year after the list is drawn therefore changes
 * what the next tap does, without a rebind.
 */
public class DashboardModulesAdapter extends ArrayAdapter<ModuleModel> {

    /**
     * The resource argument is 0 because getView inflates card_item itself and does not use the
     * base class's default view creation. The list is handed to ArrayAdapter, so getCount and
     * getItem(position) read straight from it, and changes to it show after notifyDataSetChanged.
     */
    public DashboardModulesAdapter(Context context, ArrayList<ModuleModel> moduleList) {
        // ArrayAdapter keeps the context passed here, and every getContext() call below returns
        // it. The context is used for inflation, dialogs, intents and the connectivity service, so
        // it has to be one that can show dialogs and start activities.
        super(context, 0, moduleList);
    }

    /**
     * Builds one card per position. An AdapterView can pass back a row it built earlier as
     * convertView for a different position, so the text, image and click listener are all set
     * again on every call. setOnClickListener replaces the listener left by the earlier binding,
     * so a recycled card shows and acts on the model at the current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A non-null convertView is a previously returned card_item row and is reused as is, which
        // saves inflating a new one for each scroll step.
        View listitemView = convertView;
        // Inflation happens only when there is no row to reuse. Passing false for attachToRoot
        // returns the inflated row unattached, so the AdapterView adds it itself while the
        // parent's layout parameters still size it.
        if(listitemView==null){
            listitemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.card_item, parent, false);
        }


        //Get module at specific position

        ModuleModel moduleModel = getItem(position);

        //Fetch the module name and icon and set them to the views

        TextView label = (TextView)listitemView.findViewById(R.id.label);
        // The label, image and module container are looked up on every bind. A row that was not
        // inflated from card_item would lack these ids and fail on the calls below.
        ImageView img =  (ImageView)listitemView.findViewById(R.id.img);
        // The click listener goes on this inner module container, not on the returned row view, so
        // taps are handled by the card's own layout rather than by an item-click listener on the
        // AdapterView.
        LinearLayout module = (LinearLayout)listitemView.findViewById(R.id.module);

        // The label is taken straight from the model with no formatting. Setting it on every bind
        // overwrites whatever text a recycled row still showed.
        label.setText(moduleModel.getModule_name());
        // getImgid is passed to setImageResource, so it has to be a drawable resource id; the
        // image is resolved and replaced on each bind.
        img.setImageResource(moduleModel.getImgid());

        // The anonymous listener captures the moduleModel from this call, so each card routes by
        // the id of the item it was bound to. The user type and the id are both compared with
        // equalsIgnoreCase, so "APC" and "apc", for example, take the same path.
        module.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a null user type the whole tap does nothing. Each else-if below calls
                // getUserType() again instead of keeping one local copy, so all branches see the
                // value current at tap time.
                if(Common.getUserType()!=null) {
                    // Mandal Education Officer cards use ids "1" to "14". An id outside that set
                    // matches no branch, and the tap ends without any screen or alert.
                    if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                        // The outer try covers only this entry. Its catch also receives any
                        // exception from dialog setup or startActivity, not just the AES calls.
                        if (moduleModel.getId().equalsIgnoreCase("1")) {
                            //Opens New Delivery Acceptance Screen
                            try {
                                // The stored bio-validate value is decrypted and tested against
                                // "Y". If that fails, it is read and decrypted a second time for
                                // the "O" test. Any other decrypted value skips the bottom sheet
                                // and opens Delivery_Acceptance directly.
                                if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("Y")) {
                                    // The flag is stored before the sheet is shown. Whichever
                                    // sheet button the user picks, the encrypted
                                    // "Delivery_Acceptance" value is already in Preferences when
                                    // the next screen starts.
                                    Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                    // The sheet offers two exits from one layout. "Not now" opens
                                    // Delivery_Acceptance, and the capture button opens
                                    // DeviceSelectionActivity2.
                                    BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                    dialog.setContentView(R.layout.capture_biometric);
                                    // show() runs before the listeners are attached. The views are
                                    // found through the sheet, whose content was set on the line
                                    // above.
                                    dialog.show();
                                    TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Dismissing first closes the sheet before the next
                                            // activity comes up, so returning to the dashboard
                                            // does not bring the sheet back.
                                            dialog.dismiss();
                                            Intent intent = new Intent(getContext(), Delivery_Acceptance.class);
                                            getContext().startActivity(intent);
                                        }
                                    });
                                    AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                    Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                    // The capture button leads to DeviceSelectionActivity2 with
                                    // the same stored flag as the "not now" path. The two exits
                                    // differ only in the target activity.
                                    btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The sheet is closed before the device-selection
                                            // screen starts, as on the "not now" path.
                                            dialog.dismiss();
                                            Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity2.class);
                                            getContext().startActivity(DeliveryAcceptance);
                                        }
                                    });
                                } else if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("O")) {
                                    // The "O" case stores the same flag as the "Y" case, so the
                                    // two sheets leave identical preference state behind.
                                    Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                    BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                    dialog.setContentView(R.layout.capture_biometric);
                                    dialog.show();
                                    TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getContext(), Delivery_Acceptance.class);
                                            getContext().startActivity(intent);
                                        }
                                    });
                                    AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                    Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                    // This is the only difference from the "Y" sheet. The capture
                                    // button is relabelled "Generate OTP" but still opens
                                    // DeviceSelectionActivity2.
                                    btncaptureBiometric.setText("Generate OTP");
                                    btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity2.class);
                                            getContext().startActivity(DeliveryAcceptance);
                                        }
                                    });
                                } else {
                                    // When the value matches neither letter, the same flag is
                                    // still stored. Delivery_Acceptance then starts with the same
                                    // preference state as the sheet's "not now" exit.
                                    Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                    Intent DeliveryAcceptance = new Intent(getContext(), Delivery_Acceptance.class);
                                    getContext().startActivity(DeliveryAcceptance);
                                }
                            } catch (Exception e) {
                                // An exception from the AES helpers, Preferences or dialog setup
                                // is rethrown unchecked. It propagates out of onClick instead of
                                // being swallowed.
                                throw new RuntimeException(e);
                            }
                        } else if (moduleModel.getId().equalsIgnoreCase("2")) {
                            //Opens Saved Delivery Acceptance Screen
                            try {
                                // Id "2" opens the same Delivery_Acceptance class as id "1" but
                                // stores "Upload_Saved_Data" first. The stored flag is what tells
                                // the two entries apart, and this entry does no connectivity
                                // check.
                                Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Upload_Saved_Data"));
                            } catch (Exception e) {
                                // A failure while storing the flag is rethrown before the intent
                                // is built, so no screen opens with a stale flag in that case.
                                throw new RuntimeException(e);
                            }
                            Intent DeliveryAcceptance = new Intent(getContext(), Delivery_Acceptance.class);
                            getContext().startActivity(DeliveryAcceptance);
                        } else if (moduleModel.getId().equalsIgnoreCase("3")) {
                            //Opens Rejected Delivery Acceptance Screen
                            try {
                                // The "Rejected" flag pairs with ItemDetailsActivity from the
                                // supplier package. The same flag and screen are reused for
                                // District Education Officer id "1" and for id "3" of the fallback
                                // role.
                                Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Rejected"));
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                            Intent DeliveryAcceptance = new Intent(getContext(), ItemDetailsActivity.class);
                            getContext().startActivity(DeliveryAcceptance);
                        } else if (moduleModel.getId().equalsIgnoreCase("4")) {
                            // checkForInternet gates ids "4" to "14" except "11" and "13". When it
                            // returns false, a modal alert appears and no activity starts.
                            if (checkForInternet()) {
                                //Opens All Loads Screen
                                Intent AllLoads = new Intent(getContext(), AllLoadsActivity.class);
                                getContext().startActivity(AllLoads);
                            } else {
                                // The alert is modal and offers only OK. The user has to dismiss
                                // it and tap the card again once online.
                                AlertUser("Please connect to internet");
                            }
                        } else if (moduleModel.getId().equalsIgnoreCase("5")) {
                            if (checkForInternet()) {
                                //Opens Transfer Activity
                                if(GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024")){
                                    Intent Transfer = new Intent(getContext(), TransportersActivity.class);
                                    getContext().startActivity(Transfer);
                                }else{
                                    Intent Transfer = new Intent(getContext(), TransferComplexSchoolActivity.class);
                                    getContext().startActivity(Transfer);
                                }
                            } else {
                                AlertUser("Please connect to internet");
                            }
                        } else if (moduleModel.getId().equalsIgnoreCase("6")) {
                            if (checkForInternet()) {
                                try {
                                    // The flag is stored only after the connectivity check passes.
                                    // An offline tap leaves whatever flag an earlier tap stored in
                                    // place.
                                    Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("VerifyReceivedMaterial"));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                // "VerifyReceivedMaterial" goes with the Component screen, and id
                                // "7" below pairs "VerifyExistingReceivedMaterial" with
                                // ExistingComponent.
                                Intent VerifyReceivedMaterial = new Intent(getContext(), Component.class);
                                getContext().startActivity(VerifyReceivedMaterial);
                            } else {
                                AlertUser("Please connect to internet");
                            }
                        } else if (moduleModel.getId().equalsIgnoreCase("7")) {
                            if (checkForInternet()) {
                                try {
                                    // A different flag value from id "6", so the same preference
                                    // key tells the existing-material verification apart from the
                                    // new one.
                                    Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("VerifyExistingReceivedMaterial"));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                Intent VerifyReceivedMaterial = new Intent(getContext(), ExistingComponent.class);
                                getContext().startActivity(VerifyReceivedMaterial);
                            } else {
                                AlertUser("Please connect to internet");
                            }
                        } else if (moduleModel.getId().equalsIgnoreCase("8")) {
                            // Shoe size verification for this role requires connectivity. Head
                            // Master users reach shoe screens through other ids and other
                            // activities.
                            if (checkForInternet()) {
                                //Opens Shoe Size Verification Screen
                                Intent ShoeSizeVerification = new Intent(getContext(), ShoeSizeVerificationActivity.class);
                                getContext().startActivity(ShoeSizeVerification);
                            } else {
                                AlertUser("Please connect to internet");
                            }
                        } else if (moduleModel.getId().equalsIgnoreCase("9")) {
                            if (checkForInternet()) {
                                //Opens Replacement Dashboard

                                Intent ReplacementVerification = new Intent(getContext(), ReplacementDashboardNew.class);
                                getContext().startActivity(ReplacementVerification);
                            } else {
                                AlertUser("Please connect to internet");
                            }
                        } else if (moduleModel.getId().equalsIgnoreCase("10")) {
                            if (checkForInternet()) {
                                //Opens Receive Replacement Bags Screen
                                Intent ReplacementVerification = new Intent(getContext(), ReceiveReplacementBagsActivity.class);
                                getContext().startActivity(ReplacementVerification);
                            } else {
                                AlertUser("Please connect to internet");
                            }
                        } else if (moduleModel.getId().equalsIgnoreCase("11")) {
                            // Id "11" shows a chooser dialog instead of launching a screen
                            // directly. It has no connectivity check, and touching outside the
                            // dialog closes it with no navigation.
                            final Dialog dialog = new Dialog(getContext());

                            dialog.setContentView(R.layout.alert);
                            dialog.setCanceledOnTouchOutside(true);

                            // A transparent window background lets the alert layout draw its own
                            // background instead of the default dialog frame.
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));

                            // Both buttons are looked up in the alert layout. A layout without
                            // register_btn or mapping_btn would make the listener calls below
                            // fail.
                            Button register = (Button) dialog.findViewById(R.id.register_btn);
                            Button mapping = (Button) dialog.findViewById(R.id.mapping_btn);

                            register.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Each chooser button closes the dialog before starting its
                                    // activity, so the chooser is gone when the user comes back to
                                    // the dashboard.
                                    dialog.dismiss();
                                    Intent registerAccount = new Intent(getContext(), AccountRegistrationActivity.class);
                                    getContext().startActivity(registerAccount);
                                }
                            });

                            mapping.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // The mapping path opens MappingSchoolsActivity with no
                                    // extras, just as the registration path does with
                                    // AccountRegistrationActivity.
                                    Intent schoolsMapping = new Intent(getContext(), MappingSchoolsActivity.class);
                                    getContext().startActivity(schoolsMapping);
                                }
                            });

                            // show() comes after both listeners are set, so the buttons respond as
                            // soon as the dialog is visible.
                            dialog.show();
                        } else if (moduleModel.getId().equalsIgnoreCase("12")) {
                            if (checkForInternet()) {
                                //Opens Transfer Sports Vehicle Details Screen
                                Intent sportsVehicleDetails = new Intent(getContext(), TransferSportsVehicleDetailsActivity.class);
                                getContext().startActivity(sportsVehicleDetails);
                            } else {
                                AlertUser("Please connect to internet");
                            }
                        } else if (moduleModel.getId().equalsIgnoreCase("13")) {
                            //Opens Received Components Screen
                            Intent issuedComponents = new Intent(getContext(), ReceivedComponentsActivity.class);
                            getContext().startActivity(issuedComponents);
                        } else if (moduleModel.getId().equalsIgnoreCase("14")) {
                            if (checkForInternet()) {
                                //Opens Kits Availability Screen
                                Intent kitsAvailability = new Intent(getContext(), KitsAvailabilityActivity.class);
                                getContext().startActivity(kitsAvailability);
                            } else {
                                AlertUser("Please connect to internet");
                            }
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("Head Master")) {
                        // Head Master routing depends on Common1.getIsComplexSchool(). "Y" and "N"
                        // select two different id numberings. A null or any other value makes the
                        // tap do nothing.
                        if (Common1.getIsComplexSchool() != null) {
                            if (Common1.getIsComplexSchool().equalsIgnoreCase("Y")) {
                                // In the complex-school numbering, ids "1" to "3" repeat the
                                // Mandal Education Officer's delivery-acceptance entries and "4"
                                // opens all loads. Ids "5" to "15" cover verification,
                                // distribution, indents, shoes, tabs, transfer, replacement, kits
                                // and vocational delivery.
                                if (moduleModel.getId().equalsIgnoreCase("1")) {
                                    //Opens New Delivery Acceptance Screen
                                    try {
                                        // This delivery-acceptance flow matches the Mandal
                                        // Education Officer's id "1" step for step: decrypt and
                                        // test "Y", re-read and test "O", otherwise open
                                        // Delivery_Acceptance directly.
                                        if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("Y")) {
                                            Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                            BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                            dialog.setContentView(R.layout.capture_biometric);
                                            dialog.show();
                                            TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                            notnow.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(getContext(), Delivery_Acceptance.class);
                                                    getContext().startActivity(intent);
                                                }
                                            });
                                            AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                            Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                            btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity2.class);
                                                    getContext().startActivity(DeliveryAcceptance);
                                                }
                                            });
                                        } else if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("O")) {
                                            Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                            BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                            dialog.setContentView(R.layout.capture_biometric);
                                            dialog.show();
                                            TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                            notnow.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(getContext(), Delivery_Acceptance.class);
                                                    getContext().startActivity(intent);
                                                }
                                            });
                                            AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                            Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                            // As in the other "O" sheets, only the button label
                                            // changes, and the target stays
                                            // DeviceSelectionActivity2.
                                            btncaptureBiometric.setText("Generate OTP");
                                            btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity2.class);
                                                    getContext().startActivity(DeliveryAcceptance);
                                                }
                                            });
                                        } else {
                                            Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                            Intent DeliveryAcceptance = new Intent(getContext(), Delivery_Acceptance.class);
                                            getContext().startActivity(DeliveryAcceptance);
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("2")) {
                                    //Opens Saved Delivery Acceptance Screen
                                    try {
                                        // Saved-data upload for complex-school Head Masters uses
                                        // the same flag and screen as Mandal Education Officer id
                                        // "2".
                                        Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Upload_Saved_Data"));
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    Intent DeliveryAcceptance = new Intent(getContext(), Delivery_Acceptance.class);
                                    getContext().startActivity(DeliveryAcceptance);
                                } else if (moduleModel.getId().equalsIgnoreCase("3")) {
                                    //Opens Rejected Delivery Acceptance Screen
                                    try {
                                        Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Rejected"));
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    Intent DeliveryAcceptance = new Intent(getContext(), ItemDetailsActivity.class);
                                    getContext().startActivity(DeliveryAcceptance);
                                } else if (moduleModel.getId().equalsIgnoreCase("4")) {
                                    // All loads is reachable by complex-school Head Masters but
                                    // has no entry in the non-complex numbering below.
                                    if (checkForInternet()) {
                                        //Opens All Loads Screen
                                        Intent AllLoads = new Intent(getContext(), AllLoadsActivity.class);
                                        getContext().startActivity(AllLoads);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("5")) {
                                    // This verification entry is the same flag-and-screen pair
                                    // that the non-complex list exposes as id "1". The flag is
                                    // stored only when online.
                                    if (checkForInternet()) {
                                        try {
                                            Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("VerifyReceivedMaterial"));
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                        Intent VerifyReceivedMaterial = new Intent(getContext(), Component.class);
                                        getContext().startActivity(VerifyReceivedMaterial);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("6")) {
                                    //Opens Distribution Classes Screen
                                    if (checkForInternet()) {
                                        // Distribution screens are gated twice, first on
                                        // connectivity and then on the financial year, which must
                                        // equal one of the two literal year strings. For example,
                                        // any other selected year produces the "change the
                                        // financial year" alert and no screen.
                                        if(GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")) {
                                            Intent distributeClasses = new Intent(getContext(), DistributionClassesActivity.class);
                                            getContext().startActivity(distributeClasses);
                                        }else{
                                            // This message is shown only when the device is online
                                            // but the year check fails. Offline taps get the
                                            // internet alert instead.
                                            AlertUser("Please change the financial year to current year");
                                        }
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("7")) {
                                    //Opens No Distribution Classes Screen
                                    if (checkForInternet()) {
                                        // No-distribution classes use the same two-year gate as
                                        // distribution classes, with the same alert text when it
                                        // fails.
                                        if(GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")) {
                                            Intent noidentEligibility = new Intent(getContext(), NoDistributionClassesActivity.class);
                                            getContext().startActivity(noidentEligibility);
                                        }else{
                                            AlertUser("Please change the financial year to current year");
                                        }
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("8")) {
                                    if (checkForInternet()) {
                                        //Opens Raise Indent Screen
                                        Intent raiseReplacement = new Intent(getContext(), RaiseIndentActivity.class);
                                        getContext().startActivity(raiseReplacement);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("9")) {
                                    if (checkForInternet()) {
                                        //Opens Shoe Size Classes Screen
                                        Intent ShoeSizeClasses = new Intent(getContext(), ShoeSizeClassesActivity.class);
                                        getContext().startActivity(ShoeSizeClasses);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("10")) {
                                    //Opens Shoe Requirement Screen
                                    Intent ShoeRequirement = new Intent(getContext(), ShoesRequirementActivity.class);
                                    getContext().startActivity(ShoeRequirement);
                                } else if (moduleModel.getId().equalsIgnoreCase("11")) {
                                    if (checkForInternet()) {
                                        //Opens Tabs Entry Screen
                                        Intent tabsEntry = new Intent(getContext(), TabsDistributionActivity.class);
                                        getContext().startActivity(tabsEntry);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("12")) {
                                    if (checkForInternet()) {
                                        //Opens Transfer Screen for Complex School
                                        Intent replacementsComplexSchool = new Intent(getContext(), TransferComplexSchoolActivity.class);
                                        getContext().startActivity(replacementsComplexSchool);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("13")) {
                                    if (checkForInternet()) {
                                        //Opens Replacement Dashboard
                                        Intent replacementDashboard = new Intent(getContext(), ReplacementDashboardActivity.class);
                                        getContext().startActivity(replacementDashboard);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("14")) {
                                    if (checkForInternet()) {
                                        //Opens Kits Availability Screen
                                        Intent kitsAvailability = new Intent(getContext(), KitsAvailabilityActivity.class);
                                        getContext().startActivity(kitsAvailability);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("15")) {
                                    if (checkForInternet()) {
                                        //Opens Vocational Education Delivery Acceptance Screen
                                        Intent sportsGoodsComplex = new Intent(getContext(), VE_DeliveryAcceptanceActivity.class);
                                        getContext().startActivity(sportsGoodsComplex);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                }
                            } else if (Common1.getIsComplexSchool().equalsIgnoreCase("N")) {
                                // Worked example: a non-complex Head Master tapping id "2" reaches
                                // DistributionClassesActivity, which a complex-school Head Master
                                // reaches as id "6". Non-complex ids "1" to "10" map onto complex
                                // ids "5" to "11" and "13" to "15", while complex ids "1" to "4"
                                // and "12" have no non-complex counterpart.
                                if (moduleModel.getId().equalsIgnoreCase("1")) {
                                    if (checkForInternet()) {
                                        try {
                                            // The verification flag is stored only after the
                                            // connectivity check, as in the complex list.
                                            Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("VerifyReceivedMaterial"));
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                        Intent VerifyReceivedMaterial = new Intent(getContext(), Component.class);
                                        getContext().startActivity(VerifyReceivedMaterial);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("2")) {
                                    //Opens  Distributable Classes Screen
                                    if (checkForInternet()) {
                                        // Same two-literal financial-year gate as the
                                        // complex-school distribution entry. Any other year gives
                                        // the change-year alert.
                                        if(GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")) {
                                            Intent distributeClasses = new Intent(getContext(), DistributionClassesActivity.class);
                                            getContext().startActivity(distributeClasses);
                                        }else{
                                            AlertUser("Please change the financial year to current year");
                                        }
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("3")) {
                                    //Opens No Distribution Classes Screen
                                    if (checkForInternet()) {
                                        if(GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")) {
                                            Intent noidentEligibility = new Intent(getContext(), NoDistributionClassesActivity.class);
                                            getContext().startActivity(noidentEligibility);
                                        }else{
                                            AlertUser("Please change the financial year to current year");
                                        }
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("4")) {
                                    //Opens Raise Indent Screen
                                    if (checkForInternet()) {
                                        // Raise indent requires connectivity here too, and passes
                                        // nothing to the screen.
                                        Intent raiseIndent = new Intent(getContext(), RaiseIndentActivity.class);
                                        getContext().startActivity(raiseIndent);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("5")) {
                                    if (checkForInternet()) {
                                        //Opens Shoe Size Classes Screen
                                        Intent ShoeSizeClasses = new Intent(getContext(), ShoeSizeClassesActivity.class);
                                        getContext().startActivity(ShoeSizeClasses);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("6")) {
                                    //Opens Shoe Requirement Screen
                                    Intent ShoeRequirement = new Intent(getContext(), ShoesRequirementActivity.class);
                                    getContext().startActivity(ShoeRequirement);
                                } else if (moduleModel.getId().equalsIgnoreCase("7")) {
                                    if (checkForInternet()) {
                                        //Opens Tabs Entry Screen
                                        Intent tabsEntry = new Intent(getContext(), TabsDistributionActivity.class);
                                        getContext().startActivity(tabsEntry);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("8")) {
                                    if (checkForInternet()) {
                                        //Opens Replacement Dashboard
                                        Intent replacementDashboard = new Intent(getContext(), ReplacementDashboardActivity.class);
                                        getContext().startActivity(replacementDashboard);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("9")) {
                                    if (checkForInternet()) {
                                        //Opens Kits Availability Screen
                                        Intent kitsAvailability = new Intent(getContext(), KitsAvailabilityActivity.class);
                                        getContext().startActivity(kitsAvailability);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                } else if (moduleModel.getId().equalsIgnoreCase("10")) {
                                    if (checkForInternet()) {
                                        //Opens Vocational Education Delivery Acceptance Screen
                                        Intent sportsGoodsComplex = new Intent(getContext(), VE_DeliveryAcceptanceActivity.class);
                                        getContext().startActivity(sportsGoodsComplex);
                                    } else {
                                        AlertUser("Please connect to internet");
                                    }
                                }
                            }
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                        // From this role on, most branches check getId() for null before
                        // comparing. A card with a null id then does nothing instead of being
                        // compared.
                        if (moduleModel.getId() != null) {
                            if (moduleModel.getId().equalsIgnoreCase("1")) {
                                try {
                                    // Same "Rejected" flag and ItemDetailsActivity pairing as the
                                    // Mandal Education Officer's id "3".
                                    Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Rejected"));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                Intent DeliveryAcceptance = new Intent(getContext(), ItemDetailsActivity.class);
                                getContext().startActivity(DeliveryAcceptance);
                            } else if (moduleModel.getId().equalsIgnoreCase("2")) {
                                // District Education Officers see replacements through a mandal
                                // list rather than a dashboard. There is no connectivity check on
                                // any of this role's three entries.
                                Intent replacementMandalList = new Intent(getContext(), ReplacementMandalList.class);
                                getContext().startActivity(replacementMandalList);
                            } else if (moduleModel.getId().equalsIgnoreCase("3")) {
                                // IT initiatives is also reached as APC id "6" and as id "1" for
                                // the Regional Joint director and the Commissioner roles.
                                Intent it_initiatives = new Intent(getContext(), IT_InitiativesActivity.class);
                                getContext().startActivity(it_initiatives);
                            }
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("APC")) {
                        if (moduleModel.getId() != null) {
                            if (moduleModel.getId().equalsIgnoreCase("1")) {
                                //Opens New Delivery Acceptance Screen
                                try {
                                    // APC delivery acceptance uses the same bio-validate test and
                                    // the same Delivery_Acceptance / DeviceSelectionActivity2 pair
                                    // as the Mandal Education Officer.
                                    if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("Y")) {
                                        Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                        dialog.setContentView(R.layout.capture_biometric);
                                        dialog.show();
                                        TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                        notnow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getContext(), Delivery_Acceptance.class);
                                                getContext().startActivity(intent);
                                            }
                                        });
                                        AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                        Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                        btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity2.class);
                                                getContext().startActivity(DeliveryAcceptance);
                                            }
                                        });
                                    } else if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("O")) {
                                        Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                        dialog.setContentView(R.layout.capture_biometric);
                                        dialog.show();
                                        TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                        notnow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getContext(), Delivery_Acceptance.class);
                                                getContext().startActivity(intent);
                                            }
                                        });
                                        AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                        Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                        // Only the label differs from the "Y" sheet above; the
                                        // target stays DeviceSelectionActivity2.
                                        btncaptureBiometric.setText("Generate OTP");
                                        btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity2.class);
                                                getContext().startActivity(DeliveryAcceptance);
                                            }
                                        });
                                    } else {
                                        Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                        Intent DeliveryAcceptance = new Intent(getContext(), Delivery_Acceptance.class);
                                        getContext().startActivity(DeliveryAcceptance);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            } else if (moduleModel.getId().equalsIgnoreCase("2")) {
                                //Opens Saved Delivery Acceptance Screen
                                try {
                                    // Saved-data upload again reuses Delivery_Acceptance. The
                                    // stored "Upload_Saved_Data" flag is what separates it from id
                                    // "1".
                                    Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Upload_Saved_Data"));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                Intent DeliveryAcceptance = new Intent(getContext(), Delivery_Acceptance.class);
                                getContext().startActivity(DeliveryAcceptance);
                            } else if (moduleModel.getId().equalsIgnoreCase("3")) {
                                //Opens Transfer Screen for Complex Schools
                                Intent Transfer = new Intent(getContext(), TransferComplexSchoolActivity.class);
                                getContext().startActivity(Transfer);
                            } else if (moduleModel.getId().equalsIgnoreCase("4")) {
                                // Available materials is the only APC entry gated on connectivity.
                                if (checkForInternet()) {
                                    //Opens Available Materials Screen
                                    Intent kitsAvailability = new Intent(getContext(), AvailableMaterialsActivity.class);
                                    getContext().startActivity(kitsAvailability);
                                } else {
                                    AlertUser("Please connect to internet");
                                }
                            } else if (moduleModel.getId().equalsIgnoreCase("5")) {
                                //Opens Transfer Available Materials Screen
                                Intent TransferAvailableMaterials = new Intent(getContext(), TransferAvailableMaterialsActivity.class);
                                getContext().startActivity(TransferAvailableMaterials);
                            } else if (moduleModel.getId().equalsIgnoreCase("6")) {
                                //Opens IT Initiatives Screen
                                Intent it_initiatives = new Intent(getContext(), IT_InitiativesActivity.class);
                                getContext().startActivity(it_initiatives);
                            } else if (moduleModel.getId().equalsIgnoreCase("7")) {
                                //Shows the Transfer / Receive surplus components choice
                                final Dialog dialog = new Dialog(getContext());

                                dialog.setContentView(R.layout.alert_surplus);
                                dialog.setCanceledOnTouchOutside(true);

                                // As with the other chooser, the transparent background leaves the
                                // layout's own drawing visible.
                                dialog.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                Button transferBtn = (Button) dialog.findViewById(R.id.transfer_btn);
                                Button receiveBtn = (Button) dialog.findViewById(R.id.receive_btn);

                                transferBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();

                                        Intent surplusQuantityComponents = new Intent(getContext(), SurplusQuantityComponentsActivity.class);
                                        // The "Value" extra records which side of the surplus
                                        // exchange was chosen. Each button starts a different
                                        // activity and sends its own literal, "Transfer" or
                                        // "Receive".
                                        surplusQuantityComponents.putExtra("Value", "Transfer");
                                        getContext().startActivity(surplusQuantityComponents);
                                    }
                                });

                                receiveBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();

                                        Intent receiveSurplusComponents = new Intent(getContext(), ReceiveSurplusComponentsActivity.class);
                                        // The receive path sends the same extra key as the
                                        // transfer path, so both target screens read "Value" for
                                        // the chosen side.
                                        receiveSurplusComponents.putExtra("Value", "Receive");
                                        getContext().startActivity(receiveSurplusComponents);
                                    }
                                });

                                // The dialog is shown only after both listeners are set. Touching
                                // outside closes it without navigating.
                                dialog.show();
                            }
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")) {
                        if (moduleModel.getId() != null) {
                            if (moduleModel.getId().equalsIgnoreCase("1")) {
                                //Opens Schools List Screen
                                Intent schoolsDashboard = new Intent(getContext(), SchoolsListActivity.class);
                                getContext().startActivity(schoolsDashboard);
                            } else if (moduleModel.getId().equalsIgnoreCase("2")) {
                                //Opens New Delivery Acceptance Screen
                                try {
                                    // Same "Y" / "O" / other decision as the other
                                    // delivery-acceptance entries, with the district-level screens
                                    // as targets.
                                    if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("Y")) {
                                        Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                        dialog.setContentView(R.layout.capture_biometric);
                                        dialog.show();
                                        TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                        notnow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                // The "not now" exit opens DTM_Delivery_Acceptance
                                                // with the flag already stored.
                                                Intent intent = new Intent(getContext(), DTM_Delivery_Acceptance.class);
                                                getContext().startActivity(intent);
                                            }
                                        });
                                        AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                        Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                        btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                // The capture path opens DeviceSelectionActivity3,
                                                // the same screen the District Textbooks Manager's
                                                // sheet uses.
                                                Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity3.class);
                                                getContext().startActivity(DeliveryAcceptance);
                                            }
                                        });
                                    } else if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("O")) {

                                        Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                        dialog.setContentView(R.layout.capture_biometric);
                                        dialog.show();
                                        TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                        notnow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getContext(), DTM_Delivery_Acceptance.class);
                                                getContext().startActivity(intent);
                                            }
                                        });
                                        AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                        Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                        // Relabelled for the "O" case; the target is unchanged.
                                        btncaptureBiometric.setText("Generate OTP");
                                        btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity3.class);
                                                getContext().startActivity(DeliveryAcceptance);
                                            }
                                        });
                                    } else {
                                        Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                        // Without a sheet, the district-level acceptance screen
                                        // starts directly with the stored flag.
                                        Intent DeliveryAcceptance = new Intent(getContext(), DTM_Delivery_Acceptance.class);
                                        getContext().startActivity(DeliveryAcceptance);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            } else if (moduleModel.getId().equalsIgnoreCase("3")) {
                                //Opens Transfer Mandals Screen for Textbooks
                                Intent DTMTransferMandals = new Intent(getContext(), DTMTransferMandalsActivity.class);
                                getContext().startActivity(DTMTransferMandals);
                            }
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("Regional Joint director(RJD)")) {
                        if (moduleModel.getId() != null) {
                            if (moduleModel.getId().equalsIgnoreCase("1")) {
                                //Opens IT Initiatives Screen
                                Intent it_initiatives = new Intent(getContext(), IT_InitiativesActivity.class);
                                getContext().startActivity(it_initiatives);
                            }
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("Commissioner of School Education")) {
                        if (moduleModel.getId() != null) {
                            if (moduleModel.getId().equalsIgnoreCase("1")) {
                                //Opens IT Initiatives Screen
                                Intent it_initiatives = new Intent(getContext(), IT_InitiativesActivity.class);
                                getContext().startActivity(it_initiatives);
                            }
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("Vocational Education Supplier")) {
                        if (moduleModel.getId() != null) {
                            if (moduleModel.getId().equalsIgnoreCase("1")) {
                                //******Opens Vehicle Details Screen****
                                Intent intent = new Intent(getContext(), VE_VehicleDetailsActivity.class);

                                // The username extra is taken when the card is tapped. A value
                                // changed after login is picked up without rebinding the list.
                                intent.putExtra("username", Common.getUsername());
                                getContext().startActivity(intent);
                            } else if (moduleModel.getId().equalsIgnoreCase("2")) {
                                //*******Opens Saved Loads Screen*******
                                Intent intent = new Intent(getContext(), VE_SavedLoadItemsActivity.class);
                                intent.putExtra("username", Common.getUsername());
                                getContext().startActivity(intent);
                            } else if (moduleModel.getId().equalsIgnoreCase("4")) {
                                //Opens Invoice Capture Screen for Vocational
                                Intent intent = new Intent(getContext(), VE_InvoiceCaptureActivity.class);
                                intent.putExtra("username", Common.getUsername());
                                // The invoice screen gets "flowtype" set to "load" along with the
                                // username. The fallback role's invoice entry sends the same
                                // flowtype but no username.
                                intent.putExtra("flowtype", "load");
                                getContext().startActivity(intent);
                            }
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("Textbooks Supplier")) {
                        if (moduleModel.getId() != null) {
                            if (moduleModel.getId().equalsIgnoreCase("1")) {
                                //******Opens Vehicle Details Screen****
                                Intent intent = new Intent(getContext(), Tb_VehicleDetailsActivity.class);

                                intent.putExtra("username", Common.getUsername());
                                getContext().startActivity(intent);
                            } else if (moduleModel.getId().equalsIgnoreCase("2")) {
                                //*******Opens Saved Loads Screen*******
                                Intent intent = new Intent(getContext(), Tb_SavedLoadItemsActivity.class);
                                intent.putExtra("username", Common.getUsername());
                                getContext().startActivity(intent);
                            } else if (moduleModel.getId().equalsIgnoreCase("4")) {
                                //Opens Invoice Capture Screen for Textbooks
                                Intent intent = new Intent(getContext(), Tb_InvoiceCaptureActivity.class);
                                intent.putExtra("username", Common.getUsername());
                                intent.putExtra("flowtype", "load");
                                getContext().startActivity(intent);
                            }
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("District Textbooks Manager")) {
                        // The District Textbooks Manager reaches the district delivery-acceptance
                        // flow as id "1", while the Textbooks Sales office Manager reaches it as
                        // id "2". It is this role's only entry.
                        if (moduleModel.getId().equalsIgnoreCase("1")) {
                            //Opens New Delivery Acceptance Screen
                            try {
                                // The "Y" test is outside and the "O" test inside a nested try. An
                                // exception in the nested part is wrapped once by the inner catch
                                // and then again by the outer one.
                                if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("Y")) {
                                    Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                    BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                    dialog.setContentView(R.layout.capture_biometric);
                                    dialog.show();
                                    TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getContext(), DTM_Delivery_Acceptance.class);
                                            getContext().startActivity(intent);
                                        }
                                    });
                                    AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                    Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                    btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity3.class);
                                            getContext().startActivity(DeliveryAcceptance);
                                        }
                                    });
                                } else {
                                    try {
                                        if (AES.AESDecryption(Preferences.getIns(new Activity()).getBioValidate()).equalsIgnoreCase("O")) {
                                            Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                            BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                                            dialog.setContentView(R.layout.capture_biometric);
                                            dialog.show();
                                            TextView notnow = dialog.findViewById(R.id.tv_notnow);
                                            notnow.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(getContext(), DTM_Delivery_Acceptance.class);
                                                    getContext().startActivity(intent);
                                                }
                                            });
                                            AppCompatImageView imageView = dialog.findViewById(R.id.ivCaptureBiometric);
                                            Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                            // Same relabelling as the other "O" sheets; the
                                            // capture path still opens DeviceSelectionActivity3.
                                            btncaptureBiometric.setText("Generate OTP");
                                            btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    Intent DeliveryAcceptance = new Intent(getContext(), DeviceSelectionActivity3.class);
                                                    getContext().startActivity(DeliveryAcceptance);
                                                }
                                            });
                                        } else {
                                            // The fallback stores the flag and opens
                                            // DTM_Delivery_Acceptance directly, like the Sales
                                            // office Manager's non-sheet path.
                                            Preferences.getIns(new Activity()).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                            Intent DeliveryAcceptance = new Intent(getContext(), DTM_Delivery_Acceptance.class);
                                            getContext().startActivity(DeliveryAcceptance);
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }

                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    } else {
                        // Any user type not matched by the earlier comparisons lands here. Ids "1"
                        // to "6" are handled, and only id "1" tests for a specific role name.
                        if (moduleModel.getId() != null) {
                            if (moduleModel.getId().equalsIgnoreCase("1")) {
                                if (checkForInternet()) {
                                    // "Sports Supplier" goes straight to new load entry, and every
                                    // other fallback role is sent to LoadEntryDashboard. Both get
                                    // the username extra and require connectivity.
                                    if (Common.getUserType().equalsIgnoreCase("Sports Supplier")) {
                                        //******Opens New Load Screen****
                                        Intent NewLoad = new Intent(getContext(), NewLoadEntryActivity.class);
                                        NewLoad.putExtra("username", Common.getUsername());
                                        getContext().startActivity(NewLoad);
                                    } else {
                                        //Opens Load Entry Dashboard
                                        Intent NewLoad = new Intent(getContext(), LoadEntryDashboard.class);
                                        NewLoad.putExtra("username", Common.getUsername());
                                        getContext().startActivity(NewLoad);
                                    }
                                } else {
                                    AlertUser("Please connect to internet");
                                }
                            } else if (moduleModel.getId().equalsIgnoreCase("2")) {
                                //*******Opens Saved Loads Screen*******
                                Intent intent = new Intent(getContext(), SavedLoadsActivity.class);
                                intent.putExtra("username", Common.getUsername());
                                getContext().startActivity(intent);
                            } else if (moduleModel.getId().equalsIgnoreCase("3")) {
                                //Opens Rejected Delivery Acceptance Screen
                                try {
                                    // Here the adapter's own context is cast to Activity, so this
                                    // branch needs the adapter to be built with an Activity
                                    // context. A failed cast lands in the catch below and is
                                    // rethrown.
                                    Preferences.getIns((Activity) getContext()).setFlag(AES.AESEncryption("Rejected"));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                Intent DeliveryAcceptance = new Intent(getContext(), ItemDetailsActivity.class);
                                getContext().startActivity(DeliveryAcceptance);
                            } else if (moduleModel.getId().equalsIgnoreCase("4")) {
                                if (checkForInternet()) {
                                    //Opens Invoice Capture Screen
                                    Intent intent = new Intent(getContext(), InvoiceCaptureActivity.class);
                                    // Only the flowtype extra is sent, with "load" as the value,
                                    // and the screen requires connectivity.
                                    intent.putExtra("flowtype", "load");
                                    getContext().startActivity(intent);
                                } else {
                                    AlertUser("Please connect to internet");
                                }
                            } else if (moduleModel.getId().equalsIgnoreCase("5")) {
                                //Opens Supplier Capture Details Screen
                                Intent intent = new Intent(getContext(), SupplierCaptureDetailsActivity.class);
                                getContext().startActivity(intent);
                            } else if (moduleModel.getId().equalsIgnoreCase("6")) {
                                //******Opens Additional New Load Screen****
                                if (checkForInternet()) {
                                    // Additional new load requires connectivity and passes the
                                    // username, like the new-load entry under id "1".
                                    Intent AdditionalLoad = new Intent(getContext(), AdditionalNewLoadActivity.class);
                                    AdditionalLoad.putExtra("username", Common.getUsername());
                                    getContext().startActivity(AdditionalLoad);
                                } else {
                                    AlertUser("Please connect to internet");
                                }
                            }
                        }
                    }
                }
            }

        });




        // Return the completed view to render on screen
        return listitemView;
    }

    /**
     * Shows a modal message titled with the app name. setCancelable(false) means back presses and
     * outside taps do not close it, so OK is the only way out. It is built on the adapter's
     * context, which must be an Activity context for show() to attach a window.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setTitle(getContext().getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Returns true when the system reports an active network that is connected or still
     * connecting. It returns false when there is no ConnectivityManager or no active network.
     * Because connecting counts as available, a tap made while a network is still coming up passes
     * the check.
     */
    private boolean checkForInternet() {
        ConnectivityManager connMgr = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // The result starts as null so that a missing ConnectivityManager falls through to the
        // false result instead of throwing.
        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            // Only the default active network is consulted. Other networks the device may hold are
            // not examined.
            networkInfo = connMgr.getActiveNetworkInfo();
        }

        boolean isAvailable = false;
        // The null test comes first because getActiveNetworkInfo returns null when no network is
        // active, for example in airplane mode.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            // Network is present and connected
            isAvailable = true;
        }
        // Every path reaches this single return. With no manager, no active network, or a network
        // that is neither connected nor connecting, the value stays false.
        return isAvailable;
    }

}
