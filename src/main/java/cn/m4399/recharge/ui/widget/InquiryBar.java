/*
 * Displays a balance inside an inflated bar. A spinning loading icon sits in the content frame
 * until a result arrives, and is then replaced by a styled balance text or a grey failure message.
 * startInquiry sends uid, token and game union through a PayRequester with an AmountRequest. Its
 * callback sends success to setYoubiBalance and failure to showInquiryFailure, then reports to the
 * caller's listener. The balance, prefix and suffix views and the loading icon are fields shared
 * by these paths, and initView sets all of them up from every constructor.
 */
package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import cn.m4399.recharge.config.PayRequester;
import cn.m4399.recharge.control.notify.AmountRequest;
import com.loopj.android.http.RequestParams;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

public class InquiryBar extends FrameLayout {

    public static interface OnInquiryFinihsedListener {
        /**
         * Called once per startInquiry, after the bar has been updated; balance is the request's
         * result string in both the success and the failure case.
         */
        public void onInquiryFinished(boolean succeed, String message, String balance);
    }

    private TextView prefixView;
    private TextView suffixView;
    private TextView balanceView;

    private ImageView loadingIcon;
    private FrameLayout contentLayout;

    public InquiryBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public InquiryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InquiryBar(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Styles the balance through StringUtils.sectionFormat with the "%1s" pattern and two spans,
     * an orange foreground and bold, then hands it to showBalanceText.
     */
    private void showBalance(String balance) {
        SpannableStringBuilder ssb = StringUtils.sectionFormat(balance, "%1s",
                new CharacterStyle[] { new ForegroundColorSpan(0xFFFF7F17),
                        new StyleSpan(Typeface.BOLD) });
        showBalanceText(ssb);
    }

    /**
     * Shared end state for success and failure: stops and hides the loading icon, then resets
     * balanceView to wrap its width, fill the height and centre vertically with no margins. The
     * cast to FrameLayout.LayoutParams holds because createBalanceView added the view to the
     * content FrameLayout.
     */
    private void showBalanceText(SpannableStringBuilder ssb) {
        FrameLayout.LayoutParams params;

        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);

        if (null != balanceView) {
            params = (FrameLayout.LayoutParams) balanceView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(0, 0, 0, 0);

            balanceView.setLayoutParams(params);
            balanceView.setVisibility(View.VISIBLE);
            balanceView.setText(ssb);
        }
    }

    /**
     * Starts hidden, so only the loading icon shows until a result arrives.
     */
    private void createBalanceView() {
        balanceView = new TextView(getContext());
        balanceView.setGravity(Gravity.CENTER);
        balanceView.setVisibility(View.GONE);
        contentLayout.addView(balanceView);
    }

    /**
     * Hides prefix and suffix so the grey failure string stands alone in place of the balance.
     */
    private void showInquiryFailure() {
        SpannableStringBuilder ssb = StringUtils.sectionFormat(
                FtnnRes.RStringStr("m4399_rec_inquiry_fail"), "%1s", new CharacterStyle[] { new ForegroundColorSpan(
                        0xFF999999) });

        if (null != prefixView) {
            prefixView.setVisibility(View.GONE);
        }
        if (null != suffixView) {
            suffixView.setVisibility(View.GONE);
        }
        showBalanceText(ssb);
    }

    /**
     * Inflation must come first, because the content frame, prefix and suffix are looked up in the
     * inflated layout; the animation starts here, so the bar shows progress from construction
     * until showBalanceText clears it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(FtnnRes.RLayout("m4399_inquiry_bar"), this);

        loadingIcon = new ImageView(getContext());
        loadingIcon.setScaleType(ScaleType.FIT_CENTER);
        loadingIcon.setImageResource(FtnnRes.RDrawable("m4399_small_circle"));
        contentLayout = (FrameLayout) findViewById(FtnnRes.RId("content"));
        contentLayout.addView(loadingIcon);

        loadingIcon.startAnimation(AnimationUtils.loadAnimation(getContext(),
                FtnnRes.RAnim("m4399_rec_loading_anim")));

        prefixView = (TextView) findViewById(FtnnRes.RId("content_prefix"));
        suffixView = (TextView) findViewById(FtnnRes.RId("content_suffix"));
        createBalanceView();
    }

    public void setInquiryPrefix(String prefix) {
        if (null != prefixView) {
            prefixView.setVisibility(View.VISIBLE);
            prefixView.setText(prefix);
        }
    }

    public void setInquirySuffix(String suffix) {
        if (null != suffixView) {
            suffixView.setVisibility(View.VISIBLE);
            suffixView.setText(suffix);
        }
    }

    /**
     * Applies only to the balance text, not to the prefix or suffix, in TextView's default
     * scaled-pixel unit.
     */
    public void setTextSize(int size) {
        if (null != balanceView) {
            balanceView.setTextSize(size);
        }
    }

    /**
     * Drops a trailing ".00" before display, so "120.00" becomes "120" while "12.50" stays
     * unchanged; a null value skips the check and is passed on as is.
     */
    public void setYoubiBalance(String youbi) {
        if (null != youbi && youbi.endsWith(".00")) {
            youbi = youbi.replace(".00", "");
        }
        showBalance(youbi);
    }

    public void startInquiry(String uid, String accessToken, String gameUnion,
            final OnInquiryFinihsedListener listener) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("token", accessToken);
        params.put("game_union", gameUnion);
        PayRequester<String> requester = new PayRequester<String>(getContext(), new AmountRequest(params),
                new PayRequester.OrderCallback<String>() {

                    @Override
                    public void onResult(boolean succeed, int code, String message, String endpoint) {
                        // The listener is called after the bar is updated and must not be null.
                        if (succeed) {
                            setYoubiBalance(endpoint);
                        } else {
                            showInquiryFailure();
                        }

                        listener.onInquiryFinished(succeed, message, endpoint);
                    }
                });

        requester.startRequest(PayRequester.MASK_NORMAL,
                FtnnRes.RStringStr("m4399_rec_fetching_youbi_balance"));
    }
}
