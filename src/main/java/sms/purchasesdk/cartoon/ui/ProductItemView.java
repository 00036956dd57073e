/*
 * TextView that always reports itself as focused. Framework behaviour tied to focus, such as
 * marquee scrolling of a single line, therefore runs without real focus.
 */
package sms.purchasesdk.cartoon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ProductItemView extends TextView {
	public ProductItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProductItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProductItemView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
