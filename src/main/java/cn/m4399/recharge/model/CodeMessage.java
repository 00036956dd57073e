/*
 * Holds a mutable pair: a numeric result code and its message text.
 */
package cn.m4399.recharge.model;

/** Result Code and message. */
public final class CodeMessage {
    public int code;
    public String message;
    
    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
