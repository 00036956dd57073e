/*
 * Stand-in for the logout result type of the Wandoujia games SDK, which is not available here.
 */
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LogoutFinishType {
    LOGOUT
}
