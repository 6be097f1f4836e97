/*
 * Static helpers for Android screens: distances between coordinates, reading a raw text resource
 * into lines, decoding a Base64 image, showing and hiding the keyboard, checking connectivity,
 * switching the UI language, masking strings, sizing a ListView to its rows, and toasts. The
 * helpers are independent of one another. calDistanceinKM is the one that reads stored state: it
 * takes the device coordinates and the reference coordinates saved as strings in Preferences and
 * runs the haversine formula on them. The class has no fields.
 */
package com.ap.studentkits.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.Locale;

public class HFAUtils {

    /**
     * Returns the distance in kilometres between the device position ("latitude"/"longitude") and
     * the reference position ("gsws_latitude"/"gsws_longitude"), all read as strings from
     * Preferences. If any value is empty or unparseable, the NumberFormatException is caught and
     * printed, and the result stays 0.0.
     */
    public static Double calDistanceinKM(Activity activity) {
        double Distance_In_KMeters = 0.0;
        try{

        double lat1 = Double.parseDouble(Preferences.getIns(activity).getLatitute());
        double lon1 = Double.parseDouble(Preferences.getIns(activity).getLongitude());

        Double lat2 = Double.valueOf(Preferences.getIns(activity).getGsws_latitude());
        Double lon2 = Double.valueOf(Preferences.getIns(activity).getGsws_longitude());

            // A reference latitude or longitude of exactly zero is treated as unset, which leaves
            // the result at 0.0.
            if (lat2!=null && lon2 !=0 && lat2!=0){

            int Radius = 6371; // Radius of the earth in km

            double dLat = Math.toRadians(lat1 - lat2);
            double dLon = Math.toRadians(lon1 - lon2);

            // haversine formula
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lat1))
                    * Math.sin(dLon / 2) * Math.sin(dLon / 2);

            // Worked example: two points one degree of latitude apart give dLat ≈ 0.017453 rad, a
            // ≈ 7.615e-5 and c ≈ 0.017453, so 6371 × c ≈ 111.19 km.
            double c = 2 * Math.asin(Math.sqrt(a));
            Distance_In_KMeters = Radius * c / 1;

            // Rounds to at most two fractional digits by formatting the value and parsing it back,
            // so 3.14159 becomes 3.14.
            DecimalFormat df = new DecimalFormat(".##");
            Distance_In_KMeters = Double.parseDouble(String.valueOf(df.format(Distance_In_KMeters)));

        }

        }

        catch (Exception e){

            e.printStackTrace();
        }

        return Distance_In_KMeters;
    }

    /**
     * Reads the raw resource with the given id line by line and returns the lines as an array, or
     * null if an IOException occurs. An empty resource yields a one-element array holding an empty
     * string, and trailing empty lines are dropped by split.
     */
    public static String[] FileReading(Activity activity, int file_name) {
        BufferedReader reader = null;
        InputStream inputStream = null;

        StringBuffer buffer = new StringBuffer();
        String[] Array = null;
        try {
            inputStream = activity.getResources().openRawResource(file_name);
            reader = (new BufferedReader(new InputStreamReader(inputStream)));
            String line = null;

            if (inputStream != null) {
                while ((line = reader.readLine()) != null) {
                    // Re-adds a newline after each line so that the split below cuts the text back
                    // into the same lines.
                    buffer.append(line + "\n");

                }

                Array = buffer.toString().split("\\n");
            }

        } catch (IOException e) {

        }

        finally {
            try {
                // Closing the underlying stream releases the resource, because the reader only
                // wraps it.
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {

            }
        }
        return Array;
    }

    /**
     * Decodes the Base64 text with the DEFAULT flags into bytes and then into a Bitmap.
     * BitmapFactory returns null if the bytes are not a decodable image, and malformed Base64
     * throws IllegalArgumentException.
     */
    public static Bitmap convertBase64ToBitmap(String base) {
        Bitmap bitmap = null;
        byte[] decodeBytes = Base64.decode(base, Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);

        return bitmap;
    }

    /**
     * Haversine distance using the atan2 form. The radius is in metres, but the result is divided
     * by 1000, so the returned float is in kilometres; swapping the two points gives the same
     * value.
     */
    public static float distFrom(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6371000; //in meters
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)+Math.sin(dLng / 2) * Math.sin(dLng / 2)* Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return (float) (earthRadius * c)/1000;
    }

    public static String getIMEI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    // Hide Keyboard when activity starts
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            // Sets the window's soft input mode instead of closing a keyboard that is already
            // open, so it governs the keyboard state when the window gains focus.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When no view has focus, the decor view still supplies a window token for the hide
            // request.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Counts only a network that is already connected; Utils.isConnectedToInternet also accepts
     * one that is still connecting.
     */
    public static boolean isOnline(Activity activity) {
        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Sets both the process default locale and the base context's resource configuration to the
     * given language code, falling back to "te" when the code is null or empty. Only resources
     * looked up afterwards use the new language; text already set on views stays as it was.
     */
    public static void loadText(Activity context, String appLanguage) {

        String lang;
        if (TextUtils.isEmpty(appLanguage))
            lang = "te";
        else
            lang = appLanguage;

        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getBaseContext().getResources().updateConfiguration(config,
                context.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Replaces every character except the last four with X. For "9876543210" (length 10), only
     * indices 6 to 9 satisfy i > 5, giving "XXXXXX3210". Strings of four or fewer characters come
     * back unchanged.
     */
    public static String maskMobileNo(String mobileNo) {
        StringBuffer maskedBuf = new StringBuffer();
        for (int i = 0; i < mobileNo.length(); i++) {
            if (i > (mobileNo.length() - 5)) {
                maskedBuf.append(mobileNo.charAt(i));
            } else {
                maskedBuf.append("X");
            }
        }
        System.out.println(maskedBuf);
        return maskedBuf.toString();
    }

    /**
     * This method masks the characters with maskChar in the string starting from
     * startIndex to endIndex
     *
     * @param originalString
     *            The input String
     * @param startIndex
     *            The beginning index, inclusive.
     * @param endIndex
     *            The ending index, exclusive.
     * @param maskChar
     *            The character used for masking
     * @return String The String with the characters masked
     * @throws Exception
     *            if startIndex is greater than endIndex
     */
    public static String maskString(String originalString, int startIndex, int endIndex, char maskChar)
            throws Exception {
        if (originalString == null || originalString.equals("")) {
            return "";
        }
        // Indices outside the string are clamped to its bounds before their order is checked.
        // Example: "abcdef" with 1, 4 and '*' masks three characters and returns "a***ef".
        startIndex = startIndex < 0 ? 0 : startIndex;
        endIndex = endIndex > originalString.length() ? originalString.length() : endIndex;
        if (startIndex > endIndex) {
            throw new Exception("End index cannot be greater than start index");
        }

        int maskLength = endIndex - startIndex;

        if (maskLength == 0) {
            return originalString;
        }

        StringBuilder sbMaskString = new StringBuilder(maskLength);

        for (int i = 0; i < maskLength; i++) {
            sbMaskString.append(maskChar);
        }

        return originalString.substring(0, startIndex) + sbMaskString.toString()
                + originalString.substring(startIndex + maskLength);
    }

    /**
     * Sets the list's height to the sum of the measured heights of all rows plus the dividers
     * between them. For example, three rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified measure specs, so each freshly created row reports
            // its natural size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    // Show SoftKeyboard
    public static void showKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // Toast to show the Message
    public static void showToast(Activity context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
