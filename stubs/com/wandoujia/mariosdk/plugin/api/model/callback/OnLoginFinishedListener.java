/*
 * Stand-in for the login listener of the Wandoujia games SDK, which is not available here.
 */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

public interface OnLoginFinishedListener {
    void onLoginFinished(LoginFinishType type, UnverifiedPlayer player);
}
