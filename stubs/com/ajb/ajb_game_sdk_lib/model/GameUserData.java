/* Stand-in for the AnJuBao SDK's user data (vendor jar): an empty wallet. */
package com.ajb.ajb_game_sdk_lib.model;

public class GameUserData {

    public static class Wallet {
        public int getPresent_total() {
            return 0;
        }
    }

    public Wallet getWallet() {
        return new Wallet();
    }
}
