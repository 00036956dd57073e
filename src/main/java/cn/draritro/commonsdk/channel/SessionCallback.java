/*
 * Feeds a Zen platform response into ZenChannel's login handling, the same path ZenLoginCallback
 * takes on success and on error.
 */
package cn.draritro.commonsdk.channel;

import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

class SessionCallback implements RequestListener {
    final ZenChannel lifecycle;

    SessionCallback(ZenChannel lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onComplete(String response) {
        // Clears the static sessionToken, which ZenChannel and ReportDataTask share, before the
        // response is processed.
        ZenChannel.sessionToken = "";
        lifecycle.handleLoginResponse(response);
    }

    public void onError(ZenException e) {
        lifecycle.handleLoginError();
    }
}
