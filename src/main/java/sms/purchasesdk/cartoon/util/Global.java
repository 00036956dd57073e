/*
 * Holds the billing SDK's process-wide state in static fields, with the helpers that read and
 * encode it. setContext must be called before anything that reads mContext: device identifiers,
 * screen scaling and the library path. initScreenMetrics restores the BitmapCache layout defaults
 * and then rescales them from the display size and orientation. lock and unlock guard one
 * operation at a time, and unlock also wipes the request state through clearState. The
 * transaction-id builders stamp a fresh base-36 elapsed-seconds value into partnerName and
 * partnerCode, then pass it to IdentifyApp along with the channel, device code, fee id, device
 * identifiers and app key.
 */
package sms.purchasesdk.cartoon.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import sms.purchasesdk.cartoon.order.ItemHolder;
import sms.purchasesdk.cartoon.order.ItemList;
import sms.purchasesdk.cartoon.order.SdkConfig;
import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.ui.BitmapCache;

public class Global {
	private static String serviceId = "";
	private static Context mContext;
	public static ItemHolder sdkHelper = null;
	public static ItemList sdkCore = null;
	public static SdkConfig sdkConfig = null;
	public static float density;
	public static int screenWidth, screenHeight;
	/**
	 * Holds the code given to the last successful lock call, and -1 while no lock is held.
	 */
	public static int lockCode = -1;
	public static Boolean enabled = false;
	private static String channelId = "";
	private static String appId = "";
	private static String appKey = "";
	private static String partnerName = "";
	private static Boolean testMode = false;
	private static Boolean sdkEnabled = true;
	private static String feeId = "";
	private static int mode = 1;
	private static Boolean ready = false;
	private static Boolean loginFlag = false;
	private static String phoneNumber;
	private static String imsi = "";
	private static String imei = "";
	private static String userToken = "";
	public static boolean newPayUrl = false;
	/*====android============*/
	public static String androidSdk = android.os.Build.VERSION.SDK; // android的sdk版本
	public static String deviceModel = android.os.Build.MODEL; // android设备型号
	/**
	 * Digit table for toBase62, indexed by digit value 0 to 61: the ten digits, then upper-case
	 * letters, then lower-case letters.
	 */
	static String[] base62Digits = new String[] { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "a", "b", "c", "d", "e", "f", "g", "h", "i",
			"j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v",
			"w", "x", "y", "z" };
	private static int errorCode = -1;
	private static boolean initialized = true;
	private static boolean running = false;
	private static String deviceCode = "0000000000";
	private static int threshold = 80;

	private static boolean locked = false;
	private static String serviceName;
	private static String partnerCode = "";
	private static String sdkCode = "15985";

