/* Stand-in for the Mogoo SDK (com.mogoo), a vendor jar no registry serves: only the members MogooAdapter and its listeners call. */
package com.mogoo.error;

public class DialogError extends Exception {
    public DialogError(String message) {
        super(message);
    }
}
