/*
 * Lists the students of one class, lets the user narrow the list by name, and opens
 * NoDistributionRemarksActivity with the tapped student's details. The constructor copies every
 * row reference into filteredArray as the full set. Rows are bound from studentsList, the very
 * list the caller passed in, and filter empties and refills that list. Each row holds strings by
 * position: 0 ID, 1 name, 2 gender, 3 medium, 4 remark name and 5 kit-issued value.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.NoDistributionRemarksActivity;

import java.util.ArrayList;

public class NoDistributionStudentsAdapter extends RecyclerView.Adapter<NoDistributionStudentsAdapter.MyViewHolder> {

    private Context ctx;
    /**
     * Holds every row as it was at construction. filter searches this list, so rows dropped by one
     * search come back in the next.
     */
    ArrayList<ArrayList<String>> filteredArray;
    private ArrayList<ArrayList<String>> studentsList;
    /**
     * Class identifier passed unchanged to the remarks screen under the key "CLASS".
     */
    private String classID;

    public NoDistributionStudentsAdapter(Context ctx, ArrayList<ArrayList<String>> studentsList, String classID) {
        this.ctx = ctx;
        this.studentsList = studentsList;
        this.classID = classID;
        filteredArray = new ArrayList<>();
        filteredArray.addAll(studentsList);
    }

    @Override
    public NoDistributionStudentsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = RequestHelper.inflate(viewGroup, R.layout.rv_student, viewGroup, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_studentid, tv_studentname, tv_gender, tv_medium;
        LinearLayout card;


        public MyViewHolder(View view) {
            super(view);
            this.tv_studentid = view.findViewById(R.id.tvchildid);
            this.tv_studentname = view.findViewById(R.id.tvchildname);
            this.tv_gender = view.findViewById(R.id.tvgender);
            this.tv_medium = view.findViewById(R.id.tvmedium);
            this.card = view.findViewById(R.id.card);

        }
    }

    @Override
    public void onBindViewHolder(final NoDistributionStudentsAdapter.MyViewHolder viewHolder, final int position) {
        viewHolder.tv_studentid.setText(studentsList.get(position).get(0));
        viewHolder.tv_studentname.setText(studentsList.get(position).get(1));
        viewHolder.tv_gender.setText(studentsList.get(position).get(2));
        viewHolder.tv_medium.setText(studentsList.get(position).get(3));


        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, NoDistributionRemarksActivity.class);
                intent.putExtra("CLASS",classID);
                // The extras come from indices 0, 4 and 5 of the tapped row, so each row needs at
                // least six entries.
                intent.putExtra("STUDENT_ID",studentsList.get(position).get(0));
                intent.putExtra("REMARK_NAME",studentsList.get(position).get(4));
                intent.putExtra("KIT_ISSUED",studentsList.get(position).get(5));
                ctx.startActivity(intent);
            }
        });

    }

    // Filters the list by student name
    public void filter(String charText) {
        // Case is ignored by lowering both the query and each name. For example, "ra" matches both
        // "Ravi" and "Kiran".
        charText = charText.toLowerCase();
        // Clearing here also empties the caller's own list, because studentsList is that same
        // object.
        studentsList.clear();
        if (charText.length() == 0) {
            // An empty query restores every row in its original order.
            studentsList.addAll(filteredArray);
        } else {
            for (ArrayList<String> wp : filteredArray) {
                if (wp.get(1).toLowerCase().contains(charText)) {
                    studentsList.add(wp);
                }
            }
        }
        // The adapter does one full refresh after rebuilding, because the positions of all rows
        // may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return studentsList.size();
    }
}
