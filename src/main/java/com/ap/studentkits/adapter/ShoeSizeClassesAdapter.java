/*
 * Lists class summaries in a RecyclerView, one card per ShoeSizeClassesDetails showing the class
 * name, total students and students submitted. onCreateViewHolder inflates the row layout, and
 * MyViewHolder looks up its views once. onBindViewHolder fills those views from the list entry at
 * the given position and sets a tap handler on the card. Tapping a card starts
 * ShoeSizeStudentsActivity with that class name in the "Class" extra.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.ShoeSizeStudentsActivity;
import com.ap.studentkits.beans.ShoeSizeClassesDetails;

import java.util.List;

public class ShoeSizeClassesAdapter extends RecyclerView.Adapter<ShoeSizeClassesAdapter.MyViewHolder>{
    /**
     * Kept by reference and not copied, so changes the caller makes to this list appear once the
     * adapter is notified.
     */
    List<ShoeSizeClassesDetails> shoeSizeClassesDetailsList;
    /**
     * Used only to build and launch the Intent when a card is tapped.
     */
    Context context;

    public ShoeSizeClassesAdapter(Context context, List<ShoeSizeClassesDetails> shoeSizeClassesDetailsList) {
        this.context = context;
        this.shoeSizeClassesDetailsList = shoeSizeClassesDetailsList;
    }

    @NonNull
    @Override

    public ShoeSizeClassesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_shoe_size_class,parent,false);
        return new ShoeSizeClassesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoeSizeClassesAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ShoeSizeClassesDetails shoeSizeClassesDetails = shoeSizeClassesDetailsList.get(position);
        holder.tv_class.setText(shoeSizeClassesDetails.getClassName());
        holder.tv_totalStudents.setText(shoeSizeClassesDetails.getTotalStudents());
        holder.tv_studentsSubmitted.setText(shoeSizeClassesDetails.getStudentsSubmitted());
        // The listener reads the class name from the list again when tapped, at the position
        // captured during this bind.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent itt = new Intent(context, ShoeSizeStudentsActivity.class);
                itt.putExtra("Class", shoeSizeClassesDetailsList.get(position).getClassName());
                context.startActivity(itt);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so onBindViewHolder is never called and never
        // reads it.
        if (shoeSizeClassesDetailsList != null && shoeSizeClassesDetailsList.size() != 0) {
            return shoeSizeClassesDetailsList.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the three text fields and the clickable card container, looked up once for each
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_class,tv_totalStudents,tv_studentsSubmitted;
        LinearLayout card;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_class=(TextView)itemView.findViewById(R.id.tvclass);
            tv_totalStudents=(TextView)itemView.findViewById(R.id.tvnumberstudents);
            tv_studentsSubmitted = itemView.findViewById(R.id.tvsubmittedstudents);
            card=itemView.findViewById(R.id.card);

        }
    }

}
