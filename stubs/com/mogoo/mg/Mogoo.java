/* Stand-in for the Mogoo SDK (com.mogoo), a vendor jar no registry serves: only the members MogooAdapter and its listeners call. */
package com.mogoo.mg;

import com.mogoo.appserver.MGBaseAbstract;

public class Mogoo extends MGBaseAbstract {
}
