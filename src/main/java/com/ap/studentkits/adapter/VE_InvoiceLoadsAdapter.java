/*
 * Lists rows in one of two modes chosen by flowType. In "load" mode (case ignored) a row shows
 * load, vehicle, departure date and driver, and a tap passes the load id, vehicle number and
 * departure date through Common1 setters, then opens VE_InvoiceCaptureActivity with flowtype
 * "school". In any other mode a row shows district, mandal, school and phase. A tap there records
 * the three ids in Common1, then opens VE_SubmitInvoiceActivity with the ids, a component id and
 * the whole loadsNew list.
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
import com.ap.studentkits.activity.VE_InvoiceCaptureActivity;
import com.ap.studentkits.activity.VE_SubmitInvoiceActivity;
import com.ap.studentkits.suplier.Common1;

import java.util.ArrayList;

public class VE_InvoiceLoadsAdapter extends RecyclerView.Adapter<VE_InvoiceLoadsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Columns depend on the mode. In load mode: 0 load id, 1 vehicle number, 2 departure date, 3
     * driver name. Otherwise: 0, 2 and 4 are ids whose text sits in 1, 3 and 5, 6 fills the phase
     * view and 7 is a component id.
     */
    private ArrayList<ArrayList<String>> loads;
    /**
     * Not shown in rows; handed whole to the submit screen as "LoadList", whatever row was tapped.
     */
    private ArrayList<ArrayList<String>> loadsNew;
    private Context context;
    /**
     * Must not be null, because both binding and taps call equalsIgnoreCase on it.
     */
    String flowType;

    public VE_InvoiceLoadsAdapter(Context context, ArrayList<ArrayList<String>> loads, ArrayList<ArrayList<String>> loadsNew, String flowType){
        this.context=context;
        this.mInflater=LayoutInflater.from(context);
        this.loads= loads;
        this.loadsNew= loadsNew;
        this.flowType=flowType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_ve_invoice_loads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Each branch sets all eight containers, one way or the other, because a recycled holder
        // may still carry the other mode's visibility.
        if(flowType.equalsIgnoreCase("load")) {
            viewHolder.loadll.setVisibility(View.VISIBLE);
            viewHolder.vehicleNoll.setVisibility(View.VISIBLE);
            viewHolder.deparDatell.setVisibility(View.VISIBLE);
            viewHolder.driverNamell.setVisibility(View.VISIBLE);
            viewHolder.districtll.setVisibility(View.GONE);
            viewHolder.mandalll.setVisibility(View.GONE);
            viewHolder.schoolll.setVisibility(View.GONE);
            viewHolder.phasell.setVisibility(View.GONE);

            viewHolder.load.setText(loads.get(position).get(0));
            viewHolder.vehicleNo.setText(loads.get(position).get(1));
            viewHolder.deparDate.setText(loads.get(position).get(2));
            viewHolder.driverName.setText(loads.get(position).get(3));

        }else{
            viewHolder.loadll.setVisibility(View.GONE);
            viewHolder.vehicleNoll.setVisibility(View.GONE);
            viewHolder.deparDatell.setVisibility(View.GONE);
            viewHolder.driverNamell.setVisibility(View.GONE);
            viewHolder.districtll.setVisibility(View.VISIBLE);
            viewHolder.mandalll.setVisibility(View.VISIBLE);
            viewHolder.schoolll.setVisibility(View.VISIBLE);
            viewHolder.phasell.setVisibility(View.VISIBLE);

            viewHolder.district.setText(loads.get(position).get(1));
            viewHolder.mandal.setText(loads.get(position).get(3));
            viewHolder.school.setText(loads.get(position).get(5));
            viewHolder.phase.setText(loads.get(position).get(6));

        }
        // A new listener is set on each bind, replacing the one from the holder's earlier row, and
        // it reads the list at tap time using this bind's position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flowType.equalsIgnoreCase("load")) {
                    // Only flowtype travels as an extra here; the load id, vehicle number and
                    // departure date go through Common1's setters before the screen starts.
                    Common1.setLoadId(loads.get(position).get(0));
                    Common1.setInvoiceVehicleNo(loads.get(position).get(1));
                    Common1.setInvoiceDepartureDate(loads.get(position).get(2));
                    Intent intent = new Intent(context, VE_InvoiceCaptureActivity.class);
                    intent.putExtra("flowtype", "school");
                    context.startActivity(intent);
                }else{
                    Common1.setDistrictId(loads.get(position).get(0));
                    Common1.setMandalId(loads.get(position).get(2));
                    Common1.setSchoolId(loads.get(position).get(4));
                    Intent intent = new Intent(context, VE_SubmitInvoiceActivity.class);
                    // The same three ids given to Common1 are also sent as extras, along with
                    // column 7.
                    intent.putExtra("DistrictId",loads.get(position).get(0));
                    intent.putExtra("MandalId",loads.get(position).get(2));
                    intent.putExtra("SchoolId",loads.get(position).get(4));
                    intent.putExtra("ComponentId",loads.get(position).get(7));
                    intent.putExtra("LoadList", loadsNew);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so a null list is allowed.
        if(loads!=null&&loads.size()>0) {
            return loads.size();
        }else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout loadll, vehicleNoll, deparDatell, driverNamell, districtll, mandalll, schoolll, phasell;
        TextView load,vehicleNo,deparDate,driverName,district,mandal,school,phase;

        public ViewHolder(View itemView) {
            super(itemView);

            loadll=itemView.findViewById(R.id.loadLL);
            vehicleNoll=itemView.findViewById(R.id.vehicleNoLL);
            deparDatell=itemView.findViewById(R.id.deparDateLL);
            driverNamell=itemView.findViewById(R.id.driverNameLL);
            districtll=itemView.findViewById(R.id.districtLL);
            mandalll=itemView.findViewById(R.id.mandalLL);
            schoolll=itemView.findViewById(R.id.schoolLL);
            phasell=itemView.findViewById(R.id.phaseLL);

            load=itemView.findViewById(R.id.loadTv);
            vehicleNo=itemView.findViewById(R.id.vehicleNoTv);
            deparDate=itemView.findViewById(R.id.deparDateTv);
            driverName=itemView.findViewById(R.id.driverNameTv);
            district=itemView.findViewById(R.id.districtTv);
            mandal=itemView.findViewById(R.id.mandalTv);
            school=itemView.findViewById(R.id.schoolTv);
            phase=itemView.findViewById(R.id.phaseTv);

        }
    }
}
