/*
 * Fans a set of item views out around a floating anchor point, inside a full-screen translucent
 * panel window added through the activity's WindowManager. placeAt chooses the arc's start and end
 * angles from the side and shifts the anchor so the arc stays on screen, then setPosition stacks
 * every item at the anchor. show, close and hide run per-item view animations between that stack
 * and points on the arc, reading the expanded flag before flipping it. When the item with the
 * longest delay finishes, clearAnimations re-enables onLayout, which places the items on the arc
 * or back at the anchor. onMeasure must have run first, because it sets the arc radius that
 * animateItem and onLayout use.
 */
package cn.m4399.operate.ui.widget.suspensionglobe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.util.DensityUtils;

public class SuspensionGlobeView extends ViewGroup {
    /**
     * Smallest arc radius in pixels, passed to computeSpacing as the requested spacing.
     */
    private static final int globeSize = DensityUtils.dip2px(55.0f); // Use dp unit for UI drawing in android OS.
    private float positionX;
    private float positionY;
    /**
     * Arc radius in pixels, written only by onMeasure; animateItem and onLayout read it, while
     * computeBounds works out its own local copy.
     */
    private int spacing;
    private WindowManager windowManager = null;
    List<RelativeLayout> items = null;
    private int itemSize = GlobeItemBuilder.ITEM_SIZE;
    /**
     * Extra pixels kept between neighbouring items when computeSpacing sizes the arc.
     */
    private int gap = 10;
    private SuspensionGlobeContent.Side side = SuspensionGlobeContent.Side.LEFT;
    /**
     * Angles are in degrees on screen axes where y grows downward, so a positive sine puts an item
     * below the anchor; applyAngles and placeAt overwrite both.
     */
    private float startAngle = 0;
    private float endAngle = 180;
    boolean expanded = false;
    /**
     * Kept false while items animate, so layout passes leave children stacked at the anchor and
     * the animation offsets, measured from that stack, stay valid.
     */
    boolean layoutEnabled = false;
    StateListener stateListener;

    public SuspensionGlobeView(final Activity context) {
        super(context);

        setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);

        // add a full screen view to capture the miss click event
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The window is attached while the view is GONE and with touch and focus enabled, so it
        // covers the screen before anything is shown.
        windowManager.addView(this, createLayoutParams(true));

