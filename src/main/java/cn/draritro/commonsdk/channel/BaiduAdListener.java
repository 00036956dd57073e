/*
 * Ad-page listener for the Baidu SDK whose close handler does nothing.
 */
package cn.draritro.commonsdk.channel;

import com.baidu.gamesdk.ActivityAdPage;

class BaiduAdListener implements ActivityAdPage.Listener {
    final BaiduSdkAdapter adapter;

    BaiduAdListener(BaiduSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClose() {
    }
}
