/*
 * Lets page JavaScript report that a complaint was submitted and the page closed, and forwards
 * that report to the listener. setListener must be called before the page calls onCommitSuccess.
 */
package cn.m4399.operate.control.accountcenter;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import cn.m4399.recharge.utils.common.FtnnLog;

/**
 * 用于提交投诉信息的页面控制
 *
 */
public class ComplaintsJSHandler {

	private CommitListener mListener;

	private String TAG = "ComplaintsJSHandler";
	
	@JavascriptInterface
	@SuppressLint("DefaultLocale")
	public void onCommitSuccess() {
		FtnnLog.v(TAG, "onCommitSuccess and user had click the close button!");
		mListener.onCommitSuccess();
	}

	public void setListener(CommitListener listener) {
		this.mListener = listener;
	}
	
	public interface CommitListener {
		void onCommitSuccess();
	}
	
}
