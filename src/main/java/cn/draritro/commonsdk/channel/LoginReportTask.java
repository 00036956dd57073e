package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.fanyue.fygamesdk.FanyueManager;

class LoginReportTask implements Runnable {
    private final Activity activity;
    private final CommonSdkExtendData extendData;
    private final FanyueSdk owner;

    LoginReportTask(FanyueSdk owner, Activity activity, CommonSdkExtendData extendData) {
        this.owner = owner;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // prepare() gives this worker thread a Looper before the calls below run. loop() at the
        // end runs the messages already queued, then returns because the looper is quit safely.
        Looper.prepare();
        // Time since launchTime is sent in whole seconds, so 125400 ms becomes "125".
        long start_time = System.currentTimeMillis() - FanyueSdk.launchTime;
        // 上报数据记入登录日志
        ServerApi.getInstance(activity).submitExtendData(owner.uid, extendData, (start_time / 1000) + "", "fanyue");
        FanyueManager manager = FanyueManager.getInstance(activity);
        // Server id and role level must be decimal integers, or parseInt throws.
        manager.gameRoleLogin(Integer.parseInt(extendData.getServceId()), extendData.getServceName(), extendData.getRoleId(), extendData.getRoleName(), Integer.parseInt(extendData.getRoleLevel()));
        PhoneInfoUtil.isFirst = true;

        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
