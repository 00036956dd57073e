/* Stand-in for the Zhiyou SDK's login listener (vendor jar). */
package com.zhiyou.common;

public interface OmnLoginListener {
    void onFinished(int code, String message);
}
