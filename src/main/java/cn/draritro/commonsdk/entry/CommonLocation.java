/*
 * Defines eight int codes for where a floating window sits on screen.
 */
package cn.draritro.commonsdk.entry;

/**
 * 悬浮框位置
 */
public class CommonLocation {
    /**
     * The codes run 0 to 7 without gaps, so any value outside that range matches no position.
     */
    public static final int LOCATION_LEFT_TOP = 0;  // 左上
    public static final int LOCATION_LEFT_CENTER_VERTICAL = 1;  // 左中
    public static final int LOCATION_LEFT_BOTTOM = 2;   // 左下
    public static final int LOCATION_RIGHT_TOP = 3; // 右上
    public static final int LOCATION_RIGHT_CENTER_VERTICAL = 4; // 右中
    public static final int LOCATION_RIGHT_BOTTOM = 5;  // 右下
    public static final int LOCATION_CENTER_HORIZONTAL_TOP = 6; // 中上
    public static final int LOCATION_CENTER_HORIZONTAL_BOTTOM = 7;  // 中下
}
