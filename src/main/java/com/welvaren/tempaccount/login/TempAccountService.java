/*
 * Declares what the temp login flow needs. It covers reading stored device and config values and
 * arming a timeout. It also covers sending the key, login and game lookup requests, and
 * controlling the cancelled state.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.callback.KeyCallback;
import com.welvaren.tempaccount.callback.LoginCallback;
import com.welvaren.tempaccount.callback.TempLoginCallback;
import com.welvaren.tempaccount.callback.TimeoutCallback;

public interface TempAccountService {

	String getDeviceId();

	String getConfigValue(String key);

	void startTimeout(long timeout, TimeoutCallback callback);

	void requestTempKey(KeyCallback callback);

	void requestTempLogin(String sydid, TempLoginCallback callback);

	void requestShouyouGame(String gamekey, LoginCallback callback);

	String getChannelId();

	boolean isInitialized();

	void cancelTempLogin();

	void stopTempLogin();

	boolean isCancelled();

	String getGameKey();

	void clearTempUserCache();
}
