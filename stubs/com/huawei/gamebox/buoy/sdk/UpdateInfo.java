/*
 * Stand-in for the update info of the Huawei game box SDK, which is not available here.
 */
package com.huawei.gamebox.buoy.sdk;

public class UpdateInfo {
}
