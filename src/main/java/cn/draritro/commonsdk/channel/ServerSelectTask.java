/*
 * Runs on a worker thread to report role data after login. It sends the session length to the
 * server, then passes server id, role name and level to the SDK. It prepares a Looper first so the
 * thread can receive messages, then handles the messages already queued and ends.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.bean.SerInfo;

class ServerSelectTask implements Runnable {
    final YouleChannel channel;
    final CommonSdkExtendData extendData;
    final Activity activity;

    ServerSelectTask(YouleChannel youleChannel1, Activity activity1, CommonSdkExtendData commonSdkExtendData) {
        channel = youleChannel1;
        activity = activity1;
        extendData = commonSdkExtendData;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Elapsed milliseconds since login. For example, 125400 ms becomes "125" seconds after
        // the division below.
        long l = System.currentTimeMillis() - YouleChannel.loginTime;
        ServerApi.getInstance(activity).submitExtendData(YouleChannel.uid, extendData, l / 1000L + "", "youle");
        SerInfo serInfo = new SerInfo();
        // A non-numeric server id or role level throws here. The thread then ends before
        // passSerInfo, and isFirst is not set.
        serInfo.setServerId(Integer.valueOf(extendData.getServceId()));
        serInfo.setGameRole(extendData.getRoleName());
        serInfo.setRoleLevel(Integer.valueOf(extendData.getRoleLevel()));
        XDwanGameSdk.getInstance(activity).passSerInfo(serInfo, new ChooseSerListener(this));
        PhoneInfoUtil.isFirst = true;
        // Blocks this thread to process its message queue. Nothing after this line runs until the
        // Looper quits.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
