/* Stand-in for the Zhiyou SDK's user data (vendor jar). */
package com.zhiyou.common;

public class UserData {
    private final String id;

    public UserData(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPlatUid() {
        return id;
    }

    public String getTicket() {
        return id == null ? null : "ticket_" + id;
    }
}
