/* Stand-in for the Zhiyou SDK's exit listener (vendor jar). */
package com.zhiyou.common;

public interface OmnExitListener {
    void onFinished();
}
