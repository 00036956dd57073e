/*
 * Treats completing a YL registration as a successful login. It stores the returned user name on
 * the channel and reports it as both ids with tag "yl", using the Activity saved in init.
 */
package cn.draritro.commonsdk.channel;

import android.content.Context;
import android.content.Intent;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yx19196.callback.IRegisterDispatcherCallback;

class YlRegisterCallback implements IRegisterDispatcherCallback {
    final YlChannel channel;

    YlRegisterCallback(YlChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onFinished(Context context, Intent intent) {
        // The intent's state is not checked here, so every registration callback leads to a login
        // success report.
        final String userName = intent.getStringExtra("userName");
        intent.getStringExtra("token");
        channel.userName = userName;
        SdkCallbackUtil.loginSuccess(channel.activity, userName, userName, "yl", channel.callBack);

    }
}
