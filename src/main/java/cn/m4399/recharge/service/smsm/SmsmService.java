package cn.m4399.recharge.service.smsm;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import cn.m4399.recharge.utils.common.FtnnLog;

/**
 * 短信返还服务：forwards every SMS received from the key number to the notify target.
 */
public class SmsmService extends Service {
    private BroadcastReceiver smsReceiver;

    /**
     * The service needs to read and send SMS.
     */
    public static boolean canStart(Context c) {
        return c.checkCallingOrSelfPermission("android.permission.RECEIVE_SMS")
                == PackageManager.PERMISSION_GRANTED
                && c.checkCallingOrSelfPermission("android.permission.SEND_SMS")
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || smsReceiver != null) {
            return START_NOT_STICKY;
        }
        final String keynumber = intent.getStringExtra("keynumber");
        final String target = intent.getStringExtra("target");
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(data)) {
                    String from = sms.getOriginatingAddress();
                    if (from != null && from.endsWith(keynumber)) {
                        FtnnLog.d("SmsmService", "refund sms from " + from);
                        SmsManager.getDefault().sendTextMessage(target, null,
                                sms.getMessageBody(), null, null);
                    }
                }
            }
        };
        registerReceiver(smsReceiver,
                new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
