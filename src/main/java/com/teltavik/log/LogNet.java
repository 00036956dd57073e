/*
 * Starts background threads that upload log content, and judges the server's JSON replies. Each
 * task thread gets the LogNet that started it and calls back through the static parseSuccess and
 * parseMessage wrappers to decide whether an upload worked. Device details from initParams sit in
 * one static Parameters that the update tasks read through getParams, so initParams must run first
 * or those tasks pass null.
 */
package com.teltavik.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.teltavik.tools.MultimodeConfig;
import com.teltavik.tools.PhoneInfoTools;

import org.json.JSONObject;

public class LogNet {

	public static final String URLSTR = "http://log-server.example/log-app/sendLog";

	public static final String publicURL = "http://log-server.example/log-app/";

	public static interface LogResult {

		public void onComplete(boolean success);
	}

	private static LogNet instance;

	public static LogNet getInstance() {
		if (instance == null)
			instance = new LogNet();
		return instance;
	}

	private static Parameters params;

	private LogNet() {
	}

	static Parameters getParams() {
		return params;
	}

	public static void initParams(Context c) {
		params = new Parameters();
		params.clear();
		params.add("imei", PhoneInfoTools.getIMEI(c));
		params.add("imsi", MultimodeConfig.getImsi());
		params.add("os", android.os.Build.VERSION.RELEASE);
		params.add("phone_company", android.os.Build.BRAND);
		params.add("phone_type", PhoneInfoTools.getUA(c));
		params.add("tel", MultimodeConfig.getPhone());
	}

	public static boolean isNetWorkAvaible(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null)
			return cm.getActiveNetworkInfo().isAvailable();
		return false;
	}

	public void UpdateHttpLog(String url, String content, Context context) {
		// The catch covers only creating and starting the thread; errors inside run never reach
		// it, and this returns before the upload finishes.
		try {
			new UpdateHttpLogTask(this, url, content, context).start();
		} catch (Exception e) {
			Log.v("xyf", "log upload failed");
			e.printStackTrace();
		}

	}

	public void UpdateHttpMessage(String url, String content, Context context) {
		try {
			new UpdateMessageTask(this, url, content, context).start();
		} catch (Exception e) {
			Log.v("xyf", "log upload failed");
			e.printStackTrace();
		}

	}

	public void outlineMsg(String url, String content, String filePath) {
		try {
			new OutlineLogTask(this, url, content, filePath).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Arguments arrive as content, filePath, url, but the task takes url, content, filePath; if
	 * starting fails, myLog_i2 gets the same arguments as after three failed tries.
	 */
	public void RequestLog(String content, String filePath, String url) {
		try {
			new RetryLogTask(this, url, content, filePath).start();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.myLog_i2(filePath, "xyf", url);
		}

	}

	static boolean parseSuccess(LogNet net, String str) {
		return net.parseSuccess(str);
	}

	private boolean parseSuccess(String str) {
		boolean bool = false;
		// A reply that does not parse, lacks success or cannot be read as a boolean throws, which
		// is caught and leaves false.
		try {
			JSONObject json = new JSONObject(str);
			bool = json.getBoolean("success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool;
	}

	static String parseMessage(LogNet net, String str) {
		return net.parseMessage(str);
	}

	private String parseMessage(String str) {
		String bool = "false";
		try {
			JSONObject json = new JSONObject(str);
			// getString turns a boolean true into the text "true" that the tasks compare against;
			// any exception leaves the default "false".
			bool = json.getString("success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool;
	}
}
