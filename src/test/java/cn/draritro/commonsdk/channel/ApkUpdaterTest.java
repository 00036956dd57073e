package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.fanyue.sdk.bean.update.UpdateMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdaterTest extends Ids52To73TestBase {

    @Test
    public void loginGivesTheUserForOrders() throws Exception {
        metaData.putString("commonsdk.keys", "65key");
        ApkUpdater sdk = new ApkUpdater();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(sdk.uid, uidOf(cb.lastMsg));
        assertEquals(sdk.uid, orderUid(sdk));
    }

    @Test
    public void backKeyCancelsAndFailureFails() {
        ApkUpdater sdk = new ApkUpdater();
        sdk.init(activity, null, cb);
        sdk.loginCallBack.backKey("");
        sdk.loginCallBack.loginFaile("bad");
        assertEquals("[init -1, login 2, login -1]", cb.calls.toString());
    }

    @Test
    public void updateCheckSendsUrlOrNoUpdate() {
        final List<String> got = new ArrayList<String>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what + " " + msg.obj);
            }
        };
        ApkUpdater.requestUpdate(activity, false, handler);
        UpdateMessage update = new UpdateMessage();
        update.getVerData().url = "http://apk.example/new.apk";
        new UpdateCallbackHandler(handler).success(update);
        ShadowLooper.idleMainLooper();
        assertEquals("[1 null, 0 http://apk.example/new.apk]", got.toString());
    }
}
