/*
 * Result receiver for initServer; it holds the adapter, but its onComplete is empty, so the result
 * goes nowhere.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.model.SGResult;

class ServerInitCallBack extends SGCommonResult {
    final LinyouSdkAdapter sdk;

    ServerInitCallBack(LinyouSdkAdapter sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onComplete(SGResult sgResult, Bundle bundle) {
    }

}
