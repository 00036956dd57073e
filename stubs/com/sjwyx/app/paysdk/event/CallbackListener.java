/* Stand-in for the syzj PaySdk (com.sjwyx.app.paysdk), a vendor jar no registry serves: only the members SyzjSdkAdapter and its listeners call. */
package com.sjwyx.app.paysdk.event;

import android.os.Bundle;

public interface CallbackListener {
    void onSucc(Bundle bundle);

    void onFail(Bundle bundle);

    void onError(Bundle bundle);
}
