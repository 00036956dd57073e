/*
 * Acts as the single entry point a game calls for login, payment, exit, role statistics and
 * Activity lifecycle forwarding across many channel SDKs. Calls that apply to every channel go to
 * one PlatformSdkImpl, some of them only after parameter checks. Lifecycle, intent and update
 * calls compare the platform channel id from PhoneInfoUtil against fixed numbers and forward to
 * the matching adapter's static methods. Most lifecycle dispatchers read the channel id from the
 * stored mContext, so initGamesApi or initCommonSdk must run before them. Bad charge or init
 * parameters are reported with a toast instead of reaching the implementation.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.channel.ChannelSdk;
import cn.draritro.commonsdk.channel.ApkUpdater;
import cn.draritro.commonsdk.channel.GamesApiAjPlugin;
import cn.draritro.commonsdk.channel.BaiduSdkAdapter;
import cn.draritro.commonsdk.channel.ZhiyouSdkAdapter;
import cn.draritro.commonsdk.channel.LinyouSdkAdapter;
import cn.draritro.commonsdk.channel.SnowfishChannel;
import cn.draritro.commonsdk.channel.GamesApiFiPlugin;
import cn.draritro.commonsdk.channel.MomoAdapter;
import cn.draritro.commonsdk.channel.UnipayChannel;
import cn.draritro.commonsdk.channel.UucunSdkAdapter;
import cn.draritro.commonsdk.channel.GamesApiIoPlugin;
import cn.draritro.commonsdk.channel.ZhangyueChannel;
import cn.draritro.commonsdk.channel.ZenChannel;
import cn.draritro.commonsdk.channel.SQwanChannel;
import cn.draritro.commonsdk.channel.EwanSdkAdapter;
import cn.draritro.commonsdk.channel.JrttSdkAdapter;
import cn.draritro.commonsdk.channel.TencentChannel;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.PayResultToast;
import cn.draritro.commonsdk.util.LogUtil;

/**
 * Process-wide singleton; obtain it only through getInstance, since the constructor is private.
 */
public class CommonSdkManger {
	/**
	 * Created lazily by getInstance and never reset.
	 */
	private static CommonSdkManger instance;
	/**
	 * Created once with the manager; every call that is not channel-specific is delegated to it.
	 */
	private PlatformSdkImpl impl;
	/**
	 * Holds the first Activity passed to initCommonSdk and keeps it afterwards. The pause, resume,
	 * restart, start and stop forwarding for channels 82 and 75 uses this Activity and skips the
	 * call while it is null.
	 */
	private Activity mActivity;
	/**
	 * The lifecycle methods use this for their channel lookups. initCommonSdk fills it only when
	 * it is still null, whereas initGamesApi always replaces it with the Application.
	 */
	private Context mContext;

	private CommonSdkManger() {
		impl = new PlatformSdkImpl();
	}

	/**
	 * Validates a charge request and returns false at the first failed rule. Amount and rate must
	 * not be negative, so zero passes, and callback URL, role id, server id and product name must
	 * be non-empty. For example, amount 0, rate 0 and all four strings set passes on any channel
	 * but 11.
	 */
	private boolean checkCode(Activity activity, CommonSdkChargeInfo charge) {
			if (charge.getAmount()<0) {
				return false;
			}
			// Channel 11 also requires the five fields checked by checkXiaoMi. With an empty
			// sociaty this returns false even when everything else is valid.
			if (getPlatformChanleId(activity)==11&&!checkXiaoMi(charge)) {
				return false;
			}
			if (TextUtils.isEmpty(charge.getCallbackURL())) {
				return false;
			}
			if (TextUtils.isEmpty(charge.getRoleId())) {
				return false;
			}
			if (TextUtils.isEmpty(charge.getServerId())) {
				return false;
			}
			if (TextUtils.isEmpty(charge.getProductName())) {
				return false;
			}
			if (charge.getRate()<0) {
				return false;
			}
			return true;
	}
	
	/**
	 * Requires server name, role level, sociaty, last money and VIP level all to be non-empty.
	 * Only checkCode calls it, and only for channel 11.
	 */
	private boolean checkXiaoMi(CommonSdkChargeInfo charge) {
		
		if (TextUtils.isEmpty(charge.getServerName())) {
			return false;
		}
		if (TextUtils.isEmpty(charge.getRoleLevel())) {
			return false;
		}
		if (TextUtils.isEmpty(charge.getSociaty())) {
			return false;
		}
		if (TextUtils.isEmpty(charge.getLastMoney())) {
			return false;
		}
		if (TextUtils.isEmpty(charge.getVipLevel())) {
			return false;
		}
		return true;
	}

