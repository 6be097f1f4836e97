/*
 * Shows one card per vehicle delivery, with vehicle, driver, date, supplier and component text,
 * plus a supplied quantity summed from the item rows that share the card's load number. Tapping a
 * card opens VE_DeliveredMaterialsActivity with the row's fields and the item rows that match both
 * its load number and its item id. Any exception during binding starts DashboardActivity with
 * FLAG_ACTIVITY_CLEAR_TOP instead. Both lists are kept by reference, so changes the caller makes
 * to them appear on the next bind.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.VE_DeliveredMaterialsActivity;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.DashboardActivity;

import java.util.ArrayList;

public class VE_DeliveryAcceptanceAdapter extends RecyclerView.Adapter<VE_DeliveryAcceptanceAdapter.ViewHolder> {
    // This is the array adapter we use to control each row item
    private LayoutInflater mInflater;
    /**
     * One row per card, read by column index: 0 vehicle number, 1 driver name, 2 driver contact, 3
     * date, 5 load number, 6 supplier id, 7 supplier name, 8 component name, 9 item id, 10 invoice
     * copy; column 4 is not read here.
     */
    private ArrayList<ArrayList<String>> vehicleDetailsList;
    private String loadNo;
    private String loadId;
    private int count;
    /**
     * Item rows are matched on column 0 (load number) and column 1 (item id), and column 5 holds a
     * whole-number quantity or an empty string; the list may be null.
     */
    private ArrayList<ArrayList<String>> itemDetailsList;
    /**
     * Rebuilt from scratch on every card tap, so it holds only the last tapped card's matching
     * items.
     */
    private ArrayList<ArrayList<String>> itemDetailsListSorted = new ArrayList<>();
    private ItemClickListener mClickListener;
    private String Flag;
    private Context ctx;
    private DeliveryAcceptanceAdapter.OnItemClickListener onItemClickListener;
    private MasterDB masterDB;


    /**
     * The context both inflates the rows and starts activities on tap.
     */
    public VE_DeliveryAcceptanceAdapter(Context ctx, ArrayList<ArrayList<String>> vehicleDetailsList, ArrayList<ArrayList<String>> itemDetailsList) {
        this.ctx = ctx;
        this.vehicleDetailsList = vehicleDetailsList;
        this.itemDetailsList = itemDetailsList;
        this.mInflater = LayoutInflater.from(ctx);
        this.Flag = Flag;
        this.loadId = loadId;
    }

    public ArrayList<ArrayList<String>> getData() {
        return vehicleDetailsList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ve_delivery_acceptance_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Columns 0 to 8 are read here and 9 to 10 on tap; a row shorter than that throws,
            // which the catch below turns into a return to the dashboard.
            holder.tvvehiclenumber.setText(vehicleDetailsList.get(position).get(0));
            holder.tvdrivername.setText(vehicleDetailsList.get(position).get(1));
            holder.tvdrivercontactnumber.setText(vehicleDetailsList.get(position).get(2));
            holder.tvexpecteddeliverydate.setText(vehicleDetailsList.get(position).get(3));
            holder.tvsupplierName.setText(vehicleDetailsList.get(position).get(7));
            loadNo=vehicleDetailsList.get(position).get(5);
            // The field is shared across binds, so it must be reset before each card's sum.
            count = 0;
            if (itemDetailsList != null && itemDetailsList.size() > 0) {
                for (int i = 0; i < itemDetailsList.size(); i++) {
                    // The load number match ignores case, and empty quantities are skipped. For
                    // example, with load "L1" and item rows (L1, …, "4"), (l1, …, ""), (L2, …,
                    // "3"), the count is 4. A quantity that is not a number throws
                    // NumberFormatException and falls into the catch.
                    if (vehicleDetailsList.get(position).get(5).equalsIgnoreCase(itemDetailsList.get(i).get(0)) && !itemDetailsList.get(i).get(5).equalsIgnoreCase("")) {
                        count = count + Integer.parseInt(itemDetailsList.get(i).get(5));
                    }
                }
            }
            holder.tvsuppliedquantity.setText(String.valueOf(count));

            holder.tvComponentName.setVisibility(View.VISIBLE);
            holder.tvComponentName.setText(vehicleDetailsList.get(position).get(8));


            // The listener captures the position passed to this bind and reads the list again at
            // tap time, so the extras reflect the list's contents when the card is tapped.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, VE_DeliveredMaterialsActivity.class);
                    intent.putExtra("Vehicle_No", vehicleDetailsList.get(position).get(0));
                    intent.putExtra("LoadNo", vehicleDetailsList.get(position).get(5));
                    intent.putExtra("SupplierID", vehicleDetailsList.get(position).get(6));
                    intent.putExtra("DepartDate", vehicleDetailsList.get(position).get(3));
                    intent.putExtra("SupplierName", vehicleDetailsList.get(position).get(7));
                    intent.putExtra("ItemName", vehicleDetailsList.get(position).get(8));
                    intent.putExtra("ItemId", vehicleDetailsList.get(position).get(9));
                    intent.putExtra("InvoiceCopy", vehicleDetailsList.get(position).get(10));

                    itemDetailsListSorted = new ArrayList<>();
                    for(int j=0;itemDetailsList != null && j<itemDetailsList.size();j++){
                        // An item row is kept only when its item id equals column 9 and its load
                        // number equals column 5, both ignoring case, so other components on the
                        // same load are left out.
                        if(vehicleDetailsList.get(position).get(9).equalsIgnoreCase(itemDetailsList.get(j).get(1))){
                            if(vehicleDetailsList.get(position).get(5).equalsIgnoreCase(itemDetailsList.get(j).get(0))){
                                itemDetailsListSorted.add(itemDetailsList.get(j));
                            }
                        }
                    }
                    // The filtered ArrayList goes through the Serializable overload of putExtra.
                    intent.putExtra("ItemList",itemDetailsListSorted);
                    ctx.startActivity(intent);

                }
            });

        } catch (Exception e) {
            // Reached on any exception in binding, such as a short row or a non-numeric quantity;
            // the card is left partly filled.
            Intent intent = new Intent(ctx, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(intent);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return vehicleDetailsList.size();
    }

    /**
     * The holder's own onClick is empty, so taps are handled only by the card listener set during
     * binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvvehiclenumber;
        TextView tvdrivername;
        TextView tvdrivercontactnumber;
        TextView tvexpecteddeliverydate;
        TextView tvsuppliedquantity;
        TextView tvsupplierName;
        LinearLayout ll_suppliesdqty;
        TextView tvComponentName;
        private View suppliedQty_view;
        CardView cardView;
        DeliveryAcceptanceAdapter.OnItemClickListener onItemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            tvvehiclenumber = (TextView) itemView.findViewById(R.id.tvvehiclenumber);
            tvdrivername = (TextView) itemView.findViewById(R.id.tvdrivername);
            tvdrivercontactnumber = (TextView) itemView.findViewById(R.id.tvdrivercontactnumber);
            tvexpecteddeliverydate = (TextView) itemView.findViewById(R.id.tvexpecteddeliverydate);
            tvexpecteddeliverydate = (TextView) itemView.findViewById(R.id.tvexpecteddeliverydate);
            tvsuppliedquantity = (TextView) itemView.findViewById(R.id.tvsuppliedquantity);
            tvsupplierName = itemView.findViewById(R.id.tvsupplierName);
            ll_suppliesdqty = itemView.findViewById(R.id.ll_suppliedqty);
            tvComponentName = itemView.findViewById(R.id.tvComponentName);
            cardView = itemView.findViewById(R.id.card1);
            suppliedQty_view = itemView.findViewById(R.id.view_suppliedQty);
            this.onItemClickListener = onItemClickListener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    // allows clicks events to be caught
    public void setClickListener(VE_DeliveryAcceptanceAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(String girrnumber, String status);

    }
}
