/*
 * Runs one temp-user lookup, from getTempUid to a callback on the caller's OnGetTempUserCallBack.
 * getTempUid arms a timeout and requests a client id and key. onClientKeyReady then resolves the
 * user from the stored channel id or device id, from a new key, or from a temp login. The adapters
 * report through postSucceed or postFailed, which queue tasks on the shared handler; the timeout
 * instead calls notifyFailed directly.
 */
package com.welvaren.tempaccount.login;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.welvaren.tempaccount.OnGetTempUserCallBack;
import com.welvaren.tempaccount.TempUser;
import com.welvaren.tempaccount.callback.KeyCallback;
import com.welvaren.tempaccount.callback.TempLoginCallback;
import com.welvaren.tempaccount.callback.TimeoutCallback;
import com.welvaren.tempaccount.util.DeviceInfo;
import com.welvaren.tempaccount.util.KeyCodeMapper;
import com.welvaren.tempaccount.util.TempLog;

public class TempUserManagerImpl implements TempUserController {
	/**
	 * Replaced on every getTempUid call, even a throttled one. The posted tasks read it when they
	 * run, so a late result goes to the newest callback.
	 */
	OnGetTempUserCallBack callback;

	private final com.welvaren.tempaccount.callback.LoginCallback loginListener = new ManagerLoginListener(
			this);
	private final KeyCallback keyCallback = new KeyCallbackAdapter(this);
	final TempLoginCallback tempLoginCallback = new TempLoginCallbackAdapter(this);

	private TimeoutCallback timeoutCallback = new TimeoutCallbackAdapter(this);
	/**
	 * Created without a Looper, so it binds to the constructing thread's Looper. The constructor
	 * needs a thread that has one, and every posted task runs on that thread.
	 */
	private final Handler handler = new Handler();
	final TempAccountService store;
	private long lastRequestTime;

	private String localDid;

	public TempUserManagerImpl(Context context) {
		store = new TempAccountServiceImpl(context);
		lastRequestTime = 0l;
	}

	void postFailed(int code, String msg) {
		handler.post(new LoginFailureTask(this, code, msg));
	}

	final void postSucceed(TempUser tempUser) {
		handler.post(new LoginSuccessTask(this, tempUser));
	}

	/**
	 * Unlike postFailed, this runs at once on the calling thread instead of waiting in the handler
	 * queue.
	 */
	final void notifyFailed(int code, String msg) {
		final int resultCode = KeyCodeMapper.mapKeyCode(code);
		if (store.isCancelled()) {
			TempLog.logInfo("callBackFailed : code = " + code + ", msg = "
					+ msg + ", resultCode = " + resultCode);
			store.stopTempLogin();

			if (callback != null) {
				TempLog.logInfo("event => callBack onFailed");
				callback.onFailed(resultCode, msg);
			}
		}
	}

	private void postCancel() {
		handler.post(new CancelTask(this));
	}

	@Override
	public void cancel() {
		postCancel();
	}

	@Override
	public void getTempUid(long timeoutMills,
			OnGetTempUserCallBack callback) {
		TempLog.logInfo("event => getTempUid, timeout = " + timeoutMills);
		this.callback = callback;
		long currentTime = System.currentTimeMillis();
		// A call within 1000 ms of the last accepted one is only logged. For example, after a call
		// accepted at 5000, a call at 5600 is dropped and lastRequestTime stays 5000, so a call at
		// 6000 passes.
		if (currentTime - lastRequestTime < 1000) {
			TempLog.logInfo("it is too busy "
					+ (currentTime - lastRequestTime));
		} else {
			lastRequestTime = currentTime;
			store.clearTempUserCache();
			store.cancelTempLogin();
			if (!store.isInitialized()) {
				String tip;
				tip = "\u6ca1\u6709\u8fdb\u884c\u6709\u6548\u521d\u59cb\u5316\uff0c\u8bf7\u8c03\u7528TempUserManager.init()\u65b9\u6cd5\u4f20\u5165gameKey";
				TempLog.logInfo(tip);
				postFailed(-1, "should call init first");
			} else {
				store.startTimeout(timeoutMills, timeoutCallback);
				store.requestShouyouGame(store.getGameKey(), loginListener);
			}
		}

	}

	protected void onClientKeyReady(String clientId, String clientKey) {
		TempLog.logDebug("gameKey = " + DeviceInfo.accessToken + ", clientId = "
				+ clientId + ", clientKey = ***");
		DeviceInfo.appId = clientId;
		DeviceInfo.userId = clientKey;
		// A non-empty channel id settles the lookup: success is posted with a TempUser holding
		// only that id, and nothing more is requested.
		String localDBKey = store.getChannelId();
		if (!TextUtils.isEmpty(localDBKey)) {
			TempLog.logInfo( "find bindTemp from local");
			postSucceed(new TempUser("", "", localDBKey));
			return;
		}
		localDBKey = store.getDeviceId();
		TempLog.logDebug( "localKey = " + localDBKey);
		if (TextUtils.isEmpty(localDBKey)) {
			store.requestTempKey(keyCallback);
		} else {
			// For the value looked up from the device id, null posts success with no user, empty
			// or "null" (any case) fetches a new key, and anything else logs in with it.
			localDid = store.getConfigValue(localDBKey);
			TempLog.logDebug( "localDid = " + localDid);
			if (localDid == null) {
				postSucceed(null);
			} else if (localDid.length() == 0 || "null".equalsIgnoreCase(localDid)) {
				store.requestTempKey(keyCallback);
			} else {
				store.requestTempLogin(localDid, tempLoginCallback);
			}
		}
	}

	@Override
	public void release() {
		TempLog.logInfo("event => release is call");
		// Drops every pending task, so no queued callback reaches the caller after release.
		handler.removeCallbacksAndMessages(null);
		store.stopTempLogin();
	}

}
