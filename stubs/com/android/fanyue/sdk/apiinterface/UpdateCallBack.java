/* Stand-in for the 65 SDK's update check callback (vendor jar, not served by any registry). */
package com.android.fanyue.sdk.apiinterface;

import com.android.fanyue.sdk.bean.update.UpdateMessage;

public interface UpdateCallBack {
    void faile(String msg);
    void noUpdate();
    void success(UpdateMessage message);
}
