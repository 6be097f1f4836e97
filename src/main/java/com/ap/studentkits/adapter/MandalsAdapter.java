/*
 * Lists plain strings, one per row, and reports a tap on any row to the listener with that row's
 * string and position. When screen equals "Classes", ignoring case, each string is shown with a
 * "Class - " prefix, but the listener still receives the unprefixed string.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.List;

public class MandalsAdapter extends RecyclerView.Adapter<MandalsAdapter.MyViewHolder> {
    private List<String> mandalsList;
    private  final OnItemClickListener listener;
    private Context ctx;

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    /**
     * Chooses the label format; it is read with equalsIgnoreCase on every bind, so it must not be
     * null.
     */
    public String screen;
    public MandalsAdapter(Context ctx, List<String> mandalsList, OnItemClickListener listener, String screen){
        this.ctx = ctx;
        this.mandalsList = mandalsList;
        this.listener = listener;
        this.screen = screen;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mandals_listitem,parent,false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Example: with screen "classes" and the item "6", the row shows "Class - 6".
        if (screen.equalsIgnoreCase("Classes")){
            holder.tvitemname.setText("Class - "+mandalsList.get(position));
        }else {
            holder.tvitemname.setText(mandalsList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mandalsList.size();
    }

    public class MyViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvitemname;
        CardView card1;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvitemname = itemView.findViewById(R.id.tv_component_name);
            card1=itemView.findViewById(R.id.ll_layout);
            // The whole row view takes the tap, not just its text.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View l) {
            if (listener != null) {
                    // The position is read when the tap happens, so the string passed matches the
                    // row's current place in the list.
                    listener.onItemClick(mandalsList.get(getAdapterPosition()),
                        getAdapterPosition());
            }
        }
    }

}
