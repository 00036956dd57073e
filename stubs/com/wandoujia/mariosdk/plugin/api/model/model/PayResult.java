/*
 * Stand-in for the pay result of the Wandoujia games SDK, which is not available here.
 */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class PayResult {
}
