/*
 * Posts the payment JSON built by UnipayCallbackHandler to ServerApi.reportPayResult under the
 * yaowanqq tag; it runs on its own thread because the report is a server call.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.ServerApi;

import org.json.JSONObject;

class PayReportRunnable
        implements Runnable {
    final UnipayCallbackHandler callbackHandler;
    final JSONObject payData;

    PayReportRunnable(UnipayCallbackHandler unipayCallbackHandler, JSONObject jSONObject) {
        this.callbackHandler = unipayCallbackHandler;
        this.payData = jSONObject;
    }

    @Override
    public void run() {
        ServerApi.getInstance(TencentChannel.activity).reportPayResult("yaowanqq", this.payData);
    }
}
