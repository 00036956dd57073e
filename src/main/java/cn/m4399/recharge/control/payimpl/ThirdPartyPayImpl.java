package cn.m4399.recharge.control.payimpl;

import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.control.payimpl.base.ConfirmController;
import cn.m4399.recharge.control.strategy.validator.SeriesValidator;
import cn.m4399.recharge.model.Order;
import com.loopj.android.http.RequestParams;

/**
 * 充值卡支付：the card pages keep the serial in the order's notify URL and the password in its
 * return URL.
 */
public class ThirdPartyPayImpl extends WebGatewayPayImpl {

    public ThirdPartyPayImpl(FragmentActivity activity, int planId) {
        super(activity, planId);
        mValidator = new SeriesValidator();
    }

    @Override
    protected RequestParams createParams(String accountPlanId, Order orderInfo) {
        RequestParams params = super.createParams(accountPlanId, orderInfo);
        params.put("card_serial", orderInfo.getNotifyUrl());
        params.put("card_passwd", orderInfo.getReturnUrl());
        return params;
    }

    public static class Factory implements ConfirmController.PayTaskFactory {
        @Override
        public ConfirmController create(FragmentActivity activity, int planId) {
            return new ThirdPartyPayImpl(activity, planId);
        }
    }
}
