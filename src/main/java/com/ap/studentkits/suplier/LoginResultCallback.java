/*
 * Forwards the result of a successful Play Core app-update task to one of two LoginActivity
 * handlers, picked by the mode given at construction: 0 goes to handleResumeUpdate, any other
 * value to handleCheckUpdate.
 */
package com.ap.studentkits.suplier;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class LoginResultCallback implements OnSuccessListener<Object> {

    public final int mode;
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Both branches cast the result to AppUpdateInfo, so only tasks yielding that type may use
        // this listener.
        switch (mode) {
            case 0:
                this.activity.handleResumeUpdate((AppUpdateInfo) obj);
                return;
            default:
                this.activity.handleCheckUpdate((AppUpdateInfo) obj);
                return;
        }
    }
}
