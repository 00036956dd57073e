/*
 * Worker-thread task for GamesApiAjPlugin.submitExtendData that reports role data with the
 * seconds since the last login and the tag "ajb". It reports only once owner.uid is set, and only
 * for non-null extendData.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class AjbExtendDataTask implements Runnable {
    final GamesApiAjPlugin owner;
    final CommonSdkExtendData extendData;
    final Activity context;

    AjbExtendDataTask(GamesApiAjPlugin owner, CommonSdkExtendData extendData, Activity context) {
        this.owner = owner;
        this.extendData = extendData;
        this.context = context;
    }

    @Override
    public void run() {
        Looper.prepare();
        long loginTime = System.currentTimeMillis() - GamesApiAjPlugin.lastLoginTime;
        if (!TextUtils.isEmpty(owner.uid)) {
            if (extendData != null) {
                ServerApi.getInstance(context).submitExtendData(owner.uid, extendData, (loginTime / 1000) + "", "ajb");
            }
        }
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        // Looper.loop() blocks until the looper quits, so it has to be last.
        Looper.loop();
    }
}
