/*
 * Receives page events from a web fragment: four hooks only write the URL or error details to the
 * log, closing is passed to the fragment, certificate failures are cancelled, and URL loading is
 * never overridden.
 */
package cn.m4399.operate.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import cn.m4399.recharge.utils.common.FtnnLog;

public class CustomWebClient
{
  public void closeWebView(CustomWebFragment fragment)
  {
    // A null fragment is skipped, but the close is still logged.
    if (fragment != null) {
      fragment.closeWebView();
    }
    FtnnLog.i("CustomWebClient", "onCloseWebView");
  }

  public void loadResource(CustomWebFragment fragment, WebView view, String url)
  {
    FtnnLog.d("CustomWebClient", "onLoadResource:URL=" + url);
  }

  public void pageFinished(CustomWebFragment fragment, WebView view, String url)
  {
    FtnnLog.d("CustomWebClient", "onPageFinished:URL=" + url);
  }

  public void pageStarted(CustomWebFragment fragment, WebView view, String url, Bitmap favicon)
  {
    FtnnLog.d("CustomWebClient", "onPageStarted:URL=" + url);
  }

  public void reportReceivedError(CustomWebFragment fragment, WebView view, int errorCode, String description, String failingUrl)
  {
    FtnnLog.d("CustomWebClient", "onReceivedError:errorCode=" + errorCode + ";description=" + description + ";failingUrl=" + failingUrl);
  }

  public void handleSslError(CustomWebFragment fragment, WebView view, SslErrorHandler handler, SslError error)
  {
    // Refuse pages whose certificate fails validation
    handler.cancel();
    // Logged after cancelling; error must be non-null here or toString throws.
    FtnnLog.d("CustomWebClient", "onReceivedSslError:error=" + error.toString());
  }

  public boolean shouldOverrideUrl(CustomWebFragment fragment, WebView view, String url)
  {
    // Returning false leaves every URL for the WebView itself to load.
    return false;
  }
}
