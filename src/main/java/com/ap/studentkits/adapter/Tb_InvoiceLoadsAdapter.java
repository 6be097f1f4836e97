/*
 * Shows invoice rows in one of two modes chosen by flowType. On tap it stores the row's ids in the
 * static Common1 holder and opens the next screen. In "load" mode (any case) each row is a load
 * with four fields, and a tap opens the invoice capture screen. In any other mode each row is read
 * by fixed indices, and a tap opens the submit screen with the row's ids plus the whole loadsNew
 * list. flowType must be non-null, because both binding and clicks call equalsIgnoreCase on it.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.Tb_InvoiceCaptureActivity;
import com.ap.studentkits.activity.Tb_SubmitInvoiceActivity;
import com.ap.studentkits.suplier.Common1;

import java.util.ArrayList;

public class Tb_InvoiceLoadsAdapter extends RecyclerView.Adapter<Tb_InvoiceLoadsAdapter.ViewHolder> {

    private ArrayList<ArrayList<String>> loads;
    /**
     * Never displayed; it is only forwarded whole as the "LoadList" extra in the non-load flow.
     */
    private ArrayList<ArrayList<String>> loadsNew;
    private Context context;
    private LayoutInflater mInflater;
    String flowType;

    public Tb_InvoiceLoadsAdapter(Context context, ArrayList<ArrayList<String>> loads
    , ArrayList<ArrayList<String>> loadsNew, String flowType) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.loads = loads;
        this.loadsNew = loadsNew;
        this.flowType = flowType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_tb_invoice_loads, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Both branches set every field's visibility on each bind, so a reused holder never keeps
        // rows from the other mode.
        if (flowType.equalsIgnoreCase("load")) {
            holder.loadll.setVisibility(View.VISIBLE);
            holder.vehicleNoll.setVisibility(View.VISIBLE);
            holder.deparDatell.setVisibility(View.VISIBLE);
            holder.driverNamell.setVisibility(View.VISIBLE);

            holder.districtll.setVisibility(View.GONE);
            holder.mandalll.setVisibility(View.GONE);
            holder.schoolll.setVisibility(View.GONE);
            holder.phasell.setVisibility(View.GONE);
            holder.classll.setVisibility(View.GONE);
            // Load rows need at least four entries: 0 load, 1 vehicle number, 2 departure date, 3
            // driver name.
            holder.load.setText(loads.get(position).get(0));
            holder.vehicleNo.setText(loads.get(position).get(1));
            holder.deparDate.setText(loads.get(position).get(2));
            holder.driverName.setText(loads.get(position).get(3));
        }else{
            holder.loadll.setVisibility(View.GONE);
            holder.vehicleNoll.setVisibility(View.GONE);
            holder.deparDatell.setVisibility(View.GONE);
            holder.driverNamell.setVisibility(View.GONE);

            holder.districtll.setVisibility(View.VISIBLE);
            holder.phasell.setVisibility(View.VISIBLE);
            holder.classll.setVisibility(View.VISIBLE);
            // Non-load rows need nine entries. Indices 1, 3, 5, 6 and 8 are displayed, and 0, 2, 4
            // and 7 are sent on click as district, mandal, school and component ids.
            holder.district.setText(loads.get(position).get(1));
            // Mandal and school are optional, and null or "" hides their row. For example, entry 3
            // = "" with entry 5 = "X" hides mandal and shows school "X".
            if (loads.get(position).get(3) != null && !loads.get(position).get(3).equals("")) {
                holder.mandalll.setVisibility(View.VISIBLE);
                holder.mandal.setText(loads.get(position).get(3));
            }else{
                holder.mandalll.setVisibility(View.GONE);
            }
            if (loads.get(position).get(5) != null && !loads.get(position).get(5).equals("")) {
                holder.schoolll.setVisibility(View.VISIBLE);
                holder.school.setText(loads.get(position).get(5));
            }else {
                holder.schoolll.setVisibility(View.GONE);
            }
            holder.phase.setText(loads.get(position).get(6));
            holder.classId.setText(loads.get(position).get(8));
        }

        // The click reads the position captured at bind time, so it sends the data of the row as
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowType.equalsIgnoreCase("load")) {
                    // These static setters hold state shared with later screens. They are written
                    // before startActivity, so the values are in place before the new screen is
                    // created.
                    Common1.setLoadId(loads.get(position).get(0));
                    Common1.setInvoiceVehicleNo(loads.get(position).get(1));
                    Common1.setInvoiceDepartureDate(loads.get(position).get(2));
                    Intent intent = new Intent(context, Tb_InvoiceCaptureActivity.class);
                    // The next screen gets the fixed flow "school"; the load values travel only
                    // through Common1.
                    intent.putExtra("flowtype", "school");
                    context.startActivity(intent);
                }else{
                    // The same three ids go both to Common1 and into the Intent, along with the
                    // component id from index 7.
                    Common1.setDistrictId(loads.get(position).get(0));
                    Common1.setMandalId(loads.get(position).get(2));
                    Common1.setSchoolId(loads.get(position).get(4));

                    Intent intent = new Intent(context,Tb_SubmitInvoiceActivity.class);
                    intent.putExtra("DistrictId",loads.get(position).get(0));
                    intent.putExtra("MandalId",loads.get(position).get(2));
                    intent.putExtra("SchoolId",loads.get(position).get(4));
                    intent.putExtra("ComponentId",loads.get(position).get(7));
                    intent.putExtra("LoadList",loadsNew);
                    context.startActivity(intent);
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        // A null or empty loads list gives zero rows, so onBindViewHolder is never called without
        // data.
        if (loads != null && loads.size() > 0) {
            return loads.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout loadll, vehicleNoll, deparDatell, driverNamell, districtll,
                mandalll, schoolll, phasell, classll;
        TextView load, vehicleNo, deparDate, driverName, district, mandal,
                school, phase, classId;

        public ViewHolder(View itemView) {
            super(itemView);

            loadll = itemView.findViewById(R.id.loadLL);
            vehicleNoll = itemView.findViewById(R.id.vehicleNoLL);
            deparDatell = itemView.findViewById(R.id.deparDateLL);
            driverNamell = itemView.findViewById(R.id.driverNameLL);
            districtll = itemView.findViewById(R.id.districtLL);
            mandalll = itemView.findViewById(R.id.mandalLL);
            schoolll = itemView.findViewById(R.id.schoolLL);
            phasell = itemView.findViewById(R.id.phaseLL);
            classll = itemView.findViewById(R.id.classLL);

            load = itemView.findViewById(R.id.loadTv);
            vehicleNo = itemView.findViewById(R.id.vehicleNoTv);
            deparDate = itemView.findViewById(R.id.deparDateTv);
            driverName = itemView.findViewById(R.id.driverNameTv);
            district = itemView.findViewById(R.id.districtTv);
            mandal = itemView.findViewById(R.id.mandalTv);
            school = itemView.findViewById(R.id.schoolTv);
            phase = itemView.findViewById(R.id.phaseTv);
            classId = itemView.findViewById(R.id.classTv);
        }
    }

}
