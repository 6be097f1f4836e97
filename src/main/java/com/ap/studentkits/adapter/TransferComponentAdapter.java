/*
 * Lists components by name and routes a tap on a component's card to one of two screens. The
 * component's id and name and the complex school id from the constructor travel in a Bundle. The
 * route depends on the user type from Common1, checked at tap time: "Mandal Education Officer" or
 * "APC" in any case opens VehicleDetailsMeoActivity, and any other value, null included, opens
 * ItemListCSchoolsMeoActivity.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.ItemListCSchoolsMeoActivity;
import com.ap.studentkits.activity.VehicleDetailsMeoActivity;
import com.ap.studentkits.beans.ComponentDetail;
import com.ap.studentkits.suplier.Common1;

import java.util.ArrayList;

public class TransferComponentAdapter extends  RecyclerView.Adapter<TransferComponentAdapter.MyViewHolder>{
    private ArrayList<ComponentDetail> componentList;
    private Context ctx;

    /**
     * Forwarded unchanged as COMPLEX_SCHOOL_ID on every tap.
     */
    private String complexSchoolID;

    public TransferComponentAdapter(Context ctx, ArrayList<ComponentDetail> componentList, String complexSchoolID){
         this.ctx =ctx;
         this.componentList=componentList;
         this.complexSchoolID=complexSchoolID;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutIdForListItem = R.layout.rv_component_list;

        View view =  RequestHelper.inflate(parent, layoutIdForListItem, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Reads the name from the ComponentDetail at this position, so the list must not hold null
        // entries.
        holder.tv_component_name.setText(componentList.get(position).getCOMPONENT_NAME());

        // The listener is replaced on each bind, so a reused card always carries the component it
        // is now showing.
        holder.card_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case, so a user type of "apc" also matches and opens
                // VehicleDetailsMeoActivity. A null user type skips this branch rather than
                // throwing.
                if (Common1.getUsertype()!=null && (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") || Common1.getUsertype().equalsIgnoreCase("APC"))) {

                    Intent i = new Intent(ctx, VehicleDetailsMeoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("COMPONENT_ID", componentList.get(position).getCOMPONENT_ID());
                    bundle.putString("COMPONENT_NAME", componentList.get(position).getCOMPONENT_NAME());
                    bundle.putString("COMPLEX_SCHOOL_ID", complexSchoolID);
                    i.putExtras(bundle);
                    ctx.startActivity(i);
                }else {
                    // Every user type not matched above lands here, including an empty string.
                    Intent i = new Intent(ctx, ItemListCSchoolsMeoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("COMPONENT_ID", componentList.get(position).getCOMPONENT_ID());
                    bundle.putString("COMPONENT_NAME", componentList.get(position).getCOMPONENT_NAME());
                    bundle.putString("COMPLEX_SCHOOL_ID",complexSchoolID);
                    i.putExtras(bundle);
                    ctx.startActivity(i);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // componentList is read without a null check.
        return componentList.size();
    }

    /**
     * Caches the name label and the card on which the click listener is attached.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{


        private TextView tv_component_name;

        CardView card_component;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_component_name = (TextView) itemView.findViewById(R.id.tv_component_name);
            card_component = (CardView) itemView.findViewById(R.id.card_component);


        }
    }

}
