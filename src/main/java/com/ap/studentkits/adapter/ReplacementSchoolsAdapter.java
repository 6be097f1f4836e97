/*
 * Lists schools by name and reports a tapped school back to the hosting context, which must
 * implement ItemClickListener because the constructor casts it. Binding sets the name from each
 * ComponentSchoolDetails and wires both the card and the name text to send that school's id and
 * position. The list passed in is held by reference.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ComponentSchoolDetails;

import java.util.List;

public class ReplacementSchoolsAdapter extends RecyclerView.Adapter<ReplacementSchoolsAdapter.ViewHolder> {
    private ItemClickListener itemClickListener;
    private List<ComponentSchoolDetails> detailsList;
    private Context ctx;

    public ReplacementSchoolsAdapter(Context ctx, List<ComponentSchoolDetails> details) {
        // Throws ClassCastException at construction if the context does not implement
        // ItemClickListener.
        this.itemClickListener = (ItemClickListener) ctx;
        this.detailsList = details;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rep_schools_list, parent, false);

        ViewHolder viewHolder = new ViewHolder(view, itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.school_name.setText(detailsList.get(position).getSchoolName());
        // The name view gets its own listener too, so a tap is reported whether it lands on the
        // card or on the text, and both send the same school id.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(detailsList.get(position).getSchoolId(), position);
            }
        });

        holder.school_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(detailsList.get(position).getSchoolId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView never reuses a holder from one
        // position for another and inflates a fresh row for every distinct position it shows.
        return position;
    }

    public interface ItemClickListener {
        void onItemClick(String schoolId, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView school_name;
        private ItemClickListener itemClickListener;

        public ViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_component);
            school_name = itemView.findViewById(R.id.tv_component_name);

        }
    }
}
