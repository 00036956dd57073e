/*
 * Checks card-style payments where the order's notify URL field carries a serial and its return
 * URL field carries a password. Both must be non-empty and the pay type must be known. If the type
 * appears in rules, both lengths must also match. Failures return false, and all but the
 * unknown-type case show a two-second toast. Amount input is not checked.
 */
package cn.m4399.recharge.control.strategy.validator;

import android.content.Context;

import cn.m4399.recharge.config.PayTypeVector;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayType2;
import cn.m4399.recharge.ui.widget.FtnnToast;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

public class SeriesValidator implements Validator {

    // Each rule: {pay type, serial length, password length}
    public static final int[][] rules = {
            {72, 16, 16},

            {73, 17, 18},

            {74, 15, 19},

            {75, 19, 18},

            {222, 16, 16},
    };

    @Override
    public boolean checkOrder(Context context, Order order, int type) {
        FtnnLog.v("SeriesInputChecker", "checkOrder: " + order);
        boolean res = true;
        String serial = null;
        String psword = null;

        if (null == order) {
            res = false;

            String msg = FtnnRes.RStringStr("m4399_rec_error_order");
            FtnnToast.showToast(context, msg, 2000);
        } else {
            serial = order.getNotifyUrl();
            psword = order.getReturnUrl();

            if (StringUtils.isEmpty(serial) || StringUtils.isEmpty(psword)) {
                res = false;

                String msg = FtnnRes.RStringStr("m4399_rec_empty_serial_passwd");
                FtnnToast.showToast(context, msg, 2000);
            } else {
                PayType2 payType = PayTypeVector.getPayType(type);
                // A known type with no matching rule passes once both fields are non-empty.
                if (null != payType) {
                    // Checks each rule
                    for (int[] rule : rules) {
                        // Only the first failed length check is reported, because break leaves the
                        // loop and so one toast shows. For example, type 73 with a 16-character
                        // serial fails the 17-character check.
                        if (rule[0] == type) {
                            int serialLen = rule[1];
                            int psswordLen = rule[2];

                            // check serial length.
                            if (serialLen != serial.length()) {
                                res = false;

                                String tmpl = FtnnRes.RStringStr("m4399_rec_error_serial");
                                // The message gets the pay type's currency plus both expected
                                // lengths, so it states the whole rule.
                                String fmt = String.format(tmpl, payType.info.currency,
                                        serialLen, psswordLen);
                                FtnnToast.showToast(context, fmt, 2000);

                                break;
                            }

                            // check password length
                            if (psswordLen != psword.length()) {
                                res = false;

                                String tmpl = FtnnRes.RStringStr("m4399_rec_error_psword");
                                String fmt = String.format(tmpl, payType.info.currency,
                                        serialLen, psswordLen);
                                FtnnToast.showToast(context, fmt, 2000);

                                break;
                            }
                        }
                    }
                } else {
                    // A type unknown to PayTypeVector fails with no toast.
                    res = false;
                }
            }
        }

        return res;
    }

    @Override
    public boolean checkAmountInput(Context context, String range, String message) {
        // Always passes, since this validator judges only serial and password lengths.
        return true;
    }
}
