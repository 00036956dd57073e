package sms.purchasesdk.cartoon.fingerprint;

import sms.purchasesdk.cartoon.util.PurchaseLogger;

public class IdentifyApp {
	static {		
		try {
			String app = "dmsmsiap";
			System.loadLibrary(app);
		} catch (Exception e) {
			String tag = "IdentifyApp";
			String msg = "loadLibrary faile" + e.getMessage();
			PurchaseLogger.logDebug(tag, msg);
		}
	}

	public static native long getdmsn();

	public static native void setdmsn(long dmsn);

	/**
	 * Initializes the native library.
	 * 
	 * @param context
	 *            Platform android SDK context
	 * @param cputype
	 *            cpu abi of the packaged native library
	 */		
	public static native boolean init(Object context, String cputype);

	/**
	 * get the transaction_id
	 */
	public static native String generateTransactionID(String type,
			String imei, String imsi, String appid, String gameid,
			String psource_id, String packagename);

	/**
	 * get the transaction sn id
	 */
	public static native String generateTransactionSNID(String type,
			String imei, String imsi, String appid, String gameid,
			String psource_id, String packagename, String transationID);

	/**
	 *  generate sms content that first sms
	 * */
	public static native String SMSContent(String kv,String imei,String imsi,String appid,String swarea,String appname,String topic,String payitem,String transcationsnid,String sn);

	/**
	 * generate sms content that second sms
	 * */
	public static native String SMSOrderContent(String kv,String imei,String imsi,String appid,String gameid,String swarea,String actionid,String appname,String payitem,String otherconsorid,String spno,String transcationsnid,String sn);

	/**
	 * generate sms content that telecom
	 * */
	public static native String SMSTeleOrderContent(String kv,String imei,String imsi,String sn,String payitem,String uuid,String error,String spno,String transcationid);

	/**
	 * save sms
	 * */
	public static native String saveSMS(String sms,String port,String time,String suffix,String version);

	/**
	 * check sms 
	 * */
	public static native int checkSMS(String imei,String imsi,String appid,String pcsk,String version);

	/**
	 * base64 encode
	 * */
	public static native String base64encode(byte[] b);

	/**
	 * md5 encode
	 * */
	public static native String md5(byte[] b);

	/**
	 * decrypt papaya data
	 * */
	public static native String decryptPapaya(String data);
	
	public static native int getLastError();

}
