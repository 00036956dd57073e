/*
 * Builds a full-size RelativeLayout with a spinning ProgressBar centred in it once, at
 * construction, and hands out that same view on each getView call.
 */
package sms.purchasesdk.cartoon.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import sms.purchasesdk.cartoon.util.Global;

public class LoadingView {
	private View view;

	public LoadingView() {
		view = this.buildView();
	}

	private View buildView() {
		// The views are created from Global's context when the constructor runs, so that context
		// must be set before a LoadingView is made.
		RelativeLayout loadingView = new RelativeLayout(Global.getContext());
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		loadingView.setLayoutParams(lp);

		ProgressBar pb = new ProgressBar(Global.getContext());
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		pb.setLayoutParams(lp);

		loadingView.addView(pb);
		return loadingView;
	}

	public View getView() {
		return view;
	}
}
