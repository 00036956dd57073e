package cn.m4399.recharge.control.payimpl;

import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.control.payimpl.base.ConfirmController;
import cn.m4399.recharge.control.payimpl.base.OrderDataController;

import org.json.JSONObject;

/**
 * 游币支付，以及充值界面共用的游币余额。
 */
public class PayFlow extends OrderDataController {
    /**
     * "UninquiryYoubi" until a balance has been fetched.
     */
    private static String youbiBalance = "UninquiryYoubi";

    public PayFlow(FragmentActivity activity, int planId) {
        super(activity, planId);
    }

    public static void reset() {
        youbiBalance = "UninquiryYoubi";
    }

    public static String getYoubiBalance() {
        return youbiBalance;
    }

    public static void setYoubiBalance(String balance) {
        youbiBalance = balance;
    }

    /**
     * The server has taken the youbi, so the stored balance is stale.
     */
    @Override
    protected void handleOrderData(JSONObject orderData) {
        reset();
        onPayFinished();
    }

    public static class Factory implements ConfirmController.PayTaskFactory {
        @Override
        public ConfirmController create(FragmentActivity activity, int planId) {
            return new PayFlow(activity, planId);
        }
    }
}
