/*
 * Relays the outcome of an order to the caller by filling the owning UnicomPayHelper's stored
 * resultMessage with a code in arg1 and sending it, so the owner must have set resultMessage
 * before a success or failure message arrives.
 */
package sms.purchasesdk.cartoon;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import sms.purchasesdk.cartoon.sms.SmsTimer;

/**
 * arg1 1 means success and 2 failure; both forward owner.resultMessage. 3 (cancel) sends nothing.
 */
class OrderResultHandler extends Handler {
    final UnicomPayHelper owner;

    OrderResultHandler(UnicomPayHelper unicomPayHelper) {
        owner = unicomPayHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d(UnicomPayHelper.TAG, "msg.arg1:" + msg.arg1);
        Log.d(UnicomPayHelper.TAG, "msg.arg2::" + msg.arg2);
        Log.d(UnicomPayHelper.TAG, "msg.obj:" + msg.obj);
        switch (msg.arg1) {

            case 1:
                Log.d(UnicomPayHelper.TAG, "order SUCCESS");
                // Success also raises the SmsTimer stop flag; failure leaves that flag as it is.
                SmsTimer.setStopFlag(true);
                Message orderMsg = owner.resultMessage;
                orderMsg.arg1 = owner.getResult();
                // The code travels in arg1, while what and obj keep whatever the owner put in
                // resultMessage.
                owner.resultMessage.sendToTarget();
                break;

            case 2:
                Log.d(UnicomPayHelper.TAG, "order FAILED");
                orderMsg = owner.resultMessage;
                // Failure sends the owner's error code rather than getResult.
                orderMsg.arg1 = owner.getVacErrorCode();

                owner.resultMessage.sendToTarget();
                break;

            case 3:
                Log.d(UnicomPayHelper.TAG, "order CANCEL");
                break;
        }
    }
}
