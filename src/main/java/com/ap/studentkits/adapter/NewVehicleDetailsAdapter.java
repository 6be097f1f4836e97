/*
 * Shows a list of supplied items as cards, each bound from a row of strings, and lets the user
 * answer two yes/no questions, type remarks and tap a photo per item. Answers and remarks are
 * written straight back into the row lists, so the list the caller passed in holds the edits.
 * Which controls are enabled, and what a photo tap does, depends on the user type from Common, the
 * item id from Common, and the stored preference flag after AES decryption. Taking a new photo is
 * handed to the caller through OnItemClickListener. Viewing a photo opens ViewphotoActivity with
 * the row's image string.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.ViewphotoActivity;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.Preferences;

import java.util.ArrayList;

/**
 * Each row is read by fixed index: 5 decides whether the class line shows, 6 item name, 10
 * quantity supplied, 14 size, 16 and 17 the two answers, 18 the photo string, 19 remarks, 20
 * supplied boxes, 25 class name or, for a District Education Officer, an image string.
 */
public class NewVehicleDetailsAdapter extends RecyclerView.Adapter<NewVehicleDetailsAdapter.MyViewHolder> {


    private LayoutInflater inflater;
    /**
     * Rows are edited in place by the radio and remarks listeners, so the caller reads the user's
     * input from this same list object.
     */
    private ArrayList<ArrayList<String>> itemDetailsList;

    /**
     * Must be an Activity, because the flag is read through Preferences.getIns((Activity) ctx) and
     * any other Context fails the cast.
     */
    private Context ctx;
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private NewVehicleDetailsAdapter.OnItemClickListener onItemClickListener;
    private String question1_Selection = "", question2_Selection = "";
    private String vehicleNumber, Imagestring;


    /**
     * Keeps the list reference as given, so later changes the caller makes to it show up after a
     * notify call.
     */
    public NewVehicleDetailsAdapter(Context ctx, ArrayList<ArrayList<String>> itemDetailsList, NewVehicleDetailsAdapter.OnItemClickListener onItemClickListener) {

        this.ctx = ctx;
        this.itemDetailsList = itemDetailsList;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public NewVehicleDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent but without attaching, so the row gets the RecyclerView's
        // layout params and the RecyclerView adds it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_new_vwhicle_details_listitem, viewGroup, false);
        return new MyViewHolder(v, onItemClickListener);
    }

