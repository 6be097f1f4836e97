/*
 * Lists schools by name and opens Component_DetailsActivity for the tapped school, passing its id
 * and name as the SCHOOL_ID and SCHOOL_NAME extras. The activity is started from the context given
 * to the constructor, and the caller's list is held by reference.
 */
package com.ap.studentkits.adapter;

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
import com.ap.studentkits.activity.Component_DetailsActivity;
import com.ap.studentkits.beans.School;

import java.util.ArrayList;

public class SchoolRecyclerViewAdapter extends RecyclerView.Adapter<SchoolRecyclerViewAdapter.MyViewHolder> {


    private ArrayList<School> schoolList;

    private Context ctx;

    public SchoolRecyclerViewAdapter(Context ctx, ArrayList<School> list) {
        this.ctx = ctx;
        schoolList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_school_listitem, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Only the name is bound; the id is read from the list when the card is clicked.
        holder.tvitemname.setText(schoolList.get(position).getSchoolName());


        holder.card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, Component_DetailsActivity.class);
                Bundle bundle = new Bundle();
                // The position is the one captured at bind time, so it indexes the list as it
                // stood then.
                bundle.putString("SCHOOL_ID", schoolList.get(position).getSchoolID());
                bundle.putString("SCHOOL_NAME", schoolList.get(position).getSchoolName());
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per School.
        return schoolList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvitemname;
        CardView card1;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvitemname = (TextView) itemView.findViewById(R.id.tvitemname);
            card1 = itemView.findViewById(R.id.card1);
        }

    }
}
