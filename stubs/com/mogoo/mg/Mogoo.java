/* Stand-in for the Mogoo SDK's implementation class (vendor jar). */
package com.mogoo.mg;

import com.mogoo.appserver.MGBaseAbstract;

public class Mogoo extends MGBaseAbstract {
}
