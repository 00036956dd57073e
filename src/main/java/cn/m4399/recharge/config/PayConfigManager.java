/*
 * Fetches the pay configuration from a server, caches it in a property store, and falls back to
 * the cached copy when the request fails. load stores the preload flag and the listener, may
 * create a progress dialog, then calls fetchConfig. fetchConfig opens the property store and posts
 * the request. The response handler either applies the config, saving the version and content and
 * prefetching channel icons, or reads the cached content. The preload flag decides whether the
 * dialog shows and whether the cache is tried at all. Results reach the caller through the
 * listener's onConfigLoaded or onError.
 */
package cn.m4399.recharge.config;

import android.content.Context;

import cn.m4399.recharge.RechargeSettings;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import cn.m4399.recharge.ui.widget.MyProgressDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.PropertyUtils;
import cn.m4399.recharge.utils.common.StringUtils;

import java.util.Iterator;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayConfigManager {

    /**
     * Created lazily by getInstance on first use.
     */
    private static PayConfigManager instance;

    private boolean loaded = false;

    /**
     * When true, no progress dialog is shown, and a failed fetch reports error 3008 at once
     * without reading the cached config.
     */
    private boolean preload;
    /**
     * A new store is created on each fetchConfig call, so saveProperty and readLocalConfig only
     * work after fetchConfig has run.
     */
    private PropertyUtils propertyStore;

    /**
     * Holds the pay_config object of the last applied response, or whatever setPayConfig set. It
     * is null until then, and getOrderLifetime then uses its default.
     */
    private JSONObject payConfig;
    /**
     * This no-op listener lets the callbacks be invoked without a null check when load is given a
     * null listener.
     */
    private ConfigListener listener = new ConfigListener() {
        @Override
        public void onError(int response, String msg) {
            // Default empty impl.
        }

        @Override
        public void onConfigLoaded(JSONObject response) {
            // Default empty impl.
        }
    };

    /**
     * Replaced only when load gets a non-null context; otherwise the previous dialog, or null,
     * stays in use.
     */
    private MyProgressDialog progressDialog;

    private PayConfigManager() {
    }

    public static PayConfigManager getInstance() {
        if (instance == null) {
            instance = new PayConfigManager();
        }

        return instance;
    }

    /**
     * Uses pay_channels as the channel map when it is present, and otherwise treats the whole pay
     * config as the map. The ico_url of each entry is prefetched into the image loader cache with
     * no listener. payConfig must be non-null, and PayEnvironment.init3 must already have set up
     * the loader and options.
     */
    private void loadChannelIcons() {
        ImageLoader imageLoader = PayEnvironment.getImageLoader();
        DisplayImageOptions displayOptions = PayEnvironment.getDisplayOptions();

        JSONObject channels = payConfig;
        if (!payConfig.isNull("pay_channels")) {
            channels = payConfig.optJSONObject("pay_channels");
        }

        // Load channels.
        for (Iterator<String> keys = channels.keys(); keys.hasNext(); ) {
            String channelCode = keys.next();
            JSONObject channel = channels.optJSONObject(channelCode);
            // Skips keys whose value is not a JSON object.
            if (channel == null) {
                continue;
            }

            String icoUrl = channel.optString("ico_url");
            imageLoader.loadImage(icoUrl, displayOptions, null);
        }
    }

    /**
     * On a normal load, the last cached response goes to onConfigLoaded. If nothing is cached or
     * it fails to parse, error 3008 is reported instead. In either case payConfig is left
     * unchanged.
     */
    private void fallbackToLocal() {
        if (!preload) {
            try {
                // Load last query config.
                JSONObject jsonConfig = readLocalConfig("pay_config_content");
                if (jsonConfig != null) {
                    listener.onConfigLoaded(jsonConfig);
                } else {
                    listener.onError(3008,
                            FtnnRes.RStringStr("m4399_rec_result_access_rec_config_error"));
                }
            } catch (Exception e) {
                // Do nothing.
                e.printStackTrace();
            }
        } else {
            listener.onError(3008,
                    FtnnRes.RStringStr("m4399_rec_result_access_rec_config_error"));
        }
    }

    private void saveProperty(String name, String value) {
        propertyStore.setProperty(name, value);
    }

    /**
     * If the response has no pay_config, payConfig becomes null and the old cached content is kept
     * for later fallbacks. The listener always gets the whole response, not just pay_config.
     */
    private void applyConfig(JSONObject response) {
        // Remember the config version.
        String version = response.optString("version");
        if (!StringUtils.isEmpty(version)) {
            saveProperty("pay_config_version", version);
        }

        payConfig = response.optJSONObject("pay_config");

        // Only cache a response that carries a pay config.
        if (payConfig != null) {
            saveProperty("pay_config_content", response.toString());
        }

        // Prepare for displaying recharge ico.
        if (payConfig != null) {
            loadChannelIcons();
        }

        loaded = true;

        // Return to caller.
        listener.onConfigLoaded(response);
    }

    /**
     * Returns the parsed cached response, or null when nothing is stored or the text is not valid
     * JSON.
     */
    private JSONObject readLocalConfig(String key) {
        // Load last query config.
        String value = propertyStore.getProperty("pay_config_content", null);

        FtnnLog.v("PayConfig", "read local rec config: " + value);

        JSONObject jsonConfig = null;
        if (value != null) {
            try {
                jsonConfig = new JSONObject(value);
            } catch (JSONException e) {
                // Do nothing.
                e.printStackTrace();
            }
        }

        return jsonConfig;
    }

    public JSONObject getPayConfig() {
        return payConfig;
    }

    /**
     * Returns pay_order_lifetime from the config. It falls back to 48 when there is no config or
     * the key is absent or not numeric; for example, {"pay_order_lifetime":24} gives 24.
     */
    public final int getOrderLifetime() {
        int defaultValue = 48;
        if (payConfig != null) {
            defaultValue = payConfig.optInt("pay_order_lifetime", defaultValue);
        }

        return defaultValue;
    }

    /**
     * Posts game_union asynchronously and reports the result through the handler's callbacks. The
     * dialog shown in onStart is hidden in onFinish.
     */
    public void fetchConfig() {
        propertyStore = new PropertyUtils(PayEnvironment.getContext(), "rec_sdk", "pay_config");

        AsyncHttpClient client = new AsyncHttpClient(); //创建异步请求的客户端对象
        RequestParams params = new RequestParams();
        params.put("game_union", RechargeSettings.getSettings().getGameUnion());
        FtnnLog.v("PayConfig", "preload: " + preload
                + ", load rec config params: " + params);
        client.post("https://pay.example/pay/sdk_pay_notify.php?ac=paycon", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!preload) {
                            if (progressDialog != null) {
                                progressDialog.showDialog();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!preload) {
                            if (progressDialog != null) {
                                progressDialog.hideDialog();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        FtnnLog.v("PayConfig", "load rec config, onSuccess: [ statusCode="
                                + statusCode + ", response=" + response + "]");

                        // A success status with a null JSON body is handled like a failure.
                        if (response != null) {
                            applyConfig(response);

                        } else {
                            fallbackToLocal();
                        }
                    }

                    // This failure overload handles responses with a JSON body; the non-JSON
                    // overload below also ends in the cached fallback.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, e, errorResponse);

                        FtnnLog.v("PayConfig", "load rec config, onFailure: [ statusCode="
                                + statusCode + ", errorResponse=" + errorResponse + "]");
                        fallbackToLocal();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);

                        FtnnLog.v("PayConfig", "load rec config, onFailure: [ statusCode="
                                + statusCode + ", responseString=" + responseString + "]");
                        fallbackToLocal();
                    }
                });
    }

    /**
     * 加载服务器上的配置项。
     *
     * @param context 上下文，用于显示进度条提示。
     * @param preload - 是否是预加载。
     * @param listener 结果监听器。
     */
    public void load(Context context, boolean preload, ConfigListener listener) {
        // Set before fetchConfig because the handler callbacks read preload.
        this.preload = preload;

        // A null listener keeps the previous one, which starts as the no-op listener.
        if (listener != null) {
            this.listener = listener;
        }
        if (context != null) {
            progressDialog = MyProgressDialog.create(context,
                    FtnnRes.RStringStr("m4399_rec_on_fetching_config"));
        }

        fetchConfig();
    }

    /**
     * Replaces the config without caching it, then prefetches its icons. The argument must be
     * non-null because loadChannelIcons dereferences it.
     */
    public void setPayConfig(JSONObject payConfig) {
        this.payConfig = payConfig;
        loadChannelIcons();
    }

    public interface ConfigListener {

        /**
         * Fetching config failed.
         *
         */
        void onError(int errorCode, final String errorMsg);

        /**
         * Called with the loaded config response.
         *
         */
        void onConfigLoaded(JSONObject data);
    }
}
