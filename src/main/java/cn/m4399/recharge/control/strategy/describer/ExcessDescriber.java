package cn.m4399.recharge.control.strategy.describer;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayCurrency;
import cn.m4399.recharge.utils.common.StringUtils;

public class ExcessDescriber implements DescriberFactory.TextProvider {

    /**
     * Returns the hybrid description with subject and excess currency.
     *
     * @return The integrant payment description.
     */
    @Override
    public String describe(String amount) {
        // Amounts that cannot be parsed use the 0 fallback, so no suffix is added.
        int realMoney = StringUtils.str2Int(amount, 0);
        Order order = Order.getInstance();
        // Planned amount of the order
        int expectMoney = StringUtils.str2Int(order.getMoney(), 0);

        // Subject, planned currency and excess part.
        PayCurrency curex = RechargeSettings.getSettings().getGameCurrency();
        String plannedOrder = Order.getInstance().getSubject();
        // Only an overpayment adds a suffix. With planned 10, paid 15, getDecimals 10 and name
        // "Gold", the text is subject+"+50Gold".
        if (expectMoney < realMoney) {
            // String.valueOf writes "null" for a null subject.
            plannedOrder = new StringBuilder(String.valueOf(plannedOrder)).append("+")
                    .append((realMoney - expectMoney) * curex.getDecimals())
                    .append(curex.getName())
                    .toString();
        }

        return plannedOrder;
    }
}
