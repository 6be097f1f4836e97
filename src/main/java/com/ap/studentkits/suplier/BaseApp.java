package com.ap.studentkits.suplier;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.ap.studentkits.R;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.z0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import n5.e_2;
import n5.f_2;

import x6.c_2;

import z2.p_2;

/**
 * Application that records itself as a static instance. Unless n9.a_2.c() is true, it sets up
 * Firebase from the values returned by the native getters.
 */
public class BaseApp extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApp instance;
    public static Activity appactivity;
    private e_2 firebaseApp;
    static {
        // The native getters below depend on the keys library. A load failure raises
        // UnsatisfiedLinkError, an Error that this Exception catch does not take.
        try {
            System.loadLibrary("keys");
        } catch (Exception ex) {
          ex.printStackTrace();
        }
    }
    public static BaseApp get() {
        return instance;
    }

    public BaseApp() {
        instance = this;
    }

    /**
     * The passed activity is stored only while appactivity is null. Any exception, such as an
     * empty task list or an unknown class name, is dropped silently.
     */
    public void CheckActivity(Activity whichactivity) {
        try {
            if (appactivity != null) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfo = am
                        .getRunningTasks(1);
                ComponentName componentInfo =
                        taskInfo.get(0).topActivity;
                String topActivityName = componentInfo.getClassName();
                String packageName = taskInfo.get(0).topActivity
                        .getPackageName();

                Class<?> m_currentClass = Class.forName(topActivityName);
                Class<?> oldRunningActivity = appactivity.getClass();
                boolean sameActivity = oldRunningActivity.getName().equals(
                        m_currentClass.getName());
                if (!sameActivity)
                    appactivity = (Activity) getActivityContext();
            } else {
                appactivity = whichactivity;
            }
        } catch (Exception e) {

        }
    }
    public Context getActivityContext() {
        return appactivity;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(100);

        this.registerActivityLifecycleCallbacks(this);
        // Firebase setup runs only when checkDeviceIsRooted returns the noSplash string, compared
        // case-insensitively.
        if(checkDeviceIsRooted(BaseApp.this).equalsIgnoreCase(getString(R.string.noSplash))){
            List<e_2> firebaseApps;
            // e_2.l is read while holding e_2.k. Options are built and registered only when that
            // copy is empty, so an existing entry is never replaced.
            synchronized (e_2.k) {
                firebaseApps = new ArrayList<>(e_2.l.values());
            }
            if (firebaseApps.isEmpty()) {
                String apiKey = getApiCurrentKey();
                String gcmSenderId = getProjectNumber();
                String applicationId = getMobileSdkAppId();
                String storageBucket = getStorageBucket();
                String projectId = getProjectId();



                // Check both application id and api key.
                p_2.f("ApplicationId must be set.", applicationId);
                p_2.f("ApiKey must be set.", apiKey);
                f_2 options=  new f_2(applicationId,apiKey,null,null,gcmSenderId, storageBucket, projectId);
                e_2.g(BaseApp.this, options);
            }

            c_2 performance = e_2.c().b(c_2.class);
            Boolean performanceEnabled = Boolean.TRUE;
            // enable performance collection unless it is permanently disabled
            enablePerformance:
            {
                // If e_2.c() throws IllegalStateException, the labelled break leaves the block and
                // the rest of the performance setup is skipped.
                synchronized (performance) {
                    try {
                        e_2.c();
                    } catch (IllegalStateException e) {
                        break enablePerformance;
                    }
                    // When performance.b.g() is true, nothing is changed and only a log line may
                    // be written.
                    if (performance.b.g()) {
                        b7.a_2 logger = c_2.g;
                        if (logger.b) {
                            Log.i("FirebasePerformance", "Firebase Performance is permanently disabled");
                        }
                    } else {
                        z6.a_2 config = performance.b;
                        if (!config.g()) {
                            synchronized (z6.c_2.class) {
                                if (z6.c_2.a == null) {
                                    z6.c_2.a = new z6.c_2();
                                }
                            }
                            if (performanceEnabled != null) {
                                config.c.f("isEnabled", performanceEnabled.equals(performanceEnabled));
                            } else {
                                config.c.a.edit().remove("isEnabled").apply();
                            }
                        }
                        if (performanceEnabled != null) {
                            performance.c = performanceEnabled;
                        } else {
                            performance.c = performance.b.h();
                        }
                        if (performanceEnabled.equals(performance.c)) {
                            b7.a_2 logger = c_2.g;
                            if (logger.b) {
                                Log.i("FirebasePerformance", "Firebase Performance is Enabled");
                            }
                        } else if (Boolean.FALSE.equals(performance.c)) {
                            b7.a_2 logger = c_2.g;
                            if (logger.b) {
                                Log.i("FirebasePerformance", "Firebase Performance is Disabled");
                            }
                        }
                    }
                }
            }

            // Analytics and Crashlytics sit on the same branch, so neither is touched when
            // checkDeviceIsRooted returns anything other than noSplash.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Boolean analyticsEnabled = Boolean.TRUE;
            n1_2 measurement = mFirebaseAnalytics.a;
            measurement.b(new z0_2(measurement, analyticsEnabled, 1));

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
           crashlytics.log("nice");

        }
    }
    /**
     * Returns yesSplash when n9.a_2(mContext).c() is true, otherwise noSplash. onCreate compares
     * the result with noSplash.
     */
    private String checkDeviceIsRooted(Context mContext) {
        if (new n9.a_2(mContext).c()) {
            return getString(R.string.yesSplash);
        } else {
            return getString(R.string.noSplash);
        }
    }
    /**
     * Returns null until setContext has been called. The field is static and shared by all
     * callers.
     */
    public static Context getContext(){
        return mContext;
    }
    public void setContext(Context ctx){
        mContext = ctx;
    }
    private static Context mContext;
    public native String getApiCurrentKey();
    public native String getStorageBucket();
    public native String getProjectId();
    public native String getMobileSdkAppId();
    public native String getProjectNumber();
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Created, started and resumed all pass the activity to CheckActivity; the remaining
        // callbacks do nothing.
        CheckActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        CheckActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        CheckActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
