package cn.m4399.recharge.control.payimpl;

import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.control.payimpl.base.ConfirmController;
import cn.m4399.recharge.control.payimpl.base.WebPayImpl;

import org.json.JSONObject;

/**
 * 网关支付：the pay page reaching its display URL counts as a submitted order, anything else
 * as a failure.
 */
public class WebGatewayPayImpl extends WebPayImpl {

    public WebGatewayPayImpl(FragmentActivity activity, int planId) {
        super(activity, planId);
    }

    @Override
    protected void onPaymentResult(String resultMessage, JSONObject extraData) {
        if (extraData != null) {
            loadAcDisplayUrl(extraData.optString("url"));
            onPayFinished();
        } else {
            onPayFailed(resultMessage);
        }
    }

    public static class Factory implements ConfirmController.PayTaskFactory {
        @Override
        public ConfirmController create(FragmentActivity activity, int planId) {
            return new WebGatewayPayImpl(activity, planId);
        }
    }
}
