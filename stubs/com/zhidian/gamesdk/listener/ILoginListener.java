/* Stand-in for the ZhiDian SDK's login listener (vendor jar). */
package com.zhidian.gamesdk.listener;

public interface ILoginListener {
    void loginFail();

    void loginSuccess(String token, String userName);

    void loginging();
}
