/* Stand-in for the AppChina user SDK's account (vendor jar). */
package com.appchina.usersdk;

public class Account {
    public long userId;
    public String openName;
}
