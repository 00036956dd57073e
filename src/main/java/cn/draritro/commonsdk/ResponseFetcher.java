/*
 * Queries the server's active state for PlatformSdkImpl.uidKey and posts any non-empty reply
 * string to the given handler; a null or empty reply sends nothing.
 */
package cn.draritro.commonsdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;

class ResponseFetcher implements Runnable {
	final PlatformSdkImpl sdk;
	final Handler handler;

	ResponseFetcher(PlatformSdkImpl sdk, Handler handler) {
		this.sdk = sdk;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		String str = ServerApi.getInstance(this.sdk.activity).queryActiveState(
				PlatformSdkImpl.uidKey);
		if (!TextUtils.isEmpty(str)) {
			msg.obj = str;
			this.handler.sendMessage(msg);
		}
	}
}
