/*
 * Two static helpers: a check for an active network, and a modal dialog with an OK button and the
 * app name as its title.
 */
package com.ap.studentkits.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.ap.studentkits.R;

public class Utils {

    /**
     * Checking whether an active network connection is available
     *
     * @param context
     * @return boolean- true / false
     */
    public static boolean isConnectedToInternet(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;

        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }

        // A network that is still connecting also counts as available here. A null
        // ConnectivityManager or no active network gives false.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * method to display common alert Dialog
     *
     * @param message
     * @param context
     */
    public static void showDialog(String message, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the back key and taps outside the dialog do not close it; only OK
        // dismisses it.
        builder.setCancelable(false);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
