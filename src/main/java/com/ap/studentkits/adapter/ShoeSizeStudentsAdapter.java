/*
 * Shows students with their id, name, gender and an editable shoe size, and lets the caller narrow
 * the rows with filter. The constructor copies the starting list into filteredArray, which then
 * serves as the full set. filter clears the working list and refills it from that copy with the
 * students that match. Binding sets the shoe size field's enabled state, input type and maximum
 * length from each student's data, and a TextWatcher stores typed text back through
 * setShoeSizeValue.
 */
package com.ap.studentkits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ShoeSizeStudentsDetails;

import java.util.ArrayList;
import java.util.List;

public class ShoeSizeStudentsAdapter extends RecyclerView.Adapter<ShoeSizeStudentsAdapter.MyViewHolder>{
    /**
     * The working list: rows are shown from it, and filter clears and refills this same object, so
     * the caller's list changes as well.
     */
    List<ShoeSizeStudentsDetails> shoeSizeStudentsDetailsList;
    Context context;
    /**
     * Snapshot taken in the constructor; filter rebuilds the working list only from this copy, so
     * students added to the caller's list afterwards are not included.
     */
    ArrayList<ShoeSizeStudentsDetails> filteredArray = new ArrayList<>();

    public ShoeSizeStudentsAdapter(Context context, List<ShoeSizeStudentsDetails> shoeSizeStudentsDetailsList) {
        this.context = context;
        this.shoeSizeStudentsDetailsList = shoeSizeStudentsDetailsList;
        this.filteredArray.addAll(shoeSizeStudentsDetailsList);
    }

    @NonNull
    @Override
    public ShoeSizeStudentsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_shoe_size_student,parent,false);
        return new ShoeSizeStudentsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoeSizeStudentsAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ShoeSizeStudentsDetails shoeSizeStudentsDetails = shoeSizeStudentsDetailsList.get(holder.getAdapterPosition());
        holder.tv_childId.setText(shoeSizeStudentsDetails.getStudentId());
        holder.tv_childName.setText(shoeSizeStudentsDetails.getStudentName());
        holder.tv_gender.setText(shoeSizeStudentsDetails.getGender());
        // The old watcher is detached before setText so that loading the stored value does not
        // fire it and write the value back.
        if (holder.shoeSizeWatcher != null) {
            holder.et_shoeSize.removeTextChangedListener(holder.shoeSizeWatcher);
        }
        holder.et_shoeSize.setText(shoeSizeStudentsDetails.getShoeSizeValue());
        // Only status "P" in exact case enables the field, and any other status, including "p",
        // disables it; getStatus must not return null.
        if (shoeSizeStudentsDetails.getStatus().equals("P"))
            holder.et_shoeSize.setEnabled(true);
            else holder.et_shoeSize.setEnabled(false);

        // The input type is chosen by matching the text of the constant expression itself,
        // ignoring case. Any other value leaves the field's current input type in place.
        if (shoeSizeStudentsDetails.getInputAllow().equalsIgnoreCase("InputType.TYPE_CLASS_NUMBER")) {
            holder.et_shoeSize.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (shoeSizeStudentsDetails.getInputAllow().equalsIgnoreCase("InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL")) {
            holder.et_shoeSize.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // A non-empty max length is parsed as an integer; for example "2" installs
        // LengthFilter(2), so at most two characters can be typed. A non-numeric value makes
        // parseInt throw NumberFormatException. setFilters replaces any earlier filter array.
        if (shoeSizeStudentsDetails.getMaxLength() != null && !shoeSizeStudentsDetails.getMaxLength().equalsIgnoreCase("")) {
            int mLength = Integer.parseInt(shoeSizeStudentsDetails.getMaxLength());
            holder.et_shoeSize.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        }

        // The new watcher is attached only after the field is set up, so the changes made during
        // binding are not stored as edits.
        holder.shoeSizeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // A cleared field stores "" rather than null.
                if (editable.toString().length() > 0) {
                    shoeSizeStudentsDetailsList.get(position).setShoeSizeValue(editable.toString());
                } else {
                    shoeSizeStudentsDetailsList.get(position).setShoeSizeValue("");
                }

            }

        };
        holder.et_shoeSize.addTextChangedListener(holder.shoeSizeWatcher);
    }

    /**
     * Matches are case-insensitive substrings of the name or the id; for example "ra" matches the
     * name "Ravi" and also the id "RA12". An empty query restores every student in the snapshot,
     * and notifyDataSetChanged rebinds all rows. Names and ids must not be null, because they are
     * lowercased before comparing.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();
       shoeSizeStudentsDetailsList.clear();
        if (charText.length() == 0) {
           shoeSizeStudentsDetailsList.addAll(filteredArray);
        } else {
            for (ShoeSizeStudentsDetails wp : filteredArray) {
                if (wp.getStudentName().toLowerCase().contains(charText) || wp.getStudentId().toLowerCase().contains(charText)) {
                    shoeSizeStudentsDetailsList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (shoeSizeStudentsDetailsList != null && shoeSizeStudentsDetailsList.size() != 0) {
            return shoeSizeStudentsDetailsList.size();
        } else {
            return 0;
        }
    }

    /**
     * Item ids are the positions themselves, so the id of a student changes when filter changes
     * the row order.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position becomes its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_childId,tv_childName,tv_gender;
        EditText et_shoeSize;
        /**
         * The watcher attached during the last bind, kept so the next bind can remove it first.
         */
        TextWatcher shoeSizeWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_childId=itemView.findViewById(R.id.tvchildId);
            tv_childName = itemView.findViewById(R.id.tvchildName);
            tv_gender=itemView.findViewById(R.id.tvgender);
            et_shoeSize=itemView.findViewById(R.id.etshoeSize);


        }
    }

}
