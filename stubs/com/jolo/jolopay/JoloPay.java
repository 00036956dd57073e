/* Stand-in for the Jolo (HTC) game SDK, a vendor jar no registry serves: only the members JoloSdkAdapter and its listeners call. */
package com.jolo.jolopay;

import android.content.Intent;

public class JoloPay {
    public interface onPayResult {
        void onPay(int result, Intent data);
    }
}
