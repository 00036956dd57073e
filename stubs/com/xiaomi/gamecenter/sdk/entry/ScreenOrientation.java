/*
 * Stand-in for the screen orientation of the Xiaomi game centre SDK, which is not available here.
 */
package com.xiaomi.gamecenter.sdk.entry;

public enum ScreenOrientation {
    horizontal, vertical
}
