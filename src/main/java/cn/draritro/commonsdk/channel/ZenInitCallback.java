/*
 * Receives the Zen platform's init result for ZenChannel and turns it into initOnFinish on the
 * common callback, code 0 on success and -1 on error after logging the message.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

class ZenInitCallback implements RequestListener {
    final ZenChannel lifecycle;

    ZenInitCallback(ZenChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onComplete(String response) {
        lifecycle.callback.initOnFinish("初始化成功", 0);
    }

    public void onError(ZenException e) {
        // Appending "" turns a null error message into the text "null" instead of passing null to
        // the log.
        LogUtil.log(e.getErrorMessage() + "", "初始化失败 失败信息为");
        lifecycle.callback.initOnFinish("初始化失败", -1);
    }
}
