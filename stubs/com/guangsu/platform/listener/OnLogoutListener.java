/* Stand-in for the Guangsu platform logout listener. */
package com.guangsu.platform.listener;

public interface OnLogoutListener {
    void logoutCallback(int code);
}
