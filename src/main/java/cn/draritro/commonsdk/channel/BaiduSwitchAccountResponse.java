/*
 * Maps Baidu switch-account results to relogin notices. Code 0 refreshes the static userId from
 * BDGameSDK, sends relogin code 4, fills the shared CommonBackLoginInfo and reports login success
 * under "duoku". -21 and any other code send relogin code 1.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

class BaiduSwitchAccountResponse implements IResponse {
    final BaiduSdkAdapter adapter;

    final Activity activity;

    BaiduSwitchAccountResponse(BaiduSdkAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public void handleSwitchResponse(int resultCode, String resultDesc, Void paramVoid) {
        switch (resultCode) {
            case -21:
                adapter.callBack.ReloginOnFinish("切换账号成功", 1);
                return;
            case 0:
                BaiduSdkAdapter.userId = BDGameSDK.getLoginUid();
                adapter.callBack.ReloginOnFinish("切换账号成功", 4);
                // The singleton is changed in place, so isChangeUser stays true for later readers
                // until it is reset elsewhere.
                CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
                loginInfo.userId = BaiduSdkAdapter.userId;
                loginInfo.statusCode = 0;
                loginInfo.isChangeUser = true;
                loginInfo.userName = BaiduSdkAdapter.userId;
                // Current millis, stored as a decimal string.
                loginInfo.timestamp = System.currentTimeMillis() + "";
                SdkCallbackUtil.loginSuccess(this.activity, loginInfo, "duoku", this.adapter.callBack);
                return;
        }
        this.adapter.callBack.ReloginOnFinish("切换账号成功", 1);
    }


    public void onResponse(int i, String s, Object data) {
        handleSwitchResponse(i, s, (Void) data);
    }
}
