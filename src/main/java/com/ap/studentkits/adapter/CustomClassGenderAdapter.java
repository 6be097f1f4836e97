/*
 * Spinner adapter that renders each MaterialDetails as one line combining its class and gender;
 * for example, class "6" and gender "G" give "Class 6 - G". getView reuses the supplied row when
 * there is one and otherwise inflates calssginder_row_spinner.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.MaterialDetails;

import java.util.List;

public class CustomClassGenderAdapter extends ArrayAdapter<MaterialDetails> {
    private Context context;
    private List<MaterialDetails> materials;

    public CustomClassGenderAdapter(Context context, List<MaterialDetails> materials) {
        // Resource id 0 is passed because getView inflates its own layout and sets the text itself
        // instead of relying on the base adapter's default row.
        super(context, 0, materials);
        this.context = context;
        this.materials = materials;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MaterialDetails material = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.calssginder_row_spinner, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.tv_content);
        // The label is built by string concatenation, so a null class or gender shows up as the
        // text "null".
        tv.setText("Class "+material.getCLASS()+" - "+material.getGENDER());
        return convertView;

    }
}
