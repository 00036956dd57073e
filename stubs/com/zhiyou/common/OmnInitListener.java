/* Stand-in for the Zhiyou SDK's init listener (vendor jar). */
package com.zhiyou.common;

public interface OmnInitListener {
    void onFinished(int result);

    void onSwitchAccount();
}
