package sms.purchasesdk.cartoon.order;

import android.os.Message;

import sms.purchasesdk.cartoon.TelecomPayHelper;
import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.sms.SMSReceiver;
import sms.purchasesdk.cartoon.sms.SmsSender;
import sms.purchasesdk.cartoon.util.Global;

/**
 * Sends the order SMS. The reply goes out later through msg, from SMSReceiver or SmsTimer; a
 * Telecom order without a matching paycode replies at once.
 */
public class SmsOrderSender {

    public static void sendOrder(OrderInfo order, Message msg) {
        SMSReceiver.setCallbackMessage(msg);
        String transactionId = Global.buildTransactionId();
        String content = IdentifyApp.SMSOrderContent(Global.getCurrentTimestamp(), Global.getImei(),
                Global.getImsi(), Global.getAppId(), Global.getChannelId(), Global.getDeviceCode(),
                Global.getPartnerCode(), Global.getAppKey(), Global.getFeeId(), Global.getServiceId(),
                Global.getPayUrl(), Global.buildTransactionSnid(transactionId), transactionId);
        new SmsSender().sendMessage(content, msg);
    }

    public static void sendTeleOrder(OrderInfo order, Message msg) {
        int code = TelecomPayHelper.checkPaycode();
        if (code != 0) {
            msg.arg1 = code;
            msg.sendToTarget();
            return;
        }
        SMSReceiver.setCallbackMessage(msg);
        String transactionId = Global.buildTransactionId();
        String content = IdentifyApp.SMSTeleOrderContent(Global.getCurrentTimestamp(), Global.getImei(),
                Global.getImsi(), Global.getDeviceCode(), Global.getFeeId(), Global.getServiceId(),
                TelecomPayHelper.getTeleContent(), TelecomPayHelper.getTelePort(), transactionId);
        new SmsSender().sendMessage(content, msg);
    }
}