    /**
     * Fills one card and wires its listeners. Indexes 16 and 17 must not be null, and for users
     * other than a District Education Officer index 18 must not be null either, or the equals and
     * length calls throw.
     */
    @Override
    public void onBindViewHolder(NewVehicleDetailsAdapter.MyViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {

        holder.tvitemname.setText(itemDetailsList.get(position).get(6));
        holder.tvquantitysupllied.setText(itemDetailsList.get(position).get(10));
        holder.tvsize.setText(itemDetailsList.get(position).get(14));
        holder.tvsuppliedboxes.setText(itemDetailsList.get(position).get(20));


            // Only rows whose index 5 equals "07" (case-insensitive) show the class row and
            // divider. Other rows hide both with GONE, so they take no space.
            if (itemDetailsList.get(position).get(5) != null && itemDetailsList.get(position).get(5).equalsIgnoreCase("07")){
                holder.classLl.setVisibility(View.VISIBLE);
                holder.class_view.setVisibility(View.VISIBLE);
                holder.tvClassName.setText(itemDetailsList.get(position).get(25));
            }else {
                holder.classLl.setVisibility(View.GONE);
                holder.class_view.setVisibility(View.GONE);
            }

            // A District Education Officer sees the image taken from index 25. All other users see
            // the one from index 18.
            if (Common1.getUsertype().equalsIgnoreCase("District Education Officer")){

                // Empty or null strings leave the ImageView as it is rather than decoding.
                if (itemDetailsList.get(position).get(25) == null || itemDetailsList.get(position).get(25).length() == 0){
                    // Do not set Bitmap if image string is empty

                }
                else
                holder.iv_captureImage1.setImageBitmap(StringToBitMap(itemDetailsList.get(position).get(25)));
            }

            else {

                // A string containing "https" is not decoded, so the view keeps whatever it showed
                // before. Any other non-empty string is treated as Base64 image data.
                if (itemDetailsList.get(position).get(18).length() ==0){
                    // Do not set Bitmap if image string is empty

                }
                else
                if (itemDetailsList.get(position).get(18).contains("https")){

                }
                else{
                    holder.iv_captureImage1.setImageBitmap(StringToBitMap(itemDetailsList.get(position).get(18)));
                }
            }




        // Restores the saved answers. A value other than exactly "Yes" or "No" leaves the group
        // unchecked.
        if (itemDetailsList.get(position).get(16).equals("Yes")) {
            holder.rg_Question1.check(R.id.rb_yes1);
        }
        if (itemDetailsList.get(position).get(16).equals("No")) {
            holder.rg_Question1.check(R.id.rb_no1);
        }
        if (itemDetailsList.get(position).get(17).equals("Yes")) {
            holder.rg_Question2.check(R.id.rb_yes2);
        }
        if (itemDetailsList.get(position).get(17).equals("No")) {
            holder.rg_Question2.check(R.id.rb_no2);
        }

        // Shows the saved remarks. A watcher from an earlier bind is still attached at this point,
        // so this setText can pass through it before it is removed further down.
        holder.etremarks.setText(itemDetailsList.get(position).get(19));

        try {
            // The first matching branch wins. By Java precedence, "Supplier-Cloths" and "Sports
            // Supplier" match this branch whatever the flag is. "Head Master" and
            // "Supplier-Others" match only when the flag decrypts to "Rejected". In these cases
            // the answers and remarks are locked, while the photo stays tappable.
            if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                    (Common.getUserType().equalsIgnoreCase("Head Master") || Common.getUserType().equalsIgnoreCase("Supplier-Others")) || Common.getUserType().equalsIgnoreCase("Supplier-Cloths") ||
                    Common.getUserType().equalsIgnoreCase("Sports Supplier")) {
                holder.rg_Question1.setEnabled(false);
                holder.rb_yes1.setEnabled(false);
                holder.rb_yes2.setEnabled(false);
                holder.rb_no1.setEnabled(false);
                holder.rb_no2.setEnabled(false);
                holder.rg_Question1.setClickable(false);
                holder.rg_Question2.setClickable(false);
                holder.rg_Question2.setEnabled(false);
                holder.iv_captureImage1.setClickable(true);
                holder.iv_captureImage1.setEnabled(true);
                holder.etremarks.setEnabled(false);
            } else if (!AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("Head Master")) {
                // A Head Master whose flag is not "Rejected" gets every input enabled.
                holder.rg_Question1.setEnabled(true);
                holder.rg_Question2.setEnabled(true);
                holder.iv_captureImage1.setEnabled(true);
                holder.etremarks.setEnabled(true);
                holder.rb_yes1.setEnabled(true);
                holder.rb_yes2.setEnabled(true);
                holder.rb_no1.setEnabled(true);
                holder.rb_no2.setEnabled(true);
            } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                    (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Textbooks Manager")) &&
                    Common.getItemId().equalsIgnoreCase("05")) {
                // Item id "05" with a "Rejected" flag locks a Mandal Education Officer or District
                // Textbooks Manager the same way as the first branch.
                holder.rg_Question1.setEnabled(false);
                holder.rb_yes1.setEnabled(false);
                holder.rb_yes2.setEnabled(false);
                holder.rb_no1.setEnabled(false);
                holder.rb_no2.setEnabled(false);
                holder.rg_Question1.setClickable(false);
                holder.rg_Question2.setClickable(false);
                holder.rg_Question2.setEnabled(false);
                holder.iv_captureImage1.setClickable(true);
                holder.iv_captureImage1.setEnabled(true);
                holder.etremarks.setEnabled(false);
            } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                    Common.getUserType().equalsIgnoreCase("APC") && Common.getItemId().equalsIgnoreCase("05")) {
                // The same lock for APC users when the flag is "Rejected" and the item id is "05".
                holder.rg_Question1.setEnabled(false);
                holder.rb_yes1.setEnabled(false);
                holder.rb_yes2.setEnabled(false);
                holder.rb_no1.setEnabled(false);
                holder.rb_no2.setEnabled(false);
                holder.rg_Question1.setClickable(false);
                holder.rg_Question2.setClickable(false);
                holder.rg_Question2.setEnabled(false);
                holder.iv_captureImage1.setClickable(true);
                holder.iv_captureImage1.setEnabled(true);
                holder.etremarks.setEnabled(false);
            } else {
                // Every other combination leaves all inputs enabled. This includes "Rejected"
                // reviewers on items other than "05".
                holder.rg_Question1.setEnabled(true);
                holder.rg_Question2.setEnabled(true);
                holder.iv_captureImage1.setEnabled(true);
                holder.etremarks.setEnabled(true);
                holder.rb_yes1.setEnabled(true);
                holder.rb_yes2.setEnabled(true);
                holder.rb_no1.setEnabled(true);
                holder.rb_no2.setEnabled(true);
            }
        } catch (Exception e) {
            // Any decryption failure is rethrown unchecked, so binding this row stops the app
            // rather than showing a half-set card.
            throw new RuntimeException(e);
        }

