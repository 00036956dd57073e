/*
 * Sends a payment request for a RemoteRequest and reports the outcome through an OrderCallback,
 * with a captcha step in between when needed. startRequest or submitCode stores the progress text
 * (and, for startRequest, the mode) and calls doRequest, which posts the request's URL and params
 * and hands a non-null JSON reply to onRequestResponse. A "request_unusual" status opens a
 * VerifyDialog whose image comes from refreshCaptcha; the typed code goes to checkCaptcha, and a
 * verified code dismisses the dialog and runs doRequest again with the same mode. The mode bits
 * decide whether the progress dialog is shown and whether an unusual request fails at once instead
 * of asking for a captcha.
 */
package cn.m4399.recharge.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.m4399.recharge.control.notify.RemoteRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import cn.m4399.recharge.ui.widget.FtnnToast;
import cn.m4399.recharge.ui.widget.MyProgressDialog;
import cn.m4399.recharge.ui.widget.VerifyDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 请求服务器
 */
public class PayRequester<Type> {
    /**
     * Error code given to the callback with a successful result (0); failures use 3009 or 3002.
     */
    public static int CODE_SUCCESS;
    // when set in mode, the progress dialog is not shown
    public static int MASK_NORMAL;
    // when set in mode, an unusual request fails instead of asking for a captcha
    public static int MASK_RETRY;
    public static int MODE_DEFAULT;

    static {
        // MASK_NORMAL is 2 and MASK_RETRY is 4, separate bits that can be OR-ed together;
        // MODE_DEFAULT is 1 and sets neither, so it shows the progress dialog and asks for a
        // captcha on an unusual request.
        MASK_NORMAL = 1 << 1;
        MASK_RETRY = MASK_NORMAL << 1;
        CODE_SUCCESS = 0;
        MODE_DEFAULT = 1;
    }

    /**
     * Used by both the captcha image fetch and the captcha check, so the check sends the cookies
     * set when the image was loaded.
     */
    private PersistentCookieStore cookieStore;
    private Context mContext;
    private MyProgressDialog progressDialog;
    /**
     * Gives the URL and params to post, parses a successful reply into Type, and is told of each
     * failure through notifyResult.
     */
    private RemoteRequest<Type> request;
    private OrderCallback<Type> callback;

    // shown as the progress dialog's message
    private String inputCode;
    // 验证码弹框
    private VerifyDialog captchaDialog;
    /**
     * Set only by startRequest; submitCode and the resend after a verified captcha keep the last
     * value.
     */
    private int mode;

    /**
     * On success data is the result of request.parse and errorCode is CODE_SUCCESS with a null
     * message; on failure data is null.
     */
    public interface OrderCallback<Type> {
        void onResult(boolean success, int errorCode, String errorMsg, Type data);
    }

    /**
     * The progress dialog is created here but shown only by doRequest's handler.
     */
    public PayRequester(
            Context context, RemoteRequest<Type> request, OrderCallback<Type> callback
    ) {
        mContext = context;
        this.request = request;
        this.callback = callback;
        cookieStore = new PersistentCookieStore(mContext);
        Object obj = mContext;
        Object obj2 = FtnnRes.RStringStr("m4399_rec_on_loading");
        progressDialog = MyProgressDialog.create((Context) obj, (String) obj2);
    }

