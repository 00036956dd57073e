/*
 * Handles parsed user info. It logs the map without its access token. Only when loginStatus is "1"
 * does it store the token and user id on SdkCore, report the login and show the buoy small window;
 * any other status does nothing.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.huawei.gamebox.buoy.sdk.inter.UserInfo;

import java.util.HashMap;

/**
 * 华为用户信息的回调
 */
class HuaweiUserInfoCallBack implements UserInfo {
    final HuaweiIdCallBack owner;

    HuaweiUserInfoCallBack(HuaweiIdCallBack huaweiidcallback) {
        this.owner = huaweiidcallback;
    }

    public void dealUserInfo(HashMap hashmap) {
        // 打印时去掉访问令牌
        HashMap printable = new HashMap(hashmap);
        printable.remove("accesstoken");
        System.out.println(printable.toString());
        // Comparing from the literal side means a missing loginStatus just gives false.
        if ("1".equals((String) hashmap.get("loginStatus"))) {
            SdkCore.accessToken = (String) hashmap.get("accesstoken");
            SdkCore.userId = (String) hashmap.get("userID");
            String userName = (String) hashmap.get("userName");
            SdkCallbackUtil.loginSuccess(owner.adapter.activity, SdkCore.userId, userName, "huawei", owner.adapter.callBack);
            SdkCore.buoySdk.showSmallWindow(owner.activity);
        }
    }
}
