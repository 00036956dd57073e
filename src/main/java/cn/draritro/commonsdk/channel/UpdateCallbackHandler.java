/*
 * Turns the SDK update check result into Handler messages for ApkUpdater.requestUpdate; when the
 * handler is null, every result is dropped.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import com.android.fanyue.sdk.apiinterface.UpdateCallBack;
import com.android.fanyue.sdk.bean.update.UpdateMessage;
import com.android.fanyue.sdk.bean.update.Ver;

final class UpdateCallbackHandler implements UpdateCallBack {
    final Handler handler;

    UpdateCallbackHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void faile(String arg0) {

    }

    @Override
    public void noUpdate() {
        if (handler != null) {
            // what 1 signals that no update is available.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void success(UpdateMessage arg0) {
        if (handler != null) {
            // what 0 carries the new version's url as obj.
            Message message = new Message();
            Ver ver = arg0.getVerData();
            message.obj = ver.url;
            message.what = 0;
            handler.sendMessage(message);
        }
    }
}
