/*
 * Empty class that, as written, declares no fields and so holds nothing.
 */
package com.ap.studentkits.beans;

public class LoadsResponse {
}
