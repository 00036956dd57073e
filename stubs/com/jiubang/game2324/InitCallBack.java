/*
 * Stand-in for the init callback of the 3G (game2324) SDK, which is not available here.
 */
package com.jiubang.game2324;

public interface InitCallBack {
    void callback(int code);
}
