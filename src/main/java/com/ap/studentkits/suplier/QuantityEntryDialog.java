/*
 * Dialog fragment that inflates dialog_load_entry as its content and keeps its quantityED field.
 */
package com.ap.studentkits.suplier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ap.studentkits.R;

public class QuantityEntryDialog extends DialogFragment {
    /**
     * Set in onCreateView; nothing in this class reads its value.
     */
    EditText _quantity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_load_entry, container, false);
        _quantity = (EditText)v.findViewById(R.id.quantityED);
        return v;
    }
}
