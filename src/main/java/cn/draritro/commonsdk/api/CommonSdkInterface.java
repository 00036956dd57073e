package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * Operations each channel adapter implements. Only init2 is given a CommonSdkCallBack.
 */
public interface CommonSdkInterface {

    void init2(Activity ctx, CommonSdkInitInfo info, CommonSdkCallBack cb);

    void login2(Activity ctx, CommonSdkLoginInfo info);

    void switchAccount2(Activity ctx, CommonSdkLoginInfo info);

    void submitExtendData2(Activity ctx, CommonSdkExtendData data);

    String getChargeMsg(CommonSdkChargeInfo data, Activity ctx);

    void charge(Activity ctx, CommonSdkChargeInfo info);

    void showExitView2(Activity ctx);

    /**
     * Lets the caller check support before calling showExitView2.
     */
    boolean isExitSupported(Activity ctx);

    boolean hasUserCenter(Activity ctx);

    /**
     * Lets the caller check before calling charge.
     */
    boolean isPayAvailable(Activity ctx);

    void setFloatVisible(Activity activity, boolean visible);

    boolean isFloatBallShown(Activity activity);

    void setDebug(boolean debug);

}
