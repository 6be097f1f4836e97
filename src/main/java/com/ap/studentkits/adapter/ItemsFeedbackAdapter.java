/*
 * Shows a list of feedback questions as rows, each with four rating buttons and a remarks box that
 * opens only for the fourth option. onBindViewHolder first detaches the listeners left on a
 * recycled holder. It then fills labels and font sizes from the row's ItemsFeedbackModel, takes
 * button texts from optionsModels entries with the same component id, and restores either a stored
 * answer (locked) or a choice made on this screen. New listeners then write each choice and the
 * remarks text back into the model objects, so the caller reads the results from its own
 * feedbackModelList. The checkValue field is shared by all rows and only holds the text of the
 * last tapped option.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ItemsFeedbackModel;
import com.ap.studentkits.beans.ItemsOptionsModel;

import java.util.ArrayList;
import java.util.List;

public class ItemsFeedbackAdapter extends RecyclerView.Adapter<ItemsFeedbackAdapter.ViewHolder> {
    private Context mctx;

    /**
     * Scratch list that is cleared and refilled on each Radio4 bind with that row's option names;
     * all rows share it, and it is read only during the bind that filled it.
     */
    private ArrayList<String> fourRadioList =new ArrayList<>();

    private ArrayList<ArrayList<String>> remarksData = new ArrayList<>();

    private ArrayList<ArrayList<String>> itemsList;
    /**
     * Text of the option last checked on any row; each button listener overwrites it and then
     * copies it into that row's model.
     */
    private String checkValue = "";

    /**
     * Rows to show; the listeners below edit these objects in place (selected value, updated flag,
     * remarks) instead of keeping state in the adapter.
     */
    List<ItemsFeedbackModel> feedbackModelList;
    /**
     * Options for every component in one list, matched to a question by comparing component ids
     * without regard to case.
     */
    List<ItemsOptionsModel> optionsModels;

    // data is passed into the constructor
    public ItemsFeedbackAdapter(Context c, List<ItemsFeedbackModel> feedbackModelList, List<ItemsOptionsModel> optionsModels){
        mctx = c;
        this.itemsList = itemsList;
        // Only references to the caller's lists are stored, so edits the listeners make to the
        // models are visible to the caller without any copy-back step.
        this.feedbackModelList = feedbackModelList;
        this.optionsModels = optionsModels;

        ArrayList<ArrayList<String>> list = new ArrayList<>();

        for (int i = 0; i < optionsModels.size(); i++) {
            ArrayList<String> subList = new ArrayList<>();
            subList.add(optionsModels.get(i).getComponentId());
            list.add(subList);
        }
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ItemsFeedbackAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_item_feedback_list,parent,false);
        ItemsFeedbackAdapter.ViewHolder viewHolder = new ItemsFeedbackAdapter.ViewHolder(view);
        return viewHolder;
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(@NonNull final ItemsFeedbackAdapter.ViewHolder holder, final int position) {
        // Positions at or beyond the model list's size are left unbound.
        if (position < feedbackModelList.size()) {
            if (feedbackModelList != null) {
                // A recycled holder still carries the listeners from its last bind, possibly for
                // another position; removing them first means the resets and restores below change
                // only the views and not any model.
                holder.radioExe.setOnCheckedChangeListener(null);
                holder.radioGood.setOnCheckedChangeListener(null);
                holder.radioAvg.setOnCheckedChangeListener(null);
                holder.radioPoor.setOnCheckedChangeListener(null);
                // remarksWatcher is null on a holder's first bind, so there is nothing to detach
                // yet.
                if (holder.remarksWatcher != null) {
                    holder.remarksET.removeTextChangedListener(holder.remarksWatcher);
                }

                //checking whether the component is a four-option radio
                if (feedbackModelList.get(position).getInput_Type().equalsIgnoreCase("Radio4")) {

                    holder.radioLayout4.setVisibility(View.VISIBLE);
                    holder.radioLayout4.setFocusable(false);
                    holder.radioTv4.setText(feedbackModelList.get(position).getComponentName());
                    // The font size is stored as a string and parsed to a float in scaled pixels
                    // for the label, the four buttons and the remarks title; text that does not
                    // parse throws NumberFormatException from the bind.
                    holder.radioTv4.setTextSize(Float.parseFloat(feedbackModelList.get(position).getFont_size()));
                    holder.radioExe.setTextSize(Float.parseFloat(feedbackModelList.get(position).getFont_size()));
                    holder.radioGood.setTextSize(Float.parseFloat(feedbackModelList.get(position).getFont_size()));
                    holder.radioAvg.setTextSize(Float.parseFloat(feedbackModelList.get(position).getFont_size()));
                    holder.radioPoor.setTextSize(Float.parseFloat(feedbackModelList.get(position).getFont_size()));
                    holder.remarksTv.setTextSize(Float.parseFloat(feedbackModelList.get(position).getFont_size()));

                    // Option names are gathered in optionsModels order, so for options A, B, C, D
                    // with this component id, A labels radioExe and D labels radioPoor.
                    fourRadioList.clear();
                    for (int i = 0; i < optionsModels.size(); i++) {
                        if (feedbackModelList.get(position).getComponentId().equalsIgnoreCase(optionsModels.get(i).getComponentId())){
                            fourRadioList.add(optionsModels.get(i).getOptionName());
                        }
                    }

                    // When no option matches, the buttons keep the text they had from the layout
                    // or from the row last bound to this holder.
                    if(fourRadioList.size()>0){
                        holder.radioExe.setText(fourRadioList.get(0));
                        holder.radioGood.setText(fourRadioList.get(1));
                        holder.radioAvg.setText(fourRadioList.get(2));
                        holder.radioPoor.setText(fourRadioList.get(3));
                    }

                    // Every button is reset to enabled and unchecked, and the remarks box to
                    // empty, hidden and enabled, because the recycled holder may still show
                    // another row's state.
                    holder.radioGroup4.setEnabled(true);
                    holder.radioExe.setEnabled(true);
                    holder.radioGood.setEnabled(true);
                    holder.radioAvg.setEnabled(true);
                    holder.radioPoor.setEnabled(true);
                    holder.radioExe.setChecked(false);
                    holder.radioGood.setChecked(false);
                    holder.radioAvg.setChecked(false);
                    holder.radioPoor.setChecked(false);
                    holder.remarksET.setText("");
                    holder.remarksET.setVisibility(View.GONE);
                    holder.remarksET.setEnabled(true);

                    // A non-empty value is an answer already stored: all four buttons are locked,
                    // and the one whose text equals the value is checked. Remarks are shown
                    // read-only only when that match is the fourth option.
                    if (feedbackModelList.get(position).getValue() != null &&
                            !feedbackModelList.get(position).getValue().equalsIgnoreCase("")) {
                        holder.radioGroup4.setEnabled(false);

                        holder.radioExe.setEnabled(false);
                        holder.radioGood.setEnabled(false);
                        holder.radioAvg.setEnabled(false);
                        holder.radioPoor.setEnabled(false);

                        if (holder.radioExe.getText().equals(feedbackModelList.get(position).getValue())) {
                            holder.radioExe.setChecked(true);
                        } else if (holder.radioGood.getText().equals(feedbackModelList.get(position).getValue())) {
                            holder.radioGood.setChecked(true);
                        } else if (holder.radioAvg.getText().equals(feedbackModelList.get(position).getValue())) {
                            holder.radioAvg.setChecked(true);
                        } else if (holder.radioPoor.getText().equals(feedbackModelList.get(position).getValue())) {
                            holder.radioPoor.setChecked(true);

                            if (holder.remarksET != null
                                    && holder.remarksET.getText().toString().equalsIgnoreCase("")) {
                                holder.remarksET.setText(feedbackModelList.get(position).getRemarks());
                                holder.remarksET.setVisibility(View.VISIBLE);
                                holder.remarksET.setEnabled(false);
                            }
                        }
                    } else if (feedbackModelList.get(position).getSelectedValue() != null) {
                        // A choice made on this screen and not yet submitted is shown again.
                        holder.radioExe.setChecked(holder.radioExe.getText().toString().equals(feedbackModelList.get(position).getSelectedValue()));
                        holder.radioGood.setChecked(holder.radioGood.getText().toString().equals(feedbackModelList.get(position).getSelectedValue()));
                        holder.radioAvg.setChecked(holder.radioAvg.getText().toString().equals(feedbackModelList.get(position).getSelectedValue()));
                        holder.radioPoor.setChecked(holder.radioPoor.getText().toString().equals(feedbackModelList.get(position).getSelectedValue()));
                        // Remarks are restored only when the fourth option is the pending choice;
                        // because the watcher is detached at this point, this setText does not
                        // write back into the model.
                        if (holder.radioPoor.isChecked()) {
                            holder.remarksET.setText(feedbackModelList.get(position).getRemarks());
                            holder.remarksET.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    holder.radioLayout4.setVisibility(View.GONE);
                }  //end of 4 radio component

                // Each button's listener stores its own text as the selected value, unchecks the
                // other three and marks the row updated with "Y". Unchecking fires the other
                // listeners with isChecked false, which do nothing. The position used is the one
                // captured in this bind.
                holder.radioExe.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkValue = holder.radioExe.getText().toString();
                            holder.remarksET.setVisibility(View.GONE);
                            // The watcher is attached by the time a user taps, so clearing the box
                            // here also sets the model's remarks to an empty string. Choosing any
                            // of the first three options therefore drops remarks typed for the
                            // fourth.
                            holder.remarksET.setText("");
                            holder.radioPoor.setChecked(false);
                            holder.radioGood.setChecked(false);
                            holder.radioAvg.setChecked(false);

                            feedbackModelList.get(position).setSelectedValue(checkValue);
                            feedbackModelList.get(position).setUpdated("Y");
                        }
                    }
                });

                holder.radioGood.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkValue = holder.radioGood.getText().toString();
                            holder.remarksET.setVisibility(View.GONE);
                            holder.remarksET.setText("");
                            holder.radioExe.setChecked(false);
                            holder.radioPoor.setChecked(false);
                            holder.radioAvg.setChecked(false);
                            feedbackModelList.get(position).setSelectedValue(checkValue);
                            feedbackModelList.get(position).setUpdated("Y");
                        }
                    }
                });

                holder.radioAvg.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkValue = holder.radioAvg.getText().toString();
                            holder.remarksET.setText("");
                            holder.remarksET.setVisibility(View.GONE);
                            holder.radioExe.setChecked(false);
                            holder.radioPoor.setChecked(false);
                            holder.radioGood.setChecked(false);
                            feedbackModelList.get(position).setSelectedValue(checkValue);
                            feedbackModelList.get(position).setUpdated("Y");
                        }
                    }
                });

                holder.radioPoor.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkValue = holder.radioPoor.getText().toString();
                            // Only the fourth option opens the remarks box. It starts empty, and
                            // through the watcher any earlier remarks in the model are cleared
                            // too.
                            holder.remarksET.setVisibility(View.VISIBLE);
                            holder.remarksET.setText("");
                            holder.radioExe.setChecked(false);
                            holder.radioGood.setChecked(false);
                            holder.radioAvg.setChecked(false);
                            feedbackModelList.get(position).setSelectedValue(checkValue);
                            feedbackModelList.get(position).setUpdated("Y");

                        }
                    }
                });

                // Copies every edit of the remarks box into the row's remarks. It is kept on the
                // holder so that the next bind can remove it before the box is cleared or reused
                // for another row.
                holder.remarksWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() != 0) {
                            feedbackModelList.get(position).setRemarks(s.toString());
                    } else {
                            feedbackModelList.get(position).setRemarks("");
                        }
                }

                @Override
                    public void afterTextChanged(Editable s) {
                }
            };
                // Attached last, after every setText of this bind, so that restoring the box's
                // text never echoes into the model.
                holder.remarksET.addTextChangedListener(holder.remarksWatcher);
        }
    }
    }

    // total number of rows - (data count)
    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (feedbackModelList != null && feedbackModelList.size() > 0) {
            return feedbackModelList.size();
        } else {
            return 0;
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout remarksLayout, radioLayout4, radioLayout2, radioLayout3;
        private TextView radioTv4, remarksTv, radioTv2, radioTv3;
        private EditText remarksET;
        /**
         * Holds the watcher added in the last bind so that it can be removed when the holder is
         * rebound.
         */
        private TextWatcher remarksWatcher;
        private RadioGroup radioGroup4, radioGroup2, radioGroup3, rGroup4;
        private RadioButton radioExe, radioGood, radioAvg, radioPoor;
        private RadioButton radioExe2, radioGood2, radioAvg2, radioPoor2;
        private RadioButton radioExe3, radioGood3, radioAvg3, radioPoor3;

        public ViewHolder(View itemView) {
            super(itemView);

            remarksLayout = (LinearLayout)itemView.findViewById(R.id.remarksLayout);

            radioLayout4 = (LinearLayout) itemView.findViewById(R.id.radioLayout4);

            //Textviews
            radioTv4 = (TextView)itemView.findViewById(R.id.radioTV4);
            remarksTv = (TextView)itemView.findViewById(R.id.remarksTv);

            //Editviews
            remarksET = (EditText)itemView.findViewById(R.id.remarksEdit);

            //Radiogroups
            radioGroup4 = (RadioGroup)itemView.findViewById(R.id.radioGroup4);

            // The four buttons take the component's options in order, first to radioExe and fourth
            // to radioPoor.
            radioExe = (RadioButton)itemView.findViewById(R.id.radioExe);
            radioGood = (RadioButton)itemView.findViewById(R.id.radioGood);
            radioAvg = (RadioButton)itemView.findViewById(R.id.radioAvg);
            radioPoor = (RadioButton)itemView.findViewById(R.id.radioPoor);
        }
    }

}
