/*
 * Maps account plan ids to the factory that builds the matching payment controller. A static block
 * fills the table once, and several ids share the same factory type. create looks up the id and
 * passes both the activity and the id on to that factory.
 */
package cn.m4399.recharge.control.payimpl.factory;

import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import cn.m4399.recharge.config.PayCodes;
import cn.m4399.recharge.control.payimpl.BankPayImpl;
import cn.m4399.recharge.control.payimpl.PayFlow;
import cn.m4399.recharge.control.payimpl.PayTypeConstants;
import cn.m4399.recharge.control.payimpl.ThirdPartyPayImpl;
import cn.m4399.recharge.control.payimpl.WebGatewayPayImpl;
import cn.m4399.recharge.control.payimpl.base.ConfirmController;
import cn.m4399.recharge.control.payimpl.sms.SmsPay;
import cn.m4399.recharge.control.payimpl.sms.SmsWebPay;

public class PayFactoryRegistry {
    /**
     * SparseArray keys ints without boxing; a later put with the same key replaces the earlier
     * entry.
     */
    private static SparseArray<ConfirmController.PayTaskFactory> factories =
            new SparseArray<ConfirmController.PayTaskFactory>();

    static {
        factories.put(0, new PayFlow.Factory());

        factories.put(72, new ThirdPartyPayImpl.Factory());
        factories.put(73, new ThirdPartyPayImpl.Factory());
        factories.put(74, new ThirdPartyPayImpl.Factory());
        factories.put(75, new ThirdPartyPayImpl.Factory());
        factories.put(76, new WebGatewayPayImpl.Factory());
        factories.put(77, new PayTypeConstants.Factory());

        factories.put(79, new SmsPay.SmsPayFactory());
        factories.put(80, new SmsPay.SmsPayFactory());
        factories.put(84, new SmsWebPay.Factory());

        // PayCodes.unsetCode also routes to SMS payment, alongside 79 and 80.
        factories.put(PayCodes.unsetCode, new SmsPay.SmsPayFactory());

        factories.put(222, new ThirdPartyPayImpl.Factory());

        factories.put(710, new BankPayImpl.BankPayFactory());
    }

    public static ConfirmController create(FragmentActivity activity, int accountPlanId) {
        // The accountPlanId used for the lookup also becomes the new controller's planId.
        return factories.get(accountPlanId).create(activity, accountPlanId);
    }
}
