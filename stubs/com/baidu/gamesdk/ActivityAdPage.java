/* Stand-in for the Baidu (duoku) game SDK, a vendor jar no registry serves: only the members BaiduSdkAdapter and its Baidu* listeners call. */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {

    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Activity activity, Listener listener) { }

    public void onPause() { }

    public void onResume() { }

    public void onStop() { }

    public void destroy() { }
}
