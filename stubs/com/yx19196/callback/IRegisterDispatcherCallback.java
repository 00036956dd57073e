/* Stand-in for the yl SDK's register callback (vendor jar, not served by any registry). */
package com.yx19196.callback;

import android.content.Context;
import android.content.Intent;

public interface IRegisterDispatcherCallback {
    void onFinished(Context context, Intent intent);
}
