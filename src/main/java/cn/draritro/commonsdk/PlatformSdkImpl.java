/*
 * Wraps the channel SDK selected by channel id behind the common SDK interface and forwards most
 * calls to it. init must run first: it reads the channel id, creates the matching channel object,
 * sets the static name and version fields, and starts the activation check and crash handler. The
 * other methods depend on the channelSdk it creates; most skip the call quietly when it is null.
 * charge and the role-data methods do their work on background threads, passing this instance to
 * task objects that share the activity, callBack and chargeInfo fields.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;

import cn.draritro.commonsdk.channel.ApkUpdater;
import cn.draritro.commonsdk.channel.BaiduSdkAdapter;
import cn.draritro.commonsdk.channel.ZenChannel;
import cn.draritro.commonsdk.channel.SQwanChannel;
import cn.draritro.commonsdk.channel.EwanSdkAdapter;
import cn.draritro.commonsdk.channel.TencentChannel;
import cn.draritro.commonsdk.channel.ZhangyueChannel;
import cn.draritro.commonsdk.channel.AnFengSdk;
import cn.draritro.commonsdk.channel.AnzhiSdkAdapter;
import cn.draritro.commonsdk.channel.BnChannel;
import cn.draritro.commonsdk.channel.ChChannel;
import cn.draritro.commonsdk.channel.Game2324Sdk;
import cn.draritro.commonsdk.channel.ChannelSdk;
import cn.draritro.commonsdk.channel.CoolpadSdk;
import cn.draritro.commonsdk.channel.DownjoySdk;
import cn.draritro.commonsdk.channel.DuowanSdk;
import cn.draritro.commonsdk.channel.FanyueSdk;
import cn.draritro.commonsdk.channel.FhSdkImpl;
import cn.draritro.commonsdk.channel.GamesApiAjPlugin;
import cn.draritro.commonsdk.channel.GamesApiFiPlugin;
import cn.draritro.commonsdk.channel.GamesApiIoPlugin;
import cn.draritro.commonsdk.channel.GfanChannel;
import cn.draritro.commonsdk.channel.GuangsuChannel;
import cn.draritro.commonsdk.channel.IapppaySdk;
import cn.draritro.commonsdk.channel.JdkjSdk;
import cn.draritro.commonsdk.channel.JinliHelper;
import cn.draritro.commonsdk.channel.JodoChannel;
import cn.draritro.commonsdk.channel.JoloSdkAdapter;
import cn.draritro.commonsdk.channel.JrttSdkAdapter;
import cn.draritro.commonsdk.channel.KenoSdkAdapter;
import cn.draritro.commonsdk.channel.KugouSdkCore;
import cn.draritro.commonsdk.channel.LediSdkChannel;
import cn.draritro.commonsdk.channel.LenovoSdkAdapter;
import cn.draritro.commonsdk.channel.LewanSdk;
import cn.draritro.commonsdk.channel.LinyouSdkAdapter;
import cn.draritro.commonsdk.channel.LoginCache;
import cn.draritro.commonsdk.channel.MogooAdapter;
import cn.draritro.commonsdk.channel.MogooSdk;
import cn.draritro.commonsdk.channel.MuzhiChannel;
import cn.draritro.commonsdk.channel.Operate4399Adapter;
import cn.draritro.commonsdk.channel.OppoChannel;
import cn.draritro.commonsdk.channel.PadaChannel;
import cn.draritro.commonsdk.channel.PpsChannel;
import cn.draritro.commonsdk.channel.QihooChannel;
import cn.draritro.commonsdk.channel.QihooLoginChannel;
import cn.draritro.commonsdk.channel.QixiaziSdk;
import cn.draritro.commonsdk.channel.SdkCore;
import cn.draritro.commonsdk.channel.SinaChannel;
import cn.draritro.commonsdk.channel.SogouChannel;
import cn.draritro.commonsdk.channel.SnowfishChannel;
import cn.draritro.commonsdk.channel.MomoAdapter;
import cn.draritro.commonsdk.channel.SyzjSdkAdapter;
import cn.draritro.commonsdk.channel.TianWanChannel;
import cn.draritro.commonsdk.channel.UcSdkAdapter;
import cn.draritro.commonsdk.channel.UmiChannel;
import cn.draritro.commonsdk.channel.UnipayChannel;
import cn.draritro.commonsdk.channel.UucunSdkAdapter;
import cn.draritro.commonsdk.channel.VivoSdkAdapter;
import cn.draritro.commonsdk.channel.WinAdsSdkAdapter;
import cn.draritro.commonsdk.channel.XiaomiSdk;
import cn.draritro.commonsdk.channel.XmwSdkAdapter;
import cn.draritro.commonsdk.channel.XunleiSdkAdapter;
import cn.draritro.commonsdk.channel.YaowanSdk;
import cn.draritro.commonsdk.channel.YayaWanChannel;
import cn.draritro.commonsdk.channel.YlChannel;
import cn.draritro.commonsdk.channel.YoukuSdkAdapter;
import cn.draritro.commonsdk.channel.YouleChannel;
import cn.draritro.commonsdk.channel.YyhuiSdkAdapter;
import cn.draritro.commonsdk.channel.ZhiDianChannel;
import cn.draritro.commonsdk.channel.ZhiyouSdkAdapter;
import cn.draritro.commonsdk.channel.ZySdkAdapter;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CrashHandler;
import cn.draritro.commonsdk.util.DialogHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PayResultToast;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.TaskExecutor;

/**
 * sdk接口封装
 */
