/*
 * Pays by sending an SMS. handleOrderData registers a receiver for the sent-status broadcast,
 * shows a progress dialog and sends the order data's text to the number it gives. The receiver
 * turns the send result into handler message 1. On success, a 3-second timer posts message 2,
 * which hides the dialog and calls onPayFinished. Any other result hides the dialog and shows an
 * error toast.
 */
package cn.m4399.recharge.control.payimpl.sms;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsManager;
import android.widget.Toast;

import cn.m4399.recharge.control.payimpl.base.ConfirmController;
import cn.m4399.recharge.control.payimpl.base.OrderDataController;
import cn.m4399.recharge.ui.widget.FtnnToast;
import cn.m4399.recharge.ui.widget.MyProgressDialog;
import cn.m4399.recharge.utils.common.FtnnLog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SmsPay extends OrderDataController {
    private MyProgressDialog progressDialog;
    private BroadcastReceiver sentReceiver;
    private Handler mHandler;
    private Timer timer;
    private TimerTask timeoutTask;
    private PendingIntent sentIntent;

    public SmsPay(FragmentActivity activity, int planId) {
        super(activity, planId);

        // Built on the constructing thread's looper, so message 2 from the timer thread is handled
        // there rather than on the timer thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                case 1:
                    // The receiver is removed on the first send report, whatever its result.
                    unregisterSentReceiver();
                    // 3 表示短信已成功发出
                    if (msg.arg1 == 3) {
                        timer = new Timer();
                        // After a successful send, payment counts as finished after a fixed 3000
                        // ms wait; no reply is checked.
                        timer.schedule(timeoutTask, 3000);
                    } else {
                        progressDialog.hideDialog();
                        FtnnToast.showToast(mActivity,
                                RStringStr("m4399_rec_sms_send_error"),
                                2000);
                    }
                    break;
                case 2:
                    timer.cancel();
                    progressDialog.hideDialog();
                    onPayFinished();
                    break;
                default:
                    break;
                }

                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing here because the Handler is not subclassed.
                return false;
            }
        });
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(2);
            }
        };
    }

    private void registerSentReceiver() {
        // Uses request code 0 and flags 0; its action matches the filter registered below, so the
        // receiver gets the sent report.
        sentIntent = PendingIntent.getBroadcast(mActivity, 0, new Intent(
                "SENT_SMS_ACTION"), 0);

        sentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int resultCode = getResultCode();
                switch (resultCode) {
                case android.app.Activity.RESULT_OK:
                    // RESULT_OK is mapped to 3, the value the handler treats as sent; any other
                    // code is passed through as arg1.
                    resultCode = 3;
                    break;
                default:
                    resultCode = getResultCode();
                    break;
                }

                Message msg = mHandler.obtainMessage(1, resultCode, 0);
                msg.sendToTarget();
            }
        };
        IntentFilter sentFilter = new IntentFilter("SENT_SMS_ACTION");

        mActivity.registerReceiver(sentReceiver, sentFilter);
    }

    private void unregisterSentReceiver() {
        if (sentReceiver != null) {
            mActivity.unregisterReceiver(sentReceiver);
        }
    }

    @Override
    protected void handleOrderData(JSONObject extra) {
        // 监听发送结果
        registerSentReceiver();

        SmsManager manager = SmsManager.getDefault();
        progressDialog = MyProgressDialog.create(mActivity,
                RStringStr("m4399_rec_on_recharging"));
        progressDialog.showDialog();

        // If sendTextMessage throws, the dialog and receiver are cleaned up here and a short toast
        // is shown; the payment is not marked finished.
        try {
            manager.sendTextMessage(extra.optString("phone_num"), null,
                    extra.optString("order_msg"), sentIntent, null);
        } catch (Exception e) {
            progressDialog.hideDialog();
            unregisterSentReceiver();

            Toast.makeText(
                    mActivity,
                    RStringStr("m4399_rec_result_send_sms_failed"),
                    Toast.LENGTH_SHORT).show();
            FtnnLog.w("SmsPayImpl",
                    "An error occured when send sms, maybe system intercept it: "
                            + e.getMessage());
        }
    }

    public static class SmsPayFactory implements ConfirmController.PayTaskFactory {

        @Override
        public ConfirmController create(FragmentActivity activity, int planId) {
            return new SmsPay(activity, planId);
        }

    }
}
