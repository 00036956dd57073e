/*
 * Stand-in for the signed-in player of the Wandoujia games SDK, which is not available here.
 */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class Player {
    private final String id;
    private final String nick;

    public Player(String id, String nick) {
        this.id = id;
        this.nick = nick;
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }
}
