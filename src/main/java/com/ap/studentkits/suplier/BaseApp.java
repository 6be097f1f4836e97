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
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;

import java.util.List;

import com.scottyab.rootbeer.RootBeer;

/**
 * Application that records itself as a static instance. Unless RootBeer finds the device rooted, it sets up
 * Firebase from the values returned by the native getters.
 */
public class BaseApp extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApp instance;
    public static Activity appactivity;
    private FirebaseApp firebaseApp;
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
     * The passed activity is stored while appactivity is null or when the top activity differs
     * from it. Any exception, such as an empty task list or an unknown class name, is dropped silently.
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
                    appactivity = whichactivity;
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
            // An existing FirebaseApp is never replaced: options are built and registered only when
            // none is there yet.
            if (FirebaseApp.getApps(this).isEmpty()) {
                String apiKey = getApiCurrentKey();
                String gcmSenderId = getProjectNumber();
                String applicationId = getMobileSdkAppId();
                String storageBucket = getStorageBucket();
                String projectId = getProjectId();



                // build() checks both application id and api key.
                FirebaseOptions options = new FirebaseOptions.Builder().setApplicationId(applicationId).setApiKey(apiKey)
                        .setGcmSenderId(gcmSenderId).setStorageBucket(storageBucket).setProjectId(projectId).build();
                FirebaseApp.initializeApp(BaseApp.this, options);
            }

            // enable performance collection unless it is permanently disabled
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);

            // Analytics and Crashlytics sit on the same branch, so neither is touched when
            // checkDeviceIsRooted returns anything other than noSplash.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Boolean analyticsEnabled = Boolean.TRUE;
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(analyticsEnabled);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
           crashlytics.log("nice");

        }
    }
    /**
     * Returns yesSplash when RootBeer finds the device rooted, otherwise noSplash. onCreate compares
     * the result with noSplash.
     */
    private String checkDeviceIsRooted(Context mContext) {
        if (new RootBeer(mContext).isRooted()) {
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
        // Created, started and resumed all pass the activity to CheckActivity; destroyed clears
        // the stored activity, and the remaining callbacks do nothing.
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
        if (appactivity == activity) {
            appactivity = null;
        }
    }
}
