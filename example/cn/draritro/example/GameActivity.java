package cn.draritro.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * The example game's screen. It does the host's part: init, login, role reports, charge, switch
 * account, logout, user centre, exit, and forwards its lifecycle to the SDK. Every callback the
 * game receives is printed. The game's values come from system properties: example.product,
 * example.amount (fen), example.role.
 */
public class GameActivity extends Activity implements CommonSdkCallBack {

    private final CommonSdkManger sdk = CommonSdkManger.getInstance();

    static void print(String line) {
        System.out.println("[game] " + line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
        initInfo.setProductName(System.getProperty("example.product", "元宝"));
        initInfo.setRate(10);
        initInfo.setLandScape(false);
        initInfo.setDebug(true);
        sdk.initCommonSdk(this, initInfo, this);
    }

    void login() {
        sdk.showLoginView(this, new CommonSdkLoginInfo());
    }

    CommonSdkExtendData role(String level) {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setServceId("1");
        data.setServceName("一区");
        data.setRoleId("r1");
        data.setRoleName(System.getProperty("example.role", "勇者"));
        data.setRoleLevel(level);
        data.setUserMoney("100");
        data.setVipLevel("1");
        return data;
    }

    void enterGame() {
        sdk.sendExtendDataRoleCreate(this, role("1"));
        sdk.sendExtendData(this, role("1"));
        sdk.sendExtendDataRoleLevelUpdate(this, role("2"));
    }

    void charge() {
        CommonSdkChargeInfo charge = new CommonSdkChargeInfo();
        charge.setAmount(Integer.parseInt(System.getProperty("example.amount", "600")));
        charge.setRate(10);
        charge.setProductName(System.getProperty("example.product", "元宝"));
        charge.setProductId("1");
        charge.setCallbackURL("http://game.example/pay_notify");
        charge.setCallBackInfo("example");
        charge.setServerId("1");
        charge.setServerName("一区");
        charge.setRoleId("r1");
        charge.setRoleName(System.getProperty("example.role", "勇者"));
        charge.setRoleLevel("2");
        charge.setSociaty("无");
        charge.setLastMoney("100");
        charge.setVipLevel("1");
        sdk.showChargeView(this, charge);
    }

    void others() {
        print("current user: " + sdk.getCurrentUserId(this) + ", version: " + sdk.getCurrentVersionName()
                + ", platform id: " + sdk.getPlatformChanleId(this));
        print("user centre shown: " + sdk.showPersonView(this));
        print("adult info: " + sdk.getAdultInfo(this));
        sdk.controlFlowView(this, true);
        sdk.showReLogionView(this, new CommonSdkLoginInfo());
        print("logout: " + sdk.logOut(this));
    }

    @Override
    public void onBackPressed() {
        if (sdk.hasExitView(this)) {
            print("exit view shown: " + sdk.ShowExitView(this));
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdk.onWindowFocusChange();
    }

    @Override
    protected void onDestroy() {
        sdk.DoRelease(this);
        super.onDestroy();
    }

    public void initOnFinish(String msg, int result) {
        print("initOnFinish(" + result + ") " + msg);
    }

    public void loginOnFinish(String msg, int result) {
        print("loginOnFinish(" + result + ") " + msg);
    }

    public void logoutOnFinish(String msg, int result) {
        print("logoutOnFinish(" + result + ") " + msg);
    }

    public void chargeOnFinish(String msg, int result) {
        print("chargeOnFinish(" + result + ") " + msg);
    }

    public void exitViewOnFinish(String msg, int result) {
        print("exitViewOnFinish(" + result + ") " + msg);
    }

    public void getAdultOnFinish(String msg, int result) {
        print("getAdultOnFinish(" + result + ") " + msg);
    }

    public void ReloginOnFinish(String msg, int result) {
        print("ReloginOnFinish(" + result + ") " + msg);
    }
}
