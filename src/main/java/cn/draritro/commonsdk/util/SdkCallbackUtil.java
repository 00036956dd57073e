package cn.draritro.commonsdk.util;

import android.content.Context;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

/**
 * 把渠道的登录和充值结果交给游戏的 CommonSdkCallBack。
 */
public class SdkCallbackUtil {

    /**
     * 登录成功：记下用户并回调 loginOnFinish(json, 0)。
     */
    public static void loginSuccess(Context context, String uid, String userName, String channelTag,
            CommonSdkCallBack callBack) {
        CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        info.userId = uid;
        info.userName = userName;
        info.isChangeUser = false;
        loginSuccess(context, info, channelTag, callBack);
    }

    /**
     * 登录成功，info 由渠道填好（如切换账号时 isChangeUser 为 true）。
     */
    public static void loginSuccess(Context context, CommonBackLoginInfo info, String channelTag,
            CommonSdkCallBack callBack) {
        info.statusCode = 0;
        info.timestamp = System.currentTimeMillis() + "";
        LogUtil.log(channelTag + " 登录成功", info.userId);
        callBack.loginOnFinish(info.toString(), 0);
    }

    /**
     * 登录失败或取消：code 为 -1、2（取消）或渠道的错误码。
     */
    public static void loginFailed(Context context, CommonSdkCallBack callBack, int code) {
        CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        info.statusCode = code;
        info.timestamp = System.currentTimeMillis() + "";
        LogUtil.log("登录失败", code);
        callBack.loginOnFinish(info.toString(), code);
    }

    /**
     * 充值结果：0 完成，-2 未完成或取消，-1 失败。
     */
    public static void chargeResult(CommonSdkCallBack callBack, int code) {
        CommonBackChargeInfo info = new CommonBackChargeInfo();
        info.statusCode = code;
        if (code == 0) {
            info.desc = "充值流程完成";
        } else if (code == -2) {
            info.desc = "充值流程未完成";
        } else {
            info.desc = "充值失败";
        }
        callBack.chargeOnFinish(info.toString(), code);
    }
}
