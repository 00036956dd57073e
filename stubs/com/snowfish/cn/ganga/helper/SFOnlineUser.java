/* Stand-in for the SFOnline SDK's user (vendor jar, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {
    private final String channelUserId;
    private final String userName;

    public SFOnlineUser(String channelUserId, String userName) {
        this.channelUserId = channelUserId;
        this.userName = userName;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getUserName() {
        return userName;
    }
}
