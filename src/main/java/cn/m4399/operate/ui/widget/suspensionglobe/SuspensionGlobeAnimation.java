/*
 * Animates a view by rotating it around its own centre while moving it in a straight line, with
 * both driven by the same interpolated time. The constructor fixes the offsets as absolute pixels
 * and the pivot as half the view's size. initialize turns these into pixel coordinates once sizes
 * are known, and applyTransformation builds each frame's matrix from those cached values.
 */
package cn.m4399.operate.ui.widget.suspensionglobe;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SuspensionGlobeAnimation extends Animation
{
    private int fromXType = Animation.ABSOLUTE;
    private int toXType = Animation.ABSOLUTE;
    private int fromYType = Animation.ABSOLUTE;
    private int toYType = Animation.ABSOLUTE;
    private float fromXValue = 0.0f;
    private float toXValue = 0.0f;
    private float fromYValue = 0.0f;
    private float toYValue = 0.0f;
    /**
     * These pixel values are cached by initialize and stay zero until the framework calls it with
     * the view and parent sizes.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private float pivotX;
    private float pivotY;
    
    private int pivotXType = ABSOLUTE;
    private int pivotYType = ABSOLUTE;
    private float pivotXValue = 0.0f;
    private float pivotYValue = 0.0f;
    
    private float fromDegrees;
    private float toDegrees;
   
    public SuspensionGlobeAnimation(float fromXValue,float toXValue, float fromYValue, float toYValue,float fromD, float toD)
    {
        this.fromXValue = fromXValue;
        this.toXValue = toXValue;
        
        this.fromYValue = fromYValue;
        this.toYValue = toYValue;
        
        fromXType = ABSOLUTE;
        toXType = ABSOLUTE;
        fromYType = ABSOLUTE;
        toYType = ABSOLUTE;
        this.fromDegrees = fromD;
        this.toDegrees = toD;
        // A pivot of 0.5 relative to self resolves to the view centre, for example (50, 30) for a
        // 100 by 60 view.
        pivotXValue = 0.5f;
        pivotXType = Animation.RELATIVE_TO_SELF;
        pivotYValue = 0.5f;
        pivotYType = Animation.RELATIVE_TO_SELF;
    }
    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // The angle is a linear blend of the two ends, so rotating from 0 to 360 at
        // interpolatedTime 0.25 gives 90 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        if (pivotX == 0.0f && pivotY == 0.0f)
        {
            t.getMatrix().setRotate(degrees);
        } else
        {
            t.getMatrix().setRotate(degrees, pivotX, pivotY);
        }
        // The rotation is set first and the translation is post-applied, so the view spins in
        // place and then shifts as a whole; moving from 0 to 100 at time 0.5 adds 50 pixels.
        float dx = startX;
        float dy = startY;
        if (startX != endX)
        {
            dx = startX + ((endX - startX) * interpolatedTime);
        }
        if (startY != endY)
        {
            dy = startY + ((endY - startY) * interpolatedTime);
        }
        t.getMatrix().postTranslate(dx, dy);
    }
    
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        // With ABSOLUTE types, resolveSize returns the value unchanged, so the constructor
        // arguments are used directly as pixels.
        startX = resolveSize(fromXType, fromXValue, width, parentWidth);
        endX = resolveSize(toXType, toXValue, width, parentWidth);
        startY = resolveSize(fromYType, fromYValue, height, parentHeight);
        endY = resolveSize(toYType, toYValue, height, parentHeight);
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }
}