	/**
	 * Synchronized so that concurrent first calls create just one instance.
	 */
	public synchronized static CommonSdkManger getInstance() {
		if (instance == null)
			instance = new CommonSdkManger();
		return instance;
	}

	/**
	 * 退出游戏
	 */
	public void DoRelease(Activity activity) {
		System.out.println("*********释放接口调用*******");
		// A null activity makes this a no-op apart from the log line.
		if (activity!=null) {
			impl.release(activity);
		}
		
	}

	public boolean ShowExitView(Activity activity) {
		return impl.showExitView(activity);
	}
	
	/**
	 * Toggles the floating view, then runs the channel pause or resume forwarding so the channel
	 * SDK sees the same state: visible maps to onResume and hidden to onPause.
	 */
	public void controlFlowView(Activity activity, boolean isVisible) {
		impl.setFloatVisible(activity, isVisible);
		if (isVisible) {
			onResume();
		}else{
			onPause();
		}
	}

	public boolean getAdultInfo(Activity activity) {
		return impl.getAdultInfo(activity);
	}

    /**
	 * 获取当前登录的用户id
	 * @return uid
	 */
	public String getCurrentUserId(Activity activity) {
		// Prefers the id stored from the last login callback. For channel 0 only, an empty id
		// falls back to the uid cached by ChannelSdk for this activity, so other channels may
		// return an empty or null value before login.
		String uid=CommonBackLoginInfo.getInstance().userId;
		if (TextUtils.isEmpty(uid)&&getPlatformChanleId(mContext)==0) {
			uid= ChannelSdk.getCachedUid(activity);
		}
		return uid;
	}
	
	public String getCurrentVersionName() {
		return PlatformSdkImpl.sdkVersion;
	}

    /**
     * 获取KKK渠道号
     * @param mContext
     * @return
     */
    public String getKKKChanleId(Context mContext) {
        return PhoneInfoUtil.getKKKChanleId(mContext);
    }

    /**
     * 获取平台渠道号
     */
    public int getPlatformChanleId(Context mContext) {
        return PhoneInfoUtil.getplatformChanleId(mContext);
    }

	/**
	 * 是否有退出接口
	 * @param mContext
	 * @return
	 */
	public boolean hasExitView(Context mContext){
		boolean hasExitView = false;
		// Channels in the first case group always report an exit view, and channel 75 asks its
		// adapter. Any other id leaves the default false.
		switch (PhoneInfoUtil.getplatformChanleId(mContext)) {
		case 13:
		case 3:
		case 34:
		case 15:
		case 52:
		case 76:
		case 79:
		case 82:
		case 0:
		case 80:
		case 51:
			hasExitView = true;
			break;
		case 75:
			hasExitView = LinyouSdkAdapter.hasExitView(mContext);
			break;
		}
		return hasExitView;
	}

	/**
	 * 初始化接口
	 * @param activity
	 * @param initInfo
	 */
	public void initCommonSdk(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack sdkCallBack) {
		// Both fields are filled only on the first call, so later calls with another Activity
		// leave the stored ones unchanged.
		if (mContext==null) {
			mContext=activity;
		}
		if (mActivity==null) {
			mActivity=activity;
		}
		// A negative rate or an empty product name stops initialisation here. The callback gets -1
		// and impl.init is never called. A rate of zero is accepted.
		if (initInfo.getRate()<0||TextUtils.isEmpty(initInfo.getProductName())) {
			PayResultToast.show(activity, "初始化参数错误！");
			sdkCallBack.initOnFinish("初始化失败", -1);
			return;
		}
		impl.init(activity, initInfo, sdkCallBack);
	}
	
	/**
	 * Meant for Application startup. It stores the Application as mContext, then runs the
	 * application-level setup of at most one channel adapter, chosen by the channel id; other ids
	 * only store the context.
	 */
	public void initGamesApi(Application application) {
		mContext=application;
		if (PhoneInfoUtil.getplatformChanleId(application)==2) {
			GamesApiIoPlugin.init(application);
		}else if (PhoneInfoUtil.getplatformChanleId(application)==34) {
			UucunSdkAdapter.initApplication(application);
		}else if (PhoneInfoUtil.getplatformChanleId(application)==44) {
			GamesApiAjPlugin.createInstance(application);
		}else if (PhoneInfoUtil.getplatformChanleId(application)==32) {
			GamesApiFiPlugin.init(application);
		}else if (PhoneInfoUtil.getplatformChanleId(application)==48) {
			MomoAdapter.registerMomo(application);
		}else if (PhoneInfoUtil.getplatformChanleId(application)==16) {
			UnipayChannel.initApplication(application);
		}
	}
	
