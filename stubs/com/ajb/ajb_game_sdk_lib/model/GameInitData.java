/* Stand-in for the AnJuBao SDK's init data (vendor jar). */
package com.ajb.ajb_game_sdk_lib.model;

public class GameInitData {
}
