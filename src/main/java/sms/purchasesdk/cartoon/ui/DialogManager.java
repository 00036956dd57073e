/*
 * Holds one shared set of purchase-flow dialogs: a progress dialog, a purchase dialog and a result
 * dialog, all built on the Activity kept by Global. Showing the purchase dialog closes the
 * progress dialog afterwards. Stored progress and purchase dialogs are rebuilt when they belong to
 * another activity. Each show method casts the global context to Activity and shows nothing while
 * that activity is finishing.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;

import sms.purchasesdk.cartoon.PayListener;
import sms.purchasesdk.cartoon.order.OrderInfo;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

public class DialogManager {

    private static DialogManager instance = null;
    private ProductDialog progressDialog;
    private PurchaseDialog2 purchaseDialog;
    private ResultDialog resultDialog;

    private DialogManager() {
    }

    /**
     * Built on the first call; later calls return the same object.
     */
    public static DialogManager getInstance() {
        if (instance == null)
            instance = new DialogManager();
        return instance;
    }

    public void showResultDialog(int resultCode, PayListener orderCallback,
                                 Handler callbackHandler, Handler resultHandler, HashMap returnObject) {
        if (!((Activity) Global.getContext()).isFinishing()) {
            // A new result dialog is built on each call, and the previous reference is replaced
            // without being dismissed here.
            resultDialog = new ResultDialog(Global.getContext(), orderCallback,
                        callbackHandler, resultHandler, resultCode,
                        returnObject);
            resultDialog.show();
        }
    }

    public void showPurchaseDialog(Handler callbackHandler,
                                   Handler orderHandler, PayListener orderCallback, OrderInfo order) {
        if (!((Activity) Global.getContext()).isFinishing()) {
            // The stored dialog is reused with the new order only while it was built on the
            // current global context.
            if (purchaseDialog == null
                    || purchaseDialog.getContext() != Global.getContext()) {
                purchaseDialog = new PurchaseDialog2(Global.getContext(),
                        callbackHandler, orderHandler, orderCallback, order);
            } else {
                purchaseDialog.setOrder(order);
            }

            purchaseDialog.show();
            Log.d("purchasedialog", "it will close");
            // Called after show. It also clears the stored reference, so the next
            // showProgressDialog builds a new one.
            dismissProgressDialog();
            Log.d("purchasedialog", "it was already close");

        }
    }

    public void showProgressDialog() {
        Activity s = (Activity) Global.getContext();
        PurchaseLogger.logError("show start", "show start show startshow start");
        if (!s.isFinishing()) {
            // A null owner activity also fails this check and leads to a new dialog.
            if (progressDialog == null
                    || ((Activity)progressDialog.getOwnerActivity()) != Global
                    .getContext()) {
                progressDialog = new ProductDialog(Global.getContext());
            }
            if (!progressDialog.isShowing())
                progressDialog.show();
            PurchaseLogger.logError("showProgressDialog",
                    "showProgressDialogshowProgressDialogshowProgressDialogshowProgressDialog");

        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Only hides the dialog; the reference is kept so showPurchaseDialog can reuse it.
     */
    public void dismissPurchaseDialog() {
        if (purchaseDialog != null && purchaseDialog.isShowing())
            purchaseDialog.dismiss();
    }

    public void dismissAll() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if (purchaseDialog != null && purchaseDialog.isShowing())
            purchaseDialog.dismiss();

        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        // References are dropped so the next show of each kind builds a fresh dialog.
        progressDialog = null;
        purchaseDialog = null;
        resultDialog = null;
    }

}
