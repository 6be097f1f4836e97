/*
 * Shows a list of school detail beans as clickable cards, each labelled with the school name and
 * given one of two backgrounds depending on the school's transfer flag. The constructor casts the
 * supplied Context to ItemClickListener, so the hosting context must implement that interface.
 * That listener is handed to every ViewHolder, which reports a tap on the row together with the
 * holder's adapter position.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ComplexSchoolDetails;

import java.util.List;

public class TransferSportsAdapter extends RecyclerView.Adapter<TransferSportsAdapter.ViewHolder>{

    private List<ComplexSchoolDetails> detailsList;
    ItemClickListener itemClickListener;
    private Context context;

    private ItemClickListener mClickListener;
    private LayoutInflater mInflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_schools_list, parent, false);
        return new ViewHolder(view,itemClickListener);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull TransferSportsAdapter.ViewHolder holder, int position) {
        holder.component_name.setText(detailsList.get(position).getSchoolName());

        // The null check must run first because calling equalsIgnoreCase on null would throw. The
        // match ignores case, so "Y" and "y" select schools_bg. Null, "" or "N" select
        // schools_bg_new.
        if(detailsList.get(position).getIsTransferred()!=null &&
                !detailsList.get(position).getIsTransferred().equalsIgnoreCase("") && detailsList.get(position).getIsTransferred().equalsIgnoreCase("Y")){
            // Both branches set a drawable, so a recycled card never keeps the background of the
            // row it showed before.
            holder.card.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.schools_bg));
        }else{
            holder.card.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.schools_bg_new));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // detailsList is used as given, so it must not be null.
        return detailsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The default type is the same for every row, so any holder can be recycled for any
        // position.
        return super.getItemViewType(position);
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The cast throws ClassCastException if the context does not implement ItemClickListener.
     */
    public <context> TransferSportsAdapter(Context context, List<ComplexSchoolDetails> detailsList) {
        itemClickListener = (ItemClickListener) context;
        this.detailsList = detailsList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView component_name;
        CardView card;
        LinearLayout ll;
        ItemClickListener itemClickListener;

        public ViewHolder(View itemView,ItemClickListener itemClickListener) {
            super(itemView);
            component_name = itemView.findViewById(R.id.tv_component_name);
            card = itemView.findViewById(R.id.card_component);
            ll = itemView.findViewById(R.id.linearLayout);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending,
            // and it is passed on unchanged.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
