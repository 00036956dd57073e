/*
 * Dialog with no title bar and a partly transparent window. On each show it builds a vertical
 * container holding a fresh loading view, and it turns off cancelling by the back key.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import sms.purchasesdk.cartoon.util.Global;

public class ProductDialog extends Dialog {
	private LinearLayout container;

	private LoadingView contentFactory;
	private int windowType = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

	public ProductDialog(Context context) {
		super(context, android.R.style.Theme);

		// The context must be an Activity, or this cast throws.
		setOwnerActivity((Activity) context);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Window alpha 0.8 makes the whole dialog 80% opaque.
		lp.alpha = 0.8f;
		getWindow().setAttributes(lp);
	}

	private View buildContent() {

		this.container = new LinearLayout(Global.getContext());

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(params);

		contentFactory = new LoadingView();
		container.addView(contentFactory.getView());

		return container;
	}

	@Override
	public void dismiss() {

		// Closes only when the owner activity is the very object Global.getContext() returns;
		// otherwise dismiss() does nothing.
		if (this.getOwnerActivity() == Global.getContext()) {
			super.dismiss();
		}
	}

	@Override
	public void show() {
		// Content is rebuilt on every show, replacing the earlier container and loading view.
		View contentView = this.buildContent();
		this.setContentView(contentView);
		this.setCancelable(false);

		super.show();

	}
}
