/* Stand-in for CHSDK's paid order (vendor jar, not served by any registry). */
package com.chsdk.entity;

public class PayOrderEntity {
}
