/* Stand-in for the Kugou game SDK's platform event listener (vendor jar, not served by any registry). */
package com.kugou.game.sdk.api.common;

import android.os.Bundle;

public interface OnPlatformEventListener {
    void onEventOccur(int event, Bundle extras);
}
