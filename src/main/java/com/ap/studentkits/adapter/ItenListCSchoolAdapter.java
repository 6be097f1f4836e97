/*
 * Shows one row per inner list of loadDetailsList, reading its fields by index, and writes the
 * typed transfer quantity back into index 3 of the same inner list. Rows whose index 8 equals
 * "07", ignoring case, get a Title label and the class, medium and semester lines; other rows get
 * a Size Name label with those lines hidden. Each bind puts a new TextWatcher on the quantity box
 * and keeps it in the box's tag, so the next bind can remove it. Typed values are checked against
 * the available quantity and, for one user type, also against index 6.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.db.Common;

import java.util.ArrayList;

public class ItenListCSchoolAdapter extends RecyclerView.Adapter<ItenListCSchoolAdapter.MyViewHolder> {
    /**
     * Field order per row: 1 size or title, 2 available, 3 transferred (edited here), 4 estimated,
     * 5 component name, 6 upper limit used in the officer check, 8 type code, 9 to 11 class,
     * medium and semester.
     */
    private ArrayList<ArrayList<String>> loadDetailsList;
    private Context ctx;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public ItenListCSchoolAdapter(Context context, ArrayList<ArrayList<String>> loadDetailsList) {
        ctx = ctx;
        this.loadDetailsList = loadDetailsList;
    }

    /**
     * Returning the position as the view type puts each position in its own pool, so a holder is
     * only ever reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_csschool,parent,false);

        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.sizeName.setText(loadDetailsList.get(position).get(1));
        holder.estimatedQuantity.setText(loadDetailsList.get(position).get(4));
        holder.availableQuantity.setText(loadDetailsList.get(position).get(2));
        // The watcher from the previous bind is detached before setText. Otherwise, filling in
        // this row's value would fire it and write into the row it was created for.
        if (holder.transferedQuantity.getTag() instanceof TextWatcher) {
            holder.transferedQuantity.removeTextChangedListener((TextWatcher) holder.transferedQuantity.getTag());
        }
        holder.transferedQuantity.setText(loadDetailsList.get(position).get(3));
        holder.componentName.setText(loadDetailsList.get(position).get(5));

        // Both branches set the label and the visibility of the class lines, so nothing shown for
        // an earlier bind of this holder is left over.
        if (loadDetailsList.get(position).get(8).equalsIgnoreCase("07")){
            holder.sizeLabel.setText("Title");
            holder.classLl.setVisibility(View.VISIBLE);
            holder.classLlView.setVisibility(View.VISIBLE);

            // The class details are filled only when all three values are non-null; otherwise the
            // text views keep whatever they showed before.
            if (loadDetailsList.get(position).get(9) != null && loadDetailsList.get(position).get(10) != null &&
                    loadDetailsList.get(position).get(11) != null){
                holder.classTv.setText(loadDetailsList.get(position).get(9));
                holder.mediumTv.setText(loadDetailsList.get(position).get(10));
                holder.semesterTv.setText(loadDetailsList.get(position).get(11));
            }
        } else{
            holder.sizeLabel.setText("Size Name");
            holder.classLl.setVisibility(View.GONE);
            holder.classLlView.setVisibility(View.GONE);}


        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input stores "" at index 3. Non-empty input is stored in every path except
                // the officer case with the text "-", which leaves index 3 unchanged. The checks
                // only decide whether an error is shown.
                if(s.length()>0) {
                    try {
                    // The user type from Common is compared without regard to case.
                    if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                        if(holder.transferedQuantity.getText().toString()!=null&&!holder.transferedQuantity.getText().toString().equalsIgnoreCase("-")){
                            // Example: with available 10, limit 8 and typed 9, the first check
                            // passes, the second fails and shows the limit-8 error, and "9" is
                            // still stored. Equal values pass, because only a strictly greater
                            // value fails.
                            if (Double.parseDouble(holder.transferedQuantity.getText().toString()) > Double.parseDouble(loadDetailsList.get(position).get(2))) {
                                holder.transferedQuantity.setError("Transferred Quantity should be less than available quantity");
                                loadDetailsList.get(position).set(3, s.toString());
                            } else if (Double.parseDouble(holder.transferedQuantity.getText().toString()) > Double.parseDouble(loadDetailsList.get(position).get(6))) {
                                holder.transferedQuantity.setError("Transferred Quantity should be less than " + loadDetailsList.get(position).get(6));
                                loadDetailsList.get(position).set(3, s.toString());
                            } else {
                                loadDetailsList.get(position).set(3, s.toString());

                            }
                        }
                    } else {
                        // Other user types are checked against the available quantity only.
                        if (Double.parseDouble(holder.transferedQuantity.getText().toString()) > Double.parseDouble(loadDetailsList.get(position).get(2))) {
                            holder.transferedQuantity.setError("Transferred Quantity should be less than available quantity");
                            loadDetailsList.get(position).set(3, s.toString());
                        } else {
                            loadDetailsList.get(position).set(3, s.toString());
                        }
                    }
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as "." or "-", is stored without any
                        // check. The same happens when a stored limit does not parse.
                        loadDetailsList.get(position).set(3, s.toString());
                    }
                }else{
                    loadDetailsList.get(position).set(3, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.transferedQuantity.addTextChangedListener(watcher);
        // Kept as the tag so that the next bind can find this watcher and remove it.
        holder.transferedQuantity.setTag(watcher);

    }

    @Override
    public int getItemCount() {
        return loadDetailsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView componentName,  sizeName, estimatedQuantity, availableQuantity, classTv, mediumTv, semesterTv, sizeLabel;
        EditText transferedQuantity;
        LinearLayout classLl;
        View classLlView;

        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.componentName = itemView.findViewById(R.id.tvComponentName);
            this.sizeName = itemView.findViewById(R.id.tvsizename);
            sizeLabel = itemView.findViewById(R.id.sizeLabel);

            classTv = itemView.findViewById(R.id.classTv);
            mediumTv = itemView.findViewById(R.id.mediumTv);
            semesterTv = itemView.findViewById(R.id.semesterTv);

            this.estimatedQuantity = itemView.findViewById(R.id.tvEstQty);
            this.availableQuantity = itemView.findViewById(R.id.tvavailablequantity);
            this.transferedQuantity = itemView.findViewById(R.id.tvtransferedQuantity);

            classLl  = itemView.findViewById(R.id.classLl);
            classLlView = itemView.findViewById(R.id.classLlView);
            cardView=itemView.findViewById(R.id.card1);
        }

        @Override
        public void onClick(View v) {

        }
    }
    public interface OnItemClickListener {
    }}
