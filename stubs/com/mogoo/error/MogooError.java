/* Stand-in for the Mogoo SDK (com.mogoo), a vendor jar no registry serves: only the members MogooAdapter and its listeners call. */
package com.mogoo.error;

public class MogooError extends Exception {
    public MogooError(String message) {
        super(message);
    }
}
