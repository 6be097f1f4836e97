/*
 * Lists mandals as rows of strings, where index 0 is the mandal code and index 1 its displayed
 * name. A tap on a row's card starts `ReplacementDashboardNew` with the code in the "Mandal Code"
 * extra and `FLAG_ACTIVITY_CLEAR_TOP` set. The layout inflater is built once from the
 * constructor's context and used for every row.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.ReplacementDashboardNew;

import java.util.ArrayList;

public class ReplacementMandalsAdapter extends RecyclerView.Adapter<ReplacementMandalsAdapter.ViewHolder> {
    private ArrayList<ArrayList<String>> detailsList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each row needs at least two entries. A shorter one throws while binding or on click.
        holder.component_name.setText(detailsList.get(position).get(1));
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ReplacementDashboardNew.class);
                i.putExtra("Mandal Code",detailsList.get(position).get(0));
                // `setFlags` replaces any flags already on the intent. With `CLEAR_TOP`, if
                // `ReplacementDashboardNew` is already in the task, the activities above it are
                // finished.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        });

    }

    // inflates the cell layout from xml when needed
    @Override
    public ReplacementMandalsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // `mInflater` is built from the constructor's context, so the adapter must be constructed
        // before any holder is created.
        View view = mInflater.inflate(R.layout.replacement_mandals_item, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView component_name;

        EditText damagedQtyEt;
        CardView cv;

        public ViewHolder(View itemView) {
            super(itemView);
            component_name= (TextView) itemView.findViewById(R.id.tv_component_name);
            cv=(CardView)itemView.findViewById(R.id.replacementCv);
        }

    }

    // data is passed into constructor
    public ReplacementMandalsAdapter(Context context, ArrayList<ArrayList<String>> data ) {
        this.mInflater = LayoutInflater.from(context);
        // The initial empty list is replaced by the caller's list, which is kept by reference.
        this.detailsList = data;
        this.context=context;

    }



    // returns the whole data list
    public ArrayList<ArrayList<String>> getComponentList() {
        // Returns the adapter's own list, not a copy, so changes made through it change what is
        // bound next.
        return detailsList;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across positions.
        return position;
    }

}
