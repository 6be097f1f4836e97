/*
 * Shows one label per row, taken from column 1 of each inner list, in the shared component-list
 * layout, and reports row taps to the hosting context. The constructor casts the context to
 * ItemClickListener, and each ViewHolder receives that listener when it is created. A tap calls
 * the listener with the tapped view and the row's current adapter position.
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

public class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    TransferAdapter.ItemClickListener itemClickListener;
    private TransferAdapter.ItemClickListener mClickListener;
    private ArrayList<ArrayList<String>> detailsList;
    private Context context;

    public TransferAdapter(Context context, ArrayList<ArrayList<String>> detailsList) {
        // The cast throws ClassCastException at construction if the context does not implement
        // TransferAdapter.ItemClickListener. A null context gives a null listener, which makes
        // onClick throw NullPointerException because it calls the listener unchecked.
        this.itemClickListener = (TransferAdapter.ItemClickListener) context;
        this.detailsList=detailsList;
    }

    @Override
    public TransferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RequestHelper.inflate(parent, R.layout.rv_component_list, parent, false);
        // The listener is handed over once, when the holder is created, not on each bind.
        TransferAdapter.ViewHolder viewHolder = new TransferAdapter.ViewHolder(view, itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TransferAdapter.ViewHolder holder, int position) {

        // Only column 1 of the row is displayed.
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
        TransferAdapter.ItemClickListener itemClickListener;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView);

            component_name = (TextView) itemView.findViewById(R.id.tv_component_name);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it reflects moves made since binding. It can be
            // NO_POSITION (-1) during layout changes.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
