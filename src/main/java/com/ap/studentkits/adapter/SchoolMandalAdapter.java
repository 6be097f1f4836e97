/*
 * Lists schools or mandals for a load and, on a tap, opens VehicleDetailsNew with that row's ids
 * plus the load, vehicle, supplier and departure details given to the constructor. The row columns
 * used depend on the role read from Common: a District Education Officer, or a Mandal Education
 * Officer on item "05", sees column 4 and selects by column 3, while every other user sees column
 * 6 and selects by column 5. The chosen id is stored in Common before the check, so it is set even
 * when the row is rejected.
 */
package com.ap.studentkits.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.VehicleDetailsNew;
import com.ap.studentkits.db.Common;

import java.util.ArrayList;

public class SchoolMandalAdapter extends RecyclerView.Adapter<SchoolMandalAdapter.MyViewHolder> {


    private ArrayList<ArrayList<String>> schoolList;

    private Context ctx;
    /**
     * Load-level values that go into every launch bundle unchanged, the same for all rows.
     */
    private String Load_iD,vehicleNo,supplierName,departDate;private String supplierId;

    public SchoolMandalAdapter(Context ctx, ArrayList<ArrayList<String>> schoolList, String Load_iD,String vehicleNo,String supplierName,String departDate,String supplierId) {
        this.ctx = ctx;
        this.schoolList = schoolList;
        this.Load_iD = Load_iD;
        this.vehicleNo = vehicleNo;
        this.supplierName = supplierName;
        this.departDate = departDate;
        this.supplierId = supplierId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_school_mandal, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Role strings are compared ignoring case, and the item id matters only in the Mandal
        // Education Officer case; for example a Mandal Education Officer on item "02" falls to the
        // else branch.
        if (Common.getUserType().equalsIgnoreCase("District Education Officer") ||
                (Common.getItemId().equalsIgnoreCase("05") && Common.getUserType().equalsIgnoreCase("Mandal Education Officer"))) {
            holder.tv_schoolname.setText(schoolList.get(position).get(4));


            holder.card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Column 3 is stored as the school id here, while the bundle below still sends
                    // column 5 as SCHOOL_ID and column 3 as MID.
                    Common.setSchoolId(schoolList.get(position).get(3));
                    // A row opens only when the id read back from Common is not "-1" and its label
                    // is longer than one character; for example id "-1" or a label "-" shows the
                    // dialog instead.
                    if (!Common.getSchoolId().equals("-1") && schoolList.get(position).get(4).length() > 1) {
                        Intent intent = new Intent(ctx, VehicleDetailsNew.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("DID", schoolList.get(position).get(1));
                        bundle.putString("MID", schoolList.get(position).get(3));
                        bundle.putString("SCHOOL_ID", schoolList.get(position).get(5));
                        bundle.putString("LoadNo", Load_iD);
                        bundle.putString("Vehicle_No", vehicleNo);
                        bundle.putString("SupplierID", supplierId);
                        bundle.putString("departDate", departDate);
                        bundle.putString("supplierName", supplierName);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    } else {
                        // The dialog cannot be cancelled, so back or an outside tap will not close
                        // it; only OK dismisses it.
                        new AlertDialog.Builder(ctx)
                                .setCancelable(false)
                                .setTitle(ctx.getString(R.string.app_name))
                                .setMessage("No Mandals available to select")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();

                                    }
                                }).show();
                    }
                }
            });
        } else {
            holder.tv_schoolname.setText(schoolList.get(position).get(6));
            holder.card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This branch stores column 5, the same value sent as SCHOOL_ID.
                    Common.setSchoolId(schoolList.get(position).get(5));
                    // Same rule as the first branch, tested on the column 6 label.
                    if (!Common.getSchoolId().equals("-1") && schoolList.get(position).get(6).length() > 1) {


                        // The bundle keys match the first branch exactly, so the target screen
                        // reads the same extras whichever role opened it.
                        Intent intent = new Intent(ctx, VehicleDetailsNew.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("DID", schoolList.get(position).get(1));
                        bundle.putString("MID", schoolList.get(position).get(3));
                        bundle.putString("SCHOOL_ID", schoolList.get(position).get(5));
                        bundle.putString("LoadNo", Load_iD);
                        bundle.putString("Vehicle_No", vehicleNo);
                        bundle.putString("SupplierID", supplierId);
                        bundle.putString("departDate", departDate);
                        bundle.putString("supplierName", supplierName);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    } else {
                        new AlertDialog.Builder(ctx)
                                .setCancelable(false)
                                .setTitle(ctx.getString(R.string.app_name))
                                .setMessage("No schools available to select")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();

                                    }
                                }).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return schoolList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_schoolname;
        CardView card1;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_schoolname = itemView.findViewById(R.id.tv_schoolname);
            card1 = itemView.findViewById(R.id.card1);
        }

    }
}
