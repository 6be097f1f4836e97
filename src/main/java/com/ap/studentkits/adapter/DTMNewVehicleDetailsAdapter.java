/*
 * Shows one card per supplied item row and lets the user answer two yes/no questions, type remarks
 * and take or view a photo, writing each answer back into the row it came from. Each row is a list
 * of strings read by fixed index: 5 item code, 6 item name, 10 quantity supplied, 14 size, 20
 * boxes, 25 class, 16 and 17 the two answers, 18 the photo and 19 the remarks. onBindViewHolder
 * fills the views from these columns. It then uses the decrypted stored flag, the user type and
 * the item id to decide which controls stay editable and what a tap on the photo does. Photo
 * capture is handed to the host through OnItemClickListener.onImageClicked, and viewing goes
 * through ViewphotoActivity.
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

public class DTMNewVehicleDetailsAdapter extends RecyclerView.Adapter<DTMNewVehicleDetailsAdapter.MyViewHolder> {

    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Kept by reference, not copied, so the answers and remarks written by the listeners below
     * change the list the caller passed in.
     */
    private ArrayList<ArrayList<String>> itemDetailsList ;
    /**
     * Must be an Activity: it is cast to one for Preferences, and it is used to show dialogs and
     * start ViewphotoActivity.
     */
    private Context ctx;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener ;
    private String Imagestring;
    private String  vehicleNumber ;
    /**
     * Each holds the last answer chosen on any row. The per-row answer lives in columns 16 and 17
     * of that row.
     */
    private String question1_Selection = "" , question2_Selection = "";

    public DTMNewVehicleDetailsAdapter(Context ctx, ArrayList<ArrayList<String>> itemDetailsList, OnItemClickListener onItemClickListener) {
        this.ctx = ctx;
        this.itemDetailsList = itemDetailsList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public DTMNewVehicleDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtm_rv_new_vwhicle_details_listitem, parent, false);
        // The holder keeps the listener, but the photo taps are wired in onBindViewHolder through
        // the adapter's own field.
        MyViewHolder vh = new MyViewHolder(v, onItemClickListener);
        return vh;

    }


    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position1) {

        // Columns are read by fixed index, so a row needs at least 21 entries, and 26 when column
        // 25 is read below. A shorter row throws IndexOutOfBoundsException during bind.
        holder.tvitemname.setText(itemDetailsList.get(position1).get(6));
        holder.tvquantitysupllied.setText(itemDetailsList.get(position1).get(10));
        holder.tvsize.setText(itemDetailsList.get(position1).get(14));
        holder.tvsuppliedboxes.setText(itemDetailsList.get(position1).get(20));

        // The class line shows only for item code "07", ignoring case. For any other or null code,
        // both the row and class_view are hidden explicitly, because the same holder can be bound
        // again.
        if (itemDetailsList.get(position1).get(5) != null && itemDetailsList.get(position1).get(5).equalsIgnoreCase("07")) {
            holder.classLl.setVisibility(View.VISIBLE);
            holder.class_view.setVisibility(View.VISIBLE);
            holder.tvClassName.setText(itemDetailsList.get(position1).get(25));
        } else {
            holder.classLl.setVisibility(View.GONE);
            holder.class_view.setVisibility(View.GONE);
        }

        //DEO
        if (Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
            if ((itemDetailsList.get(position1).get(25) != null) && itemDetailsList.get(position1).get(25).length() != 0) {
                holder.iv_captureImage1.setImageBitmap(StringToBitMap(itemDetailsList.get(position1).get(25)));
            }
        } else {
            if (itemDetailsList.get(position1).get(18).length() != 0 && !(itemDetailsList.get(position1).get(18).contains("https"))) {
               holder.iv_captureImage1.setImageBitmap(StringToBitMap(itemDetailsList.get(position1).get(18)));

            }
        }


        // A saved answer restores the radio selection. Any value other than exactly "Yes" or "No"
        // (the match is case-sensitive) leaves the group untouched.
        if (itemDetailsList.get(position1).get(16).equals("Yes")) {
            holder.rg_Question1.check(R.id.rb_yes1);

        }if (itemDetailsList.get(position1).get(16).equals("No")) {
            holder.rg_Question1.check(R.id.rb_no1);
        }if (itemDetailsList.get(position1).get(17).equals("Yes")) {

            holder.rg_Question2.check(R.id.rb_yes2);
        }

        if (itemDetailsList.get(position1).get(17).equals("No")) {
            holder.rg_Question2.check(R.id.rb_no2);
        }
            holder.etremarks.setText(itemDetailsList.get(position1).get(19)); ;

        // The flag is stored encrypted in Preferences and compared with "Rejected" after AES
        // decryption. A decryption failure is rethrown unchecked, so the bind ends in a crash
        // instead of a half-configured card.
        try {
            // In the locked branches, answers and remarks are disabled but the photo stays
            // enabled, so a tap can still show the existing picture. Each RadioButton is disabled
            // on its own, because disabling a RadioGroup does not disable its child buttons.
            if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("Head Master") || Common.getUserType().equalsIgnoreCase("Supplier-Others")) || Common.getUserType().equalsIgnoreCase("Supplier-Cloths") || Common.getUserType().equalsIgnoreCase("Sports Supplier")) {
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
                holder.rg_Question1.setEnabled(true);
                holder.rg_Question2.setEnabled(true);
                holder.iv_captureImage1.setEnabled(true);

                holder.etremarks.setEnabled(true);
                holder.rb_yes1.setEnabled(true);
                holder.rb_yes2.setEnabled(true);
                holder.rb_no1.setEnabled(true);
                holder.rb_no2.setEnabled(true);

            } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")) && (Common.getItemId().equalsIgnoreCase("05"))) {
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
            } else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("APC") && (Common.getItemId().equalsIgnoreCase("05"))) {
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
            } else  {
                    holder.rg_Question1.setEnabled(true);
                holder.rg_Question2.setEnabled(true);
                holder.iv_captureImage1.setEnabled(true);

                holder.etremarks.setEnabled(true);
                holder.rb_yes1.setEnabled(true);
                holder.rb_yes2.setEnabled(true);
                holder.rb_no1.setEnabled(true);
                holder.rb_no2.setEnabled(true);
            }
            } catch(Exception e){
                throw new RuntimeException(e);
            }



            // Captures this bind's position and writes the choice into column 16 of that row, so
            // the answer is kept in the list rather than only in the view.
            holder.rg_Question1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // This will check the radio button selected by user
                    if (checkedId == R.id.rb_yes1) {

                        question1_Selection = "Yes";
                       itemDetailsList.get(position1).set(16, question1_Selection);
                    }
                    if (checkedId == R.id.rb_no1) {

                        question1_Selection = "No";
                        itemDetailsList.get(position1).set(16, question1_Selection);
                    }


                }
            });


            // Same pattern for the second question, stored in column 17.
            holder.rg_Question2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // This will check the radio button selected by user
                    if (checkedId == R.id.rb_yes2) {

                        question2_Selection = "Yes";
                        itemDetailsList.get(position1).set(17, question2_Selection);

                    }
                    if (checkedId == R.id.rb_no2) {

                        question2_Selection = "No";
                        itemDetailsList.get(position1).set(17, question2_Selection);
                    }

                }
            });


         // The branches below are tested in order and the first match wins. A user type that
         // matches none of them makes the tap do nothing.
         holder.iv_captureImage1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        String val = AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                  String userType = Common.getUserType();
                try {
                    // For a rejected record, MEO or TSOM with an item id other than "05" may
                    // retake. The remarks field is cleared, which also empties column 19 through
                    // the remarks watcher, and alert2 offers Take Photo or View Photo. With item
                    // id "05", alert1 offers viewing only. APC follows the same split, and a
                    // District Education Officer may always retake.
                    if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")) && (!Common.getItemId().equalsIgnoreCase("05"))) {
                        holder.etremarks.setText("");
                        alert2(position1, itemDetailsList.get(position1).get(18));
                    }else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")) && (Common.getItemId().equalsIgnoreCase("05"))) {
                        alert1(itemDetailsList.get(position1).get(18));
                    }
                    else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected")&& (Common.getUserType().equalsIgnoreCase("APC"))&& (!Common.getItemId().equalsIgnoreCase("05")) ) {
                        holder.etremarks.setText("");
                        alert2(position1, itemDetailsList.get(position1).get(18));
                    }
                    else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("APC"))&& (Common.getItemId().equalsIgnoreCase("05")) ) {
                        alert1(itemDetailsList.get(position1).get(18));
                    }
                   else  if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("District Education Officer") ) ) {
                        holder.etremarks.setText("");
                        alert2(position1, itemDetailsList.get(position1).get(18));
                    } else if (!AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager") || Common.getUserType().equalsIgnoreCase("District Textbooks Manager") || Common.getUserType().equalsIgnoreCase("Head Master")) ) {
                            // On a record not marked Rejected, a new capture is blocked once 10 or
                            // more rows already hold a photo. This applies only when the first
                            // row's item name is "Shoes" (exact) or "Sports" (any case). For
                            // example, with 10 non-empty photo columns the limit dialog appears;
                            // with 9 the tap goes on to onImageClicked.
                            if (imagesCaptured() >= 10 && (itemDetailsList.get(0).get(6).equals("Shoes") || itemDetailsList.get(0).get(6).equalsIgnoreCase("Sports"))) {
                                new AlertDialog.Builder(ctx)
                                        .setCancelable(false)
                                        .setTitle(R.string.app_name)
                                        .setMessage("Maximum of 10 photos are allowed to capture")
                                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            } else {
                                onItemClickListener.onImageClicked(position1);
                            }
                      } else if (!AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("APC") ||Common.getUserType().equalsIgnoreCase("Head Master")) ) {
                        if (imagesCaptured() >= 10 && (itemDetailsList.get(0).get(6).equals("Shoes"))) {
                            new AlertDialog.Builder(ctx)
                                    .setCancelable(false)
                                    .setTitle(R.string.app_name)
                                    .setMessage("Maximum of 10 photos are allowed to capture")
                                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            onItemClickListener.onImageClicked(position1);
                        }
                    }
                  else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("Head Master") || Common.getUserType().equalsIgnoreCase("Supplier-Others")) || Common.getUserType().equalsIgnoreCase("Supplier-Cloths") || Common.getUserType().equalsIgnoreCase("Sports Supplier")) {
                    alert1(itemDetailsList.get(position1).get(18));
                }
                else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected") && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")) && (Common.getItemId().equalsIgnoreCase("05"))) {
                    alert1(itemDetailsList.get(position1).get(18));
                }
                else if (AES.AESDecryption(Preferences.getIns((Activity) ctx).getFlag()).equals("Rejected")&& (Common.getUserType().equalsIgnoreCase("APC"))&& (Common.getItemId().equalsIgnoreCase("05")) ) {
                    alert1(itemDetailsList.get(position1).get(18));
                }

            } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                }
            });

        // addTextChangedListener adds rather than replaces, so the watcher of an earlier bind is
        // removed first and only one writes column 19.
        if (holder.remarksWatcher != null) {
            holder.etremarks.removeTextChangedListener(holder.remarksWatcher);
        }
        // Writes the current text into column 19 of the row bound here on every keystroke, so
        // remarks survive without a save step.
        holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches store the current text, "" for an empty field, so deleting all
                // remarks is recorded as well.
                if (s.length() > 0) {
                    itemDetailsList.get(position1).set(19, s.toString());
                } else {
                    itemDetailsList.get(position1).set(19, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.etremarks.addTextChangedListener(holder.remarksWatcher);
        }



    /**
     * Holds one card's views plus the remarks watcher currently attached, so the next bind can
     * detach it before adding its own.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvitemname, tvquantitysupllied,tvsize,tvsuppliedboxes,tvClassName;
        EditText etquantityreceived,etreceiveddate,etremarks;
        TextWatcher remarksWatcher;
        CardView cardView ;
        RadioGroup rg_Question1, rg_Question2 ;
        LinearLayout classLl;
        View class_view;
        RadioButton rb_yes1, rb_yes2, rb_no1, rb_no2 ;
        ImageView iv_captureImage1;
       private OnItemClickListener onItemClickListener;

         public MyViewHolder(View v, OnItemClickListener onItemClickListener) {
               super(v);

             tvitemname = (TextView) v.findViewById(R.id.tvitemname);
             tvquantitysupllied = (TextView) v.findViewById(R.id.tvquantitysupllied);
             etquantityreceived = (EditText) v.findViewById(R.id.etquantityreceived);
             etremarks = (EditText) v.findViewById(R.id.et_remarks);
             rg_Question1 = (RadioGroup) v.findViewById(R.id.rg_question1);
             rg_Question2 = (RadioGroup) v.findViewById(R.id.rg_question2);
             iv_captureImage1 = (ImageView) v.findViewById(R.id.iv_captureImage1);

             rb_yes1 = (RadioButton) v.findViewById(R.id.rb_yes1);
             rb_yes2 = v.findViewById(R.id.rb_yes2);
             rb_no2 = (RadioButton) v.findViewById(R.id.rb_no2);
             rb_no1 = v.findViewById(R.id.rb_no1);
             tvsize = (TextView) v.findViewById(R.id.tvsize);
             cardView = (CardView) v.findViewById(R.id.card1);
             tvsuppliedboxes = (TextView) v.findViewById(R.id.tvsuppliedboxes);
             class_view = v.findViewById(R.id.viewClass);
             tvClassName = v.findViewById(R.id.tvClassName);
             classLl = v.findViewById(R.id.classLl);


            this.onItemClickListener = onItemClickListener;



        }

        @Override
        public void onClick(View view){ }


    }

    @Override
    public int getItemCount() {
        return itemDetailsList.size();
    }


    /**
     * Returning the position gives every row its own view type, and RecyclerView only reuses a
     * holder for a position of the same type. While the list keeps its order, the holder made for
     * row 3 is only ever bound to row 3. The cost is that no two rows share an inflated layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



    /**
     * Receives the row position when a new photo should be taken. It is called from the photo tap
     * and from alert2's Take Photo button.
     */
    public interface OnItemClickListener {
        void onImageClicked(int position);
    }
    /**
     * Counts, across the whole list, rows whose column 18 is non-null and non-empty, whether it
     * holds Base64 data or a link. The photo limit compares this count with 10; for example, 12
     * rows with 4 empty photo columns give 8.
     */
    public int imagesCaptured()
    {
        int count=0;
        for (int i=0;i<itemDetailsList.size();i++) {
            if(itemDetailsList.get(i).get(18)!=null&&!itemDetailsList.get(i).get(18).isEmpty())
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Decodes Base64 text (DEFAULT flags) into a Bitmap. Invalid Base64 throws
     * IllegalArgumentException, which is caught, and bytes that are not an image make
     * BitmapFactory return null. Either way the caller gets null, and setImageBitmap(null) clears
     * the view.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    /**
     * View-only dialog. Its single button opens ViewphotoActivity with the photo string under the
     * extra key "image". Being cancelable, back or an outside tap closes it with no effect.
     */
    public void alert1(final  String image) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // A null parent is passed because the dialog provides the window, so any layout params on
        // the layout's root are not applied.
        View dialogView = inflater.inflate(R.layout.dialog_image1, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(true)
                .setPositiveButton("View Photo", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent in = new Intent(ctx,ViewphotoActivity.class);
                        in.putExtra("image",image);
                        ctx.startActivity(in);
                    }
                });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }
    /**
     * Dialog with two choices: the positive Take Photo button hands the row position to the host
     * listener, and the negative View Photo button opens ViewphotoActivity with the current photo
     * string.
     */
    public void alert2(final int position, final  String image) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View dialogView = inflater.inflate(R.layout.dialog_image1, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(true)
                .setPositiveButton("Take Photo", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onItemClickListener.onImageClicked(position);
                    }
                })
                .setNegativeButton("View Photo", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent in = new Intent(ctx,ViewphotoActivity.class);
                        in.putExtra("image",image);
                        ctx.startActivity(in);
                    }
                });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

}
