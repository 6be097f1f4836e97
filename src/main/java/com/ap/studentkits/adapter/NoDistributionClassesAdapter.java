/*
 * Shows one card per class row and, on a tap, opens NoDistributionStudentsActivity for that class.
 * Each row is a list of strings read by position: index 0 is the class, index 1 the student count
 * and index 3 the not-distributed count. The adapter keeps the caller's list and reads it again on
 * every bind, so changes to that list appear once the adapter is notified.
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
import com.ap.studentkits.activity.NoDistributionStudentsActivity;

import java.util.ArrayList;

public class NoDistributionClassesAdapter extends RecyclerView.Adapter<NoDistributionClassesAdapter.MyViewHolder> {

    private Context ctx;
    /**
     * Rows of strings read by index. Each row needs at least four entries, because binding reads
     * index 3 and a shorter row throws IndexOutOfBoundsException.
     */
    private ArrayList<ArrayList<String>> classesList;

    public NoDistributionClassesAdapter(Context ctx, ArrayList<ArrayList<String>> classesList) {
        this.ctx = ctx;
        this.classesList = classesList;
    }

    @Override
    public NoDistributionClassesAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row view is inflated through RequestHelper.inflate with attach set to false, so
        // RecyclerView adds the view to the parent itself.
        View v = RequestHelper.inflate(viewGroup, R.layout.rv_class1, viewGroup, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class, tv_noofstudents, tv_notdistributedStudents,tv_BalanceStudents;
        LinearLayout card;


        public MyViewHolder(View view) {
            super(view);
            this.tv_class = view.findViewById(R.id.tvclass);
            this.tv_noofstudents = view.findViewById(R.id.tvnumberstudents);
            this.tv_notdistributedStudents = view.findViewById(R.id.tvnotdistributedstudents);
            this.tv_BalanceStudents = view.findViewById(R.id.tvbalancestudents);
            this.card = view.findViewById(R.id.card);

        }
    }

    @Override
    public void onBindViewHolder(final NoDistributionClassesAdapter.MyViewHolder viewHolder, final int position) {
        viewHolder.tv_class.setText(classesList.get(position).get(0));
        viewHolder.tv_noofstudents.setText(classesList.get(position).get(1));
        // Index 2 is skipped; the third text view shows the value at index 3.
        viewHolder.tv_notdistributedStudents.setText(classesList.get(position).get(3));

        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, NoDistributionStudentsActivity.class);
                Bundle bundle = new Bundle();
                // The class value from index 0 is sent in a Bundle under the key "CLASS", so the
                // started activity has to read the extras with that same key.
                bundle.putString("CLASS", classesList.get(position).get(0));
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return classesList.size();
    }
}
