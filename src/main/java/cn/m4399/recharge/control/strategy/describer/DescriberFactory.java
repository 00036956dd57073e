package cn.m4399.recharge.control.strategy.describer;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.utils.common.StringUtils;

public class DescriberFactory {

    public interface TextProvider {
        String describe(String text);
    }

    /**
     * The describer is chosen from the order's subject and the excess setting as they are when
     * create runs.
     */
    public static TextProvider create() {
        TextProvider provider;
        // The excess setting only matters when there is a subject. Without one, CurrencyDescriber
        // is used.
        if (hasSubject()) {
            if (RechargeSettings.getSettings().isSupportExcess()) {
                // Show the extra results if you pay more than your planned
                // amount.
                provider = new ExcessDescriber();
            } else {
                provider = new SubjectDescriber();
            }
        } else {
            provider = new CurrencyDescriber();
        }
        return provider;
    }

    private static boolean hasSubject() {
        // If no subject or it is empty, mean that possess no subject.
        return !StringUtils.isEmpty(Order.getInstance().getSubject());
    }
}
