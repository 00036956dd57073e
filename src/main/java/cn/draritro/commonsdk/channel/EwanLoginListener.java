/*
 * Maps SuperPlatform login events onto the common callback. The current open id lives in
 * EwanSdkAdapter's static openId, and the user name lives on the adapter. Cancel and failure both
 * report -1, while success and account switch store the new identity before notifying.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.ewan.supersdk.open.SuperLogin;
import cn.ewan.supersdk.open.SuperLoginListener;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

class EwanLoginListener implements SuperLoginListener {
    final EwanSdkAdapter adapter;

    EwanLoginListener(EwanSdkAdapter ewanhandler) {
        this.adapter = ewanhandler;
    }

    public void onLoginCancel() {
        SdkCallbackUtil.loginFailed(EwanSdkAdapter.activity, adapter.callBack, -1);
    }

    public void onLoginFail(String s) {
        SdkCallbackUtil.loginFailed(EwanSdkAdapter.activity, adapter.callBack, -1);
    }

    public void onLoginSuccess(SuperLogin superlogin) {
        EwanSdkAdapter.openId = superlogin.getOpenid();
        adapter.username = superlogin.getUsername();
        SdkCallbackUtil.loginSuccess(EwanSdkAdapter.activity, EwanSdkAdapter.openId, adapter.username, "ewan", adapter.callBack);
    }

    public void onNoticeGameToSwitchAccount() {
        LogUtil.log("************************** onNoticeGameToSwitchAccount");
        Log.i("commonsdk", "onNoticeGameToSwitchAccount");
        // Clears the stored identity so nothing of the old account remains, then reports code 4 so
        // the game logs in again.
        EwanSdkAdapter.openId = "";
        adapter.username = "";
        adapter.callBack.ReloginOnFinish("切换账号成功", 4);
    }

    public void onSwitchAccountSuccess(SuperLogin superlogin) {
        LogUtil.log("************************** onSwitchAccountSuccess");
        Log.i("commonsdk", "onSwitchAccountSuccess");
        // The relogin notice with code 4 goes out before the new identity is stored; the switch
        // details follow through loginSuccess.
        adapter.callBack.ReloginOnFinish("切换账号成功", 4);
        EwanSdkAdapter.openId = superlogin.getOpenid();
        adapter.username = superlogin.getUsername();
        // Fills the shared CommonBackLoginInfo instance with status 0, isChangeUser set to true,
        // and a millisecond timestamp as a string.
        CommonBackLoginInfo commonbackloginfo = CommonBackLoginInfo.getInstance();
        commonbackloginfo.userId = EwanSdkAdapter.openId;
        commonbackloginfo.statusCode = 0;
        commonbackloginfo.isChangeUser = true;
        commonbackloginfo.userName = adapter.username;
        commonbackloginfo.timestamp = System.currentTimeMillis() + "";
        SdkCallbackUtil.loginSuccess(EwanSdkAdapter.activity, commonbackloginfo, "ewan", adapter.callBack);
    }
}
