/*
 * Runs payments that finish in an in-app web page. startPay first lets the base controller try the
 * order. If the base returns false, it submits a request built by createParams, reads the order id
 * out of the returned URL and opens that URL in a web dialog. The dialog reports back through
 * webCallback, which hands the message and extra data to the subclass's onPaymentResult.
 * loadAcDisplayUrl sends a GET request and only logs the outcome.
 */
package cn.m4399.recharge.control.payimpl.base;

import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.config.PayCodes;
import cn.m4399.recharge.config.PayRequester;
import cn.m4399.recharge.control.notify.RemoteRequest;
import cn.m4399.recharge.control.notify.UrlRequest;
import cn.m4399.recharge.control.strategy.validator.AmountRangeValidator;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.callback.FragmentCallback;
import cn.m4399.recharge.model.callback.PayCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cn.m4399.recharge.ui.widget.FtnnPayWebDialog;
import cn.m4399.recharge.ui.widget.MyProgressDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class WebPayImpl extends ConfirmController {
    /**
     * The one callback shared by every web dialog this controller opens; it drops the result code,
     * so only the message and the extra JSON reach onPaymentResult.
     */
    PayCallback webCallback;
    protected MyProgressDialog progressDialog;

    public WebPayImpl(FragmentActivity activity, int planId) {
        super(activity, planId);

        webCallback = new PayCallback() {
            @Override
            public void onResult(int resultCode, String resultMessage, JSONObject extraData) {
                onPaymentResult(resultMessage, extraData);
            }
        };
        mValidator = new AmountRangeValidator();

        // Created once here so subclasses can show it while a result is parsed; this class itself
        // never shows it.
        progressDialog = MyProgressDialog.create(mActivity,
                RStringStr("m4399_rec_on_parsing_result"));
    }

    private void showWebDialog(int accountPlanId, String url) {
        // The plan id decides the dialog's excess flag: only ids listed in PayCodes.excessCodes
        // pass true.
        boolean supportExcess = PayCodes.excessCodes.contains(accountPlanId);
        FtnnPayWebDialog dialog = FtnnPayWebDialog.newInstance(supportExcess, url);
        dialog.setCallback(webCallback);
        dialog.show(mActivity.getSupportFragmentManager(), "PayWebDialog");
    }

    @Override
    public boolean startPay(Order requestOrder, FragmentCallback listener) {
        // When the base startPay returns true, this method returns at once and sends no request.
        if (super.startPay(requestOrder, listener)) {
            return true;
        }

        RemoteRequest request = new UrlRequest(createParams(String.valueOf(mPlanId), mOrder));
        new PayRequester<String>(mActivity, request, new PayRequester.OrderCallback<String>() {

            @Override
            public void onResult(boolean ok, int code, String desc, String info) {
                if (ok) {
                    // The order id is read out of the returned URL between the markers order= and
                    // &, and is recorded before the page is shown.
                    mOrderId = StringUtils.extractSubstring(info, "order=", "&");
                    onOrderSubmitted();

                    showWebDialog(mPlanId, info);
                } else {
                    // On failure the server's description goes to onPayFailed and no dialog opens.
                    onPayFailed(desc);
                }
            }
        }).submitCode(FtnnRes.RStringStr("m4399_rec_on_processing"));

        // Returns true while the request is still running; the outcome arrives later through the
        // callback.
        return true;
    }

    protected void loadAcDisplayUrl(String acDisplayUrl) {
        FtnnLog.v("WebPayImpl", "WebPayImpl, onCaptureAcDisplayUrl: " + acDisplayUrl);
        // Each call makes a new client; the response body is ignored and both outcomes are only
        // logged, so the caller gets no result.
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(acDisplayUrl, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                FtnnLog.v("WebPayImpl", "load AcDisplayUrl success");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                    Throwable error) {
                FtnnLog.v("WebPayImpl", "Load AcDisplayUrl failed!");
            }
        });
    }

    protected abstract void onPaymentResult(String resultMessage, JSONObject extraData);
}
