/*
 * Main entry point of the SDK: a lazily created singleton that holds the account, recharge,
 * data-collection and initialisation components and forwards public calls to them. init must run
 * after setConfig, because it reads the app context from the config, and before any account or
 * recharge call, since only init assigns those fields. Initialisation reports back in two steps.
 * When the remote config arrives, data collection, recharge, the floating globe and the automatic
 * update check start from its sections; when the login state is known, the game's listener is
 * told. Update checks, downloads and installs go to the UpgradeController singleton.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.operate.config.InitListenerHolder;
import cn.m4399.operate.config.ResultMessages;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.control.accountcenter.AccountManager;
import cn.m4399.operate.control.collect.DataCollector;
import cn.m4399.operate.control.initilize.OpeInitilizer;
import cn.m4399.operate.control.recharge.RechargeHelper;
import cn.m4399.operate.control.update.UpgradeController;
import cn.m4399.operate.ui.widget.suspensionglobe.SuspensionGlobeManager;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

import org.json.JSONObject;

public class OperateCenter {
  public interface OnCheckFinishedListener {
    void onCheckResponse(UpgradeInfo _info);
  }

  public interface OnDownloadListener {
    void onDownloadFail(int _retCode, String _retMsg);

    void onDownloadProgress(long _completedBytes, long _totalBytes);

    void onDownloadStart();

    void onDownloadSuccess();
  }

  public interface OnInitGloabListener {
    void onInitFinished(boolean _success, final User _loggedUser);

    void onSwitchUserAccountFinished(final User _newLoggedUser);

    void onUserAccountLogout(boolean _succeed, int _retCode);
  }

  public interface OnLoginFinishedListener {
    void onLoginFinished(boolean _succeed, int _retCode, final User _loggedUser);
  }

  public interface OnQuitGameListener {
    void onQuitGame(boolean _manually);
  }

  public interface OnRechargeFinishedListener {
    void onRechargeFinished(boolean _succeed, int _retCode, String _retMsg);
  }

  public final static String getGameKey() {
    return SdkEnvironment.getInstance().getGameInfo().getGameKey();
  }

  private static OperateCenter instance;

  public static OperateCenter getInstance() {
    // The lock makes concurrent first calls share one instance. destroy() clears it, so the next
    // call creates a fresh, unconfigured instance.
    synchronized (OperateCenter.class) {
      if (instance == null) {
        instance = new OperateCenter();
      }
    }
    return instance;
  }

  public static String getResultMsg(int _retCode) {
    // Codes without an entry map to a generic unknown-circumstance string.
    return ResultMessages.messages.get(_retCode, FtnnRes.RStringStr("m4399_ope_sdk_unknown_circumstance"));
  }

  public final static String getVersion() {
    // SDK版本号，更新SDK版本号务必更新此处

    return "2.4.2.1";
  }

  private AccountManager accountCenter;
  private RechargeHelper rechargeCenter;
  private DataCollector dataCollector;
  private OpeInitilizer initilizer;

  private OperateCenterConfig config;

  private OperateCenter() { }

  /**
   * All steps run in order inside one try. A throw skips the remaining steps, including clearing
   * the instance, and is only printed.
   */
  public void destroy() {
    try {
      dataCollector.destroy();
      SuspensionGlobeManager.getInstance().dismiss();
      UpgradeController.getInstance().destroy();
      instance = null;
      super.finalize();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void doCheck(Context _activity, OnCheckFinishedListener _listener) {
    // When automatic update is enabled, a manual check is answered at once with InvalidUpgrade
    // instead of querying for an update.
    boolean adaption = SdkEnvironment.getInstance().getGameInfo().getAutoupdateEnabled();
    if (adaption) {
      FtnnLog.i("OperateCenter", "Autoupdae has been adapted, and manual update is forbit.");
      _listener.onCheckResponse(UpgradeInfo.InvalidUpgrade);
    } else {
      UpgradeController.getInstance().checkUpdate(_listener);
    }
  }

  /**
   * The context argument is not used here or in doInstall.
   */
  public void doDownload(Context _activity, OnDownloadListener _listener) {
    UpgradeController.getInstance().downloadUpdate(_listener);
  }

  public void doInstall(Context _activity) {
    UpgradeController.getInstance().installUpdate();
  }

  public String[] getCacheAccounts() {
    return accountCenter.getCacheAccounts();
  }

  public OperateCenterConfig getConfig() {
    return config;
  }

  public User getCurrentAccount() {
    return accountCenter.getCurrentAccount();
  }

  public void init(Context _context, final OnInitGloabListener _listener) {
    // The listener is kept in a shared holder as well as being called from the callback below.
    InitListenerHolder.getInstance().setListener(_listener);
    // config must already be set through setConfig, because resources are initialised from its app
    // context.
    FtnnRes.init(config.getAppContext());
    SdkEnvironment.getInstance().init(_context);
    initilizer = new OpeInitilizer(_context);

    dataCollector = new DataCollector(_context);
    accountCenter = new AccountManager(_context);
    rechargeCenter = new RechargeHelper(_context);
    UpgradeController.getInstance().init(_context);

    // Every component must already exist before this call, since the callbacks below use them.
    initilizer.initilize(new OpeInitilizer.OnSdkInitFinishedListener() {
      @Override
      public void onConfigInited(JSONObject _sdkConfig) {
        FtnnLog.v("OperateCenter", "OperateCenter, init, onConfigInited: " + _sdkConfig);
        // A missing section gives null from optJSONObject, and that null is passed on unchanged.
        dataCollector.start(_sdkConfig.optJSONObject("operate_config"));
        rechargeCenter.init(_sdkConfig.optJSONObject("pay_config"));
        SuspensionGlobeManager.getInstance().show();
        UpgradeController.getInstance().autoCheckUpdate();
      }

      @Override
      public void onLoginStateInited(boolean _logined, User _loggedUser) {
        _listener.onInitFinished(_logined, _loggedUser);
      }
    });
  }

  public boolean isLogin() {
    return AccountManager.isLogin();
  }

  public void login(Context _context, final OnLoginFinishedListener _listener) {
    // Before initialisation finishes, this fails at once with code 21 and an empty User instead of
    // opening login.
    if (initilizer.isInited()) {
      accountCenter.login(_context, _listener);
      // The cast requires an Activity context.
      SuspensionGlobeManager.getInstance().setActivity((Activity) _context);
    } else {
      _listener.onLoginFinished(false, 21, new User());
    }
  }

  public void logout() {
    accountCenter.updateLoginState(false);
  }

  public void recharge(Context _context, int _amount, String _propName, String _ext,
      OnRechargeFinishedListener _listener) {
    rechargeCenter.recharge(_context, _amount, _propName, _ext, _listener);
  }

  public boolean removeCacheAccount(String _username) {
    return accountCenter.removeCacheAccount(_username);
  }

  public void setConfig(OperateCenterConfig config) {
    this.config = config;
  }

  public void setServer(String _server) {
    accountCenter.setServer(_server);
  }

  public void setSupportExcess(boolean _support) {
    rechargeCenter.setSupportExcess(_support);
  }

  public void shouldQuitGame(Context _context, OnQuitGameListener _listener) {
    accountCenter.showQuitDialog(_context, _listener);
  }

  public void switchAccount(Context _context, final OnLoginFinishedListener _listener) {
    // Marks the state as switching, then runs the normal login flow.
    accountCenter.updateLoginState(true);
    login(_context, _listener);
  }
}
