/*
 * Shows rows of string lists in a RecyclerView in one of two modes chosen by flowType, and on a
 * tap records the row's values through Common1 setters before opening the next screen. In the
 * "load" mode (matched ignoring case), a row shows load, vehicle, departure date and driver, and a
 * tap opens InvoiceCaptureActivity. In any other mode, a row shows district, mandal and an
 * optional school, and a tap opens SubmitInvoiceActivity with the ids and the second list. Each
 * bind sets the visibility of all seven sections, so a recycled row never keeps the other mode's
 * layout.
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
import com.ap.studentkits.activity.InvoiceCaptureActivity;
import com.ap.studentkits.activity.SubmitInvoiceActivity;
import com.ap.studentkits.suplier.Common1;

import java.util.ArrayList;

public class InvoiceLoadsAdapter extends RecyclerView.Adapter<InvoiceLoadsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * loads backs every row and is read by index; loadsNew is never displayed and is only
     * forwarded whole as the LoadList extra in the non-load mode.
     */
    private ArrayList<ArrayList<String>> loads,loadsNew;
    /**
     * Must be non-null, since binding and tapping call equalsIgnoreCase on it; any value other
     * than "load" selects the district/mandal/school mode.
     */
    String flowType;

    public InvoiceLoadsAdapter(Context context, ArrayList<ArrayList<String>> loadsarray, ArrayList<ArrayList<String>> loadsnewarray, String flowtype) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.loads = loadsarray;
        this.loadsNew = loadsnewarray;
        this.flowType = flowtype;
    }


    // inflates the row layout from xml when needed
    @Override
    public InvoiceLoadsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_invoice_loads, parent, false);
        return new InvoiceLoadsAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(InvoiceLoadsAdapter.ViewHolder holder, int position) {
        // Load mode reads indices 0 to 3 of the row, so each inner list needs at least four
        // entries here.
        if(flowType.equalsIgnoreCase("load")) {
            holder.loadll.setVisibility(View.VISIBLE);
            holder.vehicleNoll.setVisibility(View.VISIBLE);
            holder.deparDatell.setVisibility(View.VISIBLE);
            holder.driverNamell.setVisibility(View.VISIBLE);
            holder.districtll.setVisibility(View.GONE);
            holder.mandalll.setVisibility(View.GONE);
            holder.schoolll.setVisibility(View.GONE);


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
            holder.mandalll.setVisibility(View.VISIBLE);

            // Index 5 holds the school text; a null or empty value hides the school section, e.g.
            // a row whose index 5 is "" shows only district (index 1) and mandal (index 3).
            if(loads.get(position).get(5)!=null && !loads.get(position).get(5).equalsIgnoreCase("")){
                holder.schoolll.setVisibility(View.VISIBLE);
                holder.school.setText(loads.get(position).get(5));
            }else{
                holder.schoolll.setVisibility(View.GONE);
            }
            // Display text sits at odd indices (1, 3, 5) while the matching ids sit at even
            // indices (0, 2, 4), which the click handler reads.
            holder.district.setText(loads.get(position).get(1));
            holder.mandal.setText(loads.get(position).get(3));
        }

        // The listener captures this bind's position; a later rebind of the holder replaces the
        // listener, so a tap uses the row currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flowType.equalsIgnoreCase("load")){
                    Common1.setLoadId(loads.get(position).get(0));
                    Common1.setInvoiceVehicleNo(loads.get(position).get(1));
                    Common1.setInvoiceDepartureDate(loads.get(position).get(2));
                    Intent intent = new Intent(context, InvoiceCaptureActivity.class);
                    // The next screen receives the literal "school" flow type rather than the
                    // current one.
                    intent.putExtra("flowtype","school");
                    context.startActivity(intent);
                }else{
                    // This mode reads up to index 7 on a tap, so a row needs at least eight
                    // entries here even though binding only needs six.
                    Common1.setDistrictId(loads.get(position).get(0));
                    Common1.setMandalId(loads.get(position).get(2));
                    Common1.setSchoolId(loads.get(position).get(4));
                    Common1.setItemId(loads.get(position).get(6));
                    // setItemName is skipped when index 7 is null.
                    if(loads.get(position).get(7)!=null){
                        Common1.setItemName(loads.get(position).get(7));
                    }
                    Intent intent = new Intent(context, SubmitInvoiceActivity.class);
                    intent.putExtra("DistrictId", loads.get(position).get(0));
                    intent.putExtra("MandalId", loads.get(position).get(2));
                    intent.putExtra("SchoolId", loads.get(position).get(4));
                    // The nested ArrayList goes through the Serializable overload of putExtra.
                    intent.putExtra("LoadList", loadsNew);
                    context.startActivity(intent);
                }

            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows instead of a NullPointerException.
        if(loads!=null && loads.size()>0) {
            return loads.size();
        }else{
            return 0;
        }
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each *ll container wraps one field's TextView so the whole field can be shown or hidden
         * as a unit.
         */
        LinearLayout loadll,vehicleNoll,deparDatell,driverNamell,districtll,mandalll,schoolll;
        TextView load, vehicleNo, deparDate, driverName, district, mandal, school;
        public ViewHolder(View itemView) {
            super(itemView);

            loadll = itemView.findViewById(R.id.loadLL);
            vehicleNoll = itemView.findViewById(R.id.vehicleNoLL);
            deparDatell = itemView.findViewById(R.id.deparDateLL);
            driverNamell = itemView.findViewById(R.id.driverNameLL);
            districtll = itemView.findViewById(R.id.districtLL);
            mandalll = itemView.findViewById(R.id.mandalLL);
            schoolll = itemView.findViewById(R.id.schoolLL);

            load = itemView.findViewById(R.id.loadTv);
            vehicleNo = itemView.findViewById(R.id.vehicleNoTv);
            deparDate = itemView.findViewById(R.id.deparDateTv);
            driverName = itemView.findViewById(R.id.driverNameTv);
            district = itemView.findViewById(R.id.districtTv);
            mandal = itemView.findViewById(R.id.mandalTv);
            school = itemView.findViewById(R.id.schoolTv);
        }
    }

}
