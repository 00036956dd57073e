package cn.draritro.commonsdk.util;

import com.snowfish.cn.ganga.helper.SFOnlineUser;

/**
 * SFOnline 渠道的登录状态：当前用户和是否已登录。
 */
public class SdkSettings {

    private static SdkSettings instance;

    private SFOnlineUser onlineUser;

    private boolean loggedIn;

    public static synchronized SdkSettings getInstance() {
        if (instance == null) {
            instance = new SdkSettings();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setOnlineUser(SFOnlineUser user) {
        onlineUser = user;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
