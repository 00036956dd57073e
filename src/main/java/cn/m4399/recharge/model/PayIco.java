/*
 * Describes one payment icon parsed from a server JSON entry for a single pay type id. Further pay
 * types can be folded into the same icon with merge, which extends the allowed amounts, the notice
 * text and the id set. The enabled and recommended flags come from the PayCodes sets and the
 * primary SMS setting. Maintenance status is resolved by looking up each held id in PayTypeVector.
 */
package cn.m4399.recharge.model;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.config.PayCodes;
import cn.m4399.recharge.config.PayTypeVector;
import cn.m4399.recharge.utils.common.FtnnRes;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class PayIco {
    public String name;
    public int rank;
    public Set<Integer> payTypeIds;

    public boolean enabled;
    public String handMoney;
    public String allowMoney;

    public String icoName;
    public String icoUrl;
    public String notice;

    public String startTime;
    public String endTime;

    public boolean recommended;

    public PayIco(int rtype, JSONObject js) {
        name = js.optString("sdk_name");
        rank = js.optInt("sdk_rank");
		payTypeIds = new HashSet<>();
        payTypeIds.add(rtype);

        // Default enabled.
        enabled = true;
        // Primary codes are disabled when the primary SMS setting is -1.
        if (PayCodes.primaryCodes.contains(rtype) && RechargeSettings.getSettings().getPrimarySms() == -1)
            enabled = false;

        icoUrl = js.optString("ico_url");
        // Keeps the text after the last slash, so "a/b/c.png" gives "c.png"; with no slash,
        // lastIndexOf returns -1 and the whole URL is kept.
        icoName = icoUrl.substring(icoUrl.lastIndexOf('/') + 1);

        handMoney = js.optString("sdk_hand_money");
        allowMoney = js.optString("sdk_allow_money");

        // Without a shutdown message from the server, a default notice is built from the name.
        notice = js.isNull("shutdown") ? String
                .format(FtnnRes.RStringStr("m4399_rec_mt_title"), js.optString("name"))
                : js.optString("shutdown");

        startTime = js.optString("starttime");
        endTime = js.optString("endtime");

        // Primary codes and the unset code are flagged as recommended whatever the enabled flag
        // says.
        recommended = PayCodes.primaryCodes.contains(rtype) || PayCodes.unsetCode == rtype;
    }

    /**
     * Joins with separators, so allowMoney "10,20" merged with "50" becomes "10,20,50"; a repeated
     * rtype leaves the id set unchanged, but both strings still grow.
     */
    public void merge(int rtype, String allowMoney_, String notice_) {
        allowMoney += "," + allowMoney_;
        notice += "\n" + notice_;
		payTypeIds.add(rtype);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
		StringBuilder sb = new StringBuilder("PayIco: [");
		sb.append(name).append(", ");
		sb.append(rank).append(", ");
		sb.append(payTypeIds.toString()).append(", ");
        sb.append(enabled).append(", ");
		sb.append(handMoney).append(", ");
		sb.append(allowMoney).append(", ");
		sb.append(icoName).append(", ");
		sb.append(icoUrl).append(", ");
		sb.append(startTime).append(", ");
		sb.append(endTime).append(", ");
		sb.append(notice).append("]");

		return sb.toString();
    }

	/**
	 * Returns true only when every id that PayTypeVector resolves is under maintenance; ids that
	 * resolve to null are skipped, so if none resolve the result stays true.
	 */
	public boolean isUnderMaintenance() {
		boolean underMaintenance = true;
		for (Integer rtype : payTypeIds) {
			PayType2 pt = PayTypeVector.getPayType(rtype);
			if (pt != null)
				underMaintenance = underMaintenance && pt.isUnderMaintenance();
		}

		return underMaintenance;
	}
}
