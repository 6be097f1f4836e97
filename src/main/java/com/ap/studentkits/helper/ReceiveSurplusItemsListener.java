/*
 * Callback that hands a list of received surplus components to its implementer.
 */
package com.ap.studentkits.helper;

import com.ap.studentkits.beans.ReceiveSurplusComponents;

import java.util.ArrayList;

public interface ReceiveSurplusItemsListener {

    void onReceiveItemClick(ArrayList<ReceiveSurplusComponents> componentsArrayList);


}
