/* Stand-in for the linyou channel SDK's SGPayCallBackInf callback (vendor jar). */
package com.sandglass.game.interf;

import com.sandglass.game.model.SGResult;

public interface SGPayCallBackInf {
    void onPay(SGResult result);
}