public class PlatformSdkImpl implements CommonSdkInterface {

	/**
	 * Static, so every instance shares the values from the latest init call. It stays -1 until
	 * init runs, and submitRoleData and submitEnterGame compare it against fixed ids.
	 */
	public static int channelId = -1;
	/**
	 * Static label set with sdkVersion in each init case; it stays empty for an unmapped id.
	 */
	public static String channelName = "";
	public static String sdkVersion = "0.0";
	/**
	 * Channel delegate chosen in init; null until then, or after an id that no case maps.
	 */
	CommonSdkInterface channelSdk;
    
    /**
     * Callback from init, used on the failure path to report initOnFinish with code -1.
     */
    CommonSdkCallBack callBack;
    /**
     * The activity from the most recent call that stores one. Several methods overwrite it, so
     * background tasks see whichever activity called last.
     */
    Activity activity;
    /**
     * Charge request saved by charge before ChargeTask is queued.
     */
    CommonSdkChargeInfo chargeInfo;
    
    /**
     * Loading dialog opened by charge; only this field keeps a reference to it.
     */
    Dialog loadingDialog;

	/**
	 * Set by submitExtendData and submitRoleData and never cleared here. While it is false,
	 * charge shows a reminder toast before going on.
	 */
	private boolean extendDataSubmitted = false;
	boolean isReady = false;
	/**
	 * Cleared by ChargeTask when it starts and set once the order reply is handed to the handler;
	 * TimeoutTask reports a timeout while it is still false.
	 */
	boolean chargeResponded = false;
	/**
	 * Device key sent with the activation query.
	 */
	static String uidKey;
	private int golds;


    
    /**
     * Starts a one-time background activation request unless the stored flag shows activation
     * already happened.
     */
    private void startActivationCheck() {
    	//激活
        SharedPreferences p = activity.getSharedPreferences("logdata", 0);
        // A missing key reads as false. On a first launch the key is absent, so the thread starts;
        // once "isAtive" is stored as true, later calls do nothing.
        final boolean isAtived = p.getBoolean("isAtive", false);
        if(!isAtived) {
            uidKey = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The handler gets the same preferences object, and the fetcher gets the handler, so
            // the background result can come back through it.
            Handler handler1 = new ActiveStateHandler(this, p);
            Thread thread = new Thread(new ResponseFetcher(this, handler1));
            thread.start();
        }
    }
    
    public PlatformSdkImpl() {
		
	}
     
    

    /**
     * Registers the crash handler with the application context rather than the activity. init
     * calls this only when the init info is not in debug mode.
     */
    private void initStatistics() {
    	CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(activity.getApplicationContext());
    }
    
    /**
     * Created as a field initializer, so it exists from construction, before init runs.
     */
    Handler handler = new PlatformHandler(this);
    
