/*
 * Lists vehicle loads. For each row it looks up the load's items in MasterDB by load number and
 * shows the total supplied quantity, in one of three modes chosen by the flag string given at
 * construction. Tapping a card opens VehicleDetailsNew or SchoolMandal with that row's details in
 * a Bundle, with the target chosen from the flag and the user type from Common. If anything fails
 * while a row is bound, the user is sent to DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP
 * instead.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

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
import com.ap.studentkits.activity.SchoolMandal;
import com.ap.studentkits.activity.VehicleDetailsNew;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.DashboardActivity;

import java.util.ArrayList;

public class DeliveryAcceptanceAdapter extends RecyclerView.Adapter<DeliveryAcceptanceAdapter.MyViewHolder>{

    private LayoutInflater inflater;
    private Context ctx;
    private DeliveryAcceptanceAdapter.OnItemClickListener onItemClickListener;
    /**
     * Column 6 is the load number passed to MasterDB. Columns 1, 2, 3, 5, 9 and 11 fill the text
     * views. Columns 4, 8, 12 and 13 are only forwarded in the click Bundle.
     */
    private ArrayList<ArrayList<String>> vehicleDetailsList;
    /**
     * count, loadNo, itemDetailsList and itemSavedList are scratch fields overwritten on every
     * bind, so they only hold the last row bound. The click listener reads vehicleDetailsList
     * rather than these fields.
     */
    private int count;
    private MasterDB masterDB;
    private String loadNo;
    private ArrayList<ArrayList<String>> itemDetailsList, itemSavedList;
    /**
     * The mode is one of "Delivery_Acceptance", "Upload_Saved_Data" or "Rejected", compared with
     * equals. A null flag throws inside onBindViewHolder, and its catch then opens the dashboard.
     * Any other value shows only the basic fields.
     */
    private String Flag;

    @Override
    public DeliveryAcceptanceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder needs this MasterDB. That works because RecyclerView always creates a
        // holder before binding it. Each new holder replaces the field with a fresh instance.
        masterDB = new MasterDB(ctx);
        View v = RequestHelper.inflate(parent, R.layout.rv_delivery_acceptance_listitem, parent, false);
        DeliveryAcceptanceAdapter.MyViewHolder holder = new DeliveryAcceptanceAdapter.MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Any exception here, such as a short inner list, a null flag or a quantity that isn't a
        // number, abandons the row and starts DashboardActivity.
        try {
            holder.tvvehiclenumber.setText(vehicleDetailsList.get(position).get(1));
            holder.tvdrivername.setText(vehicleDetailsList.get(position).get(2));
            holder.tvdrivercontactnumber.setText(vehicleDetailsList.get(position).get(3));
            holder.tvexpecteddeliverydate.setText(vehicleDetailsList.get(position).get(5));
            holder.tvsupplierName.setText(vehicleDetailsList.get(position).get(9));
            loadNo = vehicleDetailsList.get(position).get(6);
            // Both lists are queried on every bind whatever the flag, but at most one of them is
            // summed below.
            itemDetailsList = masterDB.getItemList(loadNo);
            itemSavedList = masterDB.getSavedData(loadNo);
            // Resetting count here keeps totals from carrying over from the row bound before.
            count = 0;
            if (Flag.equals("Delivery_Acceptance")) {
                if (itemDetailsList != null && itemDetailsList.size() > 0) {
                    // Sums column 10 over the load's items and skips blanks: "5", "" and "3" give
                    // 8. A null or empty list leaves 0. A non-empty value that isn't a number
                    // throws NumberFormatException into the outer catch.
                    for (int i = 0; i < itemDetailsList.size(); i++) {
                        if (!itemDetailsList.get(i).get(10).equalsIgnoreCase(""))
                            count += Integer.parseInt(itemDetailsList.get(i).get(10));
                    }
                }
                holder.tvsuppliedquantity.setText(String.valueOf(count));
                holder.tvComponentName.setVisibility(View.VISIBLE);
                holder.tvComponentName.setText(vehicleDetailsList.get(position).get(11));
            }

            // The same sum, taken over the saved rows from getSavedData instead.
            if (Flag.equals("Upload_Saved_Data")) {
                if (itemSavedList != null && itemSavedList.size() > 0) {
                    for (int i = 0; i < itemSavedList.size(); i++) {
                        if (!itemSavedList.get(i).get(10).equalsIgnoreCase(""))
                            count += Integer.parseInt(itemSavedList.get(i).get(10));
                    }
                }
                holder.tvsuppliedquantity.setText(String.valueOf(count));
                holder.tvComponentName.setVisibility(View.VISIBLE);
                holder.tvComponentName.setText(vehicleDetailsList.get(position).get(11));
            }
            // Rejected rows hide the supplied-quantity row and its divider. tvComponentName is
            // filled, but its visibility is not changed here.
            if (Flag.equals("Rejected")) {
                holder.ll_suppliesdqty.setVisibility(View.GONE);
                holder.suppliedQty_view.setVisibility(View.GONE);
                holder.tvComponentName.setText(vehicleDetailsList.get(position).get(11));
            }

            // The listener captures the position at bind time and reads that row from
            // vehicleDetailsList each time it fires.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A Rejected list combined with any of the four supplier user types, compared
                    // ignoring case, opens VehicleDetailsNew.
                    if (Flag.equals("Rejected") && (Common.getUserType().equalsIgnoreCase("Supplier-Dictionary") || Common.getUserType().equalsIgnoreCase("Sports Supplier")
                            || Common.getUserType().equalsIgnoreCase("Supplier-Others") || Common.getUserType().equalsIgnoreCase("Supplier-Cloth"))) {
                        Intent i = new Intent(ctx,VehicleDetailsNew.class);
                        Bundle b = new Bundle();
                        b.putString("Vehicle_No", vehicleDetailsList.get(position).get(1));
                        b.putString("LoadNo", vehicleDetailsList.get(position).get(6));
                        b.putString("SupplierID", vehicleDetailsList.get(position).get(8));
                        b.putString("departDate", vehicleDetailsList.get(position).get(4));
                        b.putString("supplierName", vehicleDetailsList.get(position).get(9));
                        b.putString("itemName", vehicleDetailsList.get(position).get(11));
                        b.putString("itemId", vehicleDetailsList.get(position).get(12));
                        if (Flag.equalsIgnoreCase("Delivery_Acceptance"))
                            b.putString("InvoiceCopy", vehicleDetailsList.get(position).get(13));
                        i.putExtras(b);
                        ctx.startActivity(i);
                    } else if (Flag.equals("Rejected") && Common.getUserType().equalsIgnoreCase("Head Master")
                            || Common.getUserType().equalsIgnoreCase("Supplier-Dictionary") || Common.getUserType().equalsIgnoreCase("Sports Supplier")
                            || Common.getUserType().equalsIgnoreCase("Supplier-Others") || Common.getUserType().equalsIgnoreCase("Supplier-Cloth")) {
                        // This is reached when the first test fails. Because && binds tighter than
                        // ||, the condition holds for Head Master on a Rejected list, or for any
                        // of the four supplier types under any flag. The second case means a
                        // supplier viewing a non-Rejected list.
                        Intent i = new Intent(ctx, VehicleDetailsNew.class);
                        Bundle b = new Bundle();
                        b.putString("Vehicle_No", vehicleDetailsList.get(position).get(1));
                        b.putString("LoadNo", vehicleDetailsList.get(position).get(6));
                        b.putString("SupplierID", vehicleDetailsList.get(position).get(8));
                        b.putString("departDate", vehicleDetailsList.get(position).get(4));
                        b.putString("supplierName", vehicleDetailsList.get(position).get(9));
                        b.putString("itemName", vehicleDetailsList.get(position).get(11));
                        b.putString("itemId", vehicleDetailsList.get(position).get(12));
                        if (Flag.equalsIgnoreCase("Delivery_Acceptance"))
                            b.putString("InvoiceCopy", vehicleDetailsList.get(position).get(13));
                        i.putExtras(b);
                        ctx.startActivity(i);
                    } else if (Flag.equals("Rejected") && (!Common.getUserType().equalsIgnoreCase("Head Master")
                            || !Common.getUserType().equalsIgnoreCase("Supplier-Dictionary") || !Common.getUserType().equalsIgnoreCase("Sports Supplier")
                            || !Common.getUserType().equalsIgnoreCase("Supplier-Others") || !Common.getUserType().equalsIgnoreCase("Supplier-Cloth"))) {
                        // This is reached only for a Rejected list when the user is neither Head
                        // Master nor a supplier type. The chained negations are true for every
                        // user type, since one string can't equal all five. This path sends no
                        // item name, item ID or invoice copy.
                        Intent i1 = new Intent(ctx, SchoolMandal.class);
                        Bundle b1 = new Bundle();
                        b1.putString("Vehicle_No", vehicleDetailsList.get(position).get(1));
                        b1.putString("LoadNo", vehicleDetailsList.get(position).get(6));
                        b1.putString("SupplierID", vehicleDetailsList.get(position).get(8));
                        b1.putString("departDate", vehicleDetailsList.get(position).get(4));
                        b1.putString("supplierName", vehicleDetailsList.get(position).get(9));
                        i1.putExtras(b1);
                        ctx.startActivity(i1);
                    } else {
                        // Non-Rejected lists for users outside the four supplier types land here.
                        // InvoiceCopy, from column 13, is added only in Delivery_Acceptance mode.
                        Intent i = new Intent(ctx, VehicleDetailsNew.class);
                        Bundle b = new Bundle();
                        b.putString("Vehicle_No", vehicleDetailsList.get(position).get(1));
                        b.putString("LoadNo", vehicleDetailsList.get(position).get(6));
                        b.putString("SupplierID", vehicleDetailsList.get(position).get(8));
                        b.putString("departDate", vehicleDetailsList.get(position).get(4));
                        b.putString("supplierName", vehicleDetailsList.get(position).get(9));
                        b.putString("itemName", vehicleDetailsList.get(position).get(11));
                        b.putString("itemId", vehicleDetailsList.get(position).get(12));
                        if (Flag.equalsIgnoreCase("Delivery_Acceptance"))
                            b.putString("InvoiceCopy", vehicleDetailsList.get(position).get(13));
                        i.putExtras(b);
                        ctx.startActivity(i);
                    }
                }

            });
        } catch (Exception e) {
            Intent i = new Intent(ctx, DashboardActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(i);
        }
    }


    @Override
    public int getItemCount() {
        return vehicleDetailsList.size();
    }


    /**
     * The context is used both for MasterDB and for starting activities. The list and flag are
     * kept by reference, not copied.
     */
    public DeliveryAcceptanceAdapter(Context ctx, ArrayList<ArrayList<String>> vehicleDetailsList, String flag) {
        this.ctx = ctx;
        this.vehicleDetailsList = vehicleDetailsList;
        this.Flag = flag;
    }



    //Create viewholder class
    public class MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        TextView tvvehiclenumber,tvdrivername,tvdrivercontactnumber;
        TextView tvexpecteddeliverydate,tvsuppliedquantity,tvsupplierName;
        LinearLayout ll_suppliesdqty;
        private View suppliedQty_view;
        OnItemClickListener onItemClickListener;
        TextView tvComponentName;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);

            tvvehiclenumber = (TextView)view.findViewById(R.id.tvvehiclenumber);
            tvdrivername = (TextView)view.findViewById(R.id.tvdrivername);
            tvdrivercontactnumber = (TextView)view.findViewById(R.id.tvdrivercontactnumber);
            tvexpecteddeliverydate = (TextView)view.findViewById(R.id.tvexpecteddeliverydate);
            tvexpecteddeliverydate = (TextView)view.findViewById(R.id.tvexpecteddeliverydate);
            tvsuppliedquantity = (TextView)view.findViewById(R.id.tvsuppliedquantity);
            tvsupplierName = (TextView)view.findViewById(R.id.tvsupplierName);
            ll_suppliesdqty = (LinearLayout) view.findViewById(R.id.ll_suppliedqty);
            tvComponentName = (TextView) view.findViewById(R.id.tvComponentName);
            cardView = (CardView)view.findViewById(R.id.card1);
            suppliedQty_view = view.findViewById(R.id.view_suppliedQty);
            this.onItemClickListener = onItemClickListener;
            // Taps on the card go to the listener set in onBindViewHolder, not to this holder's
            // onClick.
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {

        }
    }

    //interface function
    public interface OnItemClickListener {
        void onItemClick(ArrayList<VehicleDetailsModel> vehicleDetailsModels,int pos);
    }

}
