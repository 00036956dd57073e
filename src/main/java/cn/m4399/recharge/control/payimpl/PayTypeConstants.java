package cn.m4399.recharge.control.payimpl;

import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.control.payimpl.base.ConfirmController;

/**
 * Pay type 77, the normal pay, runs through the web gateway.
 */
public class PayTypeConstants {

    public static class Factory implements ConfirmController.PayTaskFactory {
        @Override
        public ConfirmController create(FragmentActivity activity, int planId) {
            return new WebGatewayPayImpl(activity, planId);
        }
    }
}
