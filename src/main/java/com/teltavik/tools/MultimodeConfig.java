/*
 * Process-wide store for payment session state, kept in static fields so all callers share one
 * copy that lasts as long as the process: device and account identifiers, capability flags, server
 * endpoint strings, response beans and a table of redeem result messages. Setters and getters are
 * plain assignments and returns with no checks, so a value read before its setter runs is the
 * default shown here. initCheckRedeemMap must run before getCheckRedeemValue can return anything
 * but its default text. Two instance helpers read and write strings in a named preferences file.
 */
package com.teltavik.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltavik.beans.CheckPayReg;
import com.teltavik.beans.GameBaseBean;
import com.teltavik.beans.LoginRsp;
import com.teltavik.beans.PayValueBean;

import java.util.HashMap;

public class MultimodeConfig {

    private static final String AUTH_KEY = "YOUR_AUTH_KEY";
    /**
     * Identity values start as empty strings rather than null, so reading them before setup yields
     * empty text.
     */
    private static String imsi = "";
    private static String imei = "";
    private static String ua = "";
    private static String phone = "";
    private static String passwd = "";
    private static String fidvac = "";
    private static String callbackUrl = "";
    private static String handphone = "00000000000";
    private static String helpMsg = "";
    private static String userid = "";
    private static String payType = "";
    /**
     * Zero until setStarttime runs; usertype likewise starts at 0.
     */
    private static long starttime = 0;
    private static int usertype;
    private static String authentime = "";

    /**
     * All three flags are false until their setters run.
     */
    private static boolean supportVac, supportOtherPay, supportSms;

    /**
     * Stays false until setInit is called; nothing in this class sets it automatically.
     */
    private static boolean init = false;

    /**
     * Each endpoint string ends with '?', ready for a query string to be appended; the fields are
     * public and not final, so any code can repoint them at runtime.
     */
    public static String CLIENT_URL = "http://client.appstore.example:6106/appstore_agent/unistore/servicedata.do?";

    public static String VERCODE_URL = "http://client.appstore.example:6106/appstore_agent/getverifycode.do?";

    public static String GETPASSWD_URL = "http://client.appstore.example:6106/appstore_agent/getpassword.do?";

    public static String VAC_URL = "http://203.0.113.10:9008/servicedata.do?";

    public static String URL = "http://pay3rd.appstore.example:9055/servicedata.do?";

    public static String URL_UNIPAY = "http://pay3rd.appstore.example:9055/servicedata.do?";

    public static String URL_UPOMP = "http://203.0.113.25:8280/servicedata.do?";

    public static String BN_URL = "http://client.appstore.example:6106/appstore_agent/blacklistSDK?";

    /**
     * Maps redeem result codes to message text; empty until initCheckRedeemMap fills it.
     */
    private static HashMap<String, String> checkRedeemMap = new HashMap<String, String>();

    public static String getAuthKeyStr() {
	return AUTH_KEY;
    }

    public static String getAuthentime() {
	return authentime;
    }

    public static String getCallbackUrl() {
	return callbackUrl;
    }

