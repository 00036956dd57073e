/*
 * Runs a payment session. The constructor prepares the shared environment and logging. Either
 * init(JSONObject) applies a config passed in by the caller, or pay() fetches one from the network
 * while no valid config is held. Applying a config loads channel and icon data, may record a
 * preferred pay code, and saves refund SMS parameters, starting SmsmService when allowed. With a
 * valid config, payImp resets PayFlow, requests the youbi balance and opens RechargeActivity with
 * a chosen pay id. Outcomes of the network path reach the caller through the static listener that
 * pay() stores first.
 */
package cn.m4399.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.m4399.recharge.config.PayCodes;
import cn.m4399.recharge.config.PayConfigManager;
import cn.m4399.recharge.config.PayEnvironment;
import cn.m4399.recharge.config.PayIconVector;
import cn.m4399.recharge.config.PayRequester;
import cn.m4399.recharge.config.PayTypeVector;
import cn.m4399.recharge.config.RechargeConfig;
import cn.m4399.recharge.control.payimpl.PayFlow;
import cn.m4399.recharge.control.notify.AmountRequest;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayType2;
import cn.m4399.recharge.service.smsm.SmsmService;
import cn.m4399.recharge.service.smsm.SmsmStore;
import com.loopj.android.http.RequestParams;
import cn.m4399.recharge.ui.activity.RechargeActivity;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 充值界面入口。
 * <p>
 * 提供 SDK 初始化函数及充值功能。
 */
public class RechargeCenter {

    /**
     * Static, so it is shared by every instance and replaced on each pay() call; the network
     * config path reports its errors through it.
     */
    public static OnPayFinishedListener sOnPayFinishedListener;
    public static Bitmap mBgBitmap = null;
    private PayTypeVector channelResolver;
    private PayIconVector smsChecker;
    private PayConfigManager configLoader;
    /**
     * True only when both the channel load and the icon load succeeded in the last
     * applyPaySettings call with a non-null config; pay() uses it to choose between starting
     * directly and fetching config.
     */
    private boolean configValid = false;

    public interface InquiryCallback {
        void onInquiryResult(boolean result, int amount, String unit, String text);
    }

    /**
     * The environment and log are initialised with the context before any resolver is built.
     */
    public RechargeCenter(Context c) {
        PayEnvironment.getInstance().init3(c);
        FtnnLog.init(c);

        channelResolver = new PayTypeVector();
        smsChecker = new PayIconVector();
        configLoader = PayConfigManager.getInstance();
    }

    public interface OnPayFinishedListener {
        void onPayFinished(boolean status, int multi, String msg);
    }

    /**
     * 推测默认打开的充值方式。
     */
    private int deducePayId(Context c) {
        // Starts from the default 67 and switches to the configured type only if it is not 68, is
        // not a primary code, is known to PayTypeVector and is not under maintenance. For example,
        // a configured type of 68 yields 67.
        int payId = 67;
        final int channelId = RechargeConfig.getType();
        if (channelId != 68 &&
                !PayCodes.primaryCodes.contains(channelId)) {
            final PayType2 pt = PayTypeVector.getPayType(channelId);
            if (pt != null && !pt.isUnderMaintenance()) {
                payId = channelId;
            }
        }

        FtnnLog.v(RechargeCenter.class.getSimpleName(), "deducePayId: " + payId);
        return payId;
    }

    private void startRechargeActivity(Context c, int payId) {
        Intent intent = new Intent(c, RechargeActivity.class);
        // RechargeActivity receives the chosen id under the "dId" extra.
        intent.putExtra("dId", payId);
        c.startActivity(intent);
    }

    private static void inquiryYoubiImpl(final Context c,
                                        String uid, String token, String gameUnion,
                                        int flags, final InquiryCallback callback) {
        // Sends uid, token and game_union as an AmountRequest and forwards PayRequester's result
        // to the callback unchanged; the flags are passed straight to startRequest.
        final RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("token", token);
        params.put("game_union", gameUnion);

        FtnnLog.v(RechargeCenter.class.getSimpleName(), "inquiryYoubiImpl params: " +
                params);

        PayRequester<String> requester = new PayRequester<String>(
                c,
                new AmountRequest(params),
                new PayRequester.OrderCallback<String>() {
                    @Override
                    public void onResult(boolean result, int amount, String unit, String text) {
                        callback.onInquiryResult(result, amount, unit, text);
                    }
                });
        requester.startRequest(flags, FtnnRes.RStringStr("m4399_rec_fetching_youbi_balance"));
    }

