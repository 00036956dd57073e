/*
 * Reports the outcome of SGGameProxy.initWithConfig, started in LinyouSdkAdapter.init, through the
 * adapter's initOnFinish callback.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.model.SGResult;

class InitResultCallBack extends SGCommonResult {

    final LinyouSdkAdapter sdk;

    InitResultCallBack(LinyouSdkAdapter sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onComplete(SGResult sgResult, Bundle bundle) {
        // A null result counts as a failure and reports -1; only an OK result reports 0.
        if (sgResult == null || !sgResult.isOK()) {
            sdk.callBack
                    .initOnFinish("初始化失败,获取参数失败", -1);
        } else {
            sdk.callBack.initOnFinish("初始化成功", 0);

        }
    }
}
