package cn.m4399.recharge.control.payimpl.sms;

import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.control.payimpl.WebGatewayPayImpl;
import cn.m4399.recharge.control.payimpl.base.ConfirmController;

/**
 * Pay type 84: the SMS payment that the operator's web page completes.
 */
public class SmsWebPay {

    public static class Factory implements ConfirmController.PayTaskFactory {
        @Override
        public ConfirmController create(FragmentActivity activity, int planId) {
            return new WebGatewayPayImpl(activity, planId);
        }
    }
}
