/*
 * Lists students as cards showing indexes 0 to 3 of each row (id, name, gender, medium) and lets
 * the list be narrowed by a name query. A tap reads the flag at index 4: "H" and "S" show a
 * message dialog, and any other value opens DistributionItemsActivity with the student's details
 * in a Bundle. The constructor copies the full list into filteredArray. ValueFilter always
 * searches that copy, and publishResults swaps the displayed studentsList for the result, so an
 * empty query brings every row back.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.DistributionItemsActivity;

import java.util.ArrayList;

public class DistributionStudentsAdapter extends RecyclerView.Adapter<DistributionStudentsAdapter.MyViewHolder> implements Filterable{
    private Context ctx;
    private ArrayList<ArrayList<String>> studentsList;
    private String classID;
    ValueFilter valueFilter;
    /**
     * Shallow copy holding the same row objects. Rows added to the caller's list after
     * construction are not in it and cannot be found by filtering.
     */
    ArrayList<ArrayList<String>> filteredArray;



    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_studentid, tv_studentname, tv_gender, tv_medium;
        LinearLayout card ;
        public MyViewHolder(View view) {
            super(view);
            tv_studentid =  view.findViewById(R.id.tvchildid);
            tv_studentname =  view.findViewById(R.id.tvchildname);
            tv_gender =  view.findViewById(R.id.tvgender);
            tv_medium =  view.findViewById(R.id.tvmedium);
            card = view.findViewById(R.id.card);
        }
    }


    public DistributionStudentsAdapter(Context ctx, ArrayList<ArrayList<String>> studentsList, String classID){
        this.ctx = ctx;
        this.studentsList = studentsList;
        this.classID=classID;
        filteredArray = new ArrayList<>();
        filteredArray.addAll(studentsList);
    }


    @Override
    public DistributionStudentsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_student, parent, false);

        DistributionStudentsAdapter.MyViewHolder holder = new DistributionStudentsAdapter.MyViewHolder(view);

        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final DistributionStudentsAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        holder.tv_studentid.setText(studentsList.get(position).get(0));
        holder.tv_studentname.setText(studentsList.get(position).get(1));
        holder.tv_gender.setText(studentsList.get(position).get(2));
        holder.tv_medium.setText(studentsList.get(position).get(3));
        // The listener captures this bind's position, which indexes the list shown at bind time.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (studentsList!= null  && studentsList.size() > 0){
                    // The flag is compared ignoring case, so "h" and "s" act the same as "H" and
                    // "S".
                    if(studentsList.get(position).get(4).equalsIgnoreCase("H")){
                        new AlertDialog.Builder(ctx)
                                .setTitle(ctx.getString(R.string.app_name))
                                .setMessage("Child is not tagged with aadhaar.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }else if(studentsList.get(position).get(4).equalsIgnoreCase("S")){
                        new AlertDialog.Builder(ctx)
                                .setTitle(ctx.getString(R.string.app_name))
                                .setMessage("Shoe size is not provided, Please enroll the shoe size in enrollment app.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }else{
                        // Extras: CLASS is the adapter's classID, STUDENT_ID is index 0, FLAG is
                        // index 4 and GENDER is index 2. KIT_TYPE is always "Full Kit", whatever
                        // the row holds.
                        Intent intent = new Intent(ctx, DistributionItemsActivity.class);
                        Bundle b = new Bundle();
                        b.putString("CLASS", classID);
                        b.putString("STUDENT_ID",studentsList.get(position).get(0));
                        b.putString("FLAG",studentsList.get(position).get(4));
                        b.putString("KIT_TYPE","Full Kit");
                        b.putString("GENDER",studentsList.get(position).get(2));
                        intent.putExtras(b);
                        ctx.startActivity(intent);

                    }

                }
            }
        });



    }
    @Override
    public Filter getFilter() {

        // Created once on first request and reused for every later query.
        if(valueFilter==null) {

            valueFilter=new ValueFilter();
        }
        return valueFilter;
    }

    @Override
    public int getItemCount() {
        // After a filter this is the size of the result, not of the full list.
        return studentsList.size();
    }
    public class ValueFilter extends Filter{

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            //Use this method to filter based on constraint and return data based on filter
            //Returns FilterResults obj
            FilterResults results = new FilterResults();

            //If constraint(CharSequence that is received) is not null do filtering
            if(constraint != null && constraint.length() > 0) {

                ArrayList<ArrayList<String>> filterList = new ArrayList<>();

                for(int i=0; i<filteredArray.size();i++){
                    //Filter based on the student name, compared in lowercase
                    for (int j = 0; j < filteredArray.get(i).size(); j++) {
                        // A row is added when its name at index 1 contains the query, both
                        // lowercased; break stops at one add per row. Example: the query "RA"
                        // matches "Ravi", because "ravi" contains "ra".
                        if (filteredArray.get(i).get(1).toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filterList.add(filteredArray.get(i));
                            break;
                        }
                    }
                }
                results.count=filterList.size();
                results.values=filterList;
            }


            else{
                // A null or empty query returns the full snapshot list itself, not a copy.
                results.count=filteredArray.size();
                results.values=filteredArray;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls performFiltering on a worker thread and publishResults on the main
            // thread, so swapping the list and notifying here happens on the UI thread.
            studentsList =(ArrayList<ArrayList<String>>) results.values;
            notifyDataSetChanged();
        }

    }
}
