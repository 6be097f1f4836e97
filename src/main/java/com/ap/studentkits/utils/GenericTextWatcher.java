/*
 * Moves focus through six single-character input boxes as the user types or deletes, and records
 * each typed character. Each instance is given the view it listens to and the array of boxes.
 * afterTextChanged switches on that view's id to tell which box it serves, and focus moves by
 * array index.
 */
package com.ap.studentkits.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ap.studentkits.R;

public class GenericTextWatcher implements TextWatcher {

    /**
     * The boxes in order, indexed 0 to 5; the code reaches index 5, so an array shorter than six
     * throws when the fifth box is filled.
     */
    private final EditText[] editText;
    /**
     * Grows by one character each time a box reaches length one, and nothing in this class clears
     * it.
     */
    private String valueEntered = "";
    private View view;

    public GenericTextWatcher(View view, EditText[] editText) {
        this.editText = editText;
        this.view = view;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable editable) {
        String s = editable.toString();

        // Moves focus to the next OTP box on input and back to the previous one when cleared
        switch (view.getId()) {

            case R.id.otp_et_one:
                // Only a length of exactly one counts, so two or more characters in a box, such as
                // from a paste, neither append nor move focus. The first box has no branch for
                // empty text because there is no box before it.
                if (s.length() == 1) {

                    valueEntered += s;

                    editText[1].requestFocus();

                }
                break;
            case R.id.otp_et_two:
                if (s.length() == 1) {

                    valueEntered += s;

                    editText[2].requestFocus();
                } else if (s.length() == 0) {
                    editText[0].requestFocus();
                }
                break;
            case R.id.otp_et_three:

                if (s.length() == 1) {

                    valueEntered += s;

                    editText[3].requestFocus();
                } else if (s.length() == 0) {
                    editText[1].requestFocus();
                }
                break;
            case R.id.otp_et_four:

                if (s.length() == 1) {

                    valueEntered += s;

                    editText[4].requestFocus();
                } else if (s.length() == 0) {
                    editText[2].requestFocus();
                }
                break;
            case R.id.otp_et_five:

                if (s.length() == 1) {

                    valueEntered += s;

                    editText[5].requestFocus();
                } else if (s.length() == 0) {
                    editText[3].requestFocus();
                }
                break;
            case R.id.otp_et_six:

                if (s.length() == 1) {

                    valueEntered += s;

                }
                if (s.length() == 0) {
                    editText[4].requestFocus();
                }
                break;
        }
    }
}
