/* Stand-in for the Tencent Unipay plug-in's payment result. */
package com.tencent.unipay.plugsdk;

public class UnipayResponse {
    public int resultCode;
    public int payChannel;
    public int payState;
    public int provideState;
    public int realSaveNum;
    public String resultMsg;
    public String extendInfo;
}
