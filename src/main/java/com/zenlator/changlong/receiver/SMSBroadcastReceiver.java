/*
 * Watches incoming SMS broadcasts and passes the body of each message from a matching sender to
 * the one registered callback.
 */
package com.zenlator.changlong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.zenlator.changlong.utils.StringUtils;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so every instance shares one callback, and setCallback on any receiver replaces it
     * for all of them.
     */
    private static SmsCallback callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            // 获取短信内容
            Bundle bundle = intent.getExtras();
            Object[] pdus = (Object[]) bundle.get("pdus");
            // One broadcast can carry several PDUs, and each is decoded on its own, so a
            // multi-part text reaches the callback as several bodies.
            for (Object pdu : pdus) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[])pdu);
                String number = smsMessage.getDisplayOriginatingAddress();
                String body = smsMessage.getDisplayMessageBody();
                // A message passes only when its sender address is non-blank and contains both
                // "10690" and "12759".
                if (StringUtils.isNotBlank(number) && number.indexOf("10690")!= -1 && number.lastIndexOf("12759")!=-1){
                    callback.onBodyReceived(body);
                }

            }
        }
    }

    // 定义回调接口
    public interface SmsCallback {
        void onBodyReceived(String body);
    }

    // 注册回调接口
    public void setCallback(SmsCallback callback) {
        this.callback = callback;
    }

}