	/**
	 * Only channel 2 needs plugin setup from a bare Context; every other id does nothing.
	 */
	public void initPluginInAppcation(Context context) {
		if (PhoneInfoUtil.getplatformChanleId(context)==2) {
			GamesApiIoPlugin.init(context);
		}
	}

	public boolean logOut(Activity activity) {
		return impl.logout(activity);
	}
	
	/**
	 * Forwards activity results to the adapter of channel 31, 78, 80 or 81, chosen by the channel
	 * read from mContext. Other channels ignore them.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (getPlatformChanleId(mContext)==31) {
			ZenChannel.onActivityResult(requestCode, resultCode, data);
		}else if (getPlatformChanleId(mContext)==78) {
			ZhangyueChannel.onActivityResult(requestCode, resultCode, data);
		}else if (getPlatformChanleId(mContext)==80) {
			SQwanChannel.handleActivityResult(requestCode, resultCode, data);
		}else if (getPlatformChanleId(mContext)==81) {
			JrttSdkAdapter.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Only channels 33, 80 and 82 receive new intents.
	 */
	public void onNewIntent(Intent intent) {
		if (getPlatformChanleId(mContext)==33) {
			TencentChannel.onNewIntent(intent);	
		}else if (getPlatformChanleId(mContext)==80) {
			SQwanChannel.handleNewIntent(intent);
		}else if (getPlatformChanleId(mContext)==82) {
			EwanSdkAdapter.onNewIntent(intent);
		}
	}

	/**
	 * At most one branch runs. Channels 82 and 75 need the stored Activity and are skipped when
	 * none was recorded.
	 */
	public void onPause() {
			System.out.println("同步onPause状态");
			if (getPlatformChanleId(mContext)==33) {
				TencentChannel.onPause();	
			}else if (getPlatformChanleId(mContext)==14) {
				BaiduSdkAdapter.onPause();
			}else 
			if (getPlatformChanleId(mContext)==80) {
				SQwanChannel.pause();	
			}else if (getPlatformChanleId(mContext)==82) {
				 if (mActivity!=null) {
					 EwanSdkAdapter.onPause(mActivity);	
				}
				 
			}else if (getPlatformChanleId(mContext)==75) {
				 if (mActivity!=null) {
					 LinyouSdkAdapter.onPause(mActivity);	
					}
			}
	}

	/**
	 * These are separate checks rather than an else chain, but a single channel id matches at most
	 * one of them.
	 */
	public void onRestart() {
		if (getPlatformChanleId(mContext)==82) {
			if (mActivity!=null) {
				 EwanSdkAdapter.onRestart(mActivity);
			}
		}
		if (getPlatformChanleId(mContext)==75) {
			if (mActivity!=null) {
				 LinyouSdkAdapter.onRestart(mActivity);
			}

		}
	}
	
	public void onResume() {
		System.out.println("同步onResume状态");

			if (getPlatformChanleId(mContext)==33) {
				TencentChannel.onResume();
			}else if (getPlatformChanleId(mContext)==14) {
				BaiduSdkAdapter.onResume();
			}else if (getPlatformChanleId(mContext)==34) {
				// Channel 34 has no resume hook here. Instead, its application setup runs again
				// with the stored context on each resume.
				UucunSdkAdapter.initApplication(mContext);
			}else if (getPlatformChanleId(mContext)==33) {
				TencentChannel.onResume();
			}else if (getPlatformChanleId(mContext)==80) {
				SQwanChannel.resume();	
			}else if (getPlatformChanleId(mContext)==82) {
				if (mActivity!=null) {
					 EwanSdkAdapter.onResume(mActivity);
				}

			}else if (getPlatformChanleId(mContext)==75) {
				 if (mActivity!=null) {
					 LinyouSdkAdapter.onResume(mActivity);
					}
			}
	}
	
	/**
	 * Only channel 82 forwards onStart.
	 */
	public void onStart() {
		if (getPlatformChanleId(mContext)==82) {
			if (mActivity!=null) {
				 EwanSdkAdapter.onStart(mActivity);	
			}
		}
	}
	
