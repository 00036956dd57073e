package cn.m4399.operate.ui.widget.suspensionglobe;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import cn.m4399.operate.config.SdkEnvironment;

/**
 * The floating globe. Dragged, it follows the finger; dropped, its position is saved and it
 * docks at the edge of the screen region it was dropped in (the same regions the window restores
 * it by). Tapped, it opens the menu of SuspensionGlobeView around itself.
 */
public class SuspensionGlobeContent extends ImageView {

    public enum Side {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private Activity activity;
    private SuspensionGlobeView view;
    private GlobePositionListener positionListener;
    private Side side = Side.LEFT;
    private float downX;
    private float downY;
    private boolean dragging;

    public SuspensionGlobeContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, SuspensionGlobeView view) {
        this.activity = activity;
        this.view = view;
        // The menu reports through this listener as soon as it opens, so it is set first.
        view.setStateListener(new SuspensionGlobeView.StateListener() {
            @Override
            public void onDismiss() {
                setVisibility(VISIBLE);
            }

            @Override
            public void onChange(boolean isShow) {
                setVisibility(isShow ? INVISIBLE : VISIBLE);
            }
        });
    }

    public void setSide(Side side) {
        this.side = side;
    }

    public void setPositionListener(GlobePositionListener listener) {
        this.positionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX() - getWidth() / 2;
        int y = (int) event.getRawY() - getHeight() / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging || Math.abs(event.getRawX() - downX) > slop
                        || Math.abs(event.getRawY() - downY) > slop) {
                    dragging = true;
                    positionListener.setGeometry(x, y, -1, -1);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dropAt(x, y);
                } else {
                    openMenu();
                }
                break;
        }
        return true;
    }

    /**
     * The top and bottom sixth of the screen dock at the top and bottom edge, the rest at the
     * left or right edge by the half of the screen.
     */
    private void dropAt(int x, int y) {
        activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putFloat("x_position", x).putFloat("y_position", y).commit();
        int width = SdkEnvironment.getInstance().getDeviceInfo().getWidth();
        int height = SdkEnvironment.getInstance().getDeviceInfo().getHeight();
        if (y < height / 6) {
            side = Side.TOP;
            y = 0;
        } else if (y >= height - height / 6) {
            side = Side.BOTTOM;
            y = height;
        } else if (x < width >> 1) {
            side = Side.LEFT;
            x = 0;
        } else {
            side = Side.RIGHT;
            x = width;
        }
        positionListener.setGeometry(x, y, -1, -1);
    }

    private void openMenu() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        PointF center = view.placeAt(side, location[0] + getWidth() / 2f, location[1] + getHeight() / 2f);
        if (center != null) {
            // The menu may have been moved along the edge to fit on screen: the globe follows it.
            positionListener.setGeometry((int) center.x - getWidth() / 2, (int) center.y - getHeight() / 2, -1, -1);
        }
        view.show(side);
    }
}
