/* Stand-in for the linyou channel SDK's result object (vendor jar). */
package com.sandglass.game.model;

public class SGResult {
    private final boolean ok;
    private final String msg;

    public SGResult(boolean ok, String msg) {
        this.ok = ok;
        this.msg = msg;
    }

    public boolean isOK() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