        items = new ArrayList<>();
        // The builder fills items; its callback collapses the globe through hide.
        GlobeItemBuilder.create().build(context, items, new GlobeItemBuilder.ItemHideListener() {
            @Override
            public void onItemHidden() {
                hide();
            }
        });
        for (int i = 0; i < items.size(); ++i) {
            View view;

            view = items.get(i);
            addView(view);
        }
    }

    /**
     * Neighbours sit angleStep = sweep / (n - 1) apart, and their chord 2·r·sin(angleStep / 2)
     * must be at least itemSize + gap, so r = half that size / sin(half step). Example: sweep 180
     * and 3 items give a 45° half step, and a size sum of 100 gives 50 / 0.707 ≈ 70, raised to
     * requestedSpacing if smaller. Fewer than two items return requestedSpacing unchanged.
     */
    private int computeSpacing(float sweepAngle, int numItems, int requestedSpacing) {
        if (numItems >= 2) {
            sweepAngle = (sweepAngle / (numItems - 1));
            sweepAngle /= 2;
            // Integer division happens before widening to double, so an odd sum loses half a
            // pixel.
            double radius = (itemSize + gap) / 2;
            requestedSpacing = Math.max((int) (radius / Math.sin(Math.toRadians(sweepAngle))), requestedSpacing);
        }
        return requestedSpacing;
    }

    private static int mirrorIndex(boolean expanded, int numChildren, int index) {
        return expanded ? ((numChildren - 1) - index) : index;
    }

    /**
     * Spreads item start times over 5% of the duration per item, shaped by the interpolator. With
     * duration 280 and 3 items, perItemDelay is 14 and totalDelay is 42; index 2 while showing
     * gives 28 / 42 ≈ 0.67 fed to the interpolator, then scaled back by 42.
     */
    private long computeDelay(int numChildren, boolean expanded, int index, float delayPercent, long extraDelay,
                              Interpolator interpolator) {
        float perItemDelay = extraDelay * delayPercent;
        // When collapsing, the order is mirrored so the last item leaves first.
        long itemDelay = (long) (mirrorIndex(expanded, numChildren, index) * perItemDelay);
        float totalDelay = perItemDelay * numChildren;
        long delay = (long) ((totalDelay * interpolator
                .getInterpolation(itemDelay / totalDelay)));
        return delay;
    }

    /**
     * Places the item's top-left corner on a circle of radius spacing around (startX, startY).
     */
    private static Rect computeItemRect(int startX, int startY, int spacing, float currentAngle, int childSize) {
        double x = startX + spacing * Math.cos(Math.toRadians(currentAngle));
        double y = startY + spacing * Math.sin(Math.toRadians(currentAngle));
        int left = (int) x;
        int top = (int) y;
        int right = (int) (x + childSize);
        int bottom = (int) (y + childSize);
        return new Rect(left, top, right, bottom);
    }

    private Animation createShowAnimation(float startX, float endX, float startY, float endY, long delay,
                                          long duration, Interpolator interpolator) {
        AnimationSet set = new AnimationSet(false);
        // ** Animation for alpha-value.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setStartOffset(delay);
        // Fade-in takes the first half of the duration while the move runs the full length.
        alpha.setDuration(duration >> 1);
        alpha.setInterpolator(interpolator);
        alpha.setFillAfter(true);
        set.addAnimation(alpha);
        set.setFillAfter(true);
        // ** Animation for translate value.
        SuspensionGlobeAnimation move = new SuspensionGlobeAnimation(0, endX, 0, endY, 0, 720);
        move.setStartOffset(delay);
        move.setDuration(duration);
        move.setInterpolator(interpolator);
        move.setFillAfter(true);
        set.addAnimation(move);

        return set;
    }

    /**
     * Must be called before expanded flips: while collapsed it animates from the anchor stack out
     * to the arc with overshoot, while expanded it animates in to radius 0 with acceleration.
     */
    private void animateItem(final View item, final int index, final long duration) {
        layoutEnabled = false;
        int expanding = expanded ? 0 : 1;

        int xOffset = (int) (positionX - (itemSize >> 1));
        int yOffset = (int) (positionY - (itemSize >> 1));
        int radius = this.expanded ? 0 : spacing;
        int numChildren = items.size();
        float sweepAngle = endAngle - startAngle;
        // Same angle step as onLayout, so the animation target matches where layout will place the
        // item.
        float angleAdvance = sweepAngle / (numChildren - 1);
        float currentAngle = angleAdvance * index + startAngle;

        Rect newBounds = computeItemRect(xOffset, yOffset, radius, currentAngle, itemSize);
        // Offsets are measured from the item's current layout position, which is the anchor stack
        // while layout is disabled.
        int offsetX = newBounds.left - item.getLeft();
        int offsetY = newBounds.top
                - item.getTop();
        Interpolator interpolator = expanded ? new AccelerateInterpolator() : new OvershootInterpolator(1.5f);
        long startOffset = computeDelay(numChildren, expanded, index, 0.05f, duration, interpolator);
        Animation animation = expanding == 0 ? createHideAnimation(0, offsetX, 0, offsetY, startOffset, duration,
                interpolator) : createShowAnimation(0, offsetX, 0, offsetY, startOffset, duration, interpolator);
        int mirrorIndex = mirrorIndex(expanded, numChildren, index);
        int lastIndex = numChildren - 1;
        // The item whose mirrored index is last gets the largest delay, so it finishes after all
        // the others.
        final boolean lastIndexAnimation = mirrorIndex == lastIndex;
        int[] location = new int[2];
        items.get(index).getLocationOnScreen(location);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The last item to finish settles the whole globe.
                if (lastIndexAnimation) {
                    clearAnimations();
                    layoutEnabled = true;
                    // Only a collapse reaches onDismiss, since expanded is already false when its
                    // animation ends.
                    if (!expanded && stateListener != null) {
                        stateListener.onDismiss();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // setAnimation does not invalidate by itself; the animation begins on the next draw, which
        // show, close and hide request with invalidate.
        item.setAnimation(animation);
    }

    private Animation createHideAnimation(float startX, float endX, float startY, float endY, long delay,
                                          long duration, Interpolator interpolator) {
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(true);
        // ** Animation for alpha-value.
        long alphaAnimationDelay = delay + (duration >> 1);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setStartOffset(alphaAnimationDelay);
        alpha.setDuration(duration - alphaAnimationDelay);
        alpha.setInterpolator(interpolator);
        alpha.setFillAfter(true);
        set.addAnimation(alpha);
        // ** Animation for translate value.
        SuspensionGlobeAnimation move = new SuspensionGlobeAnimation(0, endX, 0, endY, 720, 0);
        move.setStartOffset(delay);
        move.setDuration(duration);
        move.setInterpolator(interpolator);
        move.setFillAfter(true);
        set.addAnimation(move);

        return set;
    }

    /**
     * Used by placeAt to see whether the spread arc would leave the screen.
     */
    private Rect computeBounds() {
        // Bounding box of the first, middle and last item positions.
        float availableSweep = Math.abs(endAngle - startAngle);
        int spacing = computeSpacing(availableSweep, items.size(), globeSize);
        int numChildren = items.size();
        float sweepAngle = endAngle - startAngle;
        float angleAdvance = sweepAngle / (numChildren - 1);
        // numChildren / 2 is integer division done before the multiply, and the product is
        // truncated to whole degrees.
        int midAngle = (int) (numChildren / 2 * angleAdvance);

        int xOffset = (int) (positionX - (itemSize >> 1));
        int yOffset = (int) (positionY - (itemSize >> 1));
        Rect startBounds = computeItemRect(xOffset, yOffset, spacing, startAngle, itemSize);
        Rect midBounds = computeItemRect(xOffset, yOffset, spacing, midAngle, itemSize);
        Rect endBounds = computeItemRect(xOffset, yOffset, spacing, endAngle, itemSize);

        int left = startBounds.left < midBounds.left ? startBounds.left : midBounds.left;
        left = left < endBounds.left ? left : endBounds.left;

        int right = startBounds.right > midBounds.right ? startBounds.right : midBounds.right;
        right = right > endBounds.right ? right : endBounds.right;

        int top = startBounds.top < midBounds.top ? startBounds.top : midBounds.top;
        top = top < endBounds.top ? top : endBounds.top;

        int bottom = startBounds.bottom > midBounds.bottom ? startBounds.bottom : midBounds.bottom;
        bottom = bottom > endBounds.bottom ? bottom : endBounds.bottom;

        return new Rect(left, top, right, bottom);
    }

    /**
     * Drops the finished animations and requests layout, so onLayout now moves children to their
     * real positions.
     */
    final void clearAnimations() {
        int numChildren, i;

        for (i = 0, numChildren = items.size(); i < numChildren; i++) {
            View view;

            view = items.get(i);
            view.clearAnimation();
        }

        // Only a collapse hides the window view; after a show it stays visible.
        if (!expanded) {
            setVisibility(GONE);
        }

        requestLayout();
    }

    /**
     * LEFT spans -90..90, where cosine is at least 0, so items fan right; BOTTOM spans 180..360,
     * where sine is at most 0, so items fan upward.
     */
    private void applyAngles() {
        switch (side) {
            case BOTTOM:
                startAngle = 180;
                endAngle = 360;
                break;

            case LEFT:
                startAngle = -90;
                endAngle = 90;
                break;

            // For TOP and RIGHT the end angle is smaller, so the step is negative: TOP passes 180,
            // 90, 0 (below the anchor) and RIGHT passes 270, 180, 90 (left of it).
            case TOP:
                startAngle = 180;
                endAngle = 0;
                break;

            case RIGHT:
                startAngle = 270;
                endAngle = 90;
                break;
        }
    }

    /**
     * Full-screen translucent panel window; cancelable clears the not-touchable and not-focusable
     * flags so the window takes touches and key focus, otherwise both flags are set and touches
     * pass through.
     */
    private WindowManager.LayoutParams createLayoutParams(boolean cancelable) {
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mParams.format = PixelFormat.TRANSLUCENT;
        if (cancelable) {
            mParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            mParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        return mParams;
    }

    /**
     * Order matters: angles are set first, the two-item trim is applied, then the bounds computed
     * from those angles decide the shift.
     */
    public PointF placeAt(SuspensionGlobeContent.Side side, float x, float y) {
        PointF result = null;

        this.positionX = x;
        this.positionY = y;
        this.side = side;
        applyAngles();
        int items = this.items.size();
        // Two items use only the middle half of the arc: LEFT -90..90 becomes -45..45, and TOP
        // 180..0 becomes 135..45.
        if (items == 2) {
            float spacing = (this.endAngle - this.startAngle) / 4;
            this.endAngle -= spacing;
            this.startAngle += spacing;
        }
        int deviceHeight = SdkEnvironment.getInstance().getDeviceInfo().getHeight();
        int deviceWidth = SdkEnvironment.getInstance().getDeviceInfo().getWidth();
        Rect bounds = computeBounds();
        // The anchor only moves along the edge it is docked to: a bounds.left of -20 on TOP or
        // BOTTOM moves positionX right by 20.
        switch (side) {
            case TOP:
            case BOTTOM:
                if (bounds.left < 0) {
                    this.positionX += -(bounds.left);
                } else if (bounds.right > deviceWidth) {
                    this.positionX -= (bounds.right - deviceWidth);
                }
                setPosition((int) this.positionX, (int) this.positionY);
                result = new PointF(this.positionX, this.positionY);
                break;
            case LEFT:
            case RIGHT:
                if (bounds.top < 0) {
                    this.positionY += (-(bounds.top));
                } else if (bounds.bottom > deviceHeight) {
                    this.positionY -= (bounds.bottom - deviceHeight);
                }
                setPosition((int) this.positionX, (int) this.positionY);
                result = new PointF(this.positionX, this.positionY);
                break;
            // Any other side keeps the requested position and returns null.
            default:
                setPosition((int) this.positionX, (int) this.positionY);
                result = null;
        }

        return result;
    }

    /**
     * Stacks all items on the anchor at item size; later layout passes move them only after
     * layoutEnabled becomes true.
     */
    public void setPosition(int x, int y) {
        positionX = x;
        positionY = y;

        x = (int) (positionX - (itemSize >> 1));
        y = (int) (positionY - (itemSize >> 1));

        computeBounds();

        for (int i = 0, numChildren = items.size(); i < numChildren; i++) {
            RelativeLayout chidlren = items.get(i);
            chidlren.layout(x, y, x + itemSize, y + itemSize);
        }

        invalidate();
        requestLayout();
    }

    /**
     * setStateListener must be called first, because onChange is called here without a null check;
     * the side argument is not read.
     */
    public void show(SuspensionGlobeContent.Side side) {
        if (!expanded) {
            this.setVisibility(View.VISIBLE);

            if (null != this.items) {
                for (int i = 0; i < this.items.size(); ++i) {
                    View view;

                    view = this.items.get(i);
                    this.animateItem(view, i, 280);
                }
            }

            // Getting focus after showing.
            windowManager.updateViewLayout(this, createLayoutParams(true));

            stateListener.onChange(true);

            this.expanded = true;
            this.invalidate();
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Touch and focus are switched off before the collapse starts, so the full-screen window stops
     * catching touches at once.
     */
    public void close() {
        if (this.expanded) {

            // Lose focus first.
            windowManager.updateViewLayout(this, createLayoutParams(false));
            if (null != this.items) {
                for (int i = 0; i < this.items.size(); ++i) {
                    View view;

                    view = this.items.get(i);
                    this.animateItem(view, i, 280);
                }
            }

            stateListener.onChange(false);

            this.expanded = false;
            this.invalidate();
        }
    }

    /**
     * Unlike close, expanded flips before onChange runs, so the listener already sees the
     * collapsed state.
     */
    public void hide() { // Very similar to 'close'.
        if (this.expanded) {
            // Refresh facade.
            windowManager.updateViewLayout(this, createLayoutParams(false));

            if (null != items) {
                for (int i = 0; i < items.size(); ++i) {
                    View view;

                    view = items.get(i);
                    animateItem(view, i, 280);
                }
            }

            // As in close, the flag flips after animating; clearAnimations hides the view when the
            // collapse ends.
            expanded = false;
            this.invalidate();
            stateListener.onChange(false);
        }
    }

    /**
     * Detaches the window immediately with no animation and no listener calls.
     */
    public void remove() {
        expanded = false;
        windowManager.removeView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        return super.dispatchKeyEvent(event);
    }

    /**
     * While collapsed the radius is 0, so every item lands on the anchor; while expanded, items
     * step from startAngle by angleAdvance.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int startX = (int) (positionX - (itemSize >> 1));
        int startY = (int) (positionY - (itemSize >> 1));
        int spacing = expanded ? this.spacing : 0;
        int numChildren = items.size();
        float availableSweep = (endAngle - startAngle);
        float angleAdvance = (availableSweep / (numChildren - 1));
        float currentAngle = startAngle;
        for (int i = 0; i < numChildren; i++) {
            Rect newBounds;
            View child;

            newBounds = computeItemRect(startX, startY, spacing, currentAngle, itemSize);
            currentAngle += angleAdvance;

            if (layoutEnabled) {
                child = items.get(i);
                child.layout(newBounds.left, newBounds.top, newBounds.right, newBounds.bottom);
            }
        }
    }
    //TODO Unsafe width and height usage.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the spacing field that animateItem and onLayout depend on, so a measure pass must
        // precede the first show.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int numChildren;

        float availableSweep = Math.abs(endAngle - startAngle);
        numChildren = items.size();
        spacing = computeSpacing(availableSweep, numChildren, globeSize);

        for (int i = 0, count = items.size(); i < count; i++) {
            RelativeLayout view;

            view = items.get(i);
            view.measure(itemSize, itemSize);
        }
    }

    @SuppressWarnings("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch down that reaches this full-screen view, rather than an item, collapses the
        // globe; returning false ends interest in the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.close();
                break;
        }
        return false;
    }

    /**
     * onChange reports each show or collapse as it starts; onDismiss fires once a collapse
     * animation has ended.
     */
    interface StateListener {

        void onDismiss();

        void onChange(boolean isShow);
    }
}
