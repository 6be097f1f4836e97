/*
 * Shows vehicle loads as cards and opens a follow-up screen when a card is tapped; each row is a
 * list of strings read by fixed column index. Flag, given once to the constructor, picks the mode.
 * "Delivery_Acceptance" and "Upload_Saved_Data" show a supplied quantity summed from item rows
 * that MasterDB returns for the row's load number, while "Rejected" hides that quantity.
 * onCreateViewHolder creates the MasterDB that binding queries, and loadNo, both item lists and
 * count are scratch fields overwritten on every bind. Any exception during binding sends the user
 * to DashboardActivity.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.DTMVehicleDetailsNew;
import com.ap.studentkits.activity.SchoolMandal;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.DashboardActivity;

import java.util.ArrayList;

public class DTMDeliveryAcceptanceAdapter extends RecyclerView.Adapter<DTMDeliveryAcceptanceAdapter.MyViewHolder> {
    private Context ctx;
    private LayoutInflater inflater;
    /**
     * Each inner list is one vehicle row: 1 vehicle number, 2 driver name, 3 driver contact, 4
     * departure date, 5 expected delivery date, 6 load number, 8 supplier id, 9 supplier name, 11
     * item name, 12 item id, 13 invoice copy. Binding reads up to index 11, so a row needs at
     * least 12 entries. A tap also reads index 12, and index 13 in Delivery_Acceptance mode.
     */
    private ArrayList<ArrayList<String>> vehicleDetailsList;
    private OnItemClickListener onItemClickListener;
    private String loadNo;
    private MasterDB masterDB;
    private ArrayList<ArrayList<String>> itemDetailsList;
    private ArrayList<ArrayList<String>> itemSavedList;
    /**
     * Flag is compared with equals, so it must exactly match "Delivery_Acceptance",
     * "Upload_Saved_Data" or "Rejected". Any other value leaves the quantity and component name
     * unset, and a null Flag throws during binding, which ends in the dashboard redirect.
     */
    private String Flag;
    /**
     * Running total for the row being bound, reset at the start of every bind.
     */
    private int count;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvsuppliedquantity, tvsupplierName, tvdrivercontactnumber, tvdrivername, tvvehiclenumber, tvexpecteddeliverydate,tvComponentName;

        CardView cardView;
        private View suppliedQty_view;
        OnItemClickListener onItemClickListener;
        LinearLayout ll_suppliesdqty;
        public MyViewHolder(View view) {
            super(view);

            tvvehiclenumber = (TextView) view.findViewById(R.id.tvvehiclenumber);
            tvdrivername = (TextView) view.findViewById(R.id.tvdrivername);
            tvdrivercontactnumber = (TextView) view.findViewById(R.id.tvdrivercontactnumber);
            tvexpecteddeliverydate = (TextView) view.findViewById(R.id.tvexpecteddeliverydate);
            tvexpecteddeliverydate = (TextView) view.findViewById(R.id.tvexpecteddeliverydate);
            tvsuppliedquantity = (TextView) view.findViewById(R.id.tvsuppliedquantity);
            tvsupplierName = (TextView) view.findViewById(R.id.tvsupplierName);
            ll_suppliesdqty = (LinearLayout) view.findViewById(R.id.ll_suppliedqty);
            tvComponentName = (TextView) view.findViewById(R.id.tvComponentName);
            cardView = (CardView) view.findViewById(R.id.card1);
            suppliedQty_view = view.findViewById(R.id.view_suppliedQty);
            this.onItemClickListener = onItemClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    public interface OnItemClickListener {
        public void onItemClick(ArrayList<VehicleDetailsModel> list, int position);
    }

    public DTMDeliveryAcceptanceAdapter(Context ctx, ArrayList<ArrayList<String>> vehicleDetailsList, String Flag) {
        this.ctx = ctx;
        this.vehicleDetailsList = vehicleDetailsList;
        this.Flag = Flag;
    }



    @Override
    public DTMDeliveryAcceptanceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder pvh = null;
        // The database helper is created here, replacing any earlier one, and onBindViewHolder
        // relies on it. RecyclerView creates a holder before binding one, so the field is set by
        // the first bind.
        masterDB = new MasterDB(ctx);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtm_rv_delivery_acceptance_listitem, parent, false);

        pvh = new MyViewHolder(view);

        return pvh;
    }

    @Override
    public void onBindViewHolder(DTMDeliveryAcceptanceAdapter.MyViewHolder holder, final int position) {
        try {
            holder.tvvehiclenumber.setText(vehicleDetailsList.get(position).get(1));
            holder.tvdrivername.setText(vehicleDetailsList.get(position).get(2));
            holder.tvdrivercontactnumber.setText(vehicleDetailsList.get(position).get(3));
            holder.tvexpecteddeliverydate.setText(vehicleDetailsList.get(position).get(5));
            holder.tvsupplierName.setText(vehicleDetailsList.get(position).get(9));
            // The load number from column 6 is the key for both database lookups below.
            loadNo = vehicleDetailsList.get(position).get(6);

            // Both lookups run on every bind whatever the mode. Delivery_Acceptance reads only
            // itemDetailsList, and Upload_Saved_Data reads only itemSavedList.
            itemDetailsList = masterDB.getItemList(loadNo);
            itemSavedList = masterDB.getSavedData(loadNo);
            // The reset is required because count is a field shared across binds. Without it, the
            // previous row's total would carry into this one.
            count = 0;
            if (Flag.equals("Delivery_Acceptance")) {

                if(itemDetailsList!=null && itemDetailsList.size()>0) {
                    for (int i = 0; i < itemDetailsList.size(); i++) {
                        // Empty quantities are skipped. Any other non-numeric text makes parseInt
                        // throw, which the catch below turns into a jump to the dashboard.
                        // Example: column 10 values "5", "" and "3" give a supplied quantity of 8.
                        if (!itemDetailsList.get(i).get(10).equalsIgnoreCase("")) {
                            count = count + Integer.parseInt(itemDetailsList.get(i).get(10));
                        }
                    }
                }
                holder.tvsuppliedquantity.setText(String.valueOf(count));
                holder.tvComponentName.setVisibility(View.VISIBLE);
                holder.tvComponentName.setText(vehicleDetailsList.get(position).get(11));
            }
            if (Flag.equals("Upload_Saved_Data")) {
                // Saved rows are summed from their own column 10. Empty quantities are skipped.
                if(itemSavedList!=null && itemSavedList.size()>0) {
                    for (int i = 0; i < itemSavedList.size(); i++) {
                        if (!itemSavedList.get(i).get(10).equalsIgnoreCase("")) {
                            count = count + Integer.parseInt(itemSavedList.get(i).get(10));
                        }
                    }
                }
                // Same display as the Delivery_Acceptance branch, but the total comes from the
                // rows returned by getSavedData instead of getItemList.
                holder.tvsuppliedquantity.setText(String.valueOf(count));
                holder.tvComponentName.setVisibility(View.VISIBLE);
                holder.tvComponentName.setText(vehicleDetailsList.get(position).get(11));
            }
            if (Flag.equals("Rejected")) {
                // Rejected rows hide the supplied-quantity row and its divider, since no total is
                // computed for them.
                holder.ll_suppliesdqty.setVisibility(View.GONE);
                holder.suppliedQty_view.setVisibility(View.GONE);
                holder.tvComponentName.setText(vehicleDetailsList.get(position).get(11));
            }
            // Flag and the user type from Common are read when the card is tapped, not at bind
            // time. Exceptions thrown here fall outside the try block, because the listener runs
            // later. Rejected with one of the four supplier types opens DTMVehicleDetailsNew.
            // Rejected with any other type except Head Master opens SchoolMandal. Every other
            // case, including Rejected for Head Master, opens DTMVehicleDetailsNew.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pass data to next activity
                    if (Flag.equals("Rejected") && (Common.getUserType().equalsIgnoreCase("Supplier-Dictionary") ||
                            Common.getUserType().equalsIgnoreCase("Sports Supplier") ||
                            Common.getUserType().equalsIgnoreCase("Supplier-Others") ||
                            Common.getUserType().equalsIgnoreCase("Supplier-Cloth"))) {
                        Intent intent = new Intent(ctx, DTMVehicleDetailsNew.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Vehicle_No", vehicleDetailsList.get(position).get(1));
                        bundle.putString("LoadNo", vehicleDetailsList.get(position).get(6));
                        bundle.putString("SupplierID", vehicleDetailsList.get(position).get(8));
                        bundle.putString("departDate", vehicleDetailsList.get(position).get(4));
                        bundle.putString("supplierName", vehicleDetailsList.get(position).get(9));
                        bundle.putString("itemName", vehicleDetailsList.get(position).get(11));
                        bundle.putString("itemId", vehicleDetailsList.get(position).get(12));
                        if(Flag.equalsIgnoreCase("Delivery_Acceptance")){
                            bundle.putString("InvoiceCopy", vehicleDetailsList.get(position).get(13));
                        }

                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    } else if (Flag.equals("Rejected") && (!Common.getUserType().equalsIgnoreCase("Head Master")
                            && !Common.getUserType().equalsIgnoreCase("Supplier-Dictionary")
                            && !Common.getUserType().equalsIgnoreCase("Sports Supplier")
                            && !Common.getUserType().equalsIgnoreCase("Supplier-Others")
                            && !Common.getUserType().equalsIgnoreCase("Supplier-Cloth"))) {
                        // SchoolMandal receives only vehicle, load, supplier and departure
                        // details, without item name, item id or invoice copy.
                        Intent intent = new Intent(ctx, SchoolMandal.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Vehicle_No", vehicleDetailsList.get(position).get(1));
                        bundle.putString("LoadNo", vehicleDetailsList.get(position).get(6));
                        bundle.putString("SupplierID", vehicleDetailsList.get(position).get(8));
                        bundle.putString("departDate", vehicleDetailsList.get(position).get(4));
                        bundle.putString("supplierName", vehicleDetailsList.get(position).get(9));
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    } else {
                        Intent intent = new Intent(ctx, DTMVehicleDetailsNew.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Vehicle_No", vehicleDetailsList.get(position).get(1));
                        bundle.putString("LoadNo", vehicleDetailsList.get(position).get(6));
                        bundle.putString("SupplierID", vehicleDetailsList.get(position).get(8));
                        bundle.putString("departDate", vehicleDetailsList.get(position).get(4));
                        bundle.putString("supplierName", vehicleDetailsList.get(position).get(9));
                        bundle.putString("itemName", vehicleDetailsList.get(position).get(11));
                        bundle.putString("itemId", vehicleDetailsList.get(position).get(12));
                        // The invoice copy from column 13 is added only in Delivery_Acceptance
                        // mode, so only those rows need that column.
                        if(Flag.equalsIgnoreCase("Delivery_Acceptance")){
                            bundle.putString("InvoiceCopy", vehicleDetailsList.get(position).get(13));
                        }
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
            // Any failure while binding restarts navigation at DashboardActivity; examples are a
            // short row, a null Flag or a non-numeric quantity. FLAG_ACTIVITY_CLEAR_TOP clears the
            // activities above an existing dashboard instance in the task.
            Intent intent=new Intent(ctx, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(intent);
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the size of the vehicle list given to the constructor. Each entry
        // becomes one card.
        return vehicleDetailsList.size();
    }

}
