/* Stand-in for the Youku game SDK's floating-view callback (vendor jar, not served by any registry). */
package com.youku.gamesdk.act;

import android.content.Context;

public interface YKCallBackWithContext {
    void callback(Context context);
}
