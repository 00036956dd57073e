/*
 * Handles Baidu session invalidation: only result code 0 sends a relogin notice with code 3, and
 * other codes are ignored. onResponse casts the payload to Void and forwards it.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.baidu.gamesdk.IResponse;

class BaiduSessionInvalidResponse implements IResponse {
    final BaiduSdkAdapter adapter;

    BaiduSessionInvalidResponse(BaiduSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleSessionInvalid(int resultCode, String resultDesc, Void paramVoid) {
        if (resultCode == 0) {
            LogUtil.log("setSessionInvalidListener 用户回话失效");
            this.adapter.callBack.ReloginOnFinish("切换账号成功", 3);
        }
    }


    public void onResponse(int i, String s, Object data) {
        handleSessionInvalid(i, s, (Void) data);
    }
}
