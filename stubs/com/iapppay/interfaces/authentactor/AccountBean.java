/* Stand-in for the iapppay (Coolpad build) account holder (vendor jar). */
package com.iapppay.interfaces.authentactor;

public class AccountBean {
}
