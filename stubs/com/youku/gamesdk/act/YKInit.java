/* Stand-in for the Youku game SDK's initialiser (vendor jar, not served by any registry): init succeeds. */
package com.youku.gamesdk.act;

import android.app.Activity;

import com.youku.gamesdk.data.Bean;

public class YKInit {
    public YKInit(Activity activity) {
    }

    public void init(YKCallBack callBack) {
        callBack.onSuccess(new Bean());
    }
}
