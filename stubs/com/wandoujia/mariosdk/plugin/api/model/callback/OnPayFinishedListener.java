/*
 * Stand-in for the pay listener of the Wandoujia games SDK, which is not available here.
 */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

public interface OnPayFinishedListener {
    void onPaySuccess(PayResult result);

    void onPayFail(PayResult result);
}