        // Setting a new listener replaces the one from the previous bind. Each choice is stored at
        // index 16 of the row for the captured position.
        holder.rg_Question1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_yes1) {

                    question1_Selection = "Yes";
                    itemDetailsList.get(position).set(16, "Yes");

                }
                if (checkedId == R.id.rb_no1) {
                    question1_Selection = "No";
                    itemDetailsList.get(position).set(16, "No");
                }
            }
        });

        // Mirrors the first question, storing the second answer at index 17.
        holder.rg_Question2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_yes2) {

                    question2_Selection = "Yes";

                    itemDetailsList.get(position).set(17, "Yes");

                }
                if (checkedId == R.id.rb_no2) {

                    question2_Selection = "No";
                    itemDetailsList.get(position).set(17, "No");
                }
            }
        });


        // Decides on each tap, from user type, flag and item id, whether to open the camera
        // through the listener, show a limit message, or offer view or retake dialogs.
        holder.iv_captureImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                String rolename = Common.getUserType();

                try {

                    // For a "Rejected" flag, reviewers on items other than "05" get the
                    // take-or-view dialog. Their remarks box is cleared first.
                    if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                            (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Textbooks Manager")) &&
                            !Common.getItemId().equalsIgnoreCase("05")) {

                        // The cleared text goes through the remarks watcher, so index 19 of this
                        // row becomes "" as well.
                        holder.etremarks.setText("");

                        alert2(position, itemDetailsList.get(position).get(18));

                    } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                            (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Textbooks Manager")) &&
                            Common.getItemId().equalsIgnoreCase("05")) {

                        // On item "05" the same reviewers may only view the existing photo.
                        alert1(itemDetailsList.get(position).get(18));

                    } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                            Common.getUserType().equalsIgnoreCase("APC") && !Common.getItemId().equalsIgnoreCase("05")) {

                        holder.etremarks.setText("");

                        alert2(position, itemDetailsList.get(position).get(18));

                    } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                            Common.getUserType().equalsIgnoreCase("APC") && Common.getItemId().equalsIgnoreCase("05")) {

                        alert1(itemDetailsList.get(position).get(18));

                    } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                            Common.getUserType().equalsIgnoreCase("District Education Officer")) {

                        holder.etremarks.setText("");

                        alert2(position, itemDetailsList.get(position).get(18));

                    } else if (!AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                            (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Textbooks Manager") || Common.getUserType().equalsIgnoreCase("Head Master"))) {
                        // Counts photos over the whole list, but checks the item name of row 0
                        // only. For example, with 10 rows holding photos and row 0 named "Shoes",
                        // the tap shows the limit dialog instead of calling onImageClicked.
                        if ((imagesCaptured() >= 10) && (itemDetailsList.get(0).get(6).equals("Shoes") || itemDetailsList.get(0).get(6).equalsIgnoreCase("Sports"))) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                                    .setCancelable(false)
                                    .setTitle(R.string.app_name)
                                    .setMessage("Maximum of 10 photos are allowed to capture")
                                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();

                        } else onItemClickListener.onImageClicked(position);
                    } else if ((!AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected")) &&
                            (Common.getUserType().equalsIgnoreCase("APC") || Common.getUserType().equalsIgnoreCase("Head Master"))) {
                        // A Head Master is already caught by the branch above, so only APC users
                        // reach this one. Here only "Shoes" triggers the 10-photo limit, not
                        // "Sports".
                        if ((imagesCaptured() >= 10) && (itemDetailsList.get(0).get(6).equals("Shoes"))) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                                    .setCancelable(false)
                                    .setTitle(R.string.app_name)
                                    .setMessage("Maximum of 10 photos are allowed to capture")
                                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();

                        } else onItemClickListener.onImageClicked(position);
                    } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                            (Common.getUserType().equalsIgnoreCase("Head Master") || Common.getUserType().equalsIgnoreCase("Supplier-Others")) || Common.getUserType().equalsIgnoreCase("Supplier-Cloths") ||
                            Common.getUserType().equalsIgnoreCase("Sports Supplier")) {
                        // With the same precedence as the binding check, supplier-cloths and
                        // sports-supplier users end here whatever the flag, as long as no earlier
                        // branch matched. They can only view the photo.
                        alert1(itemDetailsList.get(position).get(18));
                    } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                            (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Textbooks Manager")) &&
                            Common.getItemId().equalsIgnoreCase("05")) {
                        // Follows the reviewer view-only branch for item "05" above, so a tap that
                        // reaches it has already been handled there.
                        alert1(itemDetailsList.get(position).get(18));
                    } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") &&
                            Common.getUserType().equalsIgnoreCase("APC") && Common.getItemId().equalsIgnoreCase("05")) {
                        // Likewise follows the earlier APC view-only branch for item "05".
                        alert1(itemDetailsList.get(position).get(18));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }


            }
        });

        // Removes the watcher added by the previous bind of this holder, so only one watcher
        // writes remarks into a row.
        if (holder.remarksWatcher != null) {
            holder.etremarks.removeTextChangedListener(holder.remarksWatcher);
        }
        // The new watcher captures this bind's position, so typed text is saved into index 19 of
        // that row.
        holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Stores the current text on every change, and stores "" when the box is empty.
                String remarks = charSequence.toString();

                if (charSequence.length() > 0) {
                    itemDetailsList.get(position).set(19, remarks);
                } else {
                    itemDetailsList.get(position).set(19, "");
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        holder.etremarks.addTextChangedListener(holder.remarksWatcher);


    }

    /**
     * Decodes a Base64 image string into a Bitmap. Invalid Base64 makes Base64.decode throw, which
     * is caught and returns null. Bytes that are not an image make BitmapFactory return null.
     * Either null clears the ImageView it is passed to.
     */
    public Bitmap StringToBitMap(String image) {
        try {
            byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;


        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Shows the photo dialog with a single "View Photo" button. The button passes the raw image
     * string to ViewphotoActivity under the extra key "image".
     */
    public void alert1(String image) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View promptView = layoutInflater.inflate(R.layout.dialog_image1, null);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder
                .setCancelable(true).setPositiveButton("View Photo", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ctx, ViewphotoActivity.class);
                        intent.putExtra("image", image);
                        ctx.startActivity(intent);
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Same dialog, but the positive button asks the caller to retake the photo for this position.
     * The negative button shows the existing photo.
     */
    public void alert2(int position, String image) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View promptView = layoutInflater.inflate(R.layout.dialog_image1, null);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(true).setPositiveButton("Take Photo", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onItemClickListener.onImageClicked(position);
                    }
                })
                .setNegativeButton("View Photo", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ctx, ViewphotoActivity.class);
                        intent.putExtra("image", image);
                        ctx.startActivity(intent);
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Returns the position as the view type, so each position gets its own holder pool and a
     * holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return itemDetailsList.size();
    }

    /**
     * Counts rows whose index 18 is neither null nor empty. For example, rows holding "abc", ""
     * and null give 1.
     */
    public int imagesCaptured() {
        int count = 0;
        for (int i = 0; i < itemDetailsList.size(); i++) {
            if (itemDetailsList.get(i).get(18) != null && !itemDetailsList.get(i).get(18).isEmpty()) {
                count++;
            }

        }
        return count;
    }

    /**
     * Implemented by the screen that owns the camera. It receives the list position, so the caller
     * knows which row's photo to replace.
     */
    public interface OnItemClickListener {
        public void onImageClicked(int position);

    }

    /**
     * Caches the card's views once per inflated layout, so binding does not repeat findViewById
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvitemname;
        TextView tvquantitysupllied;
        EditText etquantityreceived;
        EditText etreceiveddate;
        EditText etremarks;
        /**
         * Holds the watcher from the last bind, so the next bind can detach it before adding a new
         * one.
         */
        TextWatcher remarksWatcher;
        RadioGroup rg_Question1;
        RadioGroup rg_Question2;
        ImageView iv_captureImage1;
        RadioButton rb_yes1, rb_yes2, rb_no2, rb_no1;
        TextView tvsize,tvClassName;
        CardView cardView;
        TextView tvsuppliedboxes;
        View class_view;

        LinearLayout classLl;
        private NewVehicleDetailsAdapter.OnItemClickListener onItemClickListener;

        /**
         * Looks up each child view by id from the inflated card. etreceiveddate is not looked up,
         * so it stays null.
         */
        public MyViewHolder(View v, NewVehicleDetailsAdapter.OnItemClickListener onItemClickListener) {
            super(v);
            this.tvitemname = (TextView) v.findViewById(R.id.tvitemname);
            this.tvquantitysupllied = (TextView) v.findViewById(R.id.tvquantitysupllied);
            this.etquantityreceived = (EditText) v.findViewById(R.id.etquantityreceived);
            this.etremarks = (EditText) v.findViewById(R.id.et_remarks);

            this.rg_Question1 = (RadioGroup) v.findViewById(R.id.rg_question1);
            this.rg_Question2 = (RadioGroup) v.findViewById(R.id.rg_question2);

            this.iv_captureImage1 = (ImageView) v.findViewById(R.id.iv_captureImage1);

            this.rb_yes1 = (RadioButton) v.findViewById(R.id.rb_yes1);
            this.rb_yes2 = (RadioButton) v.findViewById(R.id.rb_yes2);

            this.rb_no2 = (RadioButton) v.findViewById(R.id.rb_no2);
            this.rb_no1 = (RadioButton) v.findViewById(R.id.rb_no1);
            this.tvsize = (TextView) v.findViewById(R.id.tvsize);
            this.cardView = (CardView) v.findViewById(R.id.card1);
            this.tvsuppliedboxes = (TextView) v.findViewById(R.id.tvsuppliedboxes);
            this.class_view = v.findViewById(R.id.viewClass);
            this.tvClassName = (TextView) v.findViewById(R.id.tvClassName);
            this.classLl = (LinearLayout) v.findViewById(R.id.classLl);
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {

        }
    }
}
