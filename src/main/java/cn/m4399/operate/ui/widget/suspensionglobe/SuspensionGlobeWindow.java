/*
 * Keeps the floating globe content as a sub-panel window over the activity and places and moves
 * it. attachContent takes the content, gets the window manager from the content's application
 * context and registers this object as the content's position listener. restorePosition then picks
 * a screen edge from a saved point or the configured default and adds the view there. Later
 * setGeometry calls from the content go through update, which asks the window manager to relayout
 * only when something changed. The added flag records whether the view is in the window manager
 * and gates update and destroy. The activity is static, so every instance uses the activity passed
 * to the most recent constructor.
 */
package cn.m4399.operate.ui.widget.suspensionglobe;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.ui.widget.suspensionglobe.SuspensionGlobeContent.Side;

public class SuspensionGlobeWindow  implements GlobePositionListener
{
    /**
     * This field is shared by all instances, and each constructor call replaces it.
     */
    private static Activity activity = null;
    private SuspensionGlobeContent content = null;
    private boolean added = false;

    private WindowManager windowManager = null;

    /**
     * width and height hold the sizes requested at attach time (WRAP_CONTENT), while currentWidth
     * and currentHeight track the size last written into the layout params.
     */
    private int height;
    private int width;
    private int currentWidth;
    private int currentHeight;
    /**
     * Only a negative value, meaning a LayoutParams constant, overrides the tracked size in
     * addToWindow and update.
     */
    private int configuredWidth;
    private int configuredHeight;
    
    public SuspensionGlobeWindow(Activity activity)
    {
        SuspensionGlobeWindow.activity = activity;
    }

    private WindowManager.LayoutParams createLayoutParams(IBinder windowToken)
    {
        WindowManager.LayoutParams _params = new WindowManager.LayoutParams();
        _params.gravity = Gravity.LEFT | Gravity.TOP;//悬浮按钮的gravity，初始化坐标即是基于LEFT|TOP而设置的坐标
        currentWidth = width;
        _params.width = currentWidth;
        currentHeight = height;
        _params.height = currentHeight;
        _params.format = PixelFormat.TRANSLUCENT;
        _params.flags = adjustFlags(_params.flags);
        // A sub-panel window is tied to the window whose token is passed in, here the activity's
        // decor view.
        _params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        _params.token = windowToken;

        // A value of -1 means no window animation, and update puts it back if anything has changed
        // it.
        _params.windowAnimations = -1;
        _params.setTitle("SuspensionGlobe:" + Integer.toHexString(hashCode()));

        return _params;
    }

    private void addToWindow(IBinder windowToken, int x, int y)
    {
        // A view that is already attached cannot be added again, so the flag blocks repeat calls;
        // it is set before addView runs.
        if (added || content == null)
        {
            return;
        }
        added = true;
        WindowManager.LayoutParams _params = createLayoutParams(windowToken);
        _params.x = x;
        _params.y = y;
        if(configuredHeight < 0)
        {
            _params.height = configuredHeight;
            currentHeight = configuredHeight;
        }
        if(configuredWidth < 0)
        {
            _params.width = configuredWidth;
            currentWidth = configuredWidth;
        }
        windowManager.addView(content, _params);
    }

    /**
     * Splits the screen into top and bottom bands, each one sixth of the height, and left and
     * right halves between them, then checks the regions in order 0 to 3. On a 1080 by 1920 screen
     * the bands are 320 high and the halves 540 wide, so the point (800, 1000) misses regions 0
     * and 1 and falls in region 2. Rect.contains excludes the right and bottom edges, so a point
     * at x = 1080, at y = 1920 or off the screen falls through to 0.
     */
    private int findRegion(int x, int y)
    {
        /**
         *      __________________________________
         *      |                                  |
         *      |                | 0 |             |
         *      |                -----            |
         *      |             1 |    |  2         |
         *      |              --------            |
         *      |                | 3 |             |
         *      |                -----             |
         *      |__________________________________|
         */
        int mScreenW = SdkEnvironment.getInstance().getDeviceInfo().getWidth();
        int mScreenH = SdkEnvironment.getInstance().getDeviceInfo().getHeight();
        int mVertical = mScreenW >> 1;
        int mHorizontal = mScreenH / 6;
        for (int i = 0; i < 4; i++)
        {
            int l, r, t, b;
            Rect rect = new Rect();
            if (0 == i)
            {
                l = 0;
                r = mScreenW;
                t = 0;
                b = mHorizontal;
            }
            else if (2 == i || 1 == i)
            {
                l = (i - 1) * mVertical;
                r = i * mVertical;
                t = mHorizontal;
                b = mScreenH - mHorizontal;
            }
            else
            {
                l = 0;
                r = mScreenW;
                t = mScreenH - mHorizontal;
                b = mScreenH;
            }

            rect.set(l, t, r, b);
            if (rect.contains(x, y))
            {
                return i;
            }
        }
        return 0;
    }

    // Masks out several window flags and marks the window as not focusable
    private int adjustFlags(int flags)
    {
        return flags & -427033 | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }
    
