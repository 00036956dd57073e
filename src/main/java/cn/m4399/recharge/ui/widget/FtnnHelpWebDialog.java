/*
 * A full-screen, title-less dialog that loads a fixed help page in a WebView with JavaScript and
 * zoom turned on. onCreateView inflates the web layout and creates the progress dialog before it
 * configures and loads the WebView. This order matters because the client's page callbacks show
 * and hide that progress dialog. A loading indicator appears when each page starts and is hidden
 * when it finishes.
 */
package cn.m4399.recharge.ui.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.recharge.utils.common.FtnnRes;

public class FtnnHelpWebDialog extends DialogFragment {
    private View rootView;
    private MyProgressDialog progressDialog;

    /**
     * Takes no arguments, because the help address is fixed in initWebView.
     */
    public static FtnnHelpWebDialog newInstance() {
        FtnnHelpWebDialog dialog = new FtnnHelpWebDialog();

        return dialog;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        final boolean enabled = true;
        // Found through rootView, so the layout must already be inflated when this runs.
        WebView web = (WebView) rootView.findViewById(FtnnRes.RId("pay_webview"));
        WebSettings s = web.getSettings();
        s.setJavaScriptEnabled(enabled);
        s.setSupportZoom(enabled);
        s.setBuiltInZoomControls(enabled);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.hideDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.showDialog();
            }
        });
        web.loadUrl("http://support.example/help/article-pay");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a translucent, full-screen, no-title theme, so the web page fills the screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(FtnnRes.RLayout("m4399_rec_page_pay_web"), container, false);
        progressDialog = MyProgressDialog.create(getActivity(),
                FtnnRes.RStringStr("m4399_rec_on_opening_web"));
        initWebView();
        return rootView;
    }
}
