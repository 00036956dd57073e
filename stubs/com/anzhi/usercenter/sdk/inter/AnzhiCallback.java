/* Stand-in for the Anzhi user centre SDK, a vendor jar no registry serves: only the members AnzhiSdkAdapter and its callbacks call. */
package com.anzhi.usercenter.sdk.inter;

import com.anzhi.usercenter.sdk.item.CPInfo;

public interface AnzhiCallback {
    void onCallback(CPInfo cpInfo, String result);
}
