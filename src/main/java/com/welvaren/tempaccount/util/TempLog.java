/*
 * Writes log lines to Android's Log, prefixing every message line with a fixed tag text. logDebug
 * writes only when isLogEnabled holds, tagging with the caller's class, method and line; logInfo
 * always writes, using that caller tag when enabled and the fixed prefix otherwise.
 */
package com.welvaren.tempaccount.util;

import android.text.TextUtils;
import android.util.Log;

public class TempLog {
	/**
	 * @param caller 调用栈信息
	 * @param title 标题，不包括文件名和方法名
	 */
	private static String formatCaller(StackTraceElement caller, String title){
		if(caller == null){
			return title + "[无栈信息]";
		}

		String className;
		String fileName = caller.getFileName();
		// Keeps the file name up to its last dot, giving tags such as Foo[run:42], or
		// title>>Foo[run:42].
		className = fileName.substring(0,fileName.lastIndexOf("."));
		String location = String.format("%s[%s:%d]", className, caller.getMethodName(), caller.getLineNumber());
		if(!TextUtils.isEmpty(title)) location = title + ">>" + location;
		return location;
	}
	
	public static void logDebug(String message){
		if(isLogEnabled()){
			StackTraceElement caller = getCallerElement();
			String tag = formatCaller(caller, null);
			message = formatMessage(message);
			Log.d(tag, message);
		}
	}
	
	private static boolean isLogEnabled() {
		return "SLog".equals(TempLog.class.getSimpleName());
	}

	private static StackTraceElement getCallerElement() {
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		return ste[4];
	}

	public static void logInfo(String message){
		String tag;
		if(isLogEnabled()){
			StackTraceElement caller = getCallerElement();
			tag = formatCaller(caller, null);
		} else {
			tag = "[tempuser] ";
			if (TextUtils.isEmpty(tag)) {
				tag = "GameSdk";
			}
		}
		message = formatMessage(message);
		Log.i(tag, message);
	}

	private static String formatMessage(String message) {
		if(message == null) {
			message = "null";
		}else if(!TextUtils.isEmpty("[tempuser] ")) {
			// Continued lines get the prefix too: "a\nb" becomes "[tempuser] a\n[tempuser] b".
			message = message.replace("\n", "\n[tempuser] ");
		}
		return "[tempuser] " + message;
	}
}
