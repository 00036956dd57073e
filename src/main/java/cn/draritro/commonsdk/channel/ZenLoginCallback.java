/*
 * Forwards the Zen platform's login result to ZenChannel: the raw response string goes to
 * handleLoginResponse, and an error is logged and then reported through handleLoginError.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

class ZenLoginCallback implements RequestListener {
    final ZenChannel lifecycle;

    ZenLoginCallback(ZenChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onComplete(String response) {
        lifecycle.handleLoginResponse(response);
    }

    public void onError(ZenException e) {
        LogUtil.log(e.getErrorMessage() + "", "login");
        lifecycle.handleLoginError();
    }
}