    /**
     * 验证验证码是否正确
     */
    private void checkCaptcha(String captcha) {
        // The typed code is put under "captcha" in the params object returned by
        // request.getParams() before the post.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams rp = request.getParams();
        Object obj = "captcha";
        rp.put((String) obj, captcha);
        Object obj2 = "PayRequest";
        StringBuilder builder = new StringBuilder();
        obj = "checkIdCode params: ";
        builder = builder.append(obj).append(rp);
        obj = builder.toString();
        FtnnLog.v((String) obj2, (String) obj);
        client.setCookieStore(cookieStore);
        obj = "https://m.gamepay.example/pay/sdk_pay_notify.php?ac=checkcap";
        obj2 = new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Object obj = "m4399_rec_id_fail_no_network";
                // A failed check only shows a toast; the captcha dialog stays open so the user can
                // try again.
                showToast(getResString((String) obj));
                obj = "PayRequest";
                StringBuilder builder = new StringBuilder();
                Object obj2 = "checkIdCode, onFailure: [ statusCode=";
                builder = builder.append(obj2).append(statusCode);
                obj2 = ", responseString=";
                builder = builder.append(obj2).append(responseString);
                obj2 = "]";
                builder = builder.append(obj2);
                obj2 = builder.toString();
                FtnnLog.v((String) obj, (String) obj2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Object obj = "m4399_rec_id_fail_no_network";
                showToast(getResString((String) obj));
                obj = "PayRequest";
                StringBuilder builder = new StringBuilder();
                Object obj2 = "checkIdCode, onFailure: [ statusCode=";
                builder = builder.append(obj2).append(statusCode);
                obj2 = ", errorResponse=";
                builder = builder.append(obj2).append(errorResponse);
                obj2 = "]";
                builder = builder.append(obj2);
                obj2 = builder.toString();
                FtnnLog.v((String) obj, (String) obj2);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Object obj = "PayRequest";
                StringBuilder builder = new StringBuilder();
                Object obj2 = "checkIdCode, onSuccess: [ statusCode=";
                builder = builder.append(obj2).append(statusCode);
                obj2 = ", errorResponse=";
                builder = builder.append(obj2).append(response);
                obj2 = "]";
                builder = builder.append(obj2);
                obj2 = builder.toString();
                FtnnLog.v((String) obj, (String) obj2);
                // A "success" stat dismisses the dialog and resends the payment request; any other
                // stat shows the dialog's message and waits for another code.
                if (response != null) {
                    obj = "stat";
                    String stat = response.optString((String) obj);
                    obj2 = "success";
                    if (stat.equals(obj2)) {
                        onCaptchaVerified();
                    } else {
                        onCaptchaRejected();
                    }
                } else {
                    obj = "m4399_rec_id_fail_no_network";
                    showToast(getResString((String) obj));
                }
            }
        };
        client.post((String) obj, (RequestParams) rp, (ResponseHandlerInterface) obj2);
    }

    private void showToast(String str) {
        Object obj = mContext;
        int duration = 2000;
        FtnnToast.showToast((Context) obj, str, (int) duration);
    }

    /**
     * Resolves a string resource by its name.
     */
    private String getResString(String res) {
        return FtnnRes.RStringStr(res);
    }

    /**
     * Whether all bits of MASK_NORMAL are set in mode.
     */
    private boolean hasAccountFlag(int mode) {
        // Example: mode 3 gives 3 & 2 = 2, so true; MODE_DEFAULT 1 gives 0, so false.
        int flag = MASK_NORMAL & mode;
        return flag == MASK_NORMAL;
    }

    /**
     * Whether all bits of MASK_RETRY are set in mode.
     */
    private boolean hasRetryFlag(int mode) {
        // Example: mode 5 gives 5 & 4 = 4, so true; mode 3 gives 0, so false.
        int flag = MASK_RETRY & mode;
        return flag == MASK_RETRY;
    }

    /**
     *
     * get response from the server
     *
     * @param response
     *      response from the server
     */
    private void onRequestResponse(JSONObject response) {
        // optString returns "" for a missing key, so stat is never null and the equals checks
        // below are safe.
        Object obj = "stat";
        String stat = response.optString((String) obj);
        obj = "success";
        boolean success = stat.equals((String) obj);
        if (success) {
            obj = this.callback;

            boolean isSuccess = true;
            success = isSuccess;
            int errorCode = CODE_SUCCESS;
            String errorMessage = null;
            // The reply is parsed only on success; request.onResult is not called on this path,
            // only on failure through notifyResult.
            Object data = request;
            data = ((RemoteRequest) data).parse(response);
            ((OrderCallback) obj).onResult(success, errorCode, errorMessage, data);
            return;
        }

        obj = "msg";
        String msg = response.optString((String) obj);
        String message;

        // failed
        obj = "PayRequest";
        StringBuilder builder = new StringBuilder();
        Object errorCode = "onRequestSuccess, but order error: ";
        builder = builder.append(errorCode).append(msg);
        String byError = builder.toString();
        FtnnLog.d((String) obj, (String) byError);

        // "error" and any stat not named here both report code 3009 with the server's msg; only
        // "request_unusual" can lead to the captcha dialog.
        obj = "error";
        boolean byErrorState = obj.equals(stat);
        Object errorState = 3009;
        if (byErrorState) {
            message = msg;
            int errorCode2 = (int) errorState;
            notifyResult(false, errorCode2, message);
        } else {
            // retry
            obj = "request_unusual";
            byErrorState = obj.equals(stat);
            if (byErrorState) {
                // With MASK_RETRY set, an unusual request fails with 3009 like any other error
                // instead of prompting again.
                boolean hasRetry = hasRetryFlag(mode);
                if (hasRetry) {
                    message = msg;
                    int errorCode2 = (int) errorState;
                    notifyResult(false, errorCode2, message);
                } else {
                    // No result is reported here; the callback fires only after the captcha is
                    // verified and the resent request completes.
                    showCaptchaDialog();
                }
            } else {
                message = msg;
                int errorCode3 = (int) errorState;
                notifyResult(false, errorCode3, message);
            }
        }
        // end failed
    }

    /**
     * Keeps the current mode, so it should follow an earlier startRequest.
     */
    public void submitCode(String code) {
        inputCode = code;
        doRequest();
    }

    /**
     * 发送支付请求
     */
    public void doRequest() {
        // The progress dialog shows inputCode as its message.
        MyProgressDialog dialog = progressDialog;
        Object obj = inputCode;
        dialog.setMessage((String) obj);

        obj = new AsyncHttpClient();

        String statFormat = "requestImpl params: {" +
                request.getUrl() + "; " +
                request.getParams() + "}";
        Object obj2 ="PayRequest";
        FtnnLog.v((String) obj2, (String) statFormat);

        obj2 = request.getUrl();
        Object obj3 = request.getParams();
        // onStart shows and onFinish hides the progress dialog unless the mode has MASK_NORMAL;
        // both read mode at callback time.
        ResponseHandlerInterface handleResponse = new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Object obj2 = "PayRequest";
                StringBuilder builder = new StringBuilder();
                Object obj3 = "requestImp, onFailure: [ statusCode=";
                builder = builder.append(obj3).append(statusCode);
                obj3 = ", responseString=";
                builder = builder.append(obj3).append(responseString);
                obj3 = "]";
                builder = builder.append(obj3);
                String msg = builder.toString();
                FtnnLog.v((String) obj2, (String) msg);
                // Transport or HTTP failures report 3002 with the throwable's message, which may
                // be null.
                Object errorCode = 3002;
                String message = throwable.getMessage();
                notifyResult(false, (int) errorCode, (String) message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Object obj2 = "PayRequest";
                StringBuilder builder = new StringBuilder();
                Object obj3 = "requestImp, onFailure: [ statusCode=";
                builder = builder.append(obj3).append(statusCode);
                obj3 = ", errorResponse=";
                builder = builder.append(obj3).append(errorResponse);
                obj3 = "]";
                builder = builder.append(obj3);
                String msg = builder.toString();
                FtnnLog.v((String) obj2, (String) msg);
                Object errorCode = 3002;
                String message = throwable.getMessage();
                notifyResult(false, (int) errorCode, (String) message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                boolean hasAccount = hasAccountFlag(mode);
                if (!hasAccount) {
                    MyProgressDialog dialog = progressDialog;
                    dialog.hideDialog();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                boolean hasAccount = hasAccountFlag(mode);
                if (!hasAccount) {
                    MyProgressDialog dialog = progressDialog;
                    dialog.showDialog();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Object obj4 = "PayRequest";
                StringBuilder builder = new StringBuilder();
                Object obj5 = "requestImp, onSuccess: [ statusCode=";
                builder = builder.append(obj5).append(statusCode);
                obj5 = ", response=";
                builder = builder.append(obj5).append(response);
                obj5 = "]";
                builder = builder.append(obj5);
                obj5 = builder.toString();
                FtnnLog.v((String) obj4, (String) obj5);
                // A null JSON body also reports 3002, with an empty message.
                if (response != null) {
                    onRequestResponse(response);
                } else {
                    Object errorCode2 = 3002;
                    obj4 = "";
                    notifyResult(false, (int) errorCode2, (String) obj4);
                }
            }
        };
        ((AsyncHttpClient) obj).post((String) obj2, (RequestParams) obj3, handleResponse);
    }

    /**
     * The request is told of the failure first, then the callback, which always gets null data
     * from here.
     */
    private void notifyResult(boolean success, int errorCode, String errorMessage) {
        request.onResult(success, errorCode);
        this.callback.onResult(success, errorCode, errorMessage, null);
    }

    /**
     * The dialog is created once and reused; its listeners are set again on every call, and
     * refreshCaptcha runs after show to load a fresh image.
     */
    private void showCaptchaDialog() {
        Object captchaDialog2 = captchaDialog;
        if (captchaDialog2 == null) {
            captchaDialog2 = new VerifyDialog(mContext);
            captchaDialog = (VerifyDialog) captchaDialog2;
        }
        captchaDialog2 = captchaDialog;
        Object listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the typed code so it does not carry over to the new image.
                captchaDialog.clearCode();
                refreshCaptcha();
            }
        };
        ((VerifyDialog) captchaDialog2).setRefreshListener((View.OnClickListener) listener);
        captchaDialog2 = captchaDialog;
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent for checking; the dialog stays up until onCaptchaVerified
                // dismisses it.
                String inputCode = captchaDialog.getCode();
                checkCaptcha(inputCode);
            }
        };
        ((VerifyDialog) captchaDialog2).setOkListener((View.OnClickListener) listener);
        captchaDialog.show();
        refreshCaptcha();
    }

    /**
     * 刷新图片验证码
     */
    private void refreshCaptcha() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(this.cookieStore);
        // BinaryHttpResponseHandler accepts only these content types.
        Object[] contentType = new String[]{"image/png", "image/jpeg"};
        Object contentType2 = contentType;
        Object obj2 = "https://m.gamepay.example/pay/sdk_pay_notify.php?ac=captcha";
        Object obj3 = new BinaryHttpResponseHandler((String[]) contentType2) {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                Object obj = "m4399_rec_id_refresh_no_network";
                String msg = getResString((String) obj);
                showToast((String) msg);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                Bitmap bmp = null;
                // A null body leaves bmp null, and decodeByteArray also returns null for bytes it
                // cannot decode, so the dialog may get a null image.
                if (binaryData != null) {
                    int offset = 0;
                    int numOfByte = binaryData.length;
                    bmp = BitmapFactory.decodeByteArray((byte[]) binaryData, offset, (int) numOfByte);
                }
                VerifyDialog dialog = captchaDialog;
                if (dialog != null) {
                    dialog.setCodeImage((Bitmap) bmp);
                    dialog = captchaDialog;
                    // 4 is View.INVISIBLE, hiding any earlier rejection message when a new image
                    // arrives.
                    int invisible = 4;
                    dialog.setMessageVisibility((int) invisible);
                }
            }
        };
        client.post((String) obj2, (ResponseHandlerInterface) obj3);
    }

    /**
     * Resends with the same mode and inputCode; a second unusual reply shows the captcha dialog
     * again unless MASK_RETRY is set.
     */
    private void onCaptchaVerified() {
        captchaDialog.dismiss();
        doRequest();
    }

    private void onCaptchaRejected() {
        VerifyDialog dialog = captchaDialog;
        // 0 is View.VISIBLE, showing the rejection message while the dialog stays open for another
        // code.
        int seen = 0;
        dialog.setMessageVisibility((int) seen);
    }

    /**
     * Main entry point: the mode set here also applies to later resends and to submitCode calls.
     */
    public void startRequest(int mode, String code) {
        inputCode = code;
        this.mode = mode;
        doRequest();
    }
}
