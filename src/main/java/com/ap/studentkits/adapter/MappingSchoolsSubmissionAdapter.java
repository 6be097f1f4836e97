/*
 * Shows one checkbox row per school, taking the name from index 1 of each inner list, and keeps
 * index 3 of that list at "Y" or "N" to match the checkbox. The caller's list is edited in place,
 * so after the user is done it holds every row's choice. Each toggle rebinds all rows.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class MappingSchoolsSubmissionAdapter extends RecyclerView.Adapter<MappingSchoolsSubmissionAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private TransferAdapter.ItemClickListener mClickListener;

    private ArrayList<ArrayList<String>> detailsList;

    public <context> MappingSchoolsSubmissionAdapter(Context c, ArrayList<ArrayList<String>> detailsList){
        this.detailsList = detailsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_mapping_schools_list,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.schoolName.setText(detailsList.get(position).get(1));
        // The previous listener is removed before setChecked, so restoring the box during a bind
        // does not write into another row's data or start another rebind.
        holder.schoolCheckBox.setOnCheckedChangeListener(null);
        // Only an exact "Y" ticks the box; "N", any other text or null leaves it unticked.
        holder.schoolCheckBox.setChecked("Y".equals(detailsList.get(position).get(3)));

        holder.schoolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: ticking the row at position 2 sets index 3 of detailsList.get(2) to
                // "Y", and unticking it sets "N".
                if (holder.schoolCheckBox.isChecked())
                    detailsList.get(position).set(3,"Y");
                else
                    detailsList.get(position).set(3,"N");

                // Each rebind redraws the boxes from index 3 and detaches the listener before
                // setChecked, so the rebind does not call back into this method.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    /**
     * Each position gets its own view type, so a holder is only ever rebound for the position it
     * was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView schoolName;
        private CheckBox schoolCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);

            schoolName = (TextView) itemView.findViewById(R.id.schoolName);
            schoolCheckBox = (CheckBox) itemView.findViewById(R.id.schoolCB);
        }
    }
}