    /**
     * 保存短信返还参数，条件满足时启动短信返还服务。
     */
    private void startRefundService(String keynumber, String target) {
        Context c = PayEnvironment.getContext();
        // The values are saved before the checks, so they are stored even when empty or when the
        // service is not allowed to start.
        new SmsmStore(c).saveRefundConfig(keynumber, target);

        if (!SmsmService.canStart(c) || TextUtils.isEmpty(keynumber)
                || TextUtils.isEmpty(target)) {
            return;
        }
        Intent intent = new Intent(c, SmsmService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keynumber", keynumber);
        intent.putExtra("target", target);
        c.startService(intent);
    }

    private void applyPaySettings(JSONObject configPay) {
        if (configPay == null) {
            return;
        }

        // 配置中存在设置的首选支付方式时记录下来
        int primarySms = RechargeSettings.getSettings().getPrimarySms();
        // The preferred code is recorded only if it is positive, is not a primary code and has a
        // non-null entry in the channel config under its decimal string. For example, 5 must
        // appear under the key "5".
        if (primarySms > 0 && !PayCodes.primaryCodes.contains(primarySms) &&
                !configPay.isNull("" + primarySms)) {
            PayCodes.unsetCode = primarySms;
        }

        // 两项配置都需要加载，不能短路
        boolean channelsLoaded = channelResolver.loadConfig(configPay);
        boolean iconsLoaded = smsChecker.loadIcons(configPay);
        // A null config returns early above and leaves the previous value untouched.
        configValid = channelsLoaded && iconsLoaded;
    }

    /**
     * 从网络重新获取充值配置，获取成功后开始充值。
     *
     * @param context Context 对象
     */
    private void init(final Context context) {
        FtnnLog.d(RechargeCenter.class.getSimpleName(), "Retry to get rec config from web...");
        configLoader.load(context, false, new PayConfigManager.ConfigListener() {
            @Override
            public void onError(int code, String msg) {
                // Failure is passed on with the loader's code, and RechargeConfig, disabled by
                // pay(), is enabled again.
                sOnPayFinishedListener.onPayFinished(false, code, msg);
                RechargeConfig.setEnabled(true);
            }

            @Override
            public void onConfigLoaded(JSONObject config) {
                if (null == config) {
                    // A null config returns without calling the listener, and RechargeConfig stays
                    // disabled.
                    return;
                }
                // Channels are nested under pay_config.pay_channels in the fetched config, while
                // init(JSONObject) reads pay_channels at the top level.
                JSONObject payConfig = config.optJSONObject("pay_config");
                applyPaySettings(payConfig == null ? null : payConfig.optJSONObject("pay_channels"));

                // optString returns an empty string for missing keys, so a config without refund
                // fields saves empty values and does not start the service.
                String keynumber = config.optString("refund_sms_keynumber");
                String target = config.optString("refund_notify_target");
                startRefundService(keynumber, target);

                if (configValid) {
                    payImp(context);
                } else {
                    // Invalid channel or icon data ends the attempt with code 3008.
                    sOnPayFinishedListener.onPayFinished(false, 3008,
                            FtnnRes.RStringStr("m4399_rec_result_access_rec_config_error"));
                }
            }
        });
    }

    public static void inquiryYoubi(Context c, String uid, String token, String gameUnion,
                                    final InquiryCallback callback) {
        // Uses MASK_NORMAL alone, while payImp adds MASK_RETRY.
        inquiryYoubiImpl(c, uid, token, gameUnion, PayRequester.MASK_NORMAL, callback);
    }

    /**
     * 初始化充值界面，设置外部传入的充值配置。
     *
     * @param config 支付配置
     */
    public void init(JSONObject config) {
        // Only stores and applies the config; no payment starts here, and a null config is
        // ignored.
        FtnnLog.d(RechargeCenter.class.getSimpleName(), "Get rec config from outside...");
        if (null == config) {
            return;
        }

        configLoader.setPayConfig(config);
        applyPaySettings(config.optJSONObject("pay_channels"));

        String keynumber = config.optString("refund_sms_keynumber");
        String target = config.optString("refund_notify_target");
        startRefundService(keynumber, target);
    }

    /**
     * 新建充值界面。
     *
     * @param c          Context 对象
     * @param params     充值参数
     * @param onFinished 充值完成回调
     */
    public void pay(Context c, HashMap<String, String> params, OnPayFinishedListener onFinished) {
        // The listener is stored before either path runs, so both paths can report to it.
        sOnPayFinishedListener = onFinished;

        PayEnvironment.getInstance().setExtraInfo(params.get("device_info"));
        Order.getInstance().updateFrom(params);
        // RechargeConfig stays disabled while payment runs; the network error path enables it
        // again.
        RechargeConfig.setEnabled(false);

        if (configValid) {
            payImp(c);
        } else {
            init(c);
        }
    }

    public void payImp(final Context c) {
        // The balance request runs without being awaited, so the activity opens at once, and
        // PayFlow receives the balance only if the inquiry succeeds.
        PayFlow.reset();

        Order order = Order.getInstance();
        String uid = order.getUid();
        String token = order.getToken();
        String gameUnion = RechargeSettings.getSettings().getGameUnion();
        InquiryCallback callback = new InquiryCallback() {
            @Override
            public void onInquiryResult(boolean result, int amount, String unit, String text) {
                FtnnLog.d("RechargeCenter", "Pre-inquiry youbi: " + result +
                        ", " + amount + ", " + text);
                if (result) {
                    PayFlow.setYoubiBalance(text);
                }
            }
        };
        // 获取游币数额
        inquiryYoubiImpl(c, uid, token, gameUnion,
                PayRequester.MASK_NORMAL | PayRequester.MASK_RETRY, callback);

        int times = RechargeConfig.getTimes();
        // When the configured times count is zero, the default id 67 is used without deducing one.
        if (times == 0) {
            startRechargeActivity(c, 67);
        } else {
            int payId = deducePayId(c);
            startRechargeActivity(c, payId);
        }
    }

    /**
     * 设置是否支持超额充值。
     */
    public void setSupportExcess(boolean enabled) {
        // Writes straight into the shared settings params, so later reads of isSupportExcess see
        // the change.
        RechargeSettings.getSettings().setSupportExcess(enabled);
    }
}
