/*
 * Runs the login flow. login stores the caller's listener and asks LoginValidator to check the
 * existing session; it then either reports success directly or opens LoginActivity with the login
 * URL returned as the message. When the login page finishes, the static onLoginFinished stores the
 * user, caches the account name, marks the session logged in and reports to the same static
 * listener. So login must be called first for the page's result to reach that caller.
 */
package cn.m4399.operate.control.accountcenter;

import android.content.Context;
import android.content.Intent;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;
import cn.m4399.operate.config.AccountStore;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.info.UserInfo;
import cn.m4399.operate.ui.activity.LoginActivity;
import cn.m4399.recharge.utils.common.FtnnLog;

/**
 * 登录辅助类
 *
 */
public class LoginHelper {

	private LoginValidator mLoginValidator;
	/**
	 * 登录结果回调，静态以便登录页面结束时回调
	 */
	private static OperateCenter.OnLoginFinishedListener finishedListener = new OperateCenter.OnLoginFinishedListener() {
		@Override
		public void onLoginFinished(boolean isSuccess, int errorCode, User user) {
		}
	};

	public LoginHelper() {
		mLoginValidator = new LoginValidator();
	}

	/**
	 * 用于启动登陆界面
	 */
	private void openOauth2Login(Context context, String url) {
		FtnnLog.v("LoginHelper", "oauth2Login: " + url);
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("login_url", url);
		context.startActivity(intent);
	}

	/**
	 * 处理登录结果：成功时保存用户信息并回调
	 */
	public static void onLoginFinished(boolean isSuccess, int errorCode, UserInfo userInfo) {
		if (isSuccess) {
			SdkEnvironment.getInstance().setUserInfo(userInfo);
			// 加入用户缓存
			AccountStore.getInstance().addAccount(userInfo.getName());
			AccountManager.setLogin(true);

			// Success always reports code 16, whatever errorCode was passed in; a failure passes
			// errorCode through with an empty User.
			finishedListener.onLoginFinished(isSuccess,
					16,
					new User(userInfo.getUid(), userInfo.getGzUid(),
							userInfo.getName(), userInfo.getNick(),
							userInfo.getState()));
		} else {
			finishedListener.onLoginFinished(false, errorCode, new User());
		}
	}

	/**
	 * 登录：先校验登录状态，未通过时打开登录页面
	 */
	public void login(final Context context, OperateCenter.OnLoginFinishedListener listener) {
		// A null listener keeps the one set by an earlier call.
		if (listener != null) {
			finishedListener = listener;
		}
		mLoginValidator.validate(context, false, new LoginValidator.ValidateCallback() {
			@Override
			public void invalidated(int errorCode, String message) {
				if (message != null) {
					// Only a message that starts with the OAuth2 login address opens the login
					// page. Any other message reports code 19 if it contains "false", otherwise
					// code 25; a null message also reports 25.
					if (message.startsWith("https://login.example/oauth2")) {
						openOauth2Login(context, message);
					} else if (String.valueOf(message).contains("false")) {
						finishedListener.onLoginFinished(false, 19, new User());
					} else {
						finishedListener.onLoginFinished(false, 25, new User());
					}
				} else {
					finishedListener.onLoginFinished(false, 25, new User());
				}
			}

			@Override
			public void validated(User user) {
				finishedListener.onLoginFinished(true, 16, user);
				AccountManager.setLogin(true);
			}
		});
	}

}
