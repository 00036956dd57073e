/* Stand-in for the linyou channel SDK's game config (vendor jar). Only the setters the project calls. */
package com.sandglass.game.model;

import android.os.Bundle;

public class SGGameConfig {
    public void setDebugState(boolean debug) {
    }

    public void setLocation(String location) {
    }

    public void setorientation(int orientation) {
    }

    public void setAdvertiseId(String advertiseId) {
    }

    public void setProductId(String productId) {
    }

    public void setSignKey(String signKey) {
    }

    public void setChannelParameter(Bundle bundle) {
    }
}
