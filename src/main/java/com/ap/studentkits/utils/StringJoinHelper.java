package com.ap.studentkits.utils;

/**
 * Joins short strings: three plain parts, or two parts appended to a builder that already holds
 * the start of the text.
 */
public class StringJoinHelper {

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
