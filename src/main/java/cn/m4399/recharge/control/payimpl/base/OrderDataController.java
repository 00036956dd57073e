package cn.m4399.recharge.control.payimpl.base;

import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.config.PayRequester;
import cn.m4399.recharge.control.notify.NotifyRequest;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.callback.FragmentCallback;

import org.json.JSONObject;

/**
 * Submits the order to the ac=api endpoint and hands the returned order data (order, phone_num,
 * order_msg) to the subclass.
 */
public abstract class OrderDataController extends ConfirmController {

    public OrderDataController(FragmentActivity activity, int planId) {
        super(activity, planId);
    }

    @Override
    public boolean startPay(Order requestOrder, FragmentCallback listener) {
        if (super.startPay(requestOrder, listener)) {
            return true;
        }

        NotifyRequest request = new NotifyRequest(createParams(String.valueOf(mPlanId), mOrder));
        new PayRequester<JSONObject>(mActivity, request, new PayRequester.OrderCallback<JSONObject>() {
            @Override
            public void onResult(boolean ok, int code, String desc, JSONObject data) {
                if (ok) {
                    mOrderId = data.optString("order");
                    onOrderSubmitted();
                    handleOrderData(data);
                } else {
                    onPayFailed(desc);
                }
            }
        }).submitCode(RStringStr("m4399_rec_on_processing"));

        return true;
    }

    protected abstract void handleOrderData(JSONObject orderData);
}
