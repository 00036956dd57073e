package cn.m4399.recharge.control.payimpl.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.RechargeCenter;
import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.config.PayEnvironment;
import cn.m4399.recharge.config.RechargeConfig;
import cn.m4399.recharge.control.strategy.validator.Validator;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.model.callback.FragmentCallback;
import cn.m4399.recharge.order.cache.OrderTransactionManager;
import cn.m4399.recharge.ui.fragment.other.PayResultFragment;
import cn.m4399.recharge.utils.common.FtnnRes;
import com.loopj.android.http.RequestParams;

/**
 * Base of the pay controllers: checks the order with mValidator, submits it and shows the result
 * page through the FragmentCallback given to pay.
 */
public abstract class ConfirmController {
    protected FragmentActivity mActivity;
    protected int mPlanId;
    protected Order mOrder;
    protected String mOrderId;
    protected Validator mValidator;
    protected FragmentCallback mCallback;

    public ConfirmController(FragmentActivity activity, int planId) {
        mActivity = activity;
        mPlanId = planId;
    }

    public static String RStringStr(String name) {
        return FtnnRes.RStringStr(name);
    }

    /**
     * A controller without a validator pays every order.
     */
    public void pay(Order order, FragmentCallback callback) {
        if (mValidator == null || mValidator.checkOrder(mActivity, order, mPlanId)) {
            startPay(order, callback);
        }
    }

    /**
     * Keeps the order and the callback. Subclasses submit the order after this returns false.
     */
    public boolean startPay(Order order, FragmentCallback callback) {
        mOrder = order;
        mCallback = callback;
        return false;
    }

    /**
     * The ac=api order form. The pay type takes the place in the sign that the pay request gives
     * it.
     */
    protected RequestParams createParams(String accountPlanId, Order order) {
        RequestParams params = new RequestParams();
        params.put("pay_type", accountPlanId);
        params.put("game_union", RechargeSettings.getSettings().getGameUnion());
        params.put("token", order.getToken());
        params.put("uid", order.getUid());
        params.put("uname", order.getUserName());
        params.put("server", order.getServer());
        params.put("mark", order.getMark());
        params.put("pay_money", order.getMoney());
        params.put("subject", order.getSubject());
        params.put("body", order.getBody());
        params.put("device", PayEnvironment.getInstance().appendNetworkType());
        params.put("sign", order.encode(accountPlanId));
        return params;
    }

    /**
     * Remembers the pay type for the next launch and stores the order in the history.
     */
    protected void onOrderSubmitted() {
        RechargeConfig.setType(mPlanId);
        RechargeConfig.incrementTimes();
        OrderTransactionManager.getInstance().insertOrder(
                mOrder.createPayOrder(String.valueOf(mPlanId), mOrderId));
    }

    /**
     * Shows the failure; the user may try another pay type, and closing reports a cancel.
     */
    protected void onPayFailed(String message) {
        showResult(new PayResult(mPlanId, 6002, PayResult.getResultText(mActivity, 6002),
                mOrderId, message, 0));
    }

    /**
     * The order is submitted: the game hears it now, so closing the screen reports no cancel.
     */
    protected void onPayFinished() {
        String message = PayResult.getResultText(mActivity, 9002);
        RechargeConfig.setEnabled(true);
        RechargeCenter.sOnPayFinishedListener.onPayFinished(true, 9002, message);
        showResult(new PayResult(mPlanId, 9002, message, mOrderId, "", 1));
    }

    private void showResult(PayResult result) {
        Bundle args = new Bundle();
        args.putParcelable("pay_result", result);
        PayResultFragment fragment = new PayResultFragment();
        fragment.setArguments(args);
        mCallback.onPayFinished(fragment, mPlanId);
    }

    public interface PayTaskFactory {
        ConfirmController create(FragmentActivity activity, int planId);
    }
}
