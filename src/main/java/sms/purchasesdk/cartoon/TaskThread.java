/*
 * Background worker for the purchase flow: a HandlerThread whose looper hosts a TaskHandler that
 * calls back into this class, and each step posts its outcome to replyHandler as a Message with
 * the PayListener in obj, the status in arg1, and what 0 for setup or 2 for auth and order. The
 * thread must be started and setReplyHandler called before work is posted, since every step
 * obtains messages from replyHandler and getLooper yields null for an unstarted thread. The static
 * authManager is shared: authenticate fills it and the SMS order paths read it.
 */
package sms.purchasesdk.cartoon;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.iap.IapInfoLoader;
import sms.purchasesdk.cartoon.order.OrderInfo;
import sms.purchasesdk.cartoon.order.SmsOrderSender;
import sms.purchasesdk.cartoon.sms.SMSReceiver;
import sms.purchasesdk.cartoon.sms.SmsSender;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

public class TaskThread extends HandlerThread {
    static boolean hasError;
    /**
     * Created lazily by authenticate and then reused; handleOrder and handleTelOrder pass it on as
     * is, so before any authentication they pass null.
     */
    private static OrderInfo authManager;
    Handler workHandler;
    Handler replyHandler;
    UnicomPayHelper uniOrderManager = new UnicomPayHelper();

    public TaskThread(String name) {
        super(name);
    }

    public static OrderInfo getAuthManager() {
        return authManager;
    }

    public static boolean getHasError() {
        return hasError;
    }

    /**
     * Creates the TaskHandler on first use; calling init directly replaces any existing handler.
     */
    public Handler getWorkHandler() {
        if (workHandler == null) {
            init();
        }
        return workHandler;
    }

    public void setReplyHandler(Handler replyHandler) {
        this.replyHandler = replyHandler;
    }

    public void init() {
        workHandler = new TaskHandler(this, getLooper());
    }

    /**
     * A permission result other than 1000 is replied at once. Otherwise the SMS status decides:
     * 1104 sends an SMS and leaves the reply to the SMS machinery, while any other status is
     * replied with that code in arg1.
     */
    void processRequest(PayListener payListener) {
        int fail;

        PurchaseLogger.logDebug("TaskThread", "init() called");
        Context context = Global.getContext();
        Global.setErrorCode(-1);
        fail = PermissionChecker.check(context);
        if (fail != 1000) {
            replyWithCode(payListener, fail);
        } else {
            SmsSender smsSender = new SmsSender();
            int ret = smsSender.checkSmsStatus();
            PurchaseLogger.logDebug("TaskThread", "checkActive() retcode = " + ret);
            Message replyMsg = replyHandler.obtainMessage();
            replyMsg.what = 0;
            replyMsg.obj = payListener;
            if (ret == 1104) {
                // register receiver handler
                PurchaseLogger.logDebug("TaskThread", "init() called 3");
                // The same reply Message goes both to SMSReceiver and to sendMessage, and its arg1
                // is not set here on this path.
                SMSReceiver.setCallbackMessage(replyMsg);

                // build sms content
                String imei = IdentifyApp.base64encode(Global.getImei().getBytes());
                // An encoded value longer than 20 characters loses only its last character; for
                // example 24 characters become 23, not 20.
                if (imei.length() > 20) imei = imei.substring(0, imei.length() - 1);
                String imsi = IdentifyApp.base64encode(Global.getImsi().getBytes());
                if (imsi.length() > 20) imsi = imsi.substring(0, imsi.length() - 1);
                System.out.println("time =" + Global.getCurrentTimestamp());
                String smsContent = IdentifyApp.SMSContent(Global.getCurrentTimestamp(), Global.getChannelId(),
                        Global.getDeviceCode(), imei, imsi, Global.getAppKey(), Global.androidSdk, Global.deviceModel, Global.getImei(), Global.getImsi());

                // send sms
                PurchaseLogger.logDebug("TaskThread", "send message: " + smsContent);
                smsSender.sendMessage(smsContent, replyMsg);
                PurchaseLogger.logDebug("TaskThread", "init() called 1");
            } else {
                replyMsg.arg1 = ret;
                replyMsg.sendToTarget();
            }
        }
    }

    /**
     * Shared reply path for immediate results: what 0, the code in arg1, the listener in obj.
     */
    final void replyWithCode(PayListener payListener, int retCode) {
        Message msg = replyHandler.obtainMessage();
        msg.what = 0;
        msg.arg1 = retCode;
        msg.obj = payListener;
        msg.sendToTarget();
    }

    /**
     * Both branches reply with what 2 and the PurchaseCode status; success first sets that status
     * to 1202, while failure sends whatever status is already set.
     */
    final void authenticate(PayListener payListener) {
        PurchaseLogger.logDebug("TaskThread", " enter auth  ");
        if (authManager == null) {
            authManager = new OrderInfo();
        }
        boolean authRet = IapInfoLoader.loadPurchaseInfo(authManager);
        if (authRet) {
            PurchaseCode.setStatusCode(1202);
            Message authMsg = replyHandler.obtainMessage();
            authMsg.what = 2;
            authMsg.arg1 = PurchaseCode.getStatusCode();
            authMsg.obj = payListener;
            authMsg.sendToTarget();
        } else {
            PurchaseLogger.logError("TaskThread",
                    "AuthManager checkAuth ret = null." + "code=" + PurchaseCode.getStatusCode());
            Message msg = replyHandler.obtainMessage();
            msg.what = 2;
            msg.arg1 = PurchaseCode.getStatusCode();
            msg.obj = payListener;
            msg.sendToTarget();
        }
    }

    /**
     * Disables the SDK flag and hands a prepared what 2 reply to SmsOrderSender, which takes over
     * sending it; nothing is sent from here.
     */
    final void handleOrder(PayListener payListener) {
        PurchaseLogger.logDebug("TaskThread", " enter order  ");
        Global.setSdkEnabled(false);
        Message authMsg = replyHandler.obtainMessage();
        authMsg.what = 2;
        authMsg.arg1 = PurchaseCode.getStatusCode();
        authMsg.obj = payListener;
        SmsOrderSender.sendOrder(authManager, authMsg);
    }

    final void handleUniOrder(PayListener payListener) {
        PurchaseLogger.logDebug("TaskThread", " enter uniOrder");
        Global.setSdkEnabled(false);
        Message authMsg = replyHandler.obtainMessage();
        authMsg.what = 2;
        authMsg.arg1 = PurchaseCode.getStatusCode();
        authMsg.obj = payListener;

        // Config is reloaded on every order before uniOrder receives the reply Message.
        uniOrderManager.initUnicomConfig();
        uniOrderManager.uniOrder(payListener, authMsg);
    }

    /**
     * Same shape as handleOrder but through sendTeleOrder.
     */
    final void handleTelOrder(PayListener payListener) {
        PurchaseLogger.logDebug("TaskThread", " enter telOrder  ");
        Global.setSdkEnabled(false);
        Message authMsg = replyHandler.obtainMessage();
        authMsg.what = 2;
        authMsg.arg1 = PurchaseCode.getStatusCode();
        authMsg.obj = payListener;
        SmsOrderSender.sendTeleOrder(authManager, authMsg);
    }
}
