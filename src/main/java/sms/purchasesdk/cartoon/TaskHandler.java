/*
 * Runs on the TaskThread's looper and turns each message into a call on the owning TaskThread,
 * choosing by msg.what between setup (0), the auth-or-order request (2) and an immediate reply
 * with code 1000 (7). msg.obj must carry the PayListener, and replies go back through the owner's
 * replyHandler.
 */
package sms.purchasesdk.cartoon;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import sms.purchasesdk.cartoon.util.CarrierUtil;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

class TaskHandler extends Handler {
    final TaskThread owner;

    TaskHandler(TaskThread ownerThread, Looper looper) {
        super(looper);
        owner = ownerThread;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch, so for any what value an obj that is not a PayListener
        // throws ClassCastException.
        PayListener payListener = (PayListener) msg.obj;
        PurchaseLogger.logDebug("TaskThread", "ReqHandler Handler id:" + Thread.currentThread().getId());
        PurchaseLogger.logDebug("TaskThread",
                "ReqHandler Handler name:" + Thread.currentThread().getName());
        // Reset on every message, so hasError reflects only the latest one; it becomes true only
        // on the order branch where arg1 is nonzero.
        TaskThread.hasError = false;
        switch (msg.what) {
            case 0:
                owner.processRequest(payListener);
                break;
            case 2:
                PurchaseLogger.logDebug("TaskThread", "ORDER_REQUEST ");
                int code = msg.arg1;
                msg.getData();
                Global.setErrorCode(-1);
                // arg1 0 runs authentication; any other value places the order.
                if (code == 0) {
                    owner.authenticate(payListener);
                } else {
                    TaskThread.hasError = true;
                    // pick the order path by carrier network type
                    if (100001 == CarrierUtil.getNetworkType()) {
                        owner.handleOrder(payListener);
                    } else if (100002 == CarrierUtil.getNetworkType()) {
                        owner.handleUniOrder(payListener);
                    } else if (100003 == CarrierUtil.getNetworkType()) {
                        owner.handleTelOrder(payListener);
                    } else {
                        // An unrecognised network type takes the same path as 100001.
                        owner.handleOrder(payListener);
                    }
                }
                break;
            case 7:
                owner.replyWithCode(payListener, 1000);
                break;
        }
        super.handleMessage(msg);
    }

}
