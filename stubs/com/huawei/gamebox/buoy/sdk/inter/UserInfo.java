/*
 * Stand-in for the user info callback of the Huawei game box SDK, which is not available here.
 */
package com.huawei.gamebox.buoy.sdk.inter;

import java.util.HashMap;

public interface UserInfo {
    void dealUserInfo(HashMap map);
}
