/*
 * Groups the checked PayException, which carries only a detail message.
 */
package cn.m4399.recharge.model;

public class PayExceptions {

    public static class PayException extends Exception {
        public PayException(String detailMessage) {
            super(detailMessage);
        }
    }

}
