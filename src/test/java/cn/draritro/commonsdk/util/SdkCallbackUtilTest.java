package cn.draritro.commonsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;

@RunWith(RobolectricTestRunner.class)
public class SdkCallbackUtilTest {

    @Test
    public void loginSuccessHandsTheUserToTheGame() throws Exception {
        RecordingCallBack cb = new RecordingCallBack();
        SdkCallbackUtil.loginSuccess(RuntimeEnvironment.getApplication(), "u42", "neo", "uc", cb);
        assertEquals("[login 0]", cb.calls.toString());
        JSONObject json = new JSONObject(cb.lastMsg);
        assertEquals("u42", json.getString("userId"));
        assertEquals("neo", json.getString("userName"));
        assertEquals(0, json.getInt("statusCode"));
        assertFalse(json.getBoolean("isChangeUser"));
        assertEquals("u42", CommonBackLoginInfo.getInstance().userId);
    }

    @Test
    public void loginFailureAndCancelPassTheirCode() throws Exception {
        RecordingCallBack cb = new RecordingCallBack();
        SdkCallbackUtil.loginFailed(RuntimeEnvironment.getApplication(), cb, 2);
        SdkCallbackUtil.loginFailed(RuntimeEnvironment.getApplication(), cb, -1);
        assertEquals("[login 2, login -1]", cb.calls.toString());
        assertEquals(-1, new JSONObject(cb.lastMsg).getInt("statusCode"));
    }

    @Test
    public void chargeResultsCarryCodeAndText() throws Exception {
        RecordingCallBack cb = new RecordingCallBack();
        SdkCallbackUtil.chargeResult(cb, 0);
        assertEquals("充值流程完成", new JSONObject(cb.lastMsg).getString("desc"));
        SdkCallbackUtil.chargeResult(cb, -2);
        assertEquals("充值流程未完成", new JSONObject(cb.lastMsg).getString("desc"));
        SdkCallbackUtil.chargeResult(cb, -1);
        assertEquals("[charge 0, charge -2, charge -1]", cb.calls.toString());
    }
}
