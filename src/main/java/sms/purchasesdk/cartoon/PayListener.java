package sms.purchasesdk.cartoon;

import java.util.HashMap;

/**
 * The game's listener for one purchase. The dialogs store the result in it; SMSPurchase then calls
 * onInitFinish or onBillingFinish on the main thread. Subclass it and override those two.
 */
public class PayListener {
    int resultCode;
    HashMap resultData;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(HashMap resultData) {
        this.resultData = resultData;
    }

    public void onInitFinish(int code) {
    }

    public void onBillingFinish(int code, HashMap data) {
    }
}
