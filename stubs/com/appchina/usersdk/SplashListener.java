/* Stand-in for the AppChina user SDK's splash listener (vendor jar). */
package com.appchina.usersdk;

public interface SplashListener {
    void onAnimOver();
}
