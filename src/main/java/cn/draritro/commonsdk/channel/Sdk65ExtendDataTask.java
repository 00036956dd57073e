/*
 * Runs on a worker thread started by ApkUpdater.submitExtendData and reports role data to
 * ServerApi and then to _65PayManager.getServer. Nothing is sent until a login has stored
 * owner.uid, or when extendData is null.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.android.fanyue.sdk.manage._65PayManager;

class Sdk65ExtendDataTask implements Runnable {
    final ApkUpdater owner;
    final CommonSdkExtendData extendData;
    final Activity context;

    Sdk65ExtendDataTask(ApkUpdater owner, CommonSdkExtendData extendData, Activity context) {
        this.owner = owner;
        this.extendData = extendData;
        this.context = context;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Milliseconds since the last login; 95000 ms becomes the string "95" after integer
        // division by 1000.
        long loginTime = System.currentTimeMillis() - ApkUpdater.lastLoginTime;
        if (!TextUtils.isEmpty(owner.uid)) {
            if (extendData != null) {
                ServerApi.getInstance(context).submitExtendData(owner.uid, extendData, (loginTime / 1000) + "", "65");
                //提交数据
                _65PayManager.getInstance().getServer(
                        context,
                        extendData.getServceId() + "",
                        extendData.getRoleLevel() + "",
                        extendData.getServceName() + "",
                        extendData.getRoleName() + "");
            }
        }
        // Set whether or not anything was reported.
        PhoneInfoUtil.isFirst = true;
        // Looper.loop() does not return until the looper quits, so it must stay the last
        // statement.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
