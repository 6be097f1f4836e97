/*
 * Lists addresses, each held as an inner list whose first entry is shown as the row text. Tapping
 * a row opens SupplierCapturePhotoActivity and passes it the capture type list, component name and
 * type name given to the constructor, together with the chosen address. Every row sends the same
 * responseList, componentName and typeName; only the address differs.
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
import com.ap.studentkits.suplier.SupplierCapturePhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupplierCaptureAddressAdapter extends RecyclerView.Adapter<SupplierCaptureAddressAdapter.MyViewHolder> {
    Context context;
    /**
     * The empty list created here is replaced by the constructor argument.
     */
    ArrayList<ArrayList<String>> addressList = new ArrayList<>();
    List<CaptureType> responseList;
    String componentName, typeName;
    public SupplierCaptureAddressAdapter(Context context, ArrayList<ArrayList<String>> addressList, List<CaptureType> responseList, String componentName, String typeName) {
        this.context = context;
        this.addressList = addressList;
        this.responseList=responseList;
        this.componentName=componentName;
        this.typeName=typeName;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supplier_capture_address_item, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.captureType.setText(addressList.get(position).get(0));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SupplierCapturePhotoActivity.class);
                // The cast needs the list to be a Serializable implementation such as ArrayList;
                // otherwise the tap throws ClassCastException.
                intent.putExtra("CaptureTypeList",(Serializable) responseList);
                intent.putExtra("ComponentName",componentName);
                intent.putExtra("TypeName",typeName);
                // The address is read from the list again when the row is tapped, at the position
                // captured during bind.
                intent.putExtra("Address",addressList.get(position).get(0));
                context.startActivity(intent);

            }
        });
    }
    @Override
    public int getItemCount() {
        // There is no null check here, so addressList must not be null.
        return addressList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just the positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView captureType;
        private LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            captureType = (TextView) view.findViewById(R.id.textViewCapType);
            linearLayout = (LinearLayout) view.findViewById(R.id.lnr_layout);
        }
    }

}
