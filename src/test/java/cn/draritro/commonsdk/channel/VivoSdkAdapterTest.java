package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.draritro.commonsdk.VivoActivty;
import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

import com.vivo.account.base.activity.LoginActivity;
import com.vivo.account.base.activity.PaymentActivity;

@RunWith(RobolectricTestRunner.class)
public class VivoSdkAdapterTest {

    @Test
    public void loginSetsTheUidThenASignedOrderIsPaidThroughVivoActivty() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Bundle meta = TestSettings.metaData();
        meta.putString("commonsdk.server_url", backend.getUrl());
        meta.putString("commonsdk.cp_id", "c1");
        RecordingCallBack cb = new RecordingCallBack();
        VivoSdkAdapter adapter = new VivoSdkAdapter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        adapter.login(activity, null);
        Intent login = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(adapter.uid, new JSONObject(cb.lastMsg).getString("userId"));

        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        String orderId = adapter.getChargeMsg(info, activity);
        assertEquals(adapter.uid, backend.getOrder(orderId).get("uid"));
        backend.stop();
        info.setOrderId(orderId);
        adapter.charge(activity, info);
        Intent payIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(orderId, ((CommonSdkChargeInfo) payIntent.getSerializableExtra("info")).getOrderId());
        VivoActivty vivo = Robolectric.buildActivity(VivoActivty.class, payIntent).setup().get();
        ShadowActivity.IntentForResult pay = shadowOf(vivo).getNextStartedActivityForResult();
        assertEquals(orderId, pay.intent.getStringExtra("transNo"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        shadowOf(vivo).receiveResult(pay.intent, shadowOf(payment).getResultCode(), null);
        assertEquals("charge -2", cb.calls.get(2));

        new VivoAccountListener(adapter).onAccountLoginCancel();
        assertEquals("login 2", cb.calls.get(3));
    }
}
