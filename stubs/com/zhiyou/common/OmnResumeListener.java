/* Stand-in for the Zhiyou SDK's resume listener (vendor jar). */
package com.zhiyou.common;

public interface OmnResumeListener {
    void onFinished();
}
