/*
 * Shows each row of a list of string lists as a size (index 1) and quantity (index 2) pair, using
 * the component_rcv_item layout. The inflater is built once from the constructor's context and
 * reused by onCreateViewHolder, and getItemCount reports zero for a null or empty list.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;

import java.util.ArrayList;

public class InvoiceComponentsAdapter extends RecyclerView.Adapter<InvoiceComponentsAdapter.ViewHolder>  {



    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ArrayList<String>> loads;



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.sizeTv.setText(loads.get(position).get(1));
        holder.qtyTv.setText(loads.get(position).get(2));

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;

        view = mInflater.inflate(R.layout.component_rcv_item, parent, false);

        return new ViewHolder(view);
    }

    public InvoiceComponentsAdapter(Context context, ArrayList<ArrayList<String>> loads){
        this.context = context;
        // Created once here, so each onCreateViewHolder call reuses it.
        this.mInflater = LayoutInflater.from(context);
        this.loads = loads;
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows, so onBindViewHolder is never called and loads is never
        // dereferenced.
        if(loads!=null && loads.size()>0){
            return loads.size();
        }
        else{
            return 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sizeTv , qtyTv;
        public ViewHolder(View itemView) {
            super(itemView);

            sizeTv = itemView.findViewById(R.id.size_tv);
            qtyTv = itemView.findViewById(R.id.qty_tv);

        }
    }
}
