/*
 * Builds a dialog with a title, a close button and a WebView that loads the given address over
 * http. The constructor starts the page load and gives the title and content views to a
 * BaseDialog.Builder. showDialog sets the width, builds the dialog and adds the back-key handling.
 * When a page finishes loading, the WebViewClient inserts the WebView into the content and shows
 * the dialog. Any link followed inside the page is handed to another app through a view intent
 * instead.
 */
package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.common.BaseDialog;
import cn.m4399.operate.OperateCenter;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * 弹出包含WebPage的dialog
 *
 */
public class WebPageDialog {
    private Context mContext;
    private BaseDialog.Builder builder;
    private LinearLayout contentView;
    private WebView webView;
    private BaseDialog dialog;

    public WebPageDialog(Context context, String title, String url) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        contentView = (LinearLayout) inflater.inflate(FtnnRes.RLayout("m4399_ope_dialog_contain_web_page"), null);
        //init webView
        webView = new WebView(mContext);
        // The WebView is not added to the content here; onPageFinished adds it so the page appears
        // only after it has loaded.
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //init tile & close btn
        View titleView = LayoutInflater.from(mContext).inflate(
                FtnnRes.RLayout("m4399_ope_dialog_title_close_btn"), null);
        TextView titleTextView = (TextView) titleView
                .findViewById(FtnnRes.RId("dialog_title"));
        ImageButton btn_close = (ImageButton) titleView.findViewById(FtnnRes.RId("dialog_close_btn"));

        titleTextView.setText(title);

        //init webView Configuration

        WebSettings settings = webView.getSettings();
        // Lets pages use the web storage APIs.
        settings.setDomStorageEnabled(true);
        // 页面自适应宽度
        settings.setUseWideViewPort(true);
        // A wide viewport with overview mode zooms the page out so its full width fits the view.
        settings.setLoadWithOverviewMode(true);
        //缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.loadUrl("http://" + url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once, and adding a view that already has a
                // parent throws, so the parent check adds the WebView just once.
                if (contentView != null && webView != null && webView.getParent() == null) {
                    contentView.addView(webView);
                }
                // The dialog stays null until showDialog builds it; showing is done here so it
                // opens with a loaded page.
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));  //打开浏览器
                mContext.startActivity(intent);
                // Returning true stops the WebView from loading the link itself after the intent
                // has been sent.
                return true;
            }

        });

        //init dialog and contentView
        builder = new BaseDialog.Builder(mContext);

        BaseDialog.Builder titleBuilder = builder.setTitle(titleView);
        titleBuilder.setContentView(contentView);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void showDialog() {
        // The width comes from a dimension resource read through the app context held by
        // OperateCenter; the height wraps the content.
        int width = OperateCenter.getInstance().getConfig().getAppContext().getResources().getDimensionPixelSize(FtnnRes.R("m4399_rec_page_width", "dimen"));
        builder.setSize(new Pair<>(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = builder.build();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {  //按返回键
                    dialog.dismiss();
                }
                // Returning false lets the key event go on to default handling after the dismiss.
                return false;
            }
        });
    }

}
