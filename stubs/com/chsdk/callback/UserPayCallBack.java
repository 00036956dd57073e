/* Stand-in for CHSDK's pay callback (vendor jar, not served by any registry). */
package com.chsdk.callback;

import com.chsdk.entity.PayOrderEntity;

public abstract class UserPayCallBack {
    public abstract void PaySuccess(PayOrderEntity entity);
}
