/*
 * Sends the current role to the Umi SDK and to the server on a background thread. Nothing is sent
 * unless a user is logged in and extend data was given. The task reads the channel's userInfo and
 * UmiChannel's static login time.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import net.umipay.android.GameRolerInfo;
import net.umipay.android.UmiPaySDKManager;

class UmiRoleInfoTask implements Runnable {
    final UmiChannel channel;
    final CommonSdkExtendData extendData;
    final Activity activity;

    UmiRoleInfoTask(UmiChannel channel, CommonSdkExtendData extendData, Activity activity) {
        this.channel = channel;
        this.extendData = extendData;
        this.activity = activity;
    }

    @Override
    public void run() {

        // Gives this background thread its own Looper, so any Handler created during the SDK and
        // server calls has one to bind to.
        Looper.prepare();
        // Milliseconds since the last login. It is sent as whole seconds, so 95400 ms becomes
        // "95". If login never ran, the base time is 0.
        long time = System.currentTimeMillis() - UmiChannel.lastLoginTime;

        if (channel.userInfo != null && extendData != null) {
            GameRolerInfo info=new GameRolerInfo();
            info.setServerId(extendData.getServceId());
            info.setServerName(extendData.getServceName());
            info.setRoleId(extendData.getRoleId());
            info.setRoleName(extendData.getRoleName());;
            info.setRoleLevel(extendData.getRoleLevel());
            UmiPaySDKManager.setGameRolerInfo(activity, info);
            ServerApi.getInstance(activity).submitExtendData(channel.userInfo.getUid(), extendData, (time / 1000) + "", "umi");
        }

        PhoneInfoUtil.isFirst = true;
        // quitSafely is requested before loop, so loop handles only the messages already due and
        // then returns, which lets the thread end.
        Looper.myLooper().quitSafely();
        Looper.loop();

    }
}
