/*
 * Shares a preferences file name, static preference and editor slots, and a financial year; all
 * three slots start null.
 */
package com.ap.studentkits.utils;

import android.content.SharedPreferences;

public class GlobalDeclarations {

    public static final String PREFS_NAME = "SCHOOLS_JVK";
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static String financialYear = null;

}
