/*
 * Lists components by name. Tapping a card opens a follow-up screen with the component's id and
 * name and the complex school id given to the constructor. The target depends on the user type
 * from Common1 at tap time: "Mandal Education Officer" or "APC", in any case, opens
 * VehicleDetailsApcActivity, and every other value, null included, opens
 * TransferMaterialsSubmissionActivity. Both branches send the same three bundle keys.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.TransferMaterialsSubmissionActivity;
import com.ap.studentkits.activity.VehicleDetailsApcActivity;
import com.ap.studentkits.beans.ComponentDetail;
import com.ap.studentkits.suplier.Common1;

import java.util.ArrayList;

public class TransferAvailableComponentsAdapter extends  RecyclerView.Adapter<TransferAvailableComponentsAdapter.MyViewHolder>{
    private ArrayList<ComponentDetail> componentList;
    private Context ctx;
    /**
     * The same value goes out with every tap, under COMPLEX_SCHOOL_ID.
     */
    private String complexSchoolID;

    public TransferAvailableComponentsAdapter(Context ctx, ArrayList<ComponentDetail> componentList,String complexSchoolID){
         this.ctx=ctx;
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
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tv_component_name.setText(componentList.get(position).getCOMPONENT_NAME());

        // A fresh listener replaces the one left on the recycled card by the row it showed before.
        holder.card_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user type is checked when the card is tapped, not when it is bound, so a
                // change to it in between takes effect. The null check stops equalsIgnoreCase from
                // being called on null, and null goes to the else branch.
                if (Common1.getUsertype()!=null && (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") || Common1.getUsertype().equalsIgnoreCase("APC"))) {

                    Intent i = new Intent(ctx, VehicleDetailsApcActivity.class);
                    Bundle bundle = new Bundle();
                    // COMPONENT_ID, COMPONENT_NAME and COMPLEX_SCHOOL_ID are the keys both
                    // branches use, so either target activity can read them by the same names.
                    bundle.putString("COMPONENT_ID", componentList.get(position).getCOMPONENT_ID());
                    bundle.putString("COMPONENT_NAME", componentList.get(position).getCOMPONENT_NAME());
                    bundle.putString("COMPLEX_SCHOOL_ID", complexSchoolID);
                    i.putExtras(bundle);
                    ctx.startActivity(i);
                }else {
                    Intent i = new Intent(ctx, TransferMaterialsSubmissionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("COMPONENT_ID", componentList.get(position).getCOMPONENT_ID());
                    bundle.putString("COMPONENT_NAME", componentList.get(position).getCOMPONENT_NAME());
                    bundle.putString("COMPLEX_SCHOOL_ID", complexSchoolID);
                    i.putExtras(bundle);
                    ctx.startActivity(i);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // componentList must not be null, because nothing guards it here.
        int itemCount =componentList.size();
        return itemCount;
    }

    /**
     * Holds the name label and the card that carries the click listener set in onBindViewHolder.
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
