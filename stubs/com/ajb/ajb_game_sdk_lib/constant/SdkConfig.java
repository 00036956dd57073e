/* Stand-in for the AnJuBao SDK's request and result codes (vendor jar). */
package com.ajb.ajb_game_sdk_lib.constant;

public class SdkConfig {
    public static final int GAME_AUTHORIZATION_REQUEST = 1001;
    public static final int GAME_AUTHORIZATION_RESULT_SUCCESS = 2001;
    public static final int GAME_SECONDARY_AUTHORIZATION_RESULT_SUCCESS = 2002;
    public static final int GAME_AUTHORIZATION_RESULT_FAIL = 2003;
}
