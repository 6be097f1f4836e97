/*
 * Lists classes for distribution, one row each. Columns 0 to 3 of each inner list fill the class,
 * student count, distributed and balance views as text. Tapping a row opens
 * DistributionStudentsActivity for that class.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.DistributionStudentsActivity;

import java.util.ArrayList;

public class DistributionClassesAdapter extends RecyclerView.Adapter<DistributionClassesAdapter.MyViewHolder> {

    private Context ctx;
    private ArrayList<ArrayList<String>> classesList;



    /**
     * Looks up the four text views and the LinearLayout used as the tap target once for each
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class,tv_noofstudents,tv_distributedStudents,tv_BalanceStudents;
        LinearLayout card;

        public MyViewHolder(View view) {
            super(view);
            tv_class = view.findViewById(R.id.tvclass);
            tv_noofstudents = view.findViewById(R.id.tvnumberstudents);
            tv_distributedStudents = view.findViewById(R.id.tvdistributedstudents);
            tv_BalanceStudents = view.findViewById(R.id.tvbalancestudents);
            card = (LinearLayout) view.findViewById(R.id.card);
        }
    }


    public DistributionClassesAdapter(Context ctx,ArrayList<ArrayList<String>> classesList) {
        this.ctx = ctx;
        this.classesList = classesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RequestHelper.inflate(parent, R.layout.rv_class, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Values are shown as given. Each inner list needs at least four entries, or get throws
        // IndexOutOfBoundsException.
        holder.tv_class.setText(classesList.get(position).get(0));
        holder.tv_noofstudents.setText(classesList.get(position).get(1));
        holder.tv_distributedStudents.setText(classesList.get(position).get(2));
        holder.tv_BalanceStudents.setText(classesList.get(position).get(3));

        // The listener is set again on every bind and captures that bind's position, so a tap
        // always opens the class shown in that row.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, DistributionStudentsActivity.class);
                Bundle b = new Bundle();
                // Column 0, the same text shown in tv_class, is passed under the "CLASS" key for
                // the student list to use.
                b.putString("CLASS",classesList.get(position).get(0));
                intent.putExtras(b);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return classesList.size();
    }


}
