/* Stand-in for the linyou channel SDK's result callback (vendor jar). */
package com.sandglass.game.interf;

import android.os.Bundle;

import com.sandglass.game.model.SGResult;

public abstract class SGCommonResult {
    public abstract void onComplete(SGResult result, Bundle bundle);
}
