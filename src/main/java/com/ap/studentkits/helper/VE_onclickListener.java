/*
 * Callback that receives a clicked View and its position.
 */
package com.ap.studentkits.helper;

import android.view.View;

public interface VE_onclickListener {
    public void onItemClick(View view,int position);
}
