/* Stand-in for the ZhiDian SDK's floating-button menu entries (vendor jar). */
package com.zhidian.gamesdk.manager;

public enum Menu {
    CENTER, FORUM, CUSTOMSERVER, PAYHISTORY, STRATEGY, PURSE
}
