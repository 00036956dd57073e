/*
 * Checks payment amounts against an inclusive "min-max" range. checkOrder uses the range
 * configured for the chosen pay type, and checkAmountInput uses a range passed in for raw user
 * text. Each failure except an unknown pay type shows a one-second toast and returns false.
 */
package cn.m4399.recharge.control.strategy.validator;

import android.content.Context;

import cn.m4399.recharge.config.PayTypeVector;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayType2;
import cn.m4399.recharge.ui.widget.FtnnToast;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

public class AmountRangeValidator implements Validator {

    @Override
    public boolean checkOrder(Context context, Order order, int type) {
        boolean res = true;
        // An unknown pay type fails without a toast.
        PayType2 payType = PayTypeVector.getPayType(type);
        if (null == payType) {
            res = false;
        } else {
            String amountStr = order.getMoney();
            // Non-numeric money parses to 0, which the amount <= 0 test then rejects whatever the
            // range.
            long amount = StringUtils.str2Long(amountStr, 0L);
            // Must between min and max amount.
            String[] amountRange = payType.info.allowMoney.split("-");
            // For allowMoney "10-500", min is 10 and max is 500, so 10 passes and 501 fails.
            long min = StringUtils.str2Long(amountRange[0], 0L);
            long max = StringUtils.str2Long(amountRange[1], 0L);
            String tmpl = FtnnRes.RStringStr("m4399_rec_amount_exceed");
            String errMsg = String.format(tmpl, payType.info.allowMoney);
            if (amount <= 0 || amount < min || amount > max) {
                res = false;
                FtnnToast.showToast(context, errMsg, 1000);
            }
        }
        return res;
    }

    @Override
    public boolean checkAmountInput(Context context, String range, String amountStr) {
        // Reads charAt(0), so amountStr must be non-empty; a leading zero such as "05" fails
        // before any range check.
        boolean res = true;

        // Not start with '0'
        if ('0' == amountStr.charAt(0)) {
            res = false;
            String strAmount0 = FtnnRes.RStringStr("m4399_rec_amount_illegal");
            FtnnToast.showToast(context, strAmount0, 1000);
        } else {
            // Must between min and max amount.
            String[] amountRange = range.split("-");
            long min = StringUtils.str2Long(amountRange[0], 0L);
            long max = StringUtils.str2Long(amountRange[1], 0L);

            // Non-numeric input parses to 0, so it fails only when min is above 0.
            long amount = StringUtils.str2Long(amountStr, 0L);

            if (amount < min || amount > max) {
                res = false;
                String tmpl = FtnnRes.RStringStr("m4399_rec_amount_exceed");
                String errMsg = String.format(tmpl, range);
                FtnnToast.showToast(context, errMsg, 1000);
            }
        }
        return res;
    }
}
