package sms.purchasesdk.cartoon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.teltavik.unipay_sdk.UniPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sms.purchasesdk.cartoon.sms.SMSReceiver;
import sms.purchasesdk.cartoon.ui.PurchaseDialog2;
import sms.purchasesdk.cartoon.ui.ResultDialog;
import sms.purchasesdk.cartoon.util.Global;

@RunWith(RobolectricTestRunner.class)
public class SMSPurchaseTest {
    private final List<Integer> codes = new ArrayList<Integer>();

    class Recorder extends PayListener {
        @Override
        public void onInitFinish(int code) {
            codes.add(code);
        }

        @Override
        public void onBillingFinish(int code, HashMap data) {
            codes.add(code);
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void waitFor(int count) throws InterruptedException {
        waitUntil(() -> codes.size() >= count);
        assertEquals(count, codes.size());
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString()))
            return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button b = button(((ViewGroup) view).getChildAt(i), text);
            if (b != null)
                return b;
        }
        return null;
    }

    private void click(String text) {
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void orderReachesTheListener() throws Exception {
        // init loads the native library (the stand-in that the build makes) and checks the device
        Activity activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE);
        Recorder listener = new Recorder();
        SMSPurchase.getInstance().init(activity, "300008888", "ABCDEF0123", listener);
        waitFor(1);
        // without iap.xml the auth fails and the result dialog tells why
        SMSPurchase.getInstance().order(activity, "30000001", "123", listener);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        click("确 定");
        waitFor(2);
        // in test mode the auth passes and the purchase dialog shows; cancel ends the order
        Global.setTestMode(true);
        SMSPurchase.getInstance().order(activity, "30000001", "123", listener);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PurchaseDialog2);
        click("取 消");
        waitFor(3);
        Global.setTestMode(false);
        assertEquals("[1000, 1103, 1201]", codes.toString());
    }

    @Test
    public void ordersAndResultsFollowTheCarrier() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Global.setContext(activity);
        Global.setFeeId("30000001");
        Global.setServiceId("123");
        Global.lockCode = 2;
        Handler reply = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.arg1);
            }
        };
        TaskThread thread = new TaskThread("test");
        thread.start();
        thread.setReplyHandler(reply);
        thread.getWorkHandler().obtainMessage(0, 0, 0, null).sendToTarget(); // init: no SMS permission
        waitFor(1);
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimOperator("46001"); // Unicom: no paycode for the price
        thread.getWorkHandler().obtainMessage(2, 1, 0, null).sendToTarget();
        waitFor(2);
        shadowOf(tm).setSimOperator("46003"); // Telecom: no iap_tel.xml
        thread.getWorkHandler().obtainMessage(2, 1, 0, null).sendToTarget();
        waitFor(3);

        // Unicom answers through UniPay: failed, then paid
        UnicomPayHelper unicom = new UnicomPayHelper();
        unicom.initUnicomConfig();
        Global.sdkConfig.payCodes.get(0).sourceUrl = "100";
        unicom.uniOrder(null, reply.obtainMessage(2));
        waitFor(4);
        UniPay.paid = true;
        unicom.uniOrder(null, reply.obtainMessage(2));
        waitFor(5);
        UniPay.paid = false;
        // the SMS carriers answer through the delivery report
        Global.setSdkEnabled(false);
        SMSReceiver.setCallbackMessage(reply.obtainMessage(2));
        new SMSReceiver().onReceive(activity, new Intent(SMSReceiver.DELIVERED_ACTION));
        waitFor(6);
        thread.quit();
        assertEquals("[1101, 1900, 2000, 1213, 1001, 1001]", codes.toString());
    }

    @Test
    public void reasonsNameTheCode() {
        assertEquals("用户取消支付", PurchaseCode.getReason(1201));
        assertEquals("没有找到对应的电信计费代码", PurchaseCode.getReason(2000));
        assertEquals("未知错误(-1)", PurchaseCode.getReason(-1));
    }
}
