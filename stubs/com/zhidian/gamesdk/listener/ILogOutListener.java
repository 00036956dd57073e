/* Stand-in for the ZhiDian SDK's logout and exit listener (vendor jar). */
package com.zhidian.gamesdk.listener;

public interface ILogOutListener {
    void logoutFail();

    void logoutSuccess();

    void logouting();
}
