/*
 * Background role report: it submits role data under adapter.openId with the seconds since the
 * static login time, but only when openId is non-empty and extendData is present. It then sets
 * isFirst and runs the thread's Looper until its pending messages are handled.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class XmwRoleReportTask implements Runnable {
    final XmwSdkAdapter adapter;
    final CommonSdkExtendData extendData;
    final Activity activity;

    XmwRoleReportTask(XmwSdkAdapter adapter, CommonSdkExtendData extendData, Activity activity) {
        this.adapter = adapter;
        this.extendData = extendData;
        this.activity = activity;

    }

    @Override
    public void run() {
        Looper.prepare();
        // If login has never run, loginTimeMillis is 0 and the result is the whole current epoch
        // time in milliseconds.
        long loginToRoleTime = System.currentTimeMillis() - XmwSdkAdapter.loginTimeMillis;
        if (!TextUtils.isEmpty(adapter.openId) && extendData != null) {
            ServerApi.getInstance(activity).submitExtendData(adapter.openId, extendData, loginToRoleTime / 1000 + "", "xmwan");
        }
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
