/*
 * Shows delivered materials as rows with component (index 2), material (7), supplied quantity (5)
 * and an editable received quantity (14). Whatever the user types in the received field is written
 * back into index 14 of the same inner list, and getData returns that list with the edits. A tap
 * on the row's main layout is passed to the VE_onclickListener with the position captured at bind
 * time. Each holder keeps its current watcher so a rebind can detach it before new text is set.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.helper.VE_onclickListener;

import java.util.ArrayList;

public class VE_DeliveredMaterialsAdapter extends RecyclerView.Adapter<VE_DeliveredMaterialsAdapter.ViewHolder> {

    private String vehicleNumberStr;
    private String driverNameStr;
    private ArrayList<ArrayList<String>> materialList = new ArrayList<>();

    private Context context;
    private VE_onclickListener ve_onclickListener;

    // data is passed into the constructor
    public VE_DeliveredMaterialsAdapter(Context context, ArrayList<ArrayList<String>> materialList,VE_onclickListener ve_onclickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.materialList = materialList;
        this.context = context;
        this.ve_onclickListener = ve_onclickListener;

    }

    private LayoutInflater mInflater;

    // inflates the row layout from xml when needed
    @Override
    public VE_DeliveredMaterialsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ve_hm_materials_item, parent, false);
        return new VE_DeliveredMaterialsAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final VE_DeliveredMaterialsAdapter.ViewHolder holder, final int position) {
        // A null entry leaves the view's previous text in place instead of clearing it.
        if(materialList.get(position).get(2) != null) {
            holder.componentName.setText(materialList.get(position).get(2));
        }
        if(materialList.get(position).get(7) != null) {
            holder.materialName.setText(materialList.get(position).get(7));
        }
        // Detaching first stops the old watcher, which refers to the holder's earlier position,
        // from copying this row's text into that earlier row.
        if (holder.watcher != null) {
            holder.receivedQty.removeTextChangedListener(holder.watcher);
        }
        // Index 14 is not null-checked; TextView treats null text as empty.
        holder.receivedQty.setText(materialList.get(position).get(14));
        if(materialList.get(position).get(5) != null) {
            holder.suppliedQty.setText(materialList.get(position).get(5));
        }

        // The listener receives the position captured here, not getAdapterPosition, so it reflects
        // the last bind.
        holder.loadListLL.setOnClickListener(view -> ve_onclickListener.onItemClick(view, position));
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field stores "" rather than null, so index 14 always holds a string
                // after the user edits it.
                if (s.length() > 0) {
                    materialList.get(position).set(14, s.toString());
                } else {
                    materialList.get(position).set(14,"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.receivedQty.addTextChangedListener(holder.watcher);

    }

    public ArrayList<ArrayList<String>> getData() {
        return materialList;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return materialList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, so a holder is only reused for the position it
        // was created for.
        return position;
    }


    /**
     * The type View holder.
     */
// stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout loadListLL;
        private TextView componentName;
        private TextView materialName;
        private TextView suppliedQty;
        private EditText receivedQty;
        /**
         * This is the watcher currently attached to receivedQty, kept so onBindViewHolder can
         * remove it on the next bind.
         */
        private TextWatcher watcher;

        /**
         * Instantiates a new View holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            super(view);

            this.componentName = (TextView) view.findViewById(R.id.componentNameTv);
            this.materialName = (TextView) view.findViewById(R.id.materialNameTv);
            this.suppliedQty = (TextView) view.findViewById(R.id.suppliedQtyTv);
            this.receivedQty = (EditText) view.findViewById(R.id.receivedQtyEt);
            loadListLL = (LinearLayout) view.findViewById(R.id.LoadsList_mainview);


        }

    }
}
