package com.ap.studentkits.suplier;

import models.LoginResponse2;
import listeners.ResultListener;

public final class LoginResultCallback implements ResultListener {

    public final int mode;
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (mode) {
            case 0:
                LoginActivity.resumeUpdateFlow(this.activity, (LoginResponse2) obj);
                return;
            default:
                LoginActivity.checkUpdateResult(this.activity, (LoginResponse2) obj);
                return;
        }
    }
}
