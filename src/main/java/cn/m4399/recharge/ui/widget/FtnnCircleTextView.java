/*
 * A TextView that scrolls its text as a marquee that never stops and does not need real focus.
 * initMarquee turns on marquee ellipsizing with a repeat limit of -1, which means repeat forever.
 * isFocused always reports true. Focus and window-focus changes reach the base class only when
 * focus is gained, so losing focus never halts the scroll.
 */
package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class FtnnCircleTextView extends TextView {

    public FtnnCircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public FtnnCircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarquee();
    }

    private void initMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}
