/*
 * Builds a rank-ordered set of payment icons from channel JSON and filters them by a requested
 * amount. loadIcons fills the static icons array keyed by sdk_rank and merges channels that share
 * a rank. filterIcons then enables each icon whose allowed amounts StringUtils.match accepts, or,
 * when excess payment is supported, whose largest allowed amount is at least the request. It then
 * rebuilds visibleIcons as a densely indexed list of the enabled icons. Both arrays are static and
 * shared by all instances, and constructing an instance discards any icons already loaded.
 */
package cn.m4399.recharge.config;

import android.util.SparseArray;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.model.PayIco;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class PayIconVector {

    private static SparseArray<PayIco> icons;
    private static SparseArray<PayIco> visibleIcons;

    public PayIconVector() {
        icons = new SparseArray<PayIco>();
    }

    /**
     * Returns null until a constructor or loadIcons has created icons. Otherwise it sets each
     * icon's enabled flag in place and returns the rebuilt visible list. When excess is supported
     * and match fails, rmb must parse as an int.
     */
    public static SparseArray<PayIco> filterIcons(String rmb) {
        if (icons != null) {
            final boolean allowsExcess = RechargeSettings.getSettings().isSupportExcess();

            for (int i = 0; i < icons.size(); i++) {
                PayIco ico = icons.valueAt(i);
                if (ico != null) {
                    if (StringUtils.match(rmb, ico.allowMoney)) {
                        ico.setEnabled(true);
                    } else if (allowsExcess && isExcessAllowed(rmb, ico.allowMoney)) {
                        ico.setEnabled(true);
                    } else {
                        ico.setEnabled(false);
                    }
                }
            }

            refreshVisibleIcons();

            return visibleIcons;
        }

        return null;
    }

    /**
     * Keys come out as 0, 1, 2 and so on in rank order, because SparseArray iterates its keys in
     * ascending order. For example, enabled icons at ranks 2 and 5 become keys 0 and 1.
     */
    private static void refreshVisibleIcons() {
        int visible = 0;
        SparseArray<PayIco> ico = new SparseArray<PayIco>();
        for (int i = 0; i < icons.size(); i++) {
            PayIco ci = icons.valueAt(i);

            if (ci != null && ci.enabled) {
                ico.put(visible++, ci);
            }
        }

        visibleIcons = ico;
    }

    /**
     * 请求支付的金额不大于支持金额中的最大值时，允许超额支付。
     *
     * @param rmb	请求支付的金额
     * @param money 支持的金额，如“1,6,12”等。
     */
    private static boolean isExcessAllowed(String rmb, String money) {
        boolean support = false;
        int lessMax = -1;
        if (money != null) {
            // Splitting on commas and hyphens lets both lists and ranges contribute their numbers,
            // and parts that do not parse count as 0. For example, "1,6,12" and "6-12" both give a
            // maximum of 12, so rmb "10" passes and "15" does not.
            String[] limits = money.split(",|-");
            for (String amount : limits) {
                int limit = StringUtils.str2Int(amount, 0);

                if (lessMax <= limit) {
                    lessMax = limit;
                }
            }
            //支持单价不多余限额设置
            support = Integer.parseInt(rmb) <= lessMax;
        }

        return support;
    }

    public void logIcons() {
        for (int i = 0; i < icons.size(); i++) {
            FtnnLog.v("PayIcoVector", i + ": " + icons.valueAt(i));
        }
    }

    /**
     * Keys must be integer strings. A non-numeric key or a non-object value throws, which makes
     * the method return false, yet icons added before the throw are kept and the visible list is
     * still rebuilt.
     */
    public boolean loadIcons(JSONObject channels) {
        boolean success = true;
        if (icons == null) {
            icons = new SparseArray<PayIco>();
        }

        try {
            for (Iterator<String> keys = channels.keys(); keys.hasNext(); ) {
                String key = keys.next();
                int channel = Integer.parseInt(key);
                JSONObject data = channels.optJSONObject(key);

                int rank = data.optInt("sdk_rank");
                int paytype = data.optInt("sdk_pay_type");
                // Pay type 3 is only kept for the primary sms channel.
                if (paytype == 3) {
                    if (channel != RechargeSettings.getSettings().getPrimarySms()) {
                        continue;
                    }
                }

                // Channel 82 gets no icon.
                if (channel != 82) {
                    // A later channel with the same rank is merged into the existing icon along
                    // with its allowed amounts and a description. The description is the shutdown
                    // text when present, otherwise a title formatted from the channel name.
                    if (icons.get(rank, null) != null) {
                        // Update existed smses.
                        String desc = data.isNull("shutdown") ?
                                String.format(FtnnRes.RStringStr("m4399_rec_mt_title"), data.optString("name"))
                                : data.optString("shutdown");

                        icons.get(rank).merge(channel,
                                data.optString("sdk_allow_money"), desc);
                    } else {
                        // add the ico information
                        PayIco ico = new PayIco(channel, data);
                        icons.put(rank, ico);
                    }
                }
            }
        } catch (Exception e) {
            success = false;
            FtnnLog.e("PayIcoVector",
                    "Stuff PayIcoVector error: " + e.getMessage());
        }

        refreshVisibleIcons();

        logIcons();
        return success;
    }

}
