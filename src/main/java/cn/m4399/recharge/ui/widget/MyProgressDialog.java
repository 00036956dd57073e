/*
 * Manages one progress dialog through the static sInstance. create builds a fresh non-cancelable
 * instance with a message and replaces any earlier one. showDialog and hideDialog act on it only
 * when its context is an Activity that is not finishing, and destroy clears it. setMessage and the
 * focus handler also work on sInstance rather than on the object they are called on.
 */
package cn.m4399.recharge.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

public class MyProgressDialog extends Dialog {


	private Context mContext;
	private static MyProgressDialog	sInstance;

	private MyProgressDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public static MyProgressDialog create(Context context, String message) {
		sInstance = new MyProgressDialog(context, FtnnRes.RStyle("m4399RecProgressDialogStyle"));
		sInstance.setContentView(FtnnRes.RLayout("m4399_dialog_progress"));
		sInstance.setMessage(message);

		WindowManager.LayoutParams params = sInstance.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;

		sInstance.setCanceledOnTouchOutside(false);
		sInstance.setCancelable(false);

		return sInstance;
	}

	/**
	 * Drops sInstance even when hideDialog returned early without dismissing.
	 */
	public static void destroy(){
		if (null != sInstance) {
			sInstance.hideDialog();
			sInstance = null;
		}
	}
	
	public void hideDialog() {
		if (null == mContext || !(mContext instanceof Activity)) {
			return;
		}
		Activity activity = (Activity) mContext;
		// Dismisses only a showing dialog whose Activity is not finishing; otherwise sInstance is
		// kept.
		if (null == sInstance || !sInstance.isShowing() || activity.isFinishing()) {
			return;
		}
		sInstance.dismiss();
		sInstance = null;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (null == sInstance) {
			return;
		}
		ImageView imageView = (ImageView) sInstance.findViewById(FtnnRes.RId("prg_iv"));
		Animation anim = AnimationUtils.loadAnimation(mContext,
				FtnnRes.R("m4399_rec_loading_anim", "anim"));
		imageView.startAnimation(anim);
	}

	public MyProgressDialog setMessage(String message) {
		if (null == sInstance) {
			return sInstance;
		}
		// A null or empty message leaves the layout's current text in place.
		if (!StringUtils.isEmpty(message)) {
			TextView textView = ((TextView) sInstance.findViewById(FtnnRes.RId("prg_message")));
			if (textView != null) {
				textView.setText(message);
			}
		}
		return sInstance;
	}

	public void showDialog() {
		if (null == mContext || !(mContext instanceof Activity)) {
			return;
		}
		Activity activity = (Activity) mContext;
		if (null == sInstance || sInstance.isShowing() || activity.isFinishing()) {
			return;
		}
		sInstance.show();
	}
}
