/*
 * Renders the outcome of a payment: a status icon in front of the result message, an optional
 * extra tip, the order number, and a retry button for failures that allow one. initArgs uses the
 * page state as a channel type to pick the PayType2, reads the PayResult stored as a Parcelable
 * under "pay_result" in the fragment arguments, and copies the current Order. onCreateView then
 * inflates the result page and runs setupViews, whose show steps all read that PayResult. Most
 * steps null-check the views they look up, but showOrderNumber requires pay_eorder to exist.
 */
package cn.m4399.recharge.ui.fragment.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.m4399.recharge.config.PayEnvironment;
import cn.m4399.recharge.config.PayTypeVector;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.model.PayType2;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.widget.FtnnHelpWebDialog;
import cn.m4399.recharge.utils.common.StringUtils;

public class PayResultFragment extends BaseFragment {
    /**
     * Page state from getPageState, used as the key into PayTypeVector.
     */
    protected int channelType;
    protected PayResult payResult;
    protected PayType2 payType;

    /**
     * Success and pending results share the success icon; every other result gets the failed icon.
     */
    private void showStatusIcon() {
        int icon = payResult.isSuccessOrPending() ? RDrawable("m4399_rec_pay_success")
                : RDrawable("m4399_rec_pay_failed");

        TextView resultTip = findView("pay_result");
        if (resultTip != null) {
            Drawable d = PayEnvironment.getContext().getResources()
                    .getDrawable(icon);

            // The drawable is given square bounds equal to the text size in pixels, so the icon is
            // one text line tall.
            int size = (int) resultTip.getTextSize();
            d.setBounds(0, 0, size, size);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            SpannableStringBuilder text = new SpannableStringBuilder("[image] "
                    + payResult.getMsg());
            // "[image] " has 8 characters, so the span covers indices 0 to 7, which is the word
            // "[image]". The image replaces that word, and the trailing space stays as a gap
            // before the message.
            text.setSpan(span, 0, "[image] ".length() - 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            resultTip.setText(text);
        }
    }

    private void showWarmTip() {
        TextView warmTip = findView("warm_tip");
        String extra = payResult.getExtraInfo();

        // When the extra info is empty, the tip keeps the visibility it has in the layout.
        if (warmTip != null && !StringUtils.isEmpty(extra)) {
            warmTip.setVisibility(View.VISIBLE);
            warmTip.setText(extra);
        }
    }

    private void showOrderNumber() {
        TextView orderLabel = findView("pay_eorder");
        String eorder = payResult.getOrderId();
        // The label's layout text is used as a format string; if it were "Order: %s" and the id
        // were 123, the label would read "Order: 123".
        String format = orderLabel.getText().toString();

        if (!StringUtils.isEmpty(eorder)) {
            // order number
            orderLabel.setVisibility(View.VISIBLE);
            orderLabel.setText(String.format(format, eorder));
        } else {
            // no prefix
            TextView orderPrefix = findView("pay_order_prefix");
            if (orderPrefix != null)
                orderPrefix.setVisibility(View.GONE);
            // no order number
            orderLabel.setVisibility(View.GONE);
        }
    }

    private void showRetryButton() {
        /*
         * retry button.
         */
        Button nextButton = findView("goto_pay");
        // The button shows only when retry is allowed and the result is neither success nor
        // pending; a successful result hides it even if retry is flagged.
        boolean canRetry = payResult.isNeedRetry();
        if (nextButton != null) {
            if (canRetry && !payResult.isSuccessOrPending()) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(RString("m4399_rec_try_other_payment"));
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry is not handled here; it is passed to the inherited listener's
                        // onReset.
                        listener.onReset();
                    }
                });

            } else {
                nextButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initArgs() {
        channelType = getPageState();
        payType = PayTypeVector.getPayType(channelType);
        payResult = getArguments().getParcelable("pay_result");
        order = Order.getInstance().copy();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        TextView helpLink = findView("sdk_help_link");
        if (helpLink != null) {
            helpLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHelpDialog();
                }
            });
        }
    }

    /**
     * Every step reads payResult or payType, so initArgs must have run before this.
     */
    @Override
    protected void setupViews() {
        showTitle();
        showStatusIcon();
        showWarmTip();
        showOrderNumber();
        showRetryButton();
    }

    protected void showTitle() {
        TextView title = findView("sdk_title");
        if (title != null) {
            title.setText(payType.info.sdkName);
        }
    }

    /**
     * Shows the help page as a dialog through the activity's support fragment manager, tagged
     * "HelpWebDialog".
     */
    public void showHelpDialog() {
        FtnnHelpWebDialog dialog = FtnnHelpWebDialog.newInstance();
        dialog.show(getActivity().getSupportFragmentManager(),
                "HelpWebDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(RLayout("m4399_rec_page_pay_result"),
                container, false);

        setupViews();

        return rootView;
    }
}
