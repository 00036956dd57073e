package com.teltavik.log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts log text to the log server and returns its JSON answer.
 */
public class LogSocket {

	private static LogSocket instance;

	public static LogSocket getInstance() {
		if (instance == null)
			instance = new LogSocket();
		return instance;
	}

	/**
	 * Returns the answer, or "" when the upload failed.
	 */
	public String updateNewLog(String url, String content) {
		String result = post(url, content);
		return result == null ? "" : result;
	}

	/**
	 * Sends the phone parameters with the content; returns null when the upload failed.
	 */
	public String UpdateClientLog(String url, Parameters params, String content) {
		Parameters p = new Parameters();
		p.addAll(params);
		p.add("content", content);
		return post(url, p.toJsonString());
	}

	private String post(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try {
				byte[] b = new byte[1024];
				int len;
				while ((len = in.read(b)) > 0)
					buf.write(b, 0, len);
			} finally {
				in.close();
			}
			return buf.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
