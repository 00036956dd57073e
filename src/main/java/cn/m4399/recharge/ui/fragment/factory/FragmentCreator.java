/*
 * Maps a payment type code to a TypeFragmentFactory and builds the page for it. createFragment
 * looks up the pay type, reads the excess-support setting and whether the current order's money
 * matches the type, then hands both flags to the factory. Missing types, missing factories and
 * factory PayExceptions all make it return null, and a missing factory also shows a toast.
 */
package cn.m4399.recharge.ui.fragment.factory;

import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.config.PayCodes;
import cn.m4399.recharge.config.PayTypeVector;
import cn.m4399.recharge.model.PayExceptions.PayException;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayType2;
import cn.m4399.recharge.ui.fragment.abs.TypeFragment;
import cn.m4399.recharge.ui.fragment.abs.TypeFragmentFactory;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * 页面工厂：根据类型创建相应的页面
 */
public class FragmentCreator {
    /**
     * Filled once in the static block; several codes share a factory class, for example 73, 74 and
     * 75 all map to MultiCardFactory.
     */
    public static SparseArray<TypeFragmentFactory> fragmentCreators;

    static {
        // Initialize the fragment factories.
        fragmentCreators = new SparseArray<TypeFragmentFactory>();
        // Yibi
        fragmentCreators.put(0, new YbFactory());
        // Normal
        fragmentCreators.put(77, new NormalFactory());
        // Single card
        fragmentCreators.put(72, new SingleCardFactory());
        // Multiple card
        fragmentCreators.put(73, new MultiCardFactory());
        fragmentCreators.put(74, new MultiCardFactory());
        fragmentCreators.put(75, new MultiCardFactory());
        // Normal
        fragmentCreators.put(76, new NormalFactory());
        // SMS
        fragmentCreators.put(80, new SmsFactory());
        fragmentCreators.put(79, new SmsFactory());
        fragmentCreators.put(84, new SmsFactory());
        fragmentCreators.put(PayCodes.unsetCode, new SmsFactory());
        // Single card
        fragmentCreators.put(222, new SingleCardFactory());
        // Wy
        fragmentCreators.put(710, new WyFactory());
    }

    /**
     * Create a payment fragment.
     * 
     * @param payType your payment type
     * @param context context used to show the toast
     * @return the payment fragment, implemented by the payType, or null
     */
    public static TypeFragment createFragment(int payType, Context context) {
        TypeFragment fragment = null;

        // An unknown code gives a null type here; the method then returns null without a toast.
        PayType2 type = PayTypeVector.getPayType(payType);
        if (type != null) {
            boolean isSupport = RechargeSettings.getSettings().isSupportExcess();
            FtnnLog.v("PayFragCreator", payType + ", unregister type: "
                    + PayCodes.unsetCode);
            String money = Order.getInstance().getMoney();
            // The pay type and the factory are looked up separately, so a code can have a type yet
            // no factory; that case gets the toast.
            TypeFragmentFactory factory = fragmentCreators.get(payType);
            try {
                if (factory != null) {
                    // The first flag comes from global settings and the second from the order
                    // amount; each factory interprets the two in its own way.
                    fragment = factory.create(isSupport,
                            type.matchesMoney(money));
                } else {
                    Toast.makeText(context,
                            FtnnRes.RString("m4399_rec_pay_channel_unavailable"), Toast.LENGTH_LONG).show();
                }
            } catch (PayException e) {
                e.printStackTrace();
                fragment = null;
            }
        }
        return fragment;
    }
}
