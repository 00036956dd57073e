/*
 * Maps Baidu login results to the common callback. Code 0 reads the uid from BDGameSDK into the
 * static userId and reports success under "duoku", using the uid as the name too. Every other code
 * reports failure with -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

class BaiduLoginResponse implements IResponse {
    final BaiduSdkAdapter adapter;

    BaiduLoginResponse(BaiduSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleLoginResponse(int resultCode, String resultDesc, Void paramVoid) {
        switch (resultCode) {
            // Cancel (-20) and any unknown code both give -1; only the log text differs.
            case -20:
                LogUtil.log("取消登录");
                this.adapter.onLoginFailed(-1);
                return;
            case 0:
                LogUtil.log("登录成功");
                BaiduSdkAdapter.userId = BDGameSDK.getLoginUid();
                SdkCallbackUtil.loginSuccess(this.adapter.activity, BaiduSdkAdapter.userId, BaiduSdkAdapter.userId, "duoku", this.adapter.callBack);
                return;
        }
        LogUtil.log("登录失败");
        this.adapter.onLoginFailed(-1);
    }


    public void onResponse(int i, String s, Object data) {
        handleLoginResponse(i, s, (Void) data);
    }
}
