/*
 * Lists component loads with load id, transferred quantity and transfer date, and opens a detail
 * screen for the tapped card. Binding checks the user type held by Common1: only "Mandal Education
 * Officer" (any case) sees the component-name row and its divider. A tap runs
 * openComponentDetails, which passes the item's component id, component name and load id to
 * Component_DetailsActivity through a Bundle.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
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
import com.ap.studentkits.activity.Component_DetailsActivity;
import com.ap.studentkits.beans.ComponentDetailVerifyHm;
import com.ap.studentkits.suplier.Common1;

import java.util.ArrayList;

public class ComponentRecyclerViewAdapter extends RecyclerView.Adapter<ComponentRecyclerViewAdapter.MyViewHolder> {

    private Context ctx;
    private ArrayList<ComponentDetailVerifyHm> componentList;

    /**
     * Keeps references to the card, the component-name row, its divider and the three text fields,
     * found once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        LinearLayout componentLayout;
        View view1;
        private TextView tvloadID, tvtransferdate, tvtransferquantity, tvcomponentname;
        CardView card_component;

        public MyViewHolder(View view) {
            super(view);

            componentLayout=(LinearLayout)view.findViewById(R.id.componentLayout);
            view1=view.findViewById(R.id.view1);
            tvcomponentname=(TextView) view.findViewById(R.id.tvcomponentname);
            tvloadID = (TextView) view.findViewById(R.id.tvloadID);
            tvtransferquantity = (TextView) view.findViewById(R.id.tvtransferquantity);
            tvtransferdate = (TextView) view.findViewById(R.id.tvtransferdate);
            card_component = (CardView) view.findViewById(R.id.card1);
        }
    }
    public ComponentRecyclerViewAdapter(Context ctx,ArrayList<ComponentDetailVerifyHm> componentList) {
        this.ctx = ctx;
        this.componentList = componentList;
    }

    @Override
    public ComponentRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_component_list_hm, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComponentRecyclerViewAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The null check guards the equalsIgnoreCase call when no user type is set. In that case
        // the name row is hidden, as for any other user type.
        if (Common1.getUsertype()!=null && Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer")){
            holder.componentLayout.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.tvcomponentname.setText(componentList.get(position).getCOMPONENT_NAME());
        }else {
            // Hiding in the else branch is needed because a recycled holder may still have the row
            // and divider visible from an earlier bind for a different user type.
            holder.componentLayout.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
        }
        holder.tvloadID.setText(componentList.get(position).getLOAD_ID());
        holder.tvtransferquantity.setText(componentList.get(position).getTRANSFERRED_QUANTITY());
        holder.tvtransferdate.setText(componentList.get(position).getTRANSFERRED_DATE());


            // A new listener replaces the previous one on every bind. It captures the position
            // given to this bind, so a tap opens whatever item sits at that index in componentList
            // when the click happens.
            holder.card_component.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openComponentDetails(position, view);
                }
            });

    }

    /**
     * The item is read again at click time, so the extras reflect the list's contents at the
     * moment of the tap. The detail screen receives them under the keys COMPONENT_ID,
     * COMPONENT_NAME and LOAD_ID.
     */
    void openComponentDetails(int position, View view) {
        Intent intent=new Intent(ctx, Component_DetailsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("COMPONENT_ID", componentList.get(position).getCOMPONENT_ID());
        bundle.putString("COMPONENT_NAME", componentList.get(position).getCOMPONENT_NAME());
        bundle.putString("LOAD_ID", componentList.get(position).getLOAD_ID());
        intent.putExtras(bundle);
        // The screen is started from the context given to the constructor, not from the clicked
        // view's context.
        ctx.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count follows the size of the list held by reference from the constructor.
        return componentList.size();
    }

}
