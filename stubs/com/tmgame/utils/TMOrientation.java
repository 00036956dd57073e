/* Stand-in for the Tianwan (TMGame) SDK screen orientation. */
package com.tmgame.utils;

public enum TMOrientation {
    LANDSCAPE, PORTRAIT
}
