/* Stand-in for the Gfan (mappn) pay callback (vendor jar). */
package com.mappn.sdk.pay;

import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

public interface GfanPayCallback {
    void onError(User user);

    void onSuccess(User user, Order order);
}
