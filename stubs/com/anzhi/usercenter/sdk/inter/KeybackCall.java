/* Stand-in for the Anzhi user centre SDK, a vendor jar no registry serves: only the members AnzhiSdkAdapter and its callbacks call. */
package com.anzhi.usercenter.sdk.inter;

public interface KeybackCall {
    void KeybackCall(String str);
}
