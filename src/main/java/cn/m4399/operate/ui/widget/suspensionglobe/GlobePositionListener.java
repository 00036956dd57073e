package cn.m4399.operate.ui.widget.suspensionglobe;

/**
 * Told where the globe's window goes: x and y of its top-left corner; a width or height of -1
 * leaves it unchanged.
 */
public interface GlobePositionListener {
    void setGeometry(int x, int y, int width, int height);
}
