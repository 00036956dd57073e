/*
 * A full-screen dialog that loads a payment page URL in a WebView and reports outcomes through a
 * PayCallback. newInstance stores the card flag and the URL in the arguments. onCreate reads the
 * card flag, then onCreateView builds the progress dialog before loading the URL. PayWebViewClient
 * checks each navigation: two URL keywords close the dialog after a callback, load errors report a
 * code, and any other page load shows the progress dialog. setCallback must be called before the
 * first page starts, because the client calls the callback without a null check.
 */
package cn.m4399.recharge.ui.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.model.callback.PayCallback;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

public class FtnnPayWebDialog extends DialogFragment {
    private View rootView;
    /**
     * True for card payments: the dialog cannot be cancelled, loading shows the recharging
     * message, and the page is never made visible.
     */
    private boolean cardType;
    private MyProgressDialog progressDialog;
    private PayCallback callback;

    public static FtnnPayWebDialog newInstance(boolean cardType, String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("card_type", cardType);
        bundle.putString("url", url);
        FtnnPayWebDialog dialog = new FtnnPayWebDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        final boolean enabled = true;
        WebView web = (WebView) rootView.findViewById(FtnnRes.RId("pay_webview"));
        WebSettings s = web.getSettings();
        s.setJavaScriptEnabled(enabled);
        s.setSupportZoom(enabled);
        s.setBuiltInZoomControls(enabled);
        web.setWebViewClient(new PayWebViewClient());
        // Stays hidden until onPageFinished, which reveals it only when cardType is false.
        web.setVisibility(View.INVISIBLE);
        String url = getArguments().getString("url");
        web.loadUrl(url);
    }

    /**
     * Must run before initWebView, because the page callbacks use progressDialog.
     */
    private void showProgress() {
        String tipLoading = FtnnRes.RStringStr("m4399_rec_on_opening_web");
        if (cardType) {
            tipLoading = FtnnRes.RStringStr("m4399_rec_on_recharging");
        }
        progressDialog = MyProgressDialog.create(getActivity(), tipLoading);
    }

    private class PayWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Show page unless pay mode is card.
            if (!cardType) {
                view.setVisibility(View.VISIBLE);
            }

            progressDialog.hideDialog();
            view.requestFocus();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            FtnnLog.d("PayWebDialog", "onPageStarted: " + url);
            super.onPageStarted(view, url, favicon);
            // A URL containing pay_info_display.php is stopped, the callback gets code 4000 with
            // its text from PayResult, and the dialog closes. The return skips showing the
            // progress dialog.
            if (hasKeyword(url, "pay_info_display.php")) {
                view.stopLoading();
                int code = 4000;
                callback.onFinished(code, PayResult.getResultText(getActivity(), code));
                dismiss();
                return;
            } else if (hasKeyword(url, "ac=display")) {
                view.stopLoading();
                callback.onDisplay(url);
                dismiss();
                return;
            }
            progressDialog.showDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Load errors report code 7001 with the WebView's description, and the dialog stays
            // open.
            int code = 7001;
            callback.onFinished(code, description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // The SSL error handler is cancelled, so a page with a certificate error does not
            // continue loading.
            handler.cancel();
        }
    }

    private boolean hasKeyword(String url, String keyword) {
        return StringUtils.hasKeyword(url, keyword);
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // For card payments, setCancelable(false) means back presses and outside touches cannot
        // close the dialog.
        cardType = getArguments().getBoolean("card_type");
        if (cardType) {
            setCancelable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(FtnnRes.RLayout("m4399_rec_page_pay_web"), container, false);
        showProgress();
        initWebView();
        return rootView;
    }
}
