/* Stand-in for the AnJuBao SDK's network error message (vendor jar). */
package com.ajb.ajb_game_sdk_lib.net;

public class NetMessage {
}
