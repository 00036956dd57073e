/* Stand-in for the linyou channel SDK's SGRoleOptCallBackInf callback (vendor jar). */
package com.sandglass.game.interf;

import com.sandglass.game.model.SGResult;

public interface SGRoleOptCallBackInf {
    void onCreate(SGResult result);
    void onUpgrade(SGResult result);
}
