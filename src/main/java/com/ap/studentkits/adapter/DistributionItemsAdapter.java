/*
 * Binds each kit-item row, a list of strings, to a card with a confirm checkbox, an optional
 * mandatory label and, for rows whose index 0 is "04", a shoe-size spinner. The rows are the
 * caller's own lists and are edited in place: index 5 holds "Y" or "N" for the selection, and
 * indexes 11 to 13 hold the chosen shoe-size entry. onBindViewHolder first sets every visible
 * state from the row, with the checkbox listener detached, and then attaches fresh listeners that
 * write user choices back. The identity set of rows decides whether a row's starting selection
 * comes from indexes 9 and 10 or from index 5.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class DistributionItemsAdapter extends RecyclerView.Adapter<DistributionItemsAdapter.MyViewHolder> {
    private Context ctx;
    private ArrayList<ArrayList<String>> itemsList;
    /**
     * Size entries: index 0 is copied to a row's index 11, index 1 to index 12 (and shown as the
     * size in the warning), and index 2 to index 13, where "0" triggers the zero-balance dialog.
     */
    private ArrayList<ArrayList<String>> shoeSizesList;
    private ShoeSizeSpinnerAdapter adapter;
    private String classID, studentID, kitType;
    /**
     * Identity-based, because ArrayList equality compares contents: two rows with equal strings
     * would count as one in an ordinary set, and the second would never get its first-bind
     * treatment.
     */
    private final Set<ArrayList<String>> boundRows = Collections.newSetFromMap(new IdentityHashMap<ArrayList<String>, Boolean>());


    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_componentname, tv_availableQuantity, tv_quantity, tv_mandatory;
        LinearLayout card;
        private String shoeType;
        private CheckBox checkBox;
        private LinearLayout shoe_ll;
        private Spinner shoeSize;
        public MyViewHolder(View view) {
            super(view);
            tv_componentname =  view.findViewById(R.id.tvcomponentnamed);
            tv_availableQuantity =  view.findViewById(R.id.tvavailablequantityd);
            tv_mandatory =  view.findViewById(R.id.mandatoryTV);
            card =  view.findViewById(R.id.card);
            checkBox =  view.findViewById(R.id.confirmCB);
            shoeSize =  view.findViewById(R.id.selectshoeSize);
            // Reads the outer ctx field, so holders can only be built after the constructor has
            // stored it.
            shoeSize.getBackground().setColorFilter(ctx.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            shoe_ll =  view.findViewById(R.id.shoe_ll);

        }
    }


    public DistributionItemsAdapter(Context ctx, ArrayList<ArrayList<String>> itemsList, String classID, String studentID,String kitType,ArrayList<ArrayList<String>>shoesList){
        this.ctx = ctx;
        this.itemsList = itemsList;
        this.classID=classID;
        this.studentID=studentID;
        this.kitType=kitType;
        this.shoeSizesList=shoesList;
    }


    @Override
    public DistributionItemsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_dist_item, parent, false);

        DistributionItemsAdapter.MyViewHolder holder = new DistributionItemsAdapter.MyViewHolder(view);
        
        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final DistributionItemsAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // Every row must have at least 14 entries, since indexes up to 13 are read or written
        // during binding.
        holder.tv_componentname.setText(itemsList.get(position).get(6));
        holder.tv_availableQuantity.setText(itemsList.get(position).get(4));
        // Index 9 "Y" greys the card. The else branch does not re-enable the checkbox; the enabled
        // state is set again by the quantity check below, so a recycled holder does not keep a
        // stale value.
        if (itemsList.get(position).get(9).equalsIgnoreCase("Y")){
            holder.card.setBackgroundColor(Color.parseColor("#DCDCDC"));
            holder.checkBox.setEnabled(false);
        }
        else{
            holder.card.setBackgroundColor(Color.parseColor("#072E6D"));

        }

        if(itemsList.get(position).get(8).equalsIgnoreCase("Y")){
            holder.tv_mandatory.setVisibility(View.VISIBLE);
        }else {
            holder.tv_mandatory.setVisibility(View.GONE);
        }
        // Cleared before the programmatic setChecked calls, so a listener left from a recycled
        // holder's earlier position cannot fire and write into another row's index 5.
        holder.checkBox.setOnCheckedChangeListener(null);
        if(itemsList.get(position).get(5).equalsIgnoreCase("Y")){
            holder.checkBox.setChecked(true);
        }
        else{
            holder.checkBox.setChecked(false);

        }
        // On a row's first bind this is computed from indexes 9 and 10, so it replaces what the index 5
        // branch above set; later binds keep index 5. The row is preselected only when index 9 is "N" and index 10 is "Y".
        boolean firstBind = boundRows.add(itemsList.get(position));
        if(firstBind ? itemsList.get(position).get(9).equalsIgnoreCase("N")&&itemsList.get(position).get(10).equalsIgnoreCase("Y") : itemsList.get(position).get(5).equalsIgnoreCase("Y")){
            itemsList.get(position).set(5, "Y");
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(true);
        }
        else{
            itemsList.get(position).set(5, "N");
            holder.checkBox.setChecked(false);
            holder.checkBox.setClickable(true);
        }
        // Shoes ("04") are exempt from the available-quantity check
        if (Integer.parseInt(itemsList.get(position).get(4)) < Integer.parseInt(itemsList.get(position).get(2)) && !itemsList.get(position).get(0).equalsIgnoreCase("04")) {
            // Example: with index 4 = "3" and index 2 = "5", 3 < 5, so the box is disabled and the
            // row is forced to "N". A non-numeric value at either index makes parseInt throw
            // NumberFormatException.
            holder.checkBox.setEnabled(false);
            itemsList.get(position).set(5, "N");
            holder.checkBox.setChecked(false);
            holder.checkBox.setClickable(true);
        }else {
            // Enough quantity, or a shoe row: the box is usable unless index 9 is "Y".
            if (itemsList.get(position).get(9).equalsIgnoreCase("Y")){
                holder.checkBox.setEnabled(false);

            }
            else{
                holder.checkBox.setEnabled(true);

            }
        }
        // A new listener is set on each bind, so it writes to the row at this bind's position.
        holder.shoeSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int ii, long id) {
                String shoeSize = shoeSizesList.get(ii).get(0);
                itemsList.get(position).set(11,shoeSizesList.get(ii).get(0));
                itemsList.get(position).set(12,shoeSizesList.get(ii).get(1));
                itemsList.get(position).set(13,shoeSizesList.get(ii).get(2));

                // On OK, the spinner goes back to entry 0 and that entry is copied into indexes 11
                // to 13. Because setCancelable(false) leaves OK as the only way out, the reset
                // always runs.
                if (shoeSizesList.get(ii).get(2).equalsIgnoreCase("0")){
                    AlertDialog.Builder builder = new
                            AlertDialog.Builder(adapter.context);
                    builder.setTitle(ctx.getString(R.string.app_name));
                    builder.setMessage("Balance quantity for the selected size "+shoeSizesList.get(ii).get(1)+" is zero");

                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            holder.shoeSize.setSelection(0);
                            itemsList.get(position).set(11,shoeSizesList.get(0).get(0));
                            itemsList.get(position).set(12,shoeSizesList.get(0).get(1));
                            itemsList.get(position).set(13,shoeSizesList.get(0).get(2));

                            dialog.cancel();
                        }
                    });
                    AlertDialog dialog2 = builder.create();
                    dialog2.show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // DO Nothing here
            }
        });

        // Shoe rows get a new spinner adapter on every bind, and the adapter field is replaced
        // each time. Other rows have indexes 11 to 13 blanked, so shoe data is never left on a
        // non-shoe item.
        if (itemsList.get(position).get(0).equalsIgnoreCase("04")){

            holder. shoe_ll.setVisibility(View.VISIBLE);

            adapter = new ShoeSizeSpinnerAdapter(ctx, shoeSizesList);

            holder.shoeSize.setAdapter(adapter);
        }
        else{
            holder. shoe_ll.setVisibility(View.GONE);
            itemsList.get(position).set(11,"");
            itemsList.get(position).set(12,"");
            itemsList.get(position).set(13,"");
        }
        // Attached after all programmatic setChecked calls, so only user taps reach it. Index 5
        // stays "N" whenever index 4 is below index 2, except for shoe rows ("04"); otherwise it
        // mirrors the checkbox.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same test as the bind-time check, so a tap cannot select a row that binding
                // forced to "N".
                if (Integer.parseInt(itemsList.get(position).get(4)) < Integer.parseInt(itemsList.get(position).get(2)) && !itemsList.get(position).get(0).equalsIgnoreCase("04")) {
                    itemsList.get(position).set(5, "N");
                } else {


                    if (holder.checkBox.isChecked()) {

                        itemsList.get(position).set(5, "Y");

                    } else {
                        itemsList.get(position).set(5, "N");

                    }

                }
            }
        });





    }



    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so the caller must call a notify method after adding
        // or removing rows.
        return itemsList.size();
    }

}
