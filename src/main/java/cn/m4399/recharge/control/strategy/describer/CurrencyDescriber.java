package cn.m4399.recharge.control.strategy.describer;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.model.PayCurrency;
import cn.m4399.recharge.utils.common.StringUtils;

public class CurrencyDescriber implements DescriberFactory.TextProvider {

    /**
     * Returns the amount in game currency followed by the currency name.
     *
     * @return The payment description.
     */
    @Override
    public String describe(String amount) {
        // With the 0 fallback, input that cannot be parsed yields "0" plus the name.
        int realMoney = StringUtils.str2Int(amount, 0);
        PayCurrency currency = RechargeSettings.getSettings().getGameCurrency();
        // Multiplies by getDecimals and appends the name with no space: 6, 100 and "Coins" give
        // "600Coins".
        return new StringBuilder(
                String.valueOf((realMoney * currency.getDecimals()))
        ).append(currency.getName()).toString();
    }
}