    /**
     * Returns the stored message, or the default text when the key is absent, the map is still
     * empty, or key is null, since HashMap returns null for a null lookup. The catch also falls
     * back to the default.
     */
    public static String getCheckRedeemValue(String key) {
	String value = "未知错误";
	try {
	    String found = checkRedeemMap.get(key);
	    if (found != null) {
		value = found;
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return value;
    }

    public static String getFidvac() {
	return fidvac;
    }

    public static String getHandphone() {
	return handphone;
    }

    public static String getHelpMsg() {
	return helpMsg;
    }

    public static String getImei() {
	return imei;
    }

    /**
     * 获取imsi号码
     */
    public static String getImsi() {
	return imsi;
    }

    public static String getPasswd() {
	return passwd;
    }

    public static String getPayType() {
	return payType;
    }

    /**
     * 获取手机号
     */
    public static String getPhone() {
	return phone;
    }

    public static long getStarttime() {
	return starttime;
    }

    /**
     * 获取User-agent
     */
    public static String getUA() {
	return ua;
    }

    public static String getUserid() {
	return userid;
    }

    public static int getUsertype() {
	return usertype;
    }

    /**
     * Response beans kept whole by their setters; each getter returns null until its setter has
     * run.
     */
    private static CheckPayReg checkPayReg;

    private static GameBaseBean gameBaseBean;

    private static LoginRsp loginRsp;

    private static PayValueBean payValueBean;

    public static CheckPayReg getmCheckPayReg() {
	return checkPayReg;
    }

    public static GameBaseBean getmGameBaseBean() {
	return gameBaseBean;
    }

    public static LoginRsp getmLoginRsp() {
	return loginRsp;
    }

    public static PayValueBean getmPayValueBean() {
	return payValueBean;
    }

    /**
     * Keys match as exact strings, so "013" and "13" are different codes; calling this again
     * overwrites the same five entries.
     */
    public static void initCheckRedeemMap() {
	checkRedeemMap.put("1", "兑换号码与兑换码不匹配");
	checkRedeemMap.put("2", "兑换码错误");
	checkRedeemMap.put("013", "系统错误");
	checkRedeemMap.put("012", "参数错误");
	checkRedeemMap.put("0", "您兑换失败");
    }

    public static boolean isInit() {
	return init;
    }

    /**
     * False by default; changed only through setNeedSave.
     */
    private static boolean needSave = false;

    public static boolean isNeedSave() {
	return needSave;
    }

    public static boolean isSuppertSms() {
	return supportSms;
    }

    public static boolean isSupportOtherPay() {
	return supportOtherPay;
    }

    public static boolean isSupportVac() {
	return supportVac;
    }

    public static void setAuthentime(String authentime1) {
	authentime = authentime1;
    }

    public static void setCallbackUrl(String callbackUrl) {
	MultimodeConfig.callbackUrl = callbackUrl;
    }

    public static void setFidvac(String fidvac) {
	MultimodeConfig.fidvac = fidvac;
    }

    public static void setHandphone(String handphone) {
	MultimodeConfig.handphone = handphone;
    }

    public static void setHelpMsg(String helpMsg) {
	MultimodeConfig.helpMsg = helpMsg;
    }

    /**
     * 设置imei号码
     * 
     * @param imei
     *            the imei to set
     */
    public static void setImei(String imei) {
	MultimodeConfig.imei = imei;
    }

    /**
     * 设置imsi号码
     * 
     * @param imsi
     *            the imsi to set
     */
    public static void setImsi(String imsi) {
	MultimodeConfig.imsi = imsi;
    }

    public static void setInit(boolean isInit) {
	MultimodeConfig.init = isInit;
    }

    public static void setNeedSave(boolean isNeedSave) {
	MultimodeConfig.needSave = isNeedSave;
    }

    public static void setPasswd(String passwd) {
	MultimodeConfig.passwd = passwd;
    }

    public static void setPayType(String payType) {
	MultimodeConfig.payType = payType;
    }

    /**
     * 设置手机号
     * 
     * @param phone
     *            the phone to set
     */
    public static void setPhone(String phone) {

	MultimodeConfig.phone = phone;
    }

    public static void setStarttime(long stime) {
	MultimodeConfig.starttime = stime;
    }

    public static void setSuppertSms(boolean s) {
	supportSms = s;
    }

    public static void setSupportOtherPay(boolean s) {
	supportOtherPay = s;
    }

    public static void setSupportVac(boolean s) {
	supportVac = s;
    }

    /**
     * 设置User-Agent
     * 
     * @param ua
     *            the ua to set
     */
    public static void setUA(String ua) {
	MultimodeConfig.ua = ua;
    }

    public static void setUserid(String userid) {
	MultimodeConfig.userid = userid;
    }

    public static void setUsertype(int usertype) {
	MultimodeConfig.usertype = usertype;
    }

    public static void setmCheckPayReg(CheckPayReg mCheckPayReg) {
	checkPayReg = mCheckPayReg;
    }

    public static void setmGameBaseBean(GameBaseBean bean) {
	gameBaseBean = bean;
    }

    public static void setmLoginRsp(LoginRsp mLoginRsp) {
	loginRsp = mLoginRsp;
    }

    public static void setmPayValueBean(PayValueBean bean) {
	payValueBean = bean;
    }

    /**
     * Reads key from the preferences file called name in mode 0, which is MODE_PRIVATE; a missing
     * key gives an empty string.
     */
    private String getPrefString(Context context, String name, String key) {
	SharedPreferences settings = context.getSharedPreferences(name, 0);
	String ret = settings.getString(key, "");
	return ret;
    }

    /**
     * The parameter named key is used as the preferences file name and the one named name as the
     * entry key; commit writes synchronously.
     */
    private void setPrefString(Context context, String key, String name,
	    String value) {
	SharedPreferences settings = context.getSharedPreferences(key, 0);
	SharedPreferences.Editor editor = settings.edit();
	editor.putString(name, value);
	editor.commit();
    }

}
