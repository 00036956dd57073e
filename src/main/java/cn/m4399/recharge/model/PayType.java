/*
 * Describes one payment channel. The no-arg constructor keeps the field defaults, while the JSON
 * constructor fills channel settings through opt accessors, so a missing key yields an empty
 * string, zero or the stated default instead of an exception. Unit and hotline are filled from
 * string resources at construction. sdkCode and currency stay empty unless a caller sets them.
 */
package cn.m4399.recharge.model;

import cn.m4399.recharge.utils.common.FtnnRes;

import org.json.JSONObject;

public class PayType {

    public String sdkCode = "";
    public String currency ="";
    public String unit = FtnnRes.RStringStr("m4399_rec_unit_yuan");
    public String insName = "";
    public String shortName = "";
    public String fullName = "";
    public String hotline = FtnnRes.RStringStr("m4399_rec_hotline_4399");
    public String sdkName;
    public int sdkRank;
    public int payMode;
    public double tip;
    public String handMoney;
    public String allowMoney;
    public String intro;
    public String helpUrl;
    public int finishTime;
    public String unknownErrTip;
    public int stat;
    public String shutdownTip;
    public String startTime;
    public String endTime;

    public PayType() {
    }

    /**
     * When init with this constructor, do not forget set sdk_code<br>
     * and maybe need unit.
     */
    public PayType(JSONObject json) {
        sdkName = json.optString("sdk_name");
        sdkRank = json.optInt("sdk_rank");
        payMode = json.optInt("sdk_pay_type", 0);
        tip = json.optDouble("tip", 0);
        handMoney = json.optString("sdk_hand_money");
        allowMoney = json.optString("sdk_allow_money");
        // isNull is true both for a missing key and for JSON null, so in either case the resource
        // hotline is kept.
        if (!json.isNull("tel")) {
            hotline = json.optString("tel");
        }
        // Replaces each literal backslash-n pair in the text with a real newline character.
        intro = json.optString("intro").replace("\\n", "\n");
        helpUrl = json.optString("helpurl");
        finishTime = json.optInt("sdk_finish_time");
        unknownErrTip = json.optString("sdk_unknow_err");
        stat = json.optInt("stat");

        if (!json.isNull("shutdown")) {
            shutdownTip = json.optString("shutdown");
        } else {
            // Without a shutdown value, the tip is built by formatting the m4399_rec_mt_title
            // resource with the JSON name field, which is an empty string if that field is
            // missing.
            shutdownTip = String.format(
                    FtnnRes.RStringStr("m4399_rec_mt_title"), json.optString("name"));
        }
        // startTime and endTime stay null unless the JSON gives non-null values.
        if (!json.isNull("starttime")) {
            startTime = json.optString("starttime");
        }
        if (!json.isNull("endtime")) {
            endTime = json.optString("endtime");
        }
        // All three names start out equal to sdkName plus a resource suffix; a missing sdk_name
        // leaves only the suffix.
        shortName = sdkName + FtnnRes.RStringStr("m4399_rec_ins_suffix");
        insName = shortName;
        fullName = shortName;
    }

    @Override
    public String toString() {
        return "PayType: [" + sdkCode + ", " + currency + ", " + unit + ", " + insName + ", "
                + shortName + ", " + fullName + ", " + hotline + ", " + sdkName + ", "
                + sdkRank + ", " + payMode + ", " + tip + ", " + handMoney + ", " + allowMoney
                + ", " + intro + ", " + helpUrl + ", " + finishTime + ", " + unknownErrTip + ", "
                + stat + ", " + shutdownTip + ", " + startTime + ", " + endTime + ", ]";
    }

}