    /**
     * A width or height of -1 keeps the current value. force starts as the caller's choice and
     * becomes true whenever size, position, animation or flags differ from the live params, so
     * updateViewLayout runs only when needed. Before the view is added, only the tracked size is
     * recorded.
     */
    private void update(int x, int y, int width, int height, boolean force)
    {
        if(width != -1)
        {
            currentWidth = width;
        }
        if(height != -1)
        {
            currentHeight = height;
        }
        
        if (!added || content == null)
        {
            return;
        }
        
        // These are the same params passed to addView, so edits here change the live window once
        // updateViewLayout runs.
        WindowManager.LayoutParams _params = (WindowManager.LayoutParams)content.getLayoutParams();
        
        if (width != -1)
        {
            int newWidth = configuredWidth < 0 ? configuredWidth :
                currentWidth;
            
            if (newWidth != _params.width)
            {
                currentWidth = newWidth;
                _params.width = currentWidth;
                force = true;
            }
        }
        
        if (height != -1)
        {
            int newHeight = configuredHeight < 0 ? configuredHeight :
                currentHeight;
            
            if (newHeight != _params.height)
            {
                currentHeight = newHeight;
                _params.height = currentHeight;
                force = true;
            }
        }
        
        if (_params.x != x)
        {
            _params.x = x;
            force = true;
        }
        
        if (_params.y != y)
        {
            _params.y = y;
            force = true;
        }
        
        if (-1 != _params.windowAnimations)
        {
            _params.windowAnimations = -1;
            force = true;
        }
        
        // Reapplying the mask also catches flags that were changed on these params after the view
        // was added.
        int newFlags = adjustFlags(_params.flags);
        if (newFlags != _params.flags) {
            _params.flags = newFlags;
            force = true;
        }
        
        if (force) {
            windowManager.updateViewLayout(content, _params);
        }
    }
    
    @Override
    public void setGeometry(int x, int y, int width, int height) {
        update(x,y,width,height, false);
    }
    
    /**
     * attachContent must run first, because this method reads content and windowManager. The
     * activity's decor view must also already have a window token.
     */
    public void restorePosition()
    {
        int mScreenH = SdkEnvironment.getInstance().getDeviceInfo().getHeight();
        int mScreenW = SdkEnvironment.getInstance().getDeviceInfo().getWidth();
        SharedPreferences sp = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();
        if (sp.contains("x_position") && sp.contains("y_position"))
        {
            // Both keys are checked above, so the -1 defaults are never used, and the saved floats
            // are truncated to ints.
            int x = (int) sp.getFloat("x_position", -1);
            int y = (int) sp.getFloat("y_position", -1);
            // A saved point is snapped to the edge of its region. On the 1080 by 1920 screen
            // above, a saved (100, 900) lands in region 1 and is added at (0, 900) on the left
            // side.
            switch (findRegion(x, y))
            {
                case 0:
                    content.setSide(Side.TOP);
                    addToWindow(windowToken,x,0);
                    break;
                case 1:
                    content.setSide(Side.LEFT);
                    addToWindow(windowToken,0,y);
                    break;
                case 2:
                    content.setSide(Side.RIGHT);
                    addToWindow(windowToken,mScreenW,y);
                    break;
                case 3:
                    content.setSide(Side.BOTTOM);
                    addToWindow(windowToken,x,mScreenH);
                    break;
                default:
                    break;
            }
            return;
        }
        // Without a saved point, the configured default side is used, centred along that edge.
        OperateCenterConfig.PopWinPosition mPopWinPosition = OperateCenter.getInstance().getConfig().getPopWinPosition();
        switch (mPopWinPosition)
        {
            case POS_LEFT:
                content.setSide(Side.LEFT);
                addToWindow(windowToken,0,mScreenH >> 1);
                break;
            case POS_RIGHT:
                content.setSide(Side.RIGHT);
                addToWindow(windowToken,mScreenW,mScreenH >> 1);
                break;
            case POS_TOP:
                content.setSide(Side.TOP);
                addToWindow(windowToken,mScreenW >> 1,0);
                break;
            case POS_BOTTOM:
                content.setSide(Side.BOTTOM);
                addToWindow(windowToken,mScreenW >> 1,mScreenH);
                break;
                default:
                    break;
        }
    }
    
    /**
     * Hiding only changes visibility; the window stays added and isShowing still returns true.
     */
    public void hide()
    {
        if (content != null)
        {
            content.setVisibility(View.GONE);
        }
    }
    
    public void show()
    {
        if (content != null)
        {
            content.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * content is set to null after removal, so hide, show and a second destroy do nothing until
     * new content is attached.
     */
    public void destroy()
    {
        if (!isShowing() || content == null)
        {
            return;
        }

        added = false;
        windowManager.removeViewImmediate(content);
        content = null;
    }

    public void attachContent(SuspensionGlobeContent popup)
    {
        if (null != popup)
        {
            // Add, update and remove all go through this manager, which is taken from the
            // content's application context.
            windowManager = ((WindowManager)popup
                    .getContext().
                            getApplicationContext().
                            getSystemService(Context.WINDOW_SERVICE));
        }

        content = popup;
        content.setPositionListener(this);
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean isShowing()
    {
        return added;
    }
}
