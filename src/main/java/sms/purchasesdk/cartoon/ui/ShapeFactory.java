/*
 * Builds a rectangle drawable with a solid fill, since both gradient stops share one colour, plus
 * a fixed 2-pixel border and separate radii for the top and bottom corners.
 */
package sms.purchasesdk.cartoon.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ShapeFactory {

	public static Drawable createRoundedDrawable(int fillColor, int topRadius,
			int bottomRadius) {
		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { fillColor, fillColor });
		gd.setStroke(2, 0xffB6B6B6);
		gd.setShape(GradientDrawable.RECTANGLE);
		// The x/y pairs run top-left, top-right, bottom-right, bottom-left.
		float[] pTop = new float[] { topRadius, topRadius, topRadius,
				topRadius, bottomRadius, bottomRadius, bottomRadius,
				bottomRadius };

		gd.setCornerRadii(pTop);

		return gd;
	}
}
