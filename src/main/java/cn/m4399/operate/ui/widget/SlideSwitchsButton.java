package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.m4399.recharge.utils.common.FtnnRes;

public class SlideSwitchsButton extends ViewGroup implements View.OnTouchListener {
  /**
   * The state of this switch; each instance starts open.
   */
  private boolean isOpen = true;
  ImageView slideBall;
  private float downX;
  private boolean isDragged = false;
  private float slideDistance;
  private float bgWidth = 0;
  private float bgHeight = 0;
  private float slideBallWidth = 0;
  private OnSwitchListener listener = null;

  /**
   * Creates the switch and loads its images.
   * 
   * @param context context.
   * @param attrs attrs.
   */
  public SlideSwitchsButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Whether a drag from xDown to xUp points toward the other state.
   * 
   * @param xDown xDown.
   * @param xUp xUp.
   */
  private boolean isSwipeDirection(float xDown, float xUp) {
    // Positive when the finger moved left. When open, the ball sits on the right, so a left move
    // means switch; when closed, a right move means switch.
    float mChangeDistance = xDown - xUp;
    if (mChangeDistance > 0) {
      if (isOpen) {
        return true;
      }
    }
    if (mChangeDistance < 0) {
      if (!isOpen) {
        return true;
      }
    }
    return false;
  }

  /**
   * Slides the ball to the other side and toggles the state.
   */
  private void startSlideAnimation() {
    Animation animation;
    // Open state: slide the ball left by slideDistance.
    if (isOpen) {
      animation = new TranslateAnimation(0, -slideDistance, 0, 0);
    } else {
      // Closed state: slide the ball back from -slideDistance to 0.
      animation = new TranslateAnimation(-slideDistance, 0, 0, 0);
    }
    animation.setDuration(220);
    Interpolator interpolator =
        AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator);
    animation.setInterpolator(interpolator);
    // Keeps the ball at the end offset. Without it, the ball would jump back to its laid-out
    // position on the right after each slide.
    animation.setFillAfter(true);
    // The state flips as the animation starts, not when it ends, so onSwitched at the end receives
    // the new state.
    isOpen = !isOpen;
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationEnd(Animation animation) {

        updateBackground();
        // setListener must be called before the first switch, since onSwitched is called
        // unconditionally.
        listener.onSwitched(isOpen);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {}

      @Override
      public void onAnimationStart(Animation animation) {}
    });
    slideBall.setAnimation(animation);
  }

  /**
   * Sets the background image matching the current state.
   */
  private void updateBackground() {
    if (isOpen) {
      // switch open.
      setBackgroundResource(FtnnRes.RDrawable("m4399_ope_usercenter_popwindow_open"));
    } else {
      // switch close.
      setBackgroundResource(FtnnRes.RDrawable("m4399_ope_usercenter_popwindow_close"));
    }
  }

  /**
   * Sets the listener for state changes.
   * 
   * @param listener OnSwitchListener.
   */
  public void setListener(OnSwitchListener listener) {
    this.listener = listener;
  }

  /**
   * Loads the images, measures their widths and adds the slide ball.
   */
  public void init() {
    Bitmap bgBitmap =
        BitmapFactory.decodeResource(getResources(),
            FtnnRes.RDrawable("m4399_ope_usercenter_popwindow_open"));
    bgWidth = bgBitmap.getWidth();
    bgHeight = bgBitmap.getHeight();

    Bitmap slideBallBitmap =
        BitmapFactory.decodeResource(getResources(),
            FtnnRes.RDrawable("m4399_ope_usercenter_popwindow_slide_boll"));
    slideBallWidth = slideBallBitmap.getWidth();
    // Example: a 100 px wide background and a 40 px ball give slideDistance 60, the ball's left
    // edge in the open state.
    slideDistance = bgWidth - slideBallWidth;

    slideBall = new ImageView(getContext());
    slideBall.setBackgroundResource(FtnnRes.RDrawable("m4399_ope_usercenter_popwindow_slide_boll"));
    // Bounds are set here because onLayout is empty; the ball is a square of the ball width,
    // placed 1 px from the top.
    slideBall.layout((int) slideDistance, 1, (int) (slideBallWidth + slideDistance),
        (int) slideBallWidth + 1);

    // Set the initial button state.
    isOpen = true;
    setBackgroundResource(FtnnRes.RDrawable("m4399_ope_usercenter_popwindow_open"));
    addView(slideBall);
    slideBall.setVisibility(VISIBLE);
    setOnTouchListener(this);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {}

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The view takes the size of the background image.
    setMeasuredDimension((int) bgWidth, (int) bgHeight);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Record the location of coordinates.
        downX = event.getX();
        break;
      case MotionEvent.ACTION_MOVE:
        float xDown = downX;
        float xUp = event.getX();
        // In the slide direction scroll to trigger a switch.
        if (isSwipeDirection(xDown, xUp) && !isDragged) {
          startSlideAnimation();
          isDragged = true;
        }
        break;
      case MotionEvent.ACTION_UP:
        /*
         * A slide already switched the state; otherwise a short tap also
         * switches it.
         */
        if (!isDragged) {
          float x = event.getX();
          // A tap moves less than 5.5 between down and up.
          float difX = Math.abs(x - downX);

          double sqrt = (double) difX;
          // Click operation, trigger events.
          if (sqrt < 5.5) { 
            startSlideAnimation();
          }
        }
        // Reset the drag state for the next gesture.
        isDragged = false;
        break;
    }
    // Refresh View.
    invalidate();
    // Returning true consumes the gesture, so the MOVE and UP events keep arriving here.
    return true;
  }

  /**
   * Notified when the switch state changes.
   */
  public interface OnSwitchListener {
    void onSwitched(boolean isSwitchedOn);
  }
}
