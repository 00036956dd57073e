/*
 * Stand-in for the logout listener of the Wandoujia games SDK, which is not available here.
 */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

public interface OnLogoutFinishedListener {
    void onLoginFinished(LogoutFinishType type);
}
