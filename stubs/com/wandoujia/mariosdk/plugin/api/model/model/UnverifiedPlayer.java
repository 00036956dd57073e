/*
 * Stand-in for the not yet verified player of the Wandoujia games SDK, which is not available here.
 */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class UnverifiedPlayer {
    public UnverifiedPlayer(String id) {
    }
}
