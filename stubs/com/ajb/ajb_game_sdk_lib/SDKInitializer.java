/* Stand-in for the AnJuBao game SDK's initializer (vendor jar, not served by any registry). */
package com.ajb.ajb_game_sdk_lib;

import android.content.Context;

public class SDKInitializer {

    public static void createInstance(Context applicationContext) {
    }
}
