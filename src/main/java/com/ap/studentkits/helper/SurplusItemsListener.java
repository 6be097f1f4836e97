/*
 * Callback with one method that receives a list of SurplusComponents.
 */
package com.ap.studentkits.helper;

import com.ap.studentkits.beans.SurplusComponents;

import java.util.ArrayList;

public interface SurplusItemsListener {
    public void onItemClick(ArrayList<SurplusComponents> surplusComponentsList);
}
