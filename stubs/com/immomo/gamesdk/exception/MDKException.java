/* Stand-in for the Momo SDK's exception (vendor jar). */
package com.immomo.gamesdk.exception;

public class MDKException extends Exception {
    public MDKException(String message) {
        super(message);
    }
}
