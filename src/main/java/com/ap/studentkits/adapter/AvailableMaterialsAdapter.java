/*
 * Lists material components and opens the sizes screen for the tapped one. Each row is a list of
 * strings: index 0 is the component id, sent as the "COMPONENT_ID" extra, and index 1 is the name
 * shown.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.AvailableMaterialSizesActivity;

import java.util.ArrayList;

public class AvailableMaterialsAdapter extends RecyclerView.Adapter<AvailableMaterialsAdapter.MyViewHolder> {

    private Context ctx;
    private ArrayList<ArrayList<String>> componentsList;


    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvComponentName;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvComponentName = (TextView) itemView.findViewById(R.id.component_nameTV);
            cardView = (CardView) itemView.findViewById(R.id.card_available_components);


        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.available_component_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvComponentName.setText(componentsList.get(position).get(1));


        // A fresh listener is set on each bind and captures this position. Since getItemViewType
        // returns the position, the holder never serves another row.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity is started from the stored context, so the constructor should
                // receive an Activity. On Android, launching from a non-Activity context without
                // FLAG_ACTIVITY_NEW_TASK throws.
                Intent intent = new Intent(ctx, AvailableMaterialSizesActivity.class);
                intent.putExtra("COMPONENT_ID", componentsList.get(position).get(0));
                ctx.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (componentsList != null && componentsList.size() > 0) {
            return componentsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public AvailableMaterialsAdapter(Context ctx, ArrayList<ArrayList<String>> componentsList) {
        this.ctx = ctx;
        this.componentsList = componentsList;
    }
}
