/*
 * Stand-in for the result listener of the Gionee (jinli) account SDK, which is not available here.
 */
package com.gionee.gsp.service.account.sdk.listener;

import org.json.JSONObject;

public interface IGnUiListener {
    void onCancel();

    void onComplete(JSONObject result);

    void onError(Exception e);
}
