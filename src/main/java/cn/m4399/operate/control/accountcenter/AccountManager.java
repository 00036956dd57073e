/*
 * Gathers the account features in one place. Login goes through LoginHelper, cached account names
 * through AccountStore, current user data through the SdkEnvironment singleton, and there is a
 * quit-game dialog. Login state lives in a static flag shared by every instance. setLogin updates
 * that flag and posts messages to a main-looper handler that shows or hides the floating globe, so
 * the widget is changed on the UI thread whichever thread changes the state. The constructor
 * initialises AccountStore with the context, so an instance must exist before removeCacheAccount
 * is used.
 */
package cn.m4399.operate.control.accountcenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;

import cn.m4399.common.BaseDialog;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;
import cn.m4399.operate.config.AccountStore;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.info.UserInfo;
import cn.m4399.operate.ui.activity.CustomWebActivity;
import cn.m4399.operate.ui.widget.PictureDialog;
import cn.m4399.operate.ui.widget.suspensionglobe.SuspensionGlobeManager;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

import java.util.List;

public class AccountManager {

	/**
	 * Static so LoginHelper and clearCurrentAccount can update the shared state without holding an
	 * instance; it starts as false.
	 */
	private static boolean mIsLogin;

	/**
	 * 退出游戏回调
	 */
	private OperateCenter.OnQuitGameListener quitListener = null;

	private SdkEnvironment userSession;

