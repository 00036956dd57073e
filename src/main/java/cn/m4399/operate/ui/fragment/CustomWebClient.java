package cn.m4399.operate.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import cn.m4399.recharge.utils.common.FtnnLog;

/**
 * Callbacks that take the owning fragment. Only closeWebView and handleSslError act; the rest only
 * log.
 */
public class CustomWebClient
{
  public void closeWebView(CustomWebFragment paramCustomWebFragment)
  {
    // A null fragment is allowed: nothing is closed, but the event is still logged.
    if (paramCustomWebFragment != null) {
      paramCustomWebFragment.closeWebView();
    }
    FtnnLog.i("CustomWebClient", "onCloseWebView");
  }

  public void loadResource(CustomWebFragment paramCustomWebFragment, WebView paramWebView, String paramString)
  {
    FtnnLog.d("CustomWebClient", "onLoadResource:URL=" + paramString);
  }

  public void pageFinished(CustomWebFragment paramCustomWebFragment, WebView paramWebView, String paramString)
  {
    FtnnLog.d("CustomWebClient", "onPageFinished:URL=" + paramString);
  }

  public void pageStarted(CustomWebFragment paramCustomWebFragment, WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    FtnnLog.d("CustomWebClient", "onPageStarted:URL=" + paramString);
  }

  public void reportReceivedError(CustomWebFragment paramCustomWebFragment, WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    FtnnLog.d("CustomWebClient", "onReceivedError:errorCode=" + paramInt + ";description=" + paramString1 + ";failingUrl=" + paramString2);
  }

  public void handleSslError(CustomWebFragment paramCustomWebFragment, WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Refuse pages whose certificate fails validation
    paramSslErrorHandler.cancel();
    // Logged after the handler has been answered, so the load is cancelled even if logging fails.
    FtnnLog.d("CustomWebClient", "onReceivedSslError:error=" + paramSslError.toString());
  }

  /**
   * Always false, so the WebView loads every URL itself and none is intercepted here.
   */
  public boolean shouldOverrideUrl(CustomWebFragment paramCustomWebFragment, WebView paramWebView, String paramString)
  {
    return false;
  }
}
