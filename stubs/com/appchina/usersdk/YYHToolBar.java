/* Stand-in for the AppChina floating tool bar (vendor jar); it shows nothing. */
package com.appchina.usersdk;

import android.app.Activity;

public class YYHToolBar {

    public static YYHToolBar getInstance(Activity activity, int position, int y, int orientation, boolean left,
            AccountCenterListener listener, boolean showAccount, Object extra, boolean showForum) {
        return new YYHToolBar();
    }

    public void show() {
    }
}
