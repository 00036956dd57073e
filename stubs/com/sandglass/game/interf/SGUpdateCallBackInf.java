/* Stand-in for the linyou channel SDK's update callback (vendor jar). */
package com.sandglass.game.interf;

import com.sandglass.game.model.UpdateInfo;

public interface SGUpdateCallBackInf {
    void onResult(UpdateInfo info);
}
