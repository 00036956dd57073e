/*
 * Handles the YL login result. On "success" it stores the user name on the channel and reports it
 * as both ids with tag "yl". On "cancel" it reports a failure with code -1.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.yx19196.callback.ILoginDispatcherCallback;

class YlLoginCallback implements ILoginDispatcherCallback {
    final YlChannel channel;
    final Activity activity;

    YlLoginCallback(YlChannel channel, Activity activity) {
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public void onFinished(Context context, Intent intent) {

        String state = intent.getStringExtra("state"); // 获取操作状态

        // A null or empty state, or any state other than "success" and "cancel", reports nothing
        // to the game.
        if (!TextUtils.isEmpty(state)) { // 如果操作状态不为空
            if (state.equals("success")) { // 判断登录是否成功
                final String userName = intent.getStringExtra("userName");
                intent.getStringExtra("token");
                channel.userName = userName;
                // Uses the Activity the channel saved in init, while the cancel branch uses the
                // Activity this callback was built with.
                SdkCallbackUtil.loginSuccess(channel.activity, userName, userName, "yl", channel.callBack);
            } else if (state.equals("cancel")) { // 判断操作是否取消
                SdkCallbackUtil.loginFailed(activity, channel.callBack, -1); // 取消操作逻辑处理
            }
        }

    }

}
