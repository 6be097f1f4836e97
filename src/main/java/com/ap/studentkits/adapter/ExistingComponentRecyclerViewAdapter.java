/*
 * Shows component transfer records as cards, filling each from a ComponentDetailVerifyHm bean's
 * name, load id, transferred quantity and transferred date. Tapping a card calls
 * openComponentDetails, which starts Existing_Component_DetailsActivity with that component's id,
 * name and load id as string extras. The bean list is the caller's own reference, and the item
 * count follows its size.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.Existing_Component_DetailsActivity;
import com.ap.studentkits.beans.ComponentDetailVerifyHm;

import java.util.ArrayList;

public class ExistingComponentRecyclerViewAdapter extends RecyclerView.Adapter<ExistingComponentRecyclerViewAdapter.MyViewHolder> {
    private ArrayList<ComponentDetailVerifyHm> componentList;
    private Context ctx;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvcomponentname, tvloadID, tvtransferquantity, tvtransferdate;
        CardView card_component;

        public MyViewHolder(View view) {
            super(view);
            tvcomponentname =  view.findViewById(R.id.tvcomponentname);
            tvloadID =  view.findViewById(R.id.tvloadID);
            tvtransferquantity =  view.findViewById(R.id.tvtransferquantity);
            tvtransferdate =  view.findViewById(R.id.tvtransferdate);
            card_component =  view.findViewById(R.id.card1);

        }
    }


    public ExistingComponentRecyclerViewAdapter(Context ctx, ArrayList<ComponentDetailVerifyHm> componentList){
        this.ctx = ctx;
        this.componentList = componentList;

    }

    @Override
    public ExistingComponentRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_existing_component_list_hm, parent, false);

        ExistingComponentRecyclerViewAdapter.MyViewHolder holder = new ExistingComponentRecyclerViewAdapter.MyViewHolder(view);

        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ExistingComponentRecyclerViewAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        holder.tvcomponentname.setText(componentList.get(position).getCOMPONENT_NAME());
        holder.tvloadID.setText(componentList.get(position).getLOAD_ID());
        holder.tvtransferquantity.setText(componentList.get(position).getTRANSFERRED_QUANTITY());
        holder.tvtransferdate.setText(componentList.get(position).getTRANSFERRED_DATE());

        // The lambda captures the bind-time position, so the tap opens the bean that held this
        // position when the card was bound.
        holder.card_component.setOnClickListener(v -> openComponentDetails(position, v));



    }


    /**
     * Reads the bean at the given position when the tap happens. The activity is started through
     * the adapter's stored context, not the clicked view's.
     */
    void openComponentDetails(int position, View v) {

        Intent intent = new Intent(ctx, Existing_Component_DetailsActivity.class);
        Bundle b = new Bundle();
        b.putString("COMPONENT_ID",componentList.get(position).getCOMPONENT_ID());
        b.putString("COMPONENT_NAME",componentList.get(position).getCOMPONENT_NAME());
        b.putString("LOAD_ID", componentList.get(position).getLOAD_ID());
        intent.putExtras(b);
        ctx.startActivity(intent);

    }


    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor must receive a list.
        return componentList.size();
    }

}
