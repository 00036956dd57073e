/* Stand-in for the yl SDK's login callback (vendor jar, not served by any registry). */
package com.yx19196.callback;

import android.content.Context;
import android.content.Intent;

public interface ILoginDispatcherCallback {
    void onFinished(Context context, Intent intent);
}
