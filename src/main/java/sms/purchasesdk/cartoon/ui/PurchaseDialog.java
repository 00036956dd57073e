/*
 * Dialog that loads its button and header images once, at construction. It offers builders for the
 * parts of a purchase screen: a header bar with a back icon and title, centred text rows, a footer
 * of notice rows, and one- or two-button rows. Each builder returns a view for the caller to
 * place. Buttons get press feedback from the touch listeners, which read this dialog's drawable
 * fields. Those drawables must therefore be loaded before any builder runs, and both constructors
 * do this.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import sms.purchasesdk.cartoon.util.Global;

public class PurchaseDialog extends Dialog {
	private Drawable titleBg;

	private Bitmap backPressBitmap, topBackBitmap;

	/**
	 * Read by the three touch listeners to swap button backgrounds on press. Any of them stays
	 * null when its image fails to load, which leaves the view with no background.
	 */
	protected Drawable confirmBg, confirmPressBg, enterBg, enterPressBg,
			backBg, backPressBg;
	/**
	 * Context given to the constructor. The nine-patch button images load through it, while the
	 * title and back images load through Global.getContext().
	 */
	private Context mContext;

	/**
	 * Loads the images here so every builder and touch listener finds its drawables ready.
	 */
	public PurchaseDialog(Context context) {
		super(context);
		mContext = context;

		loadDrawables();
	}

	public PurchaseDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		loadDrawables();
	}

	/**
	 * Builds the centred, single-line black title meaning payment by phone bill, with a self-test
	 * marker added when Global.isTestMode() is true.
	 */
	private View createTitleView() {
		Context context = Global.getContext();

		LinearLayout layLayout = new LinearLayout(context);
		layLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 标题
		TextView helpTextStr = new TextView(context);
		helpTextStr.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		helpTextStr.setGravity(Gravity.CENTER);
		if (Global.isTestMode()) {
			helpTextStr.setText("手机话费支付(自测试)");
		} else {
			helpTextStr.setText("手机话费支付");
		}
		helpTextStr.setTextColor(Color.BLACK);
		helpTextStr.setSingleLine(true);
		helpTextStr.setTextSize(BitmapCache.textSizeHuge);

		layLayout.addView(helpTextStr);

		return layLayout;
	}

	/**
	 * Each field is loaded only while it is still null, so repeat calls keep what is already there
	 * and a missing bitmap just leaves the field null. The img local is reused for every image,
	 * and each block tests its own load result.
	 */
	private void loadDrawables() {
		Bitmap img = null;
		if (confirmBg == null) {
			img = BitmapCache.getBitmap(this.mContext,
					"dmiap/smsimage/vertical/button1_Confirm.9.png");
			if (img != null) {
				byte[] chuck = img.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chuck);
				// The chunk from a .9.png bitmap tells NinePatchDrawable which areas stretch; the
				// empty Rect gives the drawable zero padding.
				confirmBg = new NinePatchDrawable(img, chuck, new Rect(), null);
			}
		}

		if (confirmPressBg == null) {
			img = BitmapCache.getBitmap(this.mContext,
					"dmiap/smsimage/vertical/button1_Confirm_Press.9.png");
			if (img != null) {
				byte[] chuck = img.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chuck);
				confirmPressBg = new NinePatchDrawable(img, chuck, new Rect(),
						null);
			}
		}

		// Plain bitmaps, not nine-patches. titleBg stretches as a whole behind the header, and
		// backPressBitmap becomes the header's back icon.
		if (this.titleBg == null) {
			img = BitmapCache.getBitmap(Global.getContext(),
					"dmiap/smsimage/vertical/title2_bg.png");
			if (img != null) {
				this.titleBg = new BitmapDrawable(img);
			}
		}

		if (backPressBitmap == null) {
			img = BitmapCache.getBitmap(Global.getContext(),
					"dmiap/smsimage/vertical/button_back_Press.png");
			if (img != null) {
				backPressBitmap = img;
			}
		}

		if (topBackBitmap == null) {
			img = BitmapCache.getBitmap(Global.getContext(),
					"dmiap/smsimage/vertical/top_button_back.png");

			if (img != null) {
				topBackBitmap = img;
			}
		}

		if (enterBg == null) {
			img = BitmapCache.getBitmap(this.mContext,
					"dmiap/smsimage/vertical/btn_enter2.9.png");
			if (img != null) {
				byte[] chuck = img.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chuck);
				enterBg = new NinePatchDrawable(img, chuck, new Rect(), null);
			}
		}

		if (enterPressBg == null) {
			img = BitmapCache.getBitmap(this.mContext,
					"dmiap/smsimage/vertical/btn_enter2_press.9.png");
			if (img != null) {
				byte[] chuck = img.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chuck);
				enterPressBg = new NinePatchDrawable(img, chuck, new Rect(),
						null);
			}
		}

		if (backPressBg == null) {
			img = BitmapCache.getBitmap(this.mContext,
					"dmiap/smsimage/vertical/btn_back2_press.9.png");
			if (img != null) {
				byte[] chuck = img.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chuck);
				backPressBg = new NinePatchDrawable(img, chuck, new Rect(), null);
			}
		}

		if (backBg == null) {
			img = BitmapCache.getBitmap(this.mContext,
					"dmiap/smsimage/vertical/btn_back2.9.png");
			if (img != null) {
				byte[] chuck = img.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chuck);
				backBg = new NinePatchDrawable(img, chuck, new Rect(), null);
			}
		}
	}

	/**
	 * Stacks three centred notice rows below a top padding of topSpace times the screen height.
	 * For example, topSpace 0.1 on an 800-pixel-high screen gives 80 pixels, and the int cast
	 * truncates any fraction.
	 */
	public View createFooterView(Context context, float topSpace) {
		LinearLayout vLinearLayout = new LinearLayout(Global.getContext());
		vLinearLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		vLinearLayout.setLayoutParams(lParams);

		vLinearLayout.setPadding(0, (int) (Global.screenHeight * topSpace), 0,
				0);

		View hintLayout = createTextRow(context, "净网 2014 • 拒绝淫秽色情");
		vLinearLayout.addView(hintLayout);

		View hintLayout1 = createTextRow(context,
				"举报邮箱:report@mail.example");
		vLinearLayout.addView(hintLayout1);

		View hintLayout12 = createTextRow(context,
				"暴恐音视频举报专区，举报邮箱:report@mail.example");
		vLinearLayout.addView(hintLayout12);

		return vLinearLayout;
	}

	/**
	 * Builds the header bar: titleBg as background, a back icon at the left edge that calls
	 * listener when tapped, and the title centred across the bar.
	 */
	public View createHeaderView(Context context, ImageView backBtn,
			final View.OnClickListener listener) {
		RelativeLayout hLayout = new RelativeLayout(context);

		RelativeLayout.LayoutParams params;

		// Below density 1 the bar is fixed at 30 pixels high; otherwise it wraps its content.
		if (Global.density < 1) {
			// 顶部栏
			int headerHeight = 30;
			params = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, headerHeight);
		} else {
			params = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// Top and bottom padding come from BitmapCache constants, keeping the icon and title clear
		// of the bar's edges.
		hLayout.setPadding(0, BitmapCache.iconPadding, 0,
				BitmapCache.iconMargin);
		hLayout.setLayoutParams(params);

		// 顶部栏的背景
		BitmapCache.getBitmap(context, "dmiap/smsimage/vertical/title2_bg.png");

		// If titleBg failed to load, this is null and the bar has no background.
		hLayout.setBackgroundDrawable(this.titleBg);

		// 顶部栏的退回按钮
		backBtn = new ImageView(context);
		RelativeLayout.LayoutParams topBackParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// With no horizontal rule the icon sits at the left, and the 5-pixel left padding below
		// keeps it off the edge.
		topBackParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtn.setScaleType(ScaleType.CENTER_INSIDE);
		backBtn.setBackgroundColor(0);
		backBtn.setImageBitmap(backPressBitmap);
		backBtn.setPadding(5, 0, 0, 0);
		backBtn.setOnClickListener(listener);
		hLayout.addView(backBtn, topBackParams);

		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title is centred in the whole bar, not in the space beside the icon.
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		hLayout.addView(createTitleView(), textParams);

		TextView placeholder = new TextView(context);

		LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(
				0, 0, 1.0f);
		placeholder.setLayoutParams(placeholderParams);
		placeholder.setBackgroundColor(0);
		hLayout.addView(placeholder);

		return hLayout;
	}

	/**
	 * Puts one single-line black text in a horizontal LinearLayout centred inside a
	 * RelativeLayout, so the text sits in the middle of the row. Its size comes from
	 * BitmapCache.textSizeNormal.
	 */
	public View createTextRow(Context context, String text) {
		RelativeLayout hLayout = new RelativeLayout(context);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL); // 横排
		TextView successText = new TextView(context);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		successText.setLayoutParams(textParams);
		successText.setGravity(Gravity.CENTER);
		successText.setText(text);
		successText.setTextColor(Color.BLACK);
		successText.setSingleLine(true);
		successText.setTextSize(BitmapCache.textSizeNormal);
		linearLayout.addView(successText);

		RelativeLayout.LayoutParams hLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		hLayout.addView(linearLayout, hLayoutParams);

		return hLayout;
	}

	/**
	 * Wraps the given button in a full-width row with 10-pixel side margins and styles it as a
	 * confirm button. Its size depends on Global.density and BitmapCache.recycleEnabled.
	 */
	public View createSingleButton(Button button,
			View.OnClickListener listener, String nextStr) {

		LinearLayout buttonView = new LinearLayout(Global.getContext());
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		buttonLayoutParams.leftMargin = 10;
		buttonLayoutParams.rightMargin = 10;
		buttonLayoutParams.topMargin = BitmapCache.paddingXLarge;
		buttonView.setOrientation(LinearLayout.VERTICAL);
		buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		buttonView.setLayoutParams(buttonLayoutParams);

		button.setGravity(Gravity.CENTER);
		// Touch feedback swaps between confirmBg and confirmPressBg; the click itself goes to
		// listener, set below.
		button.setOnTouchListener(new ConfirmTouchListener(this)); // 按钮按下事件
		LinearLayout.LayoutParams buttonParams = null;

		// Height is 40 pixels below density 1, wrap content at exactly 1 and 80 pixels above 1.
		// Width is 60% of screen width when recycleEnabled is set, otherwise fill parent; a
		// 480-pixel-wide screen gives 288 pixels. For any density below, equal to or above 1, one
		// branch sets buttonParams before it is used.
		if (Global.density < 1) {
			if (BitmapCache.recycleEnabled) {
				buttonParams = new LinearLayout.LayoutParams(
						(int) (Global.screenWidth * 0.6), 40);
			} else {
				buttonParams = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 40);
			}
		}

		if (Global.density == 1) {
			if (BitmapCache.recycleEnabled) {
				buttonParams = new LinearLayout.LayoutParams(
						(int) (Global.screenWidth * 0.6),
						LayoutParams.WRAP_CONTENT);
			} else {
				buttonParams = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			}
		}

		if (Global.density > 1) {
			if (BitmapCache.recycleEnabled) {
				buttonParams = new LinearLayout.LayoutParams(
						(int) (Global.screenWidth * 0.6), 80);
			} else {
				buttonParams = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 80);
			}
		}

		buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, 8, 0, 12);
		button.setText(nextStr);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				BitmapCache.paddingMedium);
		button.setTextColor(Color.WHITE);

		button.setLayoutParams(buttonParams);
		// Starts in the released look, which ConfirmTouchListener also restores after a press.
		button.setBackgroundDrawable(this.confirmBg); // 按钮的背景
		button.setOnClickListener(listener); // 按钮的按下事件
		buttonView.addView(button);

		return buttonView;
	}

	/**
	 * Lays out the caller's back and confirm buttons side by side in one row, each with its own
	 * click listener and label.
	 */
	public View createDualButtons(Button backButton, Button confirmButton,
			View.OnClickListener backListener,
			View.OnClickListener confirmListener, String okStr,
			String backStr) {
		// 水平线性布局
		LinearLayout buttonView = new LinearLayout(Global.getContext());
		// The row is 95% of screen width, each button takes 45% of the row, and the confirm button
		// gets a 10% left margin, so together they fill the row. On a 480-pixel screen the row is
		// 456, each button 205 and the margin 45, so 455 pixels are used after truncation.
		int rowWidth = (int) (Global.screenWidth * 0.95);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				rowWidth, BitmapCache.cornerRadius);
		buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
		buttonParams.topMargin = BitmapCache.buttonPadding;
		buttonView.setOrientation(LinearLayout.HORIZONTAL);

		buttonView.setLayoutParams(buttonParams);

		// Back feedback uses backBg and backPressBg, and confirm feedback uses enterBg and
		// enterPressBg. The backgrounds set below are the released ones these listeners restore.
		backButton.setOnTouchListener(new BackTouchListener(this));
		confirmButton.setOnTouchListener(new EnterTouchListener(this));

		LinearLayout.LayoutParams buttonParamsL = new LinearLayout.LayoutParams(
				(int) (rowWidth * 0.45), 80);

		backButton.setPadding(0, 8, 0, 12);
		backButton.setText(backStr);
		backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				BitmapCache.paddingMedium);
		backButton.setTextColor(Color.WHITE);
		backButton.setLayoutParams(buttonParamsL);
		backButton.setGravity(Gravity.CENTER);
		backButton.setBackgroundDrawable(this.backBg); // 按钮的背景
		backButton.setOnClickListener(backListener); // 按钮的按下事件
		buttonView.addView(backButton);

		LinearLayout.LayoutParams buttonParamsR = new LinearLayout.LayoutParams(
				(int) (rowWidth * 0.45), 80);
		confirmButton.setGravity(Gravity.CENTER);
		buttonParamsR.leftMargin = (int) (rowWidth * 0.1);

		confirmButton.setPadding(0, 8, 0, 12);
		confirmButton.setText(okStr);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				BitmapCache.paddingMedium);
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setLayoutParams(buttonParamsR);
		confirmButton.setBackgroundDrawable(this.enterBg);
		confirmButton.setOnClickListener(confirmListener); // 按钮的按下事件
		buttonView.addView(confirmButton);

		return buttonView;
	}

	@Override
	public void dismiss() {
		super.dismiss();

	}

}
