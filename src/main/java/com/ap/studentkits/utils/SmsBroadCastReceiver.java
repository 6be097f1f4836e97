/*
 * Handles the SMS Retriever broadcast and passes its outcome to a listener. On SUCCESS it hands
 * over the consent intent taken from the extras, and on TIMEOUT it reports failure.
 */
package com.ap.studentkits.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsBroadCastReceiver extends BroadcastReceiver {

    /**
     * onReceive calls this field directly. The no-argument constructor leaves it null, so it has
     * to be assigned before a broadcast arrives.
     */
    public SmsBroadCastReceiverListener smsBroadCastReceiverListener;


    public SmsBroadCastReceiver() {
    }

    public SmsBroadCastReceiver(SmsBroadCastReceiverListener smsBroadCastReceiverListener) {
        this.smsBroadCastReceiverListener = smsBroadCastReceiverListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == SmsRetriever.SMS_RETRIEVED_ACTION) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            // Only SUCCESS and TIMEOUT are handled; any other status code is ignored without
            // notifying the listener.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    smsBroadCastReceiverListener.onSuccess(messageIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    smsBroadCastReceiverListener.onFailure();
                    break;
            }
        }
    }

    public interface SmsBroadCastReceiverListener {
        void onSuccess(Intent intent);
        void onFailure();
    }
}
