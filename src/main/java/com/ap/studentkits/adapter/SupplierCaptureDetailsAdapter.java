/*
 * Shows one tappable row per capture type and, on tap, opens the address-capture screen for that
 * type. Each inner list in captureTypeList is one row, and only its first entry is read, both as
 * the row label and as the type name sent onward. The full responseList and componentName are
 * never shown in rows; every row's Intent forwards them unchanged, so all rows carry the same list
 * and component.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.CaptureType;
import com.ap.studentkits.suplier.SupplierCaptureAddressActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupplierCaptureDetailsAdapter extends RecyclerView.Adapter<SupplierCaptureDetailsAdapter.MyViewHolder> {

    /**
     * Row data; each inner list must hold at least one entry, because both binding and the click
     * read index 0.
     */
    ArrayList<ArrayList<String>> captureTypeList = new ArrayList<ArrayList<String>>();
    Context context;
    List<CaptureType> responseList;
    String componentName;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.supplier_capturetype_item, parent, false);
        MyViewHolder viewHolder= new MyViewHolder(listItem);
        return viewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView captureType;
        private LinearLayout linearLayout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            captureType = itemView.findViewById(R.id.tv_captureType);
            linearLayout = itemView.findViewById(R.id.lnr_layout);
        }
    }

    /**
     * The click listener captures the bound position, so a tap sends the type name of the row as
     * it was when bound.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.captureType.setText(captureTypeList.get(position).get(0));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SupplierCaptureAddressActivity.class);
                // The cast needs responseList's runtime class to be Serializable; a List that is
                // not throws ClassCastException when the row is tapped.
                intent.putExtra("CaptureTypeList", (Serializable) responseList);
                intent.putExtra("ComponentName", componentName);
                intent.putExtra("TypeName", captureTypeList.get(position).get(0));
                context.startActivity(intent);
            }
        });

    }

    public SupplierCaptureDetailsAdapter(Context context, ArrayList<ArrayList<String>> captureTypeList,
                                         List<CaptureType> responseList, String componentName){
        this.context = context;
        this.captureTypeList = captureTypeList;
        this.responseList = responseList;
        this.componentName = componentName;

    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return captureTypeList.size();
    }
}
