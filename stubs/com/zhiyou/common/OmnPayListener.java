/* Stand-in for the Zhiyou SDK's pay listener (vendor jar). */
package com.zhiyou.common;

public interface OmnPayListener {
    void onFinished(int code, String message);
}
