/*
 * Shows a modal dialog with a picture, a message naming the current game, and two buttons, and
 * reports the user's choice through ResultCallback. showDownloadDialog only supplies localized
 * labels for the two buttons and delegates to showConfirmDialog. showConfirmDialog inflates the
 * layout, formats the text and builds the BaseDialog.
 */
package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.m4399.common.BaseDialog;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.recharge.utils.common.FtnnRes;

public class PictureDialog {
	public interface ResultCallback {
		public void onResult(boolean isOk);
	}

	/**
	 * Same as showConfirmDialog, with the confirm and cancel labels read from string resources.
	 */
	public static void showDownloadDialog(
			Context context, int imageResId, String msg, final ResultCallback callback) {
		String confirmStr = FtnnRes.RStringStr("m4399_ope_to_download");
		String cancelStr = FtnnRes.RStringStr("m4399_ope_cancel");
		showConfirmDialog(context, imageResId, msg, confirmStr, cancelStr, callback);
	}

	public static void showConfirmDialog(Context context,
			int imageResId,
			String msg,
			String ok,
			String cancel,
			final ResultCallback callback) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View view = mLayoutInflater.inflate(FtnnRes.RLayout("m4399_ope_dialog_contain_picture"), null);
		// If the layout or either child view cannot be found, nothing is shown and the callback is
		// never called.
		if (view == null) {
			return;
		}
		final ImageView imageView = (ImageView) view
				.findViewById(FtnnRes.RId("dialog_style_image"));
		final TextView textView = (TextView) view
				.findViewById(FtnnRes.RId("dialog_style_content"));
		if (imageView == null || textView == null) {
			return;
		}

		// msg must be a format string with one placeholder. For example, "Download %s now" with
		// game name X becomes "Download 《X》 now", with the name inside a colored font tag that
		// Html.fromHtml turns into styled text.
		String fmt = "<font color='#74C956'>《"
				+ SdkEnvironment.getInstance().getGameInfo().getName() + "》</font>";
		CharSequence charSequence = Html.fromHtml(String.format(msg, fmt));

		imageView.setBackgroundResource(imageResId);
		textView.setText(charSequence);
		// The size pair (-1, -2) uses the same values as ViewGroup.LayoutParams MATCH_PARENT and
		// WRAP_CONTENT.
		new BaseDialog.Builder(context)
				.setTitle(FtnnRes.RStringStr("m4399_ope_pop_title"))
				.setContentView(view)
				.setSize(new Pair<>(-1, -2))
				.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel reports false and OK reports true, each before dismissing. A null
						// callback just dismisses.
						if (callback != null) {
							callback.onResult(false);
						}
						dialog.dismiss();
					}
				})
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (callback != null) {
							callback.onResult(true);
						}
						dialog.dismiss();
					}
				})
				.setCancelable(true)
				.build()
				.show();
	}
}
