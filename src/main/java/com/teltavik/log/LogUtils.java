package com.teltavik.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Log files kept for a later upload, and the upload flags.
 */
public class LogUtils {

	private static final String SP_NAME = "teltavik_log";

	/**
	 * Appends a line (tag and message) to the log file at filePath.
	 */
	public static void myLog_i2(String filePath, String tag, String msg) {
		FileWriter writer = null;
		try {
			writer = new FileWriter(filePath, true);
			writer.write(tag + ": " + msg + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void deleteFileWithTotalPath(String filePath) {
		new File(filePath).delete();
	}

	/**
	 * Deletes a log file kept in the app's files folder.
	 */
	public static void deleteFileWithTotalPath(String filePath, Context context) {
		new File(context.getFilesDir(), filePath).delete();
	}

	public static void setUpdateLog(Context context, boolean update) {
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean("update_log", update).commit();
	}

	/**
	 * Marks the first-use message as sent.
	 */
	public static void setFirstUseSdk(Context context) {
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean("first_use_sdk", false).commit();
	}
}
