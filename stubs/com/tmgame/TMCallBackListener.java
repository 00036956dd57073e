/* Stand-in for the Tianwan (TMGame) SDK result listener. */
package com.tmgame;

public interface TMCallBackListener {
    void callback(int statusCode, String msg);
}