	private LoginHelper loginHelper;
	private AccountStore accountCache;
	/**
	 * Message 0 shows the floating globe and message 1 dismisses it; the handler is bound to the
	 * main looper because the globe is a UI widget.
	 */
	private static Handler mGlobeHandler = new Handler(Looper.getMainLooper(),
			new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						SuspensionGlobeManager.getInstance().show();
						break;
					case 1:
						SuspensionGlobeManager.getInstance().dismiss();
						break;
					default:
						break;
					}
					return false;
				}
			});

	public AccountManager(Context context) {
		userSession = SdkEnvironment.getInstance();
		loginHelper = new LoginHelper();

		accountCache = AccountStore.getInstance().init(context);
	}

	static void setLogin(boolean isLogin) {
		FtnnLog.i("AccountManager", "setLogin : " + isLogin);
		// A login always posts a show, even when already logged in, while a logout posts a dismiss
		// only on a change from true to false. For example, two setLogin(false) calls in a row
		// post at most one dismiss.
		if (isLogin) {
			mIsLogin = isLogin;
			mGlobeHandler.sendEmptyMessage(0);
		} else {
			if (isLogin != mIsLogin) {
				mGlobeHandler.sendEmptyMessage(1);
			}
			mIsLogin = isLogin;
		}
	}

	/**
	 * 清除当前用户的信息
	 */
	public static void clearCurrentAccount() {
		SdkEnvironment session  = SdkEnvironment.getInstance();
		// Drops the session's user data, then clears the flag, which hides the globe if a user was
		// logged in.
		session.clearUserInfo();
		setLogin(false);
		FtnnLog.v("AccountManager", "After clean current account, "
				+ "UserInfo: " + SdkEnvironment.getInstance().getUserInfo());
	}

	/**
	 * 获取登录状态
	 * @return true:已登录  false:未登录
	 */
	public static boolean isLogin() {
		return mIsLogin;
	}

	/**
	 * 显示退出游戏对话框，可跳转到游戏盒论坛或下载页面
	 */
	public void showQuitDialog(final Context context, final OperateCenter.OnQuitGameListener listener) {
		// Kept in a field because the dialog callbacks read quitListener when a button is pressed,
		// not when the dialog is built; a later call replaces it.
		quitListener = listener;

		Intent intent = new Intent("com.m4399.gamecenter.action.FORUMS_DETAILS");
		intent.setPackage("com.m4399.gamecenter");
		// Asks whether any installed activity in that package handles the forum action; an empty
		// list means nothing can open the forum page.
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities
                (intent, PackageManager.GET_INTENT_FILTERS);

		int forumsIdTemp = SdkEnvironment.getInstance().getGameInfo().getForumsId();
		// A forum id of 0 shows the plain stay-or-quit dialog, whatever is installed.
		if (forumsIdTemp == 0) {
			String sb = "<font color='#74C956'>" + FtnnRes.RStringStr
                    ("m4399_ope_stay_at_game") + "</font>,"
                    + FtnnRes.RStringStr("m4399_ope_stay_msg");
			String format = String.format(sb, new Object[] {});

			new BaseDialog.Builder(context)
					.setTitle(FtnnRes.RStringStr
                            ("m4399_ope_update_quit_game_title"))
					.setMessage(Html.fromHtml(format))
					.setNegativeButton(FtnnRes.RStringStr
							("m4399_ope_update_quit_game"), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Quitting is reported only from this button; the stay button just
							// closes the dialog without calling the listener.
							quitListener.onQuitGame(true);
						}
					})
					.setPositiveButton(FtnnRes.RStringStr("m4399_ope_stay_at_game"), new DialogInterface
							.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setCancelable(true).build().show();
		} else {
			// The forum id is set but nothing handles the forum action, so on confirm this branch
			// opens CustomWebActivity on the URL from getAccountTag.
			if (list.size() == 0) {
				PictureDialog.showConfirmDialog(context,
						FtnnRes.RDrawable("m4399_ope_dialog_without_gamebox"),
						FtnnRes.RStringStr("m4399_ope_pop_quit_without_gamebox_msg"),
						FtnnRes.RStringStr("m4399_ope_to_download"),
						FtnnRes.RStringStr("m4399_ope_pop_quit_game"),
						new PictureDialog.ResultCallback() {

							@Override
							public void onResult(boolean confirm) {
								// onQuitGame gets the negation of confirm: confirming reports
								// false (not quitting) and then opens the page below, while the
								// other choice reports true.
								quitListener.onQuitGame(!confirm);
                                if (confirm) {
                                    OperateCenter opeInstance = OperateCenter.getInstance();
									// This is the application context, not an activity, so
									// FLAG_ACTIVITY_NEW_TASK is needed to start the activity.
									Context context = opeInstance.getConfig().getAppContext();
                                    Intent intent;
                                    intent = new Intent(context, CustomWebActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    String gamecenterUrl = SdkEnvironment.getInstance().getAccountTag();
                                    intent.putExtra("custom.web.url", gamecenterUrl);
                                    context.startActivity(intent);
                                }
							}
						});
			} else if (forumsIdTemp != 0) {
				PictureDialog.showConfirmDialog(context, FtnnRes.RDrawable("m4399_ope_dialog_with_gamebox"),
						FtnnRes.RStringStr("m4399_ope_pop_quit_with_gamebox_msg"),
						FtnnRes.RStringStr("m4399_ope_pop_go_gamecircle"),
						FtnnRes.RStringStr("m4399_ope_pop_quit_game"),
						new PictureDialog.ResultCallback() {

							@Override
							public void onResult(boolean confirm) {
								quitListener.onQuitGame(!confirm);
								if (confirm) {
									// Opens the forum page in the other app and passes the game
									// ids, the current user's uid and access token, and the device
									// id. CLEAR_TOP clears any activities above an existing
									// instance of that activity in its task.
									Intent intent = new Intent("com.m4399.gamecenter.action.FORUMS_DETAILS");
									intent.setPackage("com.m4399.gamecenter");
                                    SdkEnvironment sdkEnv = SdkEnvironment.getInstance();
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.putExtra("forums_id", sdkEnv.getGameInfo().getForumsId());
									intent.putExtra("game_id", sdkEnv.getGameInfo().getGameBoxId());
									intent.putExtra("client_id", sdkEnv.getGameInfo().getClientId());
									intent.putExtra("uid", sdkEnv.getUserInfo().getUid());
									intent.putExtra("access_token", sdkEnv.getUserInfo().getAccessToken());
									intent.putExtra("device_id", SdkEnvironment.getInstance().getDeviceInfo().getId());
									context.startActivity(intent);
								}
							}
						});
			}
		}

	}

	/**
	 * 更新登录状态
	 */
	public void updateLoginState(boolean login) {
		LogoutHelper.logout(false, login);
	}

	/**
	 * 得到最近登陆过的账户名
	 *
	 * @return String[]
	 */
	public String[] getCacheAccounts() {
		return AccountStore.getInstance().getAccounts();
	}

	/**
	 * 得到当前用户信息
	 * 
	 * @return User
	 */
	public User getCurrentAccount() {
		UserInfo userInfo = userSession.getUserInfo();
		// Builds a fresh User from the session's UserInfo on each call.
		return new User(userInfo.getUid(), userInfo.getGzUid(),
				userInfo.getName(), userInfo.getNick(), userInfo.getState());
	}

	public void login(Context context, OperateCenter.OnLoginFinishedListener listener) {
		loginHelper.login(context, listener);
	}

	public boolean removeCacheAccount(String account) {
		// The logged list is read before removeAccount runs, so it still contains the account
		// being removed.
		FtnnLog.v("AccountManager", "After account: " + account
				+ "removed, account list: " + accountCache.getAccountsText());
		return accountCache.removeAccount(account);
	}

	public void setServer(String server) {
		// Writes into the shared session UserInfo; LoginUrlHandler reads this server when it
		// builds the UserInfo for a new login.
		userSession.getUserInfo().setServer(server);
		FtnnLog.v("AccountManager", "After server set, UserInfo: "
				+ userSession.getUserInfo());
	}
}