    @Override
    public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
    	// Always returns null here; nothing is forwarded to the channel delegate.
    	return null;
    }

	/**
	 * Runs a PlatformLoadTask for the given request code on a new thread. Any exception thrown
	 * while creating or starting the thread is ignored.
	 */
	public void startWorker(int what) {
		try {
			Thread thread = new Thread(new PlatformLoadTask(this, what));
			thread.start();
		} catch (Exception e) {
		}
	}
    
    @Override
    public void charge(Activity context, CommonSdkChargeInfo chargeInfo) {
    	
    	// Stores the caller's activity first, because the loading dialog below is created on this
    	// field.
    	activity = context;
    	boolean isNetWorkOk = ServerApi.isNetworkAvailable(context);
		// With no network the method returns right away: no dialog is shown and no task is queued.
		if(!isNetWorkOk){
			PayResultToast.show(context, "请检查您的网络配置，稍后重试！");
			return;
		}
		// This warning does not stop the charge; it only shows the token message when no role data
		// has been sent yet.
		if(!extendDataSubmitted) {
			String token = "\u89d2\u8272\u767b\u5f55\u3001\u5207\u6362\u540e\u8bf7\u53d1\u9001\u8fd0\u8425\u7edf\u8ba1\u6570\u636e\uff01~";
			PayResultToast.show(context, token);
		}
    	this.chargeInfo = chargeInfo;
		// The dialog opens before the task is queued, so it is already on screen when ChargeTask
		// starts.
		loadingDialog = DialogHelper.showProgressDialog(activity, null, "正在玩命加载充值信息，请稍等...", null);

		// The charge goes through the shared TaskExecutor instance instead of a new Thread, unlike
		// the other background work in this class.
		TaskExecutor instance = TaskExecutor.getInstance();
		Runnable task = new ChargeTask(this, chargeInfo, context);
		instance.execute(task);
    	
	}

    @Override
	public void submitExtendData(Activity context, CommonSdkExtendData extendData) {
    	// Sets the flag before delegating, so charge stops showing its reminder even if the
    	// delegate call throws.
    	extendDataSubmitted = true;
    	// Passes the caller's context argument to the delegate. It also
    	// needs channelSdk to be set, as there is no null check here.
    	channelSdk.submitExtendData(context, extendData);
    	LogUtil.log(extendData);
    }

    @Override
	public void init(final Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
    	
    	// activity and callBack are stored before the switch, so the failure branch below can use
    	// callBack.
    	this.activity = activity;
        this.callBack = callBack;
        LogUtil.log("init sdk");
        // The returned id picks one case below. Each case sets channelSdk, sdkVersion and
        // channelName together; an id with no case falls to default and changes none of them.
        channelId = PhoneInfoUtil.getplatformChanleId(activity);
        switch (channelId) {
        case 2:
    		channelSdk = new GamesApiIoPlugin();
    		sdkVersion = "4.0.0";
    		channelName = "wandou";
    		break;
        case 3:
    		channelSdk = new QihooChannel();
    		sdkVersion = "1.1.6";
    		channelName = "360";
    		break;
        case 4:
    		channelSdk = new Game2324Sdk();
    		sdkVersion = "5.0.4";
    		channelName = "3g";
    		break;
        case 85:
    		channelSdk = new QihooLoginChannel();
    		sdkVersion = "1.0";
    		channelName = "360socialdata";
    		break;
        
        case 5:
    		channelSdk = new AnFengSdk();
    		sdkVersion = "2.3";
    		channelName = "anfan";
    		break;
        case 6:
    		channelSdk = new DownjoySdk();
    		sdkVersion = "3.0.6";
    		channelName = "dangle";
    		break;
        case 8:
    		channelSdk = new SdkCore();
    		sdkVersion = "1.3.1.1";
    		channelName = "huawei";
    		break;
        case 9:
    		channelSdk = new JinliHelper();
    		sdkVersion = "3.0.3.g";
    		channelName = "jinli";
    		break;
        case 10:
    		channelSdk = new KenoSdkAdapter();
    		sdkVersion = "3.3";
    		channelName = "keno";
    		break;
        case 12:
    		channelSdk = new OppoChannel();
    		sdkVersion = "1.6.7";
    		channelName = "oppo";
    		break;
        case 13:
    		channelSdk = new UcSdkAdapter();
    		sdkVersion = "3.5.3.1";
    		channelName = "uc";
    		break;
        case 14:
    		channelSdk = new BaiduSdkAdapter();
    		sdkVersion = "3.2.0";
    		channelName = "duoku";
    		break;
        case 11:
    		channelSdk = new XiaomiSdk();
    		sdkVersion = "4.2.5";
    		channelName = "mi";
    		break;
        case 15:
    		channelSdk = new LenovoSdkAdapter();
    		sdkVersion = "2.4.0.6";
    		channelName = "lenovo";
    		break;
			case 21:
				  channelSdk = new MogooAdapter();
				  sdkVersion = "4.2.5";
				  channelName="mogoo";
				  break;
        case 22:
       		channelSdk = new VivoSdkAdapter();
       		sdkVersion = "3.0.1";
       		channelName = "vivo";
       		break;
        case 23:
       		channelSdk = new XunleiSdkAdapter();
       		sdkVersion = "2.0.4";
       		channelName = "xunlei";
       		break;
        case 16:
       		channelSdk = new UnipayChannel();
       		sdkVersion = "2.0.1";
       		channelName = "unipay";
       		break;
        case 17:
       		channelSdk = new JoloSdkAdapter();
       		sdkVersion = "3.10.0009";
       		channelName = "jolo";
       		break;

        case 24:
       		channelSdk = new YouleChannel();
       		sdkVersion = "1.1";
       		channelName = "youle";
       		break;

        case 25:
       		channelSdk = new UmiChannel();
       		sdkVersion = "3.22";
       		channelName = "umi";
       		break;

        case 26:
       		channelSdk = new YayaWanChannel();
       		sdkVersion = "0.26";
       		channelName = "yayawan";
       		break;
        case 27:
       		channelSdk = new GuangsuChannel();
       		sdkVersion = "1.0.19";
       		channelName = "gs";
       		break;
        case 28:
            channelSdk = new WinAdsSdkAdapter();
       		sdkVersion = "1.0.19";
       		channelName = "ddle";
       		break;

        case 29:
       		channelSdk = new YaowanSdk();
       		sdkVersion = "2.3";
       		channelName = "yaowan";
       		break;

        case 30:
       		channelSdk = new TianWanChannel();
       		sdkVersion = "1.0.5";
       		channelName = "tianwan";
       		break;
        case 31:
       		channelSdk = new ZenChannel();
       		sdkVersion = "1.4";
       		channelName = "zen";
       		break;
        case 18:
      		channelSdk = new SyzjSdkAdapter();
      		sdkVersion = "2.4";
      		channelName = "syzj";
      		break;
        case 34:
      		channelSdk = new UucunSdkAdapter();
      		sdkVersion = "3.0.1";
      		channelName = "uucun";
      		break;
        case 32:
       		channelSdk = new GamesApiFiPlugin();
       		sdkVersion = "2.1";
       		channelName = "mz";
       		break;
        case 33:
       		channelSdk = new TencentChannel();
            sdkVersion = "2.5.4.a";
       		channelName = "yaowanqq";
       		break;
        case 35:
      		channelSdk = new ZhiDianChannel();
      		sdkVersion = "2.0.1";
      		channelName = "y6";
      		break;
        case 36:
      		channelSdk = new BnChannel();
      		sdkVersion = "2.3.2";
      		channelName = "bn";
      		break;
        case 37:
      		channelSdk = new FanyueSdk();
      		sdkVersion = "2.0";
      		channelName = "fanyue";
      		break;
        case 38:
      		channelSdk = new CoolpadSdk();
      		sdkVersion = "1.2.1";
      		channelName = "coolpad";
      		break;
        case 39:
      		channelSdk = new PadaChannel();
      		sdkVersion = "3.11";
      		channelName = "pada";
      		break;
        case 40:
      		channelSdk = new QixiaziSdk();
      		sdkVersion = "1.1.0";
      		channelName = "qixiazi";
      		break;
        case 41:
      		channelSdk = new JodoChannel();
      		sdkVersion = "2.1.10.3";
      		channelName = "jodo";
      		break;
        case 42:
      		channelSdk = new YyhuiSdkAdapter();
      		sdkVersion = "4.0.3";
      		channelName = "yyhui";
      		break;
        case 43:
      		channelSdk = new GfanChannel();
      		sdkVersion = "3.7";
      		channelName = "gfan";
      		break;
        case 44:
      		channelSdk = new GamesApiAjPlugin();
      		sdkVersion = "1.2";
      		channelName = "ajb";
      		break;
        case 45:
      		channelSdk = new FhSdkImpl();
      		sdkVersion = "1.0.0.1";
      		channelName = "doudou";
      		break;
        case 19:
      		channelSdk = new AnzhiSdkAdapter();
      		sdkVersion = "3.2";
      		channelName = "anzhi";
      		break;
        case 46:
      		channelSdk = new LewanSdk();
      		sdkVersion = "3.2.2";
      		channelName = "lewan";
      		break;
        case 47:
      		channelSdk = new DuowanSdk();
      		sdkVersion = "2.0";
      		channelName = "fyduowan";
      		break;
        case 48:
      		channelSdk = new MomoAdapter();
      		sdkVersion = "4.3.5";
      		channelName = "momo";
      		break;
        case 49:
      		channelSdk = new ZhiyouSdkAdapter();
      		sdkVersion = "2.0";
      		channelName = "huanliu";
      		break;
        case 50:
      		channelSdk = new MogooSdk();
      		sdkVersion = "3.1";
      		channelName = "mogoo360";
      		break;
        case 51:
      		channelSdk = new Operate4399Adapter();
      		sdkVersion = "2.4.2.1";
      		channelName = "4399";
      		break;
        case 52:
      		channelSdk = new YoukuSdkAdapter();
      		sdkVersion = "1.9.5";
      		channelName = "yk";
      		break;
        case 53:
      		channelSdk = new XmwSdkAdapter();
      		sdkVersion = "2.1.3";
      		channelName = "xmwan";
      		break;
        case 54:
      		channelSdk = new LoginCache();
      		sdkVersion = "1.5.3";
      		channelName = "u7";
      		break;
        case 55:
      		channelSdk = new ApkUpdater();
      		sdkVersion = "1.6.1";
      		channelName = "65";
      		break;
        case 56:
      		channelSdk = new YlChannel();
      		sdkVersion = "1.1";
      		channelName = "yl";
      		break;
        case 57:
      		channelSdk = new PpsChannel();
      		sdkVersion = "3.6.4";
      		channelName = "pps";
      		break;
        case 58:
      		channelSdk = new KugouSdkCore();
      		sdkVersion = "5.1.5";
      		channelName = "kugou";
      		break;
        // This case sets only the version and name and creates no delegate.
        case 59:
            sdkVersion = "2.0.6";
      		channelName = "teng3k";
      		break;
        case 60:
      		channelSdk = new LediSdkChannel();
      		sdkVersion = "3.3";
      		channelName = "44755";
      		break;
        case 71:
      		channelSdk = new ChChannel();
      		sdkVersion = "2.3.1";
      		channelName = "ch";
      		break;
        case 72:
      		channelSdk = new SnowfishChannel();
      		sdkVersion = "1.9";
      		channelName = "linyouyj";
      		break;
        case 73:
      		channelSdk = new JdkjSdk();
      		sdkVersion = "1.1";
      		channelName = "jdkj";
      		break;
        case 0:
      		channelSdk = new ChannelSdk();
      		sdkVersion = "1.5.2";
      		channelName = "3k";
      		break;
        case 75:
      		channelSdk = new LinyouSdkAdapter();
      		sdkVersion = "1.0";
      		channelName = "linyou";
      		break;
        case 76:
      		channelSdk = new SogouChannel();
      		sdkVersion = "1.4";
      		channelName = "sogou";
      		break;
        case 77:
      		channelSdk = new IapppaySdk();
      		sdkVersion = "3.2.75";
      		channelName = "diyiqu";
      		break;
        case 78:
      		channelSdk = new ZhangyueChannel();
      		sdkVersion = "1.0";
      		channelName = "zhangyue";
      		break;
        case 79:
      		channelSdk = new SinaChannel();
      		sdkVersion = "1.0.3_112";
      		channelName = "sina";
      		break;
        case 80:
      		channelSdk = new SQwanChannel();
      		sdkVersion = "2.1.1";
      		channelName = "37";
      		break;
        case 81:
      		channelSdk = new JrttSdkAdapter();
      		sdkVersion = "2.0_0528";
      		channelName = "jrtt";
      		break;
        case 82:
      		channelSdk = new EwanSdkAdapter();
      		sdkVersion = "2.0.0";
      		channelName = "ewan";
      		break;
        case 83:
      		channelSdk = new ZySdkAdapter();
      		sdkVersion = "1.1.5";
      		channelName = "zysc";
      		break;
        case 84:
      		channelSdk = new MuzhiChannel();
      		sdkVersion = "1.39.1";
      		channelName = "muzhi";
      		break;

        default:
            break;
		}
        // A null delegate means the id had no usable case. The callback then gets code -1 and a
        // toast asks the user to check the manifest configuration.
        if (channelSdk == null) {
			this.callBack.initOnFinish("\u521d\u59cb\u5316\u5931\u8d25", -1);
			PayResultToast.show(activity, "平台id参数错误，请检查配置清单");
		}else{
	        // Logs name and version joined with no separator; for id 0 that is "3k1.5.2".
	        LogUtil.log(channelName + sdkVersion);
		    // The activation check starts before the delegate's own init, so it runs no matter
		    // how the delegate's init ends.
		    startActivationCheck(); // 激活
			// The callback goes straight to the delegate, which reports the init result itself on
			// this path.
			channelSdk.init(activity, initInfo, callBack);
			if (!initInfo.isDebug()) {
				initStatistics();
			}
		}
    }

    @Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
    	this.activity = activity;
		// With no delegate the login request is dropped and nothing reaches the caller.
		if (channelSdk != null)
		channelSdk.login(activity, loginInfo);
    }
    
    @Override
	public void setFloatVisible(Activity activity, boolean isShow) {
		// Quietly does nothing before a successful init.
		if (channelSdk != null)
		channelSdk.setFloatVisible(activity, isShow);
	}

	@Override
	public void setDebug(boolean isDebug) {
		// Only reaches the delegate if init has already created it; a call made earlier is lost.
		if (channelSdk != null)
		channelSdk.setDebug(isDebug);
	}


    
    @Override
	public boolean showExitView(Activity activity) {
    	this.activity = activity;
    	if (channelSdk != null)
    	{
    		return channelSdk.showExitView(activity);
    	}
    	return false;
    }

	/**
	 * Not part of the interface. It marks role data as sent, which silences the charge reminder,
	 * then runs a static hook for certain channel ids. The ids differ, so at most one of these
	 * independent checks matches. After that, ExtendDataTask always runs on a new thread.
	 */
	public void submitRoleData(Activity activity,CommonSdkExtendData commonSdkExtendData) {
		extendDataSubmitted = true;
		// These hooks are static methods called directly on the channel classes, not on the
		// channelSdk instance.
		if (channelId == 37) {
			FanyueSdk.createRole(activity, commonSdkExtendData);
		}
		if (channelId == 47) {
			DuowanSdk.createRole(activity, commonSdkExtendData);
		}
		if (channelId == 22) {
			VivoSdkAdapter.reportRoleInfo(activity, commonSdkExtendData);
		}
		if (channelId == 75) {
			LinyouSdkAdapter.createRole(activity, commonSdkExtendData);
		}
		if (channelId == 82) {
			EwanSdkAdapter.submitRoleData(activity, commonSdkExtendData);
		}
		if (channelId == 80) {
			SQwanChannel.createRole(activity, commonSdkExtendData);
		}
		
		// Starts for every channel id, including ids with no hook above.
		Thread thread = new Thread(new ExtendDataTask(this, activity, commonSdkExtendData));
		thread.start();
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		if (channelSdk != null)
		channelSdk.switchAccount(activity, loginInfo);
	}
    
    @Override
    public boolean getAdultInfo(Activity activity) {
    	this.activity = activity;    	
       	if (channelSdk != null)
       	{
       		return channelSdk.getAdultInfo(activity);
       	}
       	return false;
    }

	/**
	 * Not part of the interface. It uses an else-if chain for ids 22, 71 and 75, then always
	 * starts ExtendDataUploadTask. Unlike submitRoleData it leaves extendDataSubmitted unchanged,
	 * so it does not silence the charge reminder.
	 */
	public void submitEnterGame(Activity activity,CommonSdkExtendData commonSdkExtendData) {
		if (channelId == 22) {
			VivoSdkAdapter.reportRoleInfoAgain(activity, commonSdkExtendData);
		}else if (channelId == 71) {
			ChChannel.upgradeLevel(activity, commonSdkExtendData);
		}else if (channelId == 75) {
			LinyouSdkAdapter.upgradeRole(activity, commonSdkExtendData);
		}
		
		Thread thread = new Thread(new ExtendDataUploadTask(this, activity, commonSdkExtendData));
		thread.start();
	}
	
	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
    	if (channelSdk != null)
    	{
    		boolean showPersonView = channelSdk.showPersonView(activity);
    		return showPersonView;
    	}
    	
    	return false;
	}

	@Override
	public void release(Activity activity) {
		channelSdk.release(activity);
	}

	public void setGolds(int golds) {
		this.golds = golds;
	}

	@Override
	public boolean logout(Activity activity) {
		return channelSdk.logout(activity);
	}
}
