/* Stand-in for the sogou channel SDK's exit listener (vendor jar). */
package com.sogou.gamecenter.sdk.listener;

import android.content.Context;

public abstract class OnExitListener {
    public OnExitListener(Context context) {
    }

    public abstract void onCompleted();
}
