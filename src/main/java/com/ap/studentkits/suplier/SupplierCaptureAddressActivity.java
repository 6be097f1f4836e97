/*
 * Shows the addresses recorded for one component and capture type, taken from the full
 * capture-type list passed in the starting intent. onCreate filters that list by the ComponentName
 * and TypeName extras and wraps each matching address in its own one-element list. It gives the
 * result to SupplierCaptureAddressAdapter together with the unfiltered list and both names.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SupplierCaptureAddressAdapter;
import com.ap.studentkits.beans.CaptureType;

import java.util.ArrayList;
import java.util.List;

public class SupplierCaptureAddressActivity extends AppCompatActivity {

    private RecyclerView rcv_captureTypeAddress;
    private SupplierCaptureAddressAdapter adapter;
    private List<CaptureType> captureTypeList = new ArrayList<>();
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<ArrayList<String>> addressList = new ArrayList<>();
    private String componentName,typeName;
    private TextView tv_type;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_capture_address);

        rcv_captureTypeAddress = findViewById(R.id.rcv_captureTypeAddress);
        tv_type = findViewById(R.id.textViewCapType);
        RequestHelper.setupRecyclerView(1, rcv_captureTypeAddress);
        rcv_captureTypeAddress.setHasFixedSize(true);

        // The intent must carry CaptureTypeList, ComponentName and TypeName, because the loop
        // below dereferences the list and componentName directly.
        captureTypeList = (List<CaptureType>) getIntent().getSerializableExtra("CaptureTypeList");
        componentName = getIntent().getStringExtra("ComponentName");
        typeName = getIntent().getStringExtra("TypeName");

        tv_type.setText("Address of "+typeName);

        for (int i = 0; i < captureTypeList.size(); i++) {
            // A fresh list per record gives each matching address its own row in addressList.
            arrayList = new ArrayList<>();
            // ComponentName is expected in square brackets, so a component named X must arrive as
            // "[X]" to match; type names are compared as they are, both ignoring case.
            if (componentName.equalsIgnoreCase("["+captureTypeList.get(i).getComponent_name()+"]")&& typeName.equalsIgnoreCase(captureTypeList.get(i).getTypeName()))
            {
                arrayList.add(captureTypeList.get(i).getAddress());
                addressList.add(arrayList);
            }

        }

        if (addressList!=null)
        {
            // The adapter also receives the unfiltered list and both names, not just the filtered
            // addresses.
            adapter = new SupplierCaptureAddressAdapter(this,addressList,captureTypeList,componentName,typeName);
            rcv_captureTypeAddress.setAdapter(adapter);
        }

    }
}
