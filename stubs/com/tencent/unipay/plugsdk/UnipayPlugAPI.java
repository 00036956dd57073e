/*
 * Stand-in for the Tencent Unipay plug-in API, which no registry serves (the project names only
 * its callback types). A payment without an open key asks for a login; otherwise it answers
 * cancelled (result code 2) unless a test sets paid (0, with the coins asked for).
 */
package com.tencent.unipay.plugsdk;

import android.content.Context;

public class UnipayPlugAPI {
    /** Set only from test code: payments then succeed. */
    public static boolean paid = false;

    private IUnipayServiceCallBackPro callBack;

    public UnipayPlugAPI(Context context) {
    }

    public void setCallBack(IUnipayServiceCallBackPro callBack) {
        this.callBack = callBack;
    }

    public void bindUnipayService() {
    }

    public void unbindUnipayService() {
    }

    public void pay(String openId, String openKey, String pf, String pfKey, String zoneId, int saveNum,
            boolean fixed) {
        if (openKey == null) {
            callBack.UnipayNeedLogin();
            return;
        }
        UnipayResponse response = new UnipayResponse();
        response.resultCode = paid ? 0 : 2;
        response.realSaveNum = paid ? saveNum : 0;
        response.resultMsg = paid ? "ok" : "cancelled";
        callBack.UnipayCallBack(response);
    }
}
