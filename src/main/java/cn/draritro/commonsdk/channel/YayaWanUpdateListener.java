/*
 * Receives the update-download events that YayaWanLoginCallback starts after a successful login.
 * Each event only prints a status line to standard output, so the update outcome does not affect
 * login or charge.
 */
package cn.draritro.commonsdk.channel;

import com.yayawan.sdk.callback.YayaWanUpdateCallback;

import java.io.File;

class YayaWanUpdateListener implements YayaWanUpdateCallback {
    final YayaWanLoginCallback loginCallback;
    YayaWanUpdateListener(
            YayaWanLoginCallback yayaWanLoginCallback) {
        loginCallback = yayaWanLoginCallback;
    }

    @Override
    public void onCancel() {
        System.out.println("退出下载");
    }

    @Override
    public void onStart() {
        System.out.println("开始下载");
    }

    @Override
    public void onSuccess(File file) {
        // Concatenating the File prints its path.
        System.out.println("下载成功" + file);
    }

}
