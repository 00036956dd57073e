package sms.purchasesdk.cartoon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import sms.purchasesdk.cartoon.fingerprint.IdentifyLoader;
import sms.purchasesdk.cartoon.ui.DialogManager;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

/**
 * Entry of the SMS purchase flow, run on the task thread. init checks the device; order
 * authenticates the paycode, shows the purchase dialog and then the result dialog. The codes reach
 * the PayListener on the main thread: onInitFinish once per init, onBillingFinish once per order.
 */
public class SMSPurchase {
    private static SMSPurchase instance;
    private Handler replyHandler = new ReplyHandler();
    private TaskThread taskThread = new TaskThread("SMSPurchase");

    private SMSPurchase() {
        taskThread.start();
        taskThread.setReplyHandler(replyHandler);
    }

    public static SMSPurchase getInstance() {
        if (instance == null)
            instance = new SMSPurchase();
        return instance;
    }

    public void init(Activity activity, String appId, String appKey, PayListener listener) {
        Global.setContext(activity);
        Global.setAppInfo(appId, appKey);
        Global.lock(0);
        PurchaseLogger.loadLogLevel();
        IdentifyLoader.init();
        send(0, listener);
    }

    /**
     * tradeId is the game's numeric order id.
     */
    public void order(Activity activity, String paycode, String tradeId, PayListener listener) {
        Global.setContext(activity);
        Global.setFeeId(paycode);
        Global.setServiceId(tradeId);
        Global.lock(2);
        Global.initScreenMetrics();
        DialogManager.getInstance().showProgressDialog();
        send(2, listener);
    }

    private void send(int what, PayListener listener) {
        taskThread.getWorkHandler().obtainMessage(what, 0, 0, listener).sendToTarget();
    }

    /**
     * what 0: init result; what 2: auth result (1202 shows the purchase dialog, any other code the
     * result dialog) or order result; what 5: a dialog button delivered the result.
     */
    private class ReplyHandler extends Handler {
        ReplyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            PayListener listener = (PayListener) msg.obj;
            DialogManager dialogs = DialogManager.getInstance();
            switch (msg.what) {
                case 0:
                    Global.unlock();
                    listener.onInitFinish(msg.arg1);
                    break;
                case 2:
                    if (msg.arg1 == 1202) {
                        dialogs.showPurchaseDialog(taskThread.getWorkHandler(), this, listener,
                                TaskThread.getAuthManager());
                    } else {
                        dialogs.showResultDialog(msg.arg1, listener, taskThread.getWorkHandler(), this, null);
                    }
                    break;
                case 5:
                    dialogs.dismissAll();
                    Global.unlock();
                    listener.onBillingFinish(listener.resultCode, listener.resultData);
                    break;
            }
        }
    }
}
