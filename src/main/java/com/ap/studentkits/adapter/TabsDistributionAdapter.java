/*
 * Lists students for tab distribution, labels each row "name (id)" and picks its background from
 * the editable flag. Taps go to an optional listener, which is set after construction through
 * setClickListener and receives the adapter position.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.StudentTabsData;

import java.util.ArrayList;

public class TabsDistributionAdapter extends RecyclerView.Adapter<TabsDistributionAdapter.MyViewHolder> {

    private ArrayList<StudentTabsData> studentTabsData = new ArrayList<>();
    private Context context;
    private ItemClickListener mClickListener;

    public TabsDistributionAdapter(ArrayList<StudentTabsData> studentTabsData ,Context context) {
        this.studentTabsData = studentTabsData;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_distribution_item, parent,
                false);

        MyViewHolder viewHolder = new MyViewHolder(listItem);
        return viewHolder;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // "Y" in any case gets the editable background and "N" the submitted one. Any other
            // flag leaves the label and background as they were, which on a reused holder means
            // another row's. A student named "A" with id 12 is labelled "A (12)".
            if (studentTabsData.get(position).getIsEditable().equalsIgnoreCase("Y")) {
                    holder.studentName.setText(studentTabsData.get(position).getStudentName() + " (" + studentTabsData.get(position).getStudentId() + ")");
                    holder.studentLL.setBackground(context.getDrawable(R.drawable.student_name_bg));

            } else if (studentTabsData.get(position).getIsEditable().equalsIgnoreCase("N")){
                holder.studentName.setText(studentTabsData.get(position).getStudentName() + " ("+ studentTabsData.get(position).getStudentId() +")");
                holder.studentLL.setBackground(context.getDrawable(R.drawable.student_name_submitted_bg));
            }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView studentName;
        ConstraintLayout studentLL;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            studentName = itemView.findViewById(R.id.studentTv);
            studentLL = itemView.findViewById(R.id.studentLL);

            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // The listener is optional, so taps are ignored until setClickListener is called.
            // getAdapterPosition can be NO_POSITION (-1) during layout changes.
            if (mClickListener != null) mClickListener.onItemClick(getAdapterPosition());
        }

    }

    @Override
    public int getItemCount() {
        // Both branches return the list size.
        if (studentTabsData.size() > 0) {
            return studentTabsData.size();
        }
        else{
            return 0;
        }
    }

    /**
     * The holder reads this field on each tap, so a new listener also applies to rows already
     * shown.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Receives only the adapter position, not the row's data.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
