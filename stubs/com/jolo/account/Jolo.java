/* Stand-in for the Jolo (HTC) game SDK, a vendor jar no registry serves: only the members JoloSdkAdapter and its listeners call. */
package com.jolo.account;

import android.content.Intent;

public class Jolo {
    public interface onAccountResult {
        void onAccount(int result, Intent data);
    }
}
