/*
 * Builds the bank-card web gateway payment by reusing the parent gateway's request parameters and
 * adding the order's extra value as the bank choice; its nested factory lets the registry create
 * it from an activity and a plan id.
 */
package cn.m4399.recharge.control.payimpl;

import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.control.payimpl.base.ConfirmController;
import cn.m4399.recharge.model.Order;
import com.loopj.android.http.RequestParams;

/**
 * 手机网银支付类。
 */
public class BankPayImpl extends WebGatewayPayImpl {

    public BankPayImpl(FragmentActivity activity, int planId) {
        super(activity, planId);
    }

    @Override
    protected RequestParams createParams(String accountPlanId, Order orderInfo) {
        // Starting from the parent's params keeps every gateway field, and pay_bank is added on
        // top.
        RequestParams params = super.createParams(accountPlanId, orderInfo);
        // 上传银行 ID（pay_bank）
        params.put("pay_bank", orderInfo.getExtra());
        return params;
    }

    public static class BankPayFactory implements ConfirmController.PayTaskFactory {

        @Override
        public ConfirmController create(FragmentActivity activity, int planId) {
            return new BankPayImpl(activity, planId);
        }
    }
}
