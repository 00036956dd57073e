/* Stand-in for the Mogoo SDK's service error (vendor jar). */
package com.mogoo.error;

public class MogooError extends Exception {
    public String getMErrorMessage() {
        return getMessage();
    }
}
