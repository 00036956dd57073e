/*
 * Stand-in for the account sign-in callback of the Huawei account SDK (com.huawei.hwid), which is
 * not available here.
 */
package com.huawei.hwid.openapi.out;

public interface IHwIDCallBack {
    void onUserInfo(String info);
}