	/**
	 * Unlike the other lifecycle methods, this one takes the channel id from the activity
	 * argument, not from mContext.
	 */
	public void onStop(Activity activity) {
		if (getPlatformChanleId(activity)==31) {
			ZenChannel.onStop();	
		}else if (getPlatformChanleId(activity)==14) {
			BaiduSdkAdapter.onStop();	
		}else if (getPlatformChanleId(activity)==48) {
			MomoAdapter.onAppBackground(activity);	
		}else if (getPlatformChanleId(activity)==49) {
			ZhiyouSdkAdapter.onStop(activity);
		}else if (getPlatformChanleId(activity)==72) {
			SnowfishChannel.onStop(activity);	
		}else if (getPlatformChanleId(activity)==80) {
			SQwanChannel.stop();	
		}else if (getPlatformChanleId(activity)==82) {
			EwanSdkAdapter.onStop(activity);	
		}else if (getPlatformChanleId(activity)==75) {
			 // Channel 75 is passed the stored Activity rather than the argument, and it is
			 // skipped if initCommonSdk never stored one.
			 if (mActivity!=null) {
				 LinyouSdkAdapter.onStop(mActivity);
				}
			
		}
	}
	
	public void onWindowFocusChange() {
		if (getPlatformChanleId(mContext)==31) {
			ZenChannel.onWindowFocusChange();	
		}
	}
	
	public void sendExtendData(final Activity activity, final CommonSdkExtendData extendData) {
		Log.d("commonsdk", "****角色进入统计接口**");
		// When user money or VIP level is empty, the data is not submitted at all. A fallback task
		// is posted to the UI thread and the method returns.
		if (TextUtils.isEmpty(extendData.getUserMoney())
				||TextUtils.isEmpty(extendData.getVipLevel())) {
			activity.runOnUiThread(new ExtendDataFallbackTask(this, activity));
			return;
		}
		
		impl.submitExtendData(activity, extendData);
	}
	
	public void sendExtendDataRoleCreate(Activity activity, CommonSdkExtendData extendData) {
		Log.d("commonsdk", "****角色创建统计接口**");
		// Role data is submitted before the generic extend data, so a created role produces both
		// reports in this order.
		impl.submitRoleData(activity, extendData);
		impl.submitExtendData(activity, extendData);
	}
	
	public void sendExtendDataRoleLevelUpdate(Activity activity, CommonSdkExtendData extendData) {
		Log.d("commonsdk", "****角色升级统计接口**");
		// A level-up is reported through the enter-game submission, not through submitExtendData.
		impl.submitEnterGame(activity, extendData);
	}
	
	/**
	 * 设置日志输出
	 * @param isDebugEnable
	 */
	public void setDebug(boolean isDebugEnable) {
		// The flag controls both this SDK's own LogUtil output and the implementation's debug
		// mode.
		if (isDebugEnable) {
			LogUtil.enabled=true;
		}else{
			LogUtil.enabled=false;
		}
		impl.setDebug(isDebugEnable);
	}
	
	public void setGolds(int golds) {
		impl.setGolds(golds);
	}
	
	public void showChargeView(Activity activity, CommonSdkChargeInfo charge) {
		System.out.println("进行充值");
		if (charge.getDes()!=null) {
			System.out.println(charge.getDes());
		}
		if (charge.getProductId()!=null) {
			System.out.println(charge.getProductId());
		}
		// Only a request that passes checkCode reaches the implementation. Otherwise the user gets
		// a toast, and no callback is issued from here.
		if (checkCode(activity, charge)) {
			impl.charge(activity, charge);
		}else{
			PayResultToast.show(activity, "充值参数有误！");
		}
	}
	
	public void showLoginView(Activity activity,CommonSdkLoginInfo loginInfo) {
		impl.login(activity, loginInfo);
	}
	
	public boolean showPersonView(Activity activity) {
		return impl.showPersonView(activity);
	}
	
	public void showReLogionView(Activity activity,CommonSdkLoginInfo loginInfo) {
		impl.switchAccount(activity, loginInfo);
	}
	
	/**
	 * 更新
	 */
	public void updateApk(Context context,boolean forceupdate, Handler mainHandler) {
		Log.d("commonsdk", "****升级apk接口**");
		// Only channels 55 and 75 support updating; for other ids the call does nothing. The
		// handler is passed through unchanged to the chosen updater.
		if (getPlatformChanleId(context)==55) {
			ApkUpdater.requestUpdate(context, forceupdate, mainHandler);	
		}else if (getPlatformChanleId(context)==75) {
			 LinyouSdkAdapter.checkUpdate(context, forceupdate, mainHandler);
		}
	}
}
