/*
 * Wraps a PayType info record with its string id, that id parsed to an int, and an enabled flag,
 * and answers money and maintenance questions from the info record.
 */
package cn.m4399.recharge.model;

import cn.m4399.recharge.utils.common.FtnnTimeUtils;
import cn.m4399.recharge.utils.common.StringUtils;

public class PayType2 {
    public int id;
	public String typeId;
    public boolean enabled;
    public PayType info;

    public PayType2() {
        enabled = true;
    }

    public PayType2(String id, PayType info) {
        this.typeId = id;
        this.id = StringUtils.str2Int(typeId, -1);

		enabled = true;

        this.info = info;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PayType: [").append(id).append(", ");
        sb.append(typeId).append(", ");
        sb.append(enabled).append(", ");
		sb.append(info).append("]");

        return sb.toString();
    }

    public boolean matchesMoney(String money) {
        return StringUtils.match(money, info.allowMoney);
    }

    /**
     * Under maintenance only when stat is 0 and startTime is set, and then either endTime is set
     * and FtnnTimeUtils.between accepts the window, or endTime is empty and FtnnTimeUtils.after
     * accepts startTime.
     */
    public boolean isUnderMaintenance() {
        return (0 == info.stat
                        && (StringUtils.isEmpty(info.startTime) ? false : true)
                        && (StringUtils.isEmpty(info.endTime) ? false : true)
						&& FtnnTimeUtils.between(info.startTime, info.endTime))
                || (0 == info.stat
                        && (StringUtils.isEmpty(info.startTime) ? false : true)
                        && (StringUtils.isEmpty(info.endTime))
						&& FtnnTimeUtils.after(info.startTime));
    }

    public boolean isAmountAllowed(String selectedAmount) {
        // Splits on commas and hyphens and compares only against the largest value, so "10,50-100"
        // gives bounds 10, 50 and 100, accepts "80" and rejects "200"; a null allowMoney rejects
        // every amount.
        if (null != info.allowMoney) {
            int maxAllowedAmount = -1;
            for (String s : info.allowMoney.split(",|-")) {
                int allowed = StringUtils.str2Int(s, 0);
                if (maxAllowedAmount <= allowed)
                    maxAllowedAmount = allowed;
            }
            return StringUtils.str2Int(selectedAmount, 0) <= maxAllowedAmount;
        } else
            return false;
    }
}
