package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;

/** Channel 12 ("oppo"): no channel SDK, so the game hears failure at each step. */
@RunWith(RobolectricTestRunner.class)
public class OppoChannelTest {

    @Test
    public void everyStepReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingCallBack cb = new RecordingCallBack();
        OppoChannel sdk = new OppoChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        assertEquals("null", sdk.getChargeMsg(new CommonSdkChargeInfo(), activity));
        sdk.charge(activity, new CommonSdkChargeInfo());
        assertEquals("[init -1, login -1, charge -1]", cb.calls.toString());
    }
}
