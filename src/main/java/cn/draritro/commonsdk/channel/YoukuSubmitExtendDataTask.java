/*
 * Background task started by submitExtendData. It posts the player's extended data to the server
 * with the Youku uid, the seconds since login last ran, and the channel tag "yk". Nothing is sent
 * when uid is empty or the data is null.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class YoukuSubmitExtendDataTask
    implements Runnable
{

	final Activity activity;
    final YoukuSdkAdapter adapter;
    final CommonSdkExtendData extendData;

    YoukuSubmitExtendDataTask(YoukuSdkAdapter youkusdkadapter, CommonSdkExtendData commonsdkextenddata, Activity activity1)
    {
        adapter = youkusdkadapter;
        extendData = commonsdkextenddata;
        activity = activity1;
    }

    @Override
    public void run()
    {
        // Looper.prepare gives this worker thread a message queue, so code called from it can
        // create Handlers; Looper.loop then processes that queue until the looper quits.
        Looper.prepare();
        // seconds elapsed since login started
        long timeJiange = (System.currentTimeMillis() - YoukuSdkAdapter.loginTimeMillis) / 1000;
        if (!TextUtils.isEmpty(adapter.uid))
        {
            if (extendData != null)
                ServerApi.getInstance(activity).submitExtendData(adapter.uid, extendData, timeJiange + "", "yk");
        }
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
