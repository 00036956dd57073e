/* Stand-in for the Mogoo SDK's dialog error (vendor jar). */
package com.mogoo.error;

public class DialogError extends Exception {
}
