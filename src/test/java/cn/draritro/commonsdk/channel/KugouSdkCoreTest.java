package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.kugou.game.sdk.api.online.KGPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class KugouSdkCoreTest extends Ids52To73TestBase {

    @Test
    public void loginGivesTheAccountForOrdersAndExitReleases() throws Exception {
        KugouSdkCore sdk = new KugouSdkCore();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals("kg_" + activity.getPackageName(), uidOf(cb.lastMsg));
        assertEquals("kg_" + activity.getPackageName(), orderUid(sdk));
        sdk.showExitView(activity);
        assertNull(KGPlatform.getCurrentUser());
    }

    @Test
    public void failedLoginSwitchAndLogoutEvents() {
        KugouSdkCore sdk = new KugouSdkCore();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        KugouEventListener listener = new KugouEventListener(sdk, activity);
        Bundle extras = new Bundle();
        extras.putString("extra_error_message", "bad");
        listener.onEventOccur(2, extras);
        listener.onEventOccur(3, extras);
        listener.onEventOccur(6, extras);
        assertEquals("[init 0, login -1, relogin 4, logout 0]", cb.calls.toString());
        assertEquals("null", sdk.getChargeMsg(chargeInfo(600), activity));
    }
}