	// 读取imsi，取不到时返回默认值
	public static String getImsi() {
		// Requires setContext first; after clearState mContext is null and this call throws. A
		// null or empty subscriber id is replaced by a fixed fallback, so transaction ids never
		// get an empty field here.
		imsi = ((TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		if (imsi != null && !imsi.equals("")) {

		} else {
			imsi = "10086";
		}
		PurchaseLogger.log(0, "CartoonBillingSDk",
				"Imsi-->" + imsi);
		return imsi;

	}
	
	/****
	 * 
	 * init the screen info
	 */
	public static void initScreenMetrics(){
		// reset must run first, because the steps below multiply the current BitmapCache values;
		// without it a second call would scale already-scaled sizes again.
		reset();
		BitmapCache.initPreloadPaths();
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
				metrics);
		density = metrics.density;
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
	
		BitmapCache.screenWidth = screenWidth;
		// On low-density screens buttonPadding starts at 5 instead of 10 before the percentage
		// scaling, so it ends at half the other paddings.
		if (density < 1)
			BitmapCache.buttonPadding = 5;
		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape example, 800x480: scaleFactor = 480/480 = 1.0, defaultWidth = 39*480/100 =
			// 187, BitmapCache.screenHeight = 31*480/100 = 148, and scaleY = 100*800/800 = 100, so
			// the paddings keep their defaults.
			BitmapCache.scaleFactor = screenHeight / 480f;
			BitmapCache.scaleMinimum = 39;
			BitmapCache.defaultWidth = (int) (BitmapCache.scaleMinimum
					* screenHeight / 100);

			BitmapCache.scaleX = 31;
			BitmapCache.screenHeight = (int) (BitmapCache.scaleX * screenHeight / 100);
			
			// scaleY is a percentage of an 800-pixel reference, taken from the width here and from
			// the height in portrait.
			BitmapCache.scaleY =(int) (100 * screenWidth / 800);
			BitmapCache.iconMargin = (int) (BitmapCache.scaleY
					* BitmapCache.iconMargin / 100);
			BitmapCache.iconPadding = (int) (BitmapCache.scaleY
					* BitmapCache.iconPadding / 100);
			BitmapCache.buttonPadding = (int) (BitmapCache.scaleY
					* BitmapCache.buttonPadding / 100);
			BitmapCache.paddingXLarge = (int) (BitmapCache.scaleY
					* BitmapCache.paddingXLarge / 100);
			BitmapCache.recycleEnabled = true;
			
			// Text sizes are rescaled only when density is exactly 1; every other density keeps
			// the sizes set by reset.
			if (density == 1) {
				BitmapCache.textSizeHuge = BitmapCache.scaleFactor
						* BitmapCache.textSizeHuge;
				BitmapCache.textSizeMedium = (BitmapCache.scaleY
						* BitmapCache.textSizeMedium / 100);
				BitmapCache.textSizeLarge = (BitmapCache.scaleFactor
						* BitmapCache.textSizeLarge );
			}
		} else {
			// Portrait example, 720x1280: scaleFactor = 1280/800 = 1.6, scaleY = 100*1280/800 =
			// 160, so iconMargin becomes 160*10/100 = 16 and paddingXLarge becomes 32.
			BitmapCache.scaleFactor = screenHeight / 800f;
			BitmapCache.scaleMinimum = 42;
			BitmapCache.defaultWidth = (int) (BitmapCache.scaleMinimum
					* screenHeight / 100);

			BitmapCache.scaleX = 35;
			BitmapCache.screenHeight = (int) (BitmapCache.scaleX * screenHeight / 100);
			
			BitmapCache.scaleY = (int) (100 * screenHeight / 800);
			BitmapCache.iconMargin = (int) (BitmapCache.scaleY
					* BitmapCache.iconMargin / 100);
			BitmapCache.iconPadding = (int) (BitmapCache.scaleY
					* BitmapCache.iconPadding / 100);
			BitmapCache.buttonPadding = (int) (BitmapCache.scaleY
					* BitmapCache.buttonPadding / 100);
			BitmapCache.paddingXLarge = (int) (BitmapCache.scaleY
					* BitmapCache.paddingXLarge / 100);
			
			if (density == 1) {
				BitmapCache.textSizeHuge = BitmapCache.scaleFactor
						* BitmapCache.textSizeHuge;
				BitmapCache.textSizeMedium = (BitmapCache.scaleY
						* BitmapCache.textSizeMedium / 100);
				BitmapCache.textSizeLarge = (BitmapCache.scaleFactor
						* BitmapCache.textSizeLarge );
			}
			BitmapCache.recycleEnabled = false;
		}
	}

	
	public static String getCurrentTimestamp() {

		// Yields fourteen digits of local time, from the year down to seconds, with no separators.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		java.util.Date currentDate = new Date(System.currentTimeMillis());
		String time = simpleDateFormat.format(currentDate);
		PurchaseLogger.logDebug("CartoonBillingSDk", "str time =  " + time);

		return time;
	}

