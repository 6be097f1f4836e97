/*
 * Callback with one method that receives a list of strings.
 */
package com.ap.studentkits.helper;

import java.util.ArrayList;

public interface onClickListener {
    public void onItemClick(ArrayList<String> stringList);
}
