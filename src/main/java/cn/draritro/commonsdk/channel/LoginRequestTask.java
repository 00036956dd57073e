/*
 * Runnable that verifies the Meizu login with the server on its own thread, sending the static
 * uid, the plugin's appId and session with channel tag "mz". On a 200 reply it passes the uid to
 * the game through loginCallback.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONObject;

class LoginRequestTask implements Runnable {
	final GamesApiFiPlugin owner;

	LoginRequestTask(final GamesApiFiPlugin owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 在子线程中需要开一个线程Loop,否则会弹出Toast错误 java.lang.RuntimeException:
		// Can't create handler inside thread that has not called
		// Looper.prepare()
		// 主线程内不需要，因为主程序里面默认开启了Looper
		Looper.prepare();

		try {
			// The verifyLogin reply must be JSON text; no reply, a parse failure or a missing "code"
			// key lands in the catch and reports login failure.
			JSONObject jsonObject = new JSONObject(ServerApi.getInstance(
					owner.activity).verifyLogin(GamesApiFiPlugin.uid,
					owner.appId, owner.session, "mz"));

			LogUtil.log("登陆json--" + jsonObject.toString());

			int code = jsonObject.getInt("code");
			// Only code 200 calls back; other codes call neither the login callback nor
			// onLoginFailed.
			if (code == 200) {
				LogUtil.log("uid--" + GamesApiFiPlugin.uid);
				SdkCallbackUtil.loginSuccess(owner.activity, GamesApiFiPlugin.uid, "", "mz",  owner.callBack);
			}
		} catch (Exception e) {
			LogUtil.log("登陆参数解析出错");
			owner.onLoginFailed();
			e.printStackTrace();
		}

		// Runs this thread's message queue so messages already posted on this thread, such as Toasts,
		// are processed before the looper quits and the thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
