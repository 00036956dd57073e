package cn.m4399.operate.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A web page under a title bar with a back button. Title, URL, JavaScript bridges and the
 * CustomWebClient may be set before the view exists; they are applied when it is created. The
 * WebView's events go to the CustomWebClient with this fragment.
 */
public class CustomWebFragment extends Fragment {
	private static boolean showing;

	private String title = "";
	private String backText = "";
	private String url;
	private boolean pageSettings;
	private final Map<String, Object> jsInterfaces = new HashMap<String, Object>();
	private CustomWebClient webClient = new CustomWebClient();

	private TextView titleView;
	private TextView backView;
	private WebView webView;

	/**
	 * Whether a web page fragment is on screen now.
	 */
	public static boolean isShowing() {
		return showing;
	}

	public void setTitle(String title) {
		this.title = title;
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setBackText(String backText) {
		this.backText = backText;
		if (backView != null) {
			backView.setText(backText);
		}
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Lays the page out to the screen width.
	 */
	public void applyPageSettings() {
		pageSettings = true;
		if (webView != null) {
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
		}
	}

	public void addJavascriptInterface(Object object, String name) {
		jsInterfaces.put(name, object);
		if (webView != null) {
			webView.addJavascriptInterface(object, name);
		}
	}

	public void setWebClient(CustomWebClient client) {
		webClient = client;
	}

	public void loadUrl(String url) {
		this.url = url;
		if (webView != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * Back goes back in the page history; at its start the page is closed.
	 */
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			webClient.closeWebView(this);
		}
	}

	public void closeWebView() {
		if (webView != null) {
			webView.stopLoading();
		}
	}

	public void releaseWebView() {
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(getActivity());
		bar.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
		bar.setGravity(Gravity.CENTER_VERTICAL);
		backView = new TextView(getActivity());
		backView.setText(backText);
		backView.setTextColor(Color.WHITE);
		backView.setPadding(20, 20, 20, 20);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webClient.closeWebView(CustomWebFragment.this);
			}
		});
		titleView = new TextView(getActivity());
		titleView.setText(title);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		bar.addView(backView);
		bar.addView(titleView);
		root.addView(bar);

		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				webClient.pageStarted(CustomWebFragment.this, view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				webClient.pageFinished(CustomWebFragment.this, view, url);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				webClient.loadResource(CustomWebFragment.this, view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				webClient.reportReceivedError(CustomWebFragment.this, view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				webClient.handleSslError(CustomWebFragment.this, view, handler, error);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return webClient.shouldOverrideUrl(CustomWebFragment.this, view, url);
			}
		});
		for (Map.Entry<String, Object> entry : jsInterfaces.entrySet()) {
			webView.addJavascriptInterface(entry.getValue(), entry.getKey());
		}
		if (pageSettings) {
			applyPageSettings();
		}
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (url != null) {
			webView.loadUrl(url);
		}
		showing = true;
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		showing = false;
		releaseWebView();
	}
}
