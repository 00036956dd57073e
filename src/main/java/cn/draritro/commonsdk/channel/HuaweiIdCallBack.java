/*
 * Receives the account sign-in result and hands it to the buoy SDK for parsing.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.huawei.hwid.openapi.out.IHwIDCallBack;

/**
 * 华为账号登录的回调
 */
class HuaweiIdCallBack implements IHwIDCallBack {
    final SdkCore adapter;
    /**
     * Kept for HuaweiUserInfoCallBack, which shows the small window on this activity rather than
     * on adapter.activity.
     */
    final Activity activity;

    HuaweiIdCallBack(SdkCore baseSdkHuaweiHandler, Activity activity1) {
        this.adapter = baseSdkHuaweiHandler;
        this.activity = activity1;
    }

    public void onUserInfo(String s) {
        // The parsed result goes to HuaweiUserInfoCallBack; if onUserInfo returns false, the game
        // gets -1 instead.
        boolean flag = SdkCore.buoySdk.onUserInfo(s, new HuaweiUserInfoCallBack(this), adapter.activity);
        if (!flag) {
            SdkCallbackUtil.loginFailed(adapter.activity, adapter.callBack, -1);
        }
    }
}