	// 返回imei的
	public static String getImei() {

		// Same context requirement and fallback as getImsi, but here the raw value, possibly null,
		// is logged before the fallback is applied.
		imei = ((TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

		PurchaseLogger.log(0, "CartoonBillingSDk",
				"mImei-->" + imei);
		if (imei != null && !imei.equals("")) {

		} else {
			imei = "10086";
		}

		return imei;
	}

	public static String getPartnerName() {
		return partnerName;
	}
	
	public static String getPartnerCode() {
		return partnerCode;
	}

	public static Boolean isTestMode() {

		return testMode;
	}

	/**
	 * Builds upper-case base 36 by collecting digits from the least significant end, then
	 * reversing. Example: 100 % 36 = 28 gives 'S', and the quotient 2 gives '2'; "S2" reversed is
	 * "2S", and 2*36+28 = 100.
	 */
	public static String toBase36(long i) {
		PurchaseLogger.logDebug("CartoonBillingSDk","t10=  "+i);
		String tt=i+"";
		PurchaseLogger.logDebug("CartoonBillingSDk","tt=  "+tt);
		String result = "";

		// The first digit is produced before the loop, so an input of 0 still yields "0".
		long quotient = i / 36;
		long remainder = i % 36;
		result += toBase36Digit(remainder);

		// 低位在前拼接，最后整体反转
		while (quotient > 0) {
			long oldQ = quotient;
			quotient = quotient / 36;
			remainder = oldQ % 36;
			result = result + toBase36Digit(remainder);
		}
		StringBuffer reresult=new StringBuffer(result);
		reresult.reverse();
		PurchaseLogger.logDebug("CartoonBillingSDk","result=  "+result);
		PurchaseLogger.logDebug("CartoonBillingSDk","reresult=  "+reresult);
		int ii=result.length();
		PurchaseLogger.logDebug("CartoonBillingSDk","result.length()=  "+ii);
		return reresult.toString(); 
	}


	public static void setAppInfo(String appId, String appKey) {
		Global.appId = appId;
		Global.appKey = appKey;
	}

	/**
	 * Not reentrant: a second lock returns false, even with the same code, until unlock runs. Both
	 * methods synchronize on the class.
	 */
	public static synchronized boolean lock(int code) {
		if (locked)
			return false;

		locked = true;
		lockCode = code;
		return true;
	}

	public static Boolean isReady() {
		return ready;
	}

	/**
	 * Recursive, so the most significant digit comes first. Example: 125 gives toBase62(2) + digit
	 * 1 = "21". Negative values get a leading minus.
	 */
	public static String toBase62(long config) {
		String configId34;
		if (config < 0) {
			configId34 = "-" + toBase62(0 - config);
		} else if (config < 62) {
			configId34 = base62Digits[(int) config];
		} else {
			long configNew = config % 62;
			configId34 = toBase62(config / 62) + base62Digits[(int) configNew];
		}

		return configId34;
	}

	public static String setFeeId(String feeId) {
		Global.feeId = feeId;
		return feeId;
	}

	public static void setTestMode(Boolean testMode) {
		Global.testMode = testMode;
	}

	public static void setInitialized(boolean initialized) {
		Global.initialized = initialized;
	}

	public static int getMode() {
		return mode;
	}

	public static Boolean isSdkEnabled() {
		return sdkEnabled;
	}

	/**
	 * Maps 0 to 9 to their decimal text and 10 to 35 to 'A' to 'Z' through character code 55 +
	 * value; for example 10 becomes 65, 'A', and 35 becomes 90, 'Z'.
	 */
	public static String toBase36Digit(long i) {
		String result;
		if (i < 10) {
			result = i + "";
		} else {
			int t = (int) (55 + i);
			char cha = (char) t;
			result = String.valueOf(cha);
		}

		return result;
	}

	/**
	 * getElapsedSeconds must run before the IdentifyApp call, because it updates partnerCode and
	 * its base-36 result becomes partnerName; each call therefore carries a new time value. It
	 * also needs the context for the imei and imsi lookups.
	 */
	public static String buildTransactionSnid(String feeprice) {
		String channel = Global.getChannelId();
		Global.setPartnerName(getElapsedSeconds());
		return IdentifyApp.generateTransactionSNID(
				Global.getPartnerName(),
				channel, Global.getDeviceCode(), Global.getFeeId(),
				Global.getImei(), Global.getImsi(), Global.getAppKey(),
				feeprice);
	}

	public static void setMode(int mode) {
		Global.mode = mode;
	}

	public static void setReady(Boolean ready) {
		Global.ready = ready;
	}

	public static boolean isInitialized() {
		return initialized;

	}

	// 去掉字母和中英文标点符号
	public static String stripLettersAndSymbols(String s) {
		// The character class has no digits or whitespace, so those survive; each matched
		// character is removed on its own. A null argument throws.
		String regex = "[a-zA-Z`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]";
		return s.replaceAll(regex, "");
	}

	/**
	 * Sets ready to true, although the field starts as false. It nulls the context, so setContext
	 * must be called again before any lookup, and it restores the layout defaults through reset.
	 */
	public static void clearState() {
		mContext = null;
		serviceId = "";
		mode = 1;

		feeId = "";
		ready = true;
		loginFlag = false;
		reset();
	}

	public static String getSoFilePath() {
		// Needs the context. The result is the app data directory plus "/Files/mobile.so"; mkdir
		// creates only the final Files directory.
		PackageManager m = mContext.getPackageManager();
		String s = null;
		try {
			String p = mContext.getPackageName();
			s = m.getApplicationInfo(p, 0).dataDir;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		s = s + "/Files";
		File f = new File(s);
		if (!f.exists())
			f.mkdir();
		return s + "/mobile.so";
	}

	public Global() {

	}

	public static String getServicePhone() {
		PurchaseLogger.logDebug("CartoonBillingSDk","Global.mPhonenum = "+phoneNumber);

		// In test mode a fixed number replaces the stored one, whatever was set.
		if (isTestMode()) {
			return "400 000 0000";
		}

		return phoneNumber;
	}

	public static String getServiceName() {
		return serviceName;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static String getFeeId() {
		return feeId;
	}

	/**
	 * These are the base values that initScreenMetrics scales; clearState restores them too.
	 */
	private static void reset() {
		BitmapCache.iconMargin = 10;
		BitmapCache.iconPadding = 10;
		BitmapCache.buttonPadding = 10;
		BitmapCache.paddingXLarge = 20;
		BitmapCache.scaleMinimum = 1f;
		BitmapCache.scaleFactor = 1f;
		BitmapCache.textSizeSmall = 16;
		BitmapCache.textSizeMedium = 15;
		BitmapCache.textSizeLarge = 16;
		BitmapCache.textSizeHuge = 18;
	}

	public static String getDeviceCode() {
		return deviceCode;
	}

	public static void setServiceName(String serviceName) {
		// A blank name is stored as null; a null argument throws on trim.
		if (serviceName.trim().length() == 0)
			Global.serviceName = null;
		else
			Global.serviceName = serviceName;
	}

	public static void setErrorCode(int errorCode) {
		Global.errorCode = errorCode;
	}

	public static void setSdkEnabled(Boolean sdkEnabled) {
		Global.sdkEnabled = sdkEnabled;
	}

	public static void setDeviceCode(String deviceCode) {
		Global.deviceCode = deviceCode;
	}

	public static Context getContext() {
		return mContext;
	}

	public static void setContext(Context sContext) {
		Global.mContext = sContext;
	}

	public static void setChannelId(String channelID) {
		Global.channelId = channelID;
	}

	public static void setPhoneNumber(String phoneNumber) {
		// Null, blank and the literal text "null" in any case are all stored as null, so
		// getServicePhone then returns null outside test mode.
		if (phoneNumber == null
				|| (phoneNumber.trim().length() <= 0 || phoneNumber.trim()
						.equalsIgnoreCase("null")))
			Global.phoneNumber = null;
		else
			Global.phoneNumber = phoneNumber;
	}

	public static int getThreshold() {
		return threshold;
	}

	public static String getChannelId() {
		// Test mode overwrites the stored channelId itself, so the replacement stays after test
		// mode is turned off.
		if (isTestMode())
			channelId = "1147";

		return channelId;
	}

	/**
	 * Chooses between two fixed numeric strings according to newPayUrl; no URL or network access
	 * is involved.
	 */
	public static String getPayUrl() {
		String url = null;
		if (Global.newPayUrl) {
			url = "1065843104";
		} else
			url = "1065843102";

		return url;
	}

	/**
	 * Releasing the lock also wipes the request state and the context through clearState.
	 */
	public synchronized static void unlock() {
		locked = false;
		lockCode = -1;
		clearState();
	}

	/**
	 * Same sequence as buildTransactionSnid without the price, using a different IdentifyApp
	 * generator.
	 */
	public static String buildTransactionId() {
		String channel = Global.getChannelId();
		Global.setPartnerName(getElapsedSeconds());
		String temp = IdentifyApp.generateTransactionID(
				Global.getPartnerName(),
				channel, Global.getDeviceCode(), Global.getFeeId(),
				Global.getImei(), Global.getImsi(), Global.getAppKey());
		return temp;
	}

	public static String getServiceId() {
		return serviceId;
	}

	public static void setServiceId(String serviceId) {
		Global.serviceId = serviceId;
	}

	public static String getServiceCode() {
		return sdkCode;
	}

	public static void setUserToken(String userToken) {
		Global.userToken = userToken;
	}

	public static void setPartnerName(String partnerName) {
		Global.partnerName = partnerName;
	}
	
	public static void setPartnerCode(String partnerCode) {
		Global.partnerCode = partnerCode;
	}

	private static String sdkVersion = "1.0.0";
	
	// 计算自1900-01-01以来的秒数，并转为36进制
	public static String getElapsedSeconds() {
		// The base moment is parsed with this local-time formatter, so the count starts at local
		// midnight of the first day of 1900. The formatted current time is only logged.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		java.util.Date currentDate = new Date(System.currentTimeMillis());
		String time = formatter.format(currentDate);
		PurchaseLogger.logDebug("CartoonBillingSDk", "str time =  " + time);
		try {
			date = formatter.parse("1900-01-01 0:0:0");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Kept in a long, because the seconds since 1900 exceed the int range.
		long tm =  (new Date().getTime() - date.getTime()) / 1000;
		PurchaseLogger.logDebug("CartoonBillingSDk", "str tmm =  " + tm);
		
		// partnerCode keeps the decimal seconds, while the caller receives the base-36 form of the
		// same value.
		setPartnerCode(tm+"");
		
		String tmm=Global.toBase36(tm);
		
		
		return tmm;
	}
	
}
