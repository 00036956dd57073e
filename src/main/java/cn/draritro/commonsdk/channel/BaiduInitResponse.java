/*
 * Maps the Baidu init response to the common callback: error code 0 reports init success with 0,
 * and any other code reports failure with -1. onResponse only casts the payload and forwards it.
 */
package cn.draritro.commonsdk.channel;

import com.baidu.gamesdk.IResponse;

class BaiduInitResponse implements IResponse {
    final BaiduSdkAdapter adapter;

    BaiduInitResponse(BaiduSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleInitResponse(int errorCode, String errMsg, Void paramVoid) {
        switch (errorCode) {
            case 0:
                adapter.callBack.initOnFinish("初始化成功", 0);
                return;
        }
        adapter.callBack.initOnFinish("初始化失败", -1);
    }


    public void onResponse(int i, String msg, Object data) {
        handleInitResponse(i, msg, (Void) data);
    }
}
