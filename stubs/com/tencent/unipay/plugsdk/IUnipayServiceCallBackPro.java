/* Stand-in for the Tencent Unipay plug-in's result callback. */
package com.tencent.unipay.plugsdk;

public interface IUnipayServiceCallBackPro {
    void UnipayCallBack(UnipayResponse response);

    void UnipayNeedLogin();

    abstract class Stub implements IUnipayServiceCallBackPro {
    }
}
