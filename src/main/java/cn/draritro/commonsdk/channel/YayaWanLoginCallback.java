/*
 * Turns YayaWan login events into common SDK results. Success stores the uid on the channel,
 * reports it and starts the update check. Cancel reports code 2, an error reports -1, and logout
 * starts a fresh login.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yayawan.sdk.callback.YayaWanUserCallback;
import com.yayawan.sdk.domain.User;
import com.yayawan.sdk.main.YayaWan;

class YayaWanLoginCallback implements YayaWanUserCallback {
    final YayaWanChannel channel;
    final Activity activity;
    YayaWanLoginCallback(YayaWanChannel yayaWanChannel,
                         Activity activity) {
        channel = yayaWanChannel;
        this.activity=activity;
    }

    @Override
    public void onCancel() {
        System.out.println("登录退出");
        channel.notifyResult(2);
    }

    @Override
    public void onError(int errorcode) {
        System.out.println("登录失败");
        // The SDK's errorcode is dropped, so every error maps to -1.
        channel.notifyResult(-1);
    }

    @Override
    public void onLogout() {
        // loginInfo is null here, which YayaWanChannel.login accepts because it never reads it.
        channel.login(activity, null);
    }

    @Override
    public void onSuccess(User user, int dapp) {
        System.out.println("登录成功");
        System.out.println("用户信息" + user);
        // This is the only place the channel's uid is set, so getChargeMsg and the report task
        // depend on this call having run.
        channel.uid = String.valueOf(user.uid) + "";
        // channel.activity is the latest one stored on the channel and may differ from the
        // activity captured by this callback.
        SdkCallbackUtil.loginSuccess(channel.activity, channel.uid, "", "yayawan", channel.callback);
        YayaWan.update(activity, new YayaWanUpdateListener(this));
    }

}
