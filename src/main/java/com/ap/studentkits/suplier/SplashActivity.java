/*
 * Gates app start-up on device and package checks before it opens the login screen. onCreate first
 * stores three values from the native "keys" library into Common1, since checkAppSignature later
 * compares against Common1.getSignature(). It then runs a root check, a Google Play services check
 * and a tamper check. The first failing check, in that order, shows a non-cancelable dialog whose
 * OK finishes the activity. Only when all pass is a 3000 ms delayed jump to LoginActivity posted
 * on splashHandler, which onBackPressed and onDestroy clear so the jump cannot fire after the user
 * leaves.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.util.Base64;

import com.ap.studentkits.R;

import java.security.MessageDigest;

import com.google.android.gms.common.GoogleApiAvailability;
import com.scottyab.rootbeer.RootBeer;

public class SplashActivity extends AppCompatActivity {

    private Dialog dialog;
    /**
     * The fields start empty; each check method writes its yes or no resource string into its own
     * field and returns that field.
     */
    private String rootedOrNot = "", playstoreUpdated = "", isTamparedORNot = "", signatureTampered = "";
    private String isTampered = "";
    private ProgressDialog Asyncdialog = null;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the activity, which is the main thread.
     */
    private final Handler splashHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // Must run before securityTamperDetection, because the signature comparison reads
        // Common1.getSignature().
        Common1.setUrl(getNativeKey1());
        Common1.setVersion(getNativeKey2());
        Common1.setSignature(getNativeKey3());

        Asyncdialog = new ProgressDialog(SplashActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        String Rooted = executeShellCommand();
        String isPLaystoreUpdated = getDevicePlayStoreUpdateResult();
        isTampered = securityTamperDetection();

        // The order decides which message wins: root first, then tampering, then Play services;
        // for example, a rooted device with outdated Play services sees only the root message.
        if (Rooted.equalsIgnoreCase(getString(R.string.yesSplash))) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setCancelable(false)
                    .setMessage(R.string.device_is_rooted_message)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SplashActivity.this.finish();
                        }
                    }).show();
        } else if (isTampered.equalsIgnoreCase(getString(R.string.yesSplash))) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setCancelable(false)
                    .setMessage(R.string.app_is_tampered)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SplashActivity.this.finish();
                        }
                    }).show();
        } else if (isPLaystoreUpdated.equalsIgnoreCase(getString(R.string.noSplash))) {
            // getDevicePlayStoreUpdateResult assigns noSplash only for
            // SERVICE_VERSION_UPDATE_REQUIRED, so that is the one Play services state that blocks
            // start-up here.
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setCancelable(false)
                    .setMessage("Please update your google play services")
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SplashActivity.this.finish();
                        }
                    }).show();
        } else {
            // The delayed Runnable finishes this activity after starting LoginActivity, so Back
            // from the login screen does not return to the splash.
            splashHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        }
    }

    @Override
    public void onBackPressed() {
        // Removing all pending callbacks before finishAffinity stops the queued login launch from
        // firing after the task's activities have closed.
        splashHandler.removeCallbacksAndMessages(null);
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // The same clearing on destroy keeps a system finish during the 3-second wait from
        // starting LoginActivity out of a destroyed activity.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reads thread CPU time before and after an empty loop of one million iterations and compares
     * the difference with 10,000,000 ns (10 ms): for example, 4 ms gives "nodebugger" and 12 ms
     * gives "debugger".
     */
    private String detectDebuggerByCpuTime() {
        long t1 = android.os.Debug.threadCpuTimeNanos();
        for (int i = 0; i < 1000000; ++i)
            continue;
        long t2 = android.os.Debug.threadCpuTimeNanos();
        if (t2 - t1 < 10000000) {
            return "nodebugger";
        } else {
            return "debugger";
        }
    }

    /**
     * Delegates to RootBeer's isRooted check and maps its boolean onto the yes and no resource
     * strings that onCreate compares against.
     */
    private String executeShellCommand() {
        RootBeer rootChecker = new RootBeer(getApplicationContext());
        if (rootChecker.isRooted()) {
            rootedOrNot = getString(R.string.yesSplash);
        } else {
            rootedOrNot = getString(R.string.noSplash);
        }
        return rootedOrNot;
    }

    private String getDevicePlayStoreUpdateResult() {
        // SUCCESS maps to yes and SERVICE_VERSION_UPDATE_REQUIRED maps to no; any other state
        // leaves playstoreUpdated as it was.
        int state = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (state == com.google.android.gms.common.ConnectionResult.SUCCESS) {
            // google play service is up to date
            playstoreUpdated = getString(R.string.yesSplash);
        } else if (state == com.google.android.gms.common.ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            // google play service not updated
            playstoreUpdated = getString(R.string.noSplash);
        }
        return playstoreUpdated;
    }

    //use native keys
    public native String getNativeKey1();

    public native String getNativeKey2();

    public native String getNativeKey3();

    static {
        // Loads the native library behind the three getNativeKey methods when the class is
        // initialized, before onCreate can call any of them.
        System.loadLibrary("keys");
    }


    private String securityTamperDetection() {

        // Despite the variable name, this holds the signature check result, where yes means the
        // package signature did not match the stored one.
        String debuggerDetected = checkAppSignature(this);


        detectDebuggerByCpuTime();
        // Reports tampering when a debugger is attached, when the app is waiting for one, or when
        // the signature check returned yes.
        if (android.os.Debug.isDebuggerConnected() || Debug.waitingForDebugger() ||
                debuggerDetected.equalsIgnoreCase(getString(R.string.yesSplash))) {
            return getString(R.string.yesSplash);
        } else {
            return getString(R.string.noSplash);
        }


    }


    //Check Signature of the app to make sure the app is tampered or not.

    public String checkAppSignature(Context context) {

        try {

            // GET_SIGNATURES fills packageInfo.signatures with the signing certificates, and each
            // one is hashed and compared below.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            // Each signature overwrites signatureTampered, so when there are several, only the
            // last one's comparison decides the result.
            for (Signature signature : packageInfo.signatures) {
                byte[] signatureBytes = signature.toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT wraps lines and ends with a newline, so the stored signature must
                // be in this same encoded form for the case-insensitive match to succeed.
                String currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                //Compare signatures
                if (Common1.getSignature().equalsIgnoreCase(currentSignature)) {
                    signatureTampered = getString(R.string.noSplash);
                } else {
                    signatureTampered = getString(R.string.yesSplash);
                }
            }
        } catch (Exception e) {
        }
        // If getPackageInfo or the digest throws, the exception is swallowed and whatever value
        // the field already held is returned.
        return signatureTampered;
    }
}
