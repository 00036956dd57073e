/*
 * Binds a native applyPatch routine from the xdelta library, which is loaded when the class
 * initializes.
 */
package cn.m4399.operate.control.update;

public class BSpatch {

    static {
        System.loadLibrary("xdelta");
    }

    public native void applyPatch(String oldPath, String newPath, String patchPath);

}
