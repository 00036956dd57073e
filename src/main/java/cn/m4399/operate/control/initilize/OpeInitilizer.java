package cn.m4399.operate.control.initilize;

import android.content.Context;

import cn.m4399.common.BaseDialog;
import cn.m4399.operate.User;
import cn.m4399.operate.config.SdkConfigProvider;
import cn.m4399.operate.control.accountcenter.LoginValidator;
import cn.m4399.operate.control.accountcenter.TokenExchanger;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

import org.json.JSONObject;

/**
 * SDK 初始化：取运营配置，迁移旧登录，再检查登录状态。
 */
public class OpeInitilizer {

	public interface OnSdkInitFinishedListener {
		void onConfigInited(JSONObject sdkConfig);

		void onLoginStateInited(boolean logined, User loggedUser);
	}

	private Context context;
	private boolean inited;

	public OpeInitilizer(Context context) {
		this.context = context;
	}

	public boolean isInited() {
		return inited;
	}

	/**
	 * The config (network, else the cached one) goes to onConfigInited; then the login state is
	 * checked without a dialog. Without any config the player is told so, login stays refused
	 * (not inited), and the game hears that nobody is logged in.
	 */
	public void initilize(final OnSdkInitFinishedListener listener) {
		new SdkConfigProvider(context).requestConfig(false, new SdkConfigProvider.ConfigCallback() {
			@Override
			public void onSuccess(JSONObject config) {
				listener.onConfigInited(config);
				new TokenExchanger(context).migrateOldToken();
				new LoginValidator().validate(context, true, new LoginValidator.ValidateCallback() {
					@Override
					public void validated(User user) {
						inited = true;
						listener.onLoginStateInited(true, user);
					}

					@Override
					public void invalidated(int code, String msg) {
						inited = true;
						listener.onLoginStateInited(false, new User());
					}
				});
			}

			@Override
			public void onFailure() {
				FtnnLog.i("OpeInitilizer", "No sdk config, init failed");
				new BaseDialog.Builder(context)
						.setTitle(FtnnRes.RStringStr("m4399_ope_warnning"))
						.setMessage(FtnnRes.RStringStr("m4399_ope_check_error"))
						.setPositiveButton(FtnnRes.RStringStr("m4399_ope_confirm"),
								new DialogDismissListener(OpeInitilizer.this))
						.build().show();
				listener.onLoginStateInited(false, new User());
			}
		});
	}
}
