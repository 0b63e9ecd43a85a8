/*
 * Forwards SMS text to a single registered listener; with no listener set, incoming broadcasts are
 * ignored.
 */
package com.galbevex.thd.utils.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * 短信接收: hands the body of each received SMS to the listener
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    public interface OnSmsListener {
        void onSmsReceived(String sms);
    }

    private OnSmsListener listener;

    public void setOnSmsListener(OnSmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) return;
        // getMessagesFromIntent yields one SmsMessage per PDU, so a long message split into
        // several parts reaches the listener as several separate calls.
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            listener.onSmsReceived(message.getMessageBody());
        }
    }
}
