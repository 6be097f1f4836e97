/*
 * Shows column 1 of each inner list as a row label in the shared component-list layout and reports
 * taps to the hosting context. The constructor casts the context to
 * TransferMaterialsAdapter.ItemClickListener and passes that listener into each new ViewHolder. A
 * tap then calls it with the view and the adapter position.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class TransferMaterialsAdapter extends RecyclerView.Adapter<TransferMaterialsAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    TransferMaterialsAdapter.ItemClickListener itemClickListener;
    private TransferAdapter.ItemClickListener mClickListener;
    private ArrayList<ArrayList<String>> detailsList;
    private Context context;

    public TransferMaterialsAdapter(Context context, ArrayList<ArrayList<String>> detailsList) {
        // A context that does not implement TransferMaterialsAdapter.ItemClickListener makes this
        // cast throw ClassCastException. A null context leaves the listener null, and the first
        // tap then throws NullPointerException.
        this.itemClickListener = (TransferMaterialsAdapter.ItemClickListener) context;
        this.detailsList=detailsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.rv_component_list, parent, false);
        // Each holder gets the listener once at creation and keeps it across rebinds.
        TransferMaterialsAdapter.ViewHolder viewHolder = new TransferMaterialsAdapter.ViewHolder(view, itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TransferMaterialsAdapter.ViewHolder holder, int position) {

        // The label comes from column 1, so each inner list needs at least two entries.
        holder.component_name.setText(detailsList.get(position).get(1));

    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView component_name;
        TransferMaterialsAdapter.ItemClickListener itemClickListener;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView);

            component_name = (TextView) itemView.findViewById(R.id.tv_component_name);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Reports the position current at tap time, which may be NO_POSITION (-1) while the
            // row is being removed.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
