/*
 * Maps channel pay codes onto the common pay result: 99 reports -2, 0 reports 0, and code 1 or any
 * other code reports nothing.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.xmwsdk.inface.XmwIDispatcherCallback;

class XmwPayCallback implements XmwIDispatcherCallback {
    final XmwSdkAdapter adapter;

    XmwPayCallback(XmwSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFinished(int code, String data) {
        if (code == 99) {
            SdkCallbackUtil.chargeResult(adapter.callBack, -2);
        } else if (code == 1) {

        } else if (code == 0) {
            SdkCallbackUtil.chargeResult(adapter.callBack, 0);
        }
    }
}
