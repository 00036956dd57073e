package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * Operations each channel adapter implements. Only init is given a CommonSdkCallBack.
 */
public interface CommonSdkInterface {

    void init(Activity ctx, CommonSdkInitInfo info, CommonSdkCallBack cb);

    void login(Activity ctx, CommonSdkLoginInfo info);

    void switchAccount(Activity ctx, CommonSdkLoginInfo info);

    void submitExtendData(Activity ctx, CommonSdkExtendData data);

    String getChargeMsg(CommonSdkChargeInfo data, Activity ctx);

    void charge(Activity ctx, CommonSdkChargeInfo info);

    void release(Activity ctx);

    /**
     * Runs when the game is about to exit; answers whether the channel shows an exit view of its own.
     */
    boolean showExitView(Activity ctx);

    boolean getAdultInfo(Activity ctx);

    /**
     * Logs the user out of the channel.
     */
    boolean logout(Activity ctx);

    void setFloatVisible(Activity activity, boolean visible);

    boolean showPersonView(Activity activity);

    void setDebug(boolean debug);

}
