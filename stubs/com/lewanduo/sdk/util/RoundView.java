/* Stand-in for the Lewan SDK's floating ball (vendor jar); it shows nothing. */
package com.lewanduo.sdk.util;

import android.content.Context;

public class RoundView {

    public static RoundView getInstance(Context context) {
        return new RoundView();
    }

    public void showRoundView() {
    }

    public void dismissRoundView() {
    }

    public void removeView() {
    }
}
