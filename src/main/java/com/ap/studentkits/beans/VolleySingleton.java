/*
 * Lazily creates one process-wide Volley RequestQueue behind a synchronized getInstance and sends
 * every added request through it.
 */
package com.ap.studentkits.beans;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {
    public static final String TAG = "VolleySingleton";

    private static VolleySingleton mInstance;
    private RequestQueue requestQueue;
    private static Context mCtx;

    private VolleySingleton(Context context) {
        mCtx = context;
        // Creating the queue here means addToRequestQueue never sees a null queue.
        requestQueue = getRequestQueue();
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            // Only the application context is kept in the static field, and the context passed to
            // later calls is ignored once the instance exists.
            mInstance = new VolleySingleton(context.getApplicationContext());
        }
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mCtx.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
