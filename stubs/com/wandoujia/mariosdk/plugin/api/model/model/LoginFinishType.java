/*
 * Stand-in for the login result type of the Wandoujia games SDK, which is not available here.
 */
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LoginFinishType {
    LOGIN, CANCEL
}
