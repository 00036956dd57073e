/*
 * Shows the confirm page for an SMS pay channel chosen by the page state. initArgs resolves the
 * pay type and a controller for that state, copies the shared order and takes the amount from the
 * "money" argument. onCreateView then inflates the layout, and initViews fills the title, price,
 * goods name, hotline and instruction text. Click handlers go back, open call or message dialogs,
 * or call startPay, which sets the order subject, passes the order to the controller and relays
 * its callbacks to the base listener. findView reads from rootView, so view lookups depend on
 * onCreateView having inflated it.
 */
package cn.m4399.recharge.ui.fragment.concrete.confirm;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.recharge.config.PayTypeVector;
import cn.m4399.recharge.control.payimpl.base.ConfirmController;
import cn.m4399.recharge.control.payimpl.factory.PayFactoryRegistry;
import cn.m4399.recharge.control.strategy.describer.DescriberFactory;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayType2;
import cn.m4399.recharge.model.callback.FragmentCallback;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.utils.common.StringUtils;

public class SmsCfmFragment extends BaseFragment {

    protected ConfirmController controller;
    protected String unit;
    protected int pageState;
    public PayType2 type;
    /**
     * Taken from Order.getInstance().copy() in initArgs; this page sets money and subject on it
     * and pays with it.
     */
    protected Order order;
    /**
     * Goods description built from the order's money: set in initArgs, recomputed by setGoodName,
     * and used as the order subject in startPay.
     */
    protected String goodName;

    private void setBackText() {
        TextView backText = (TextView) findView("back_text");
        if (backText != null) {
            backText.setText(RStringStr("m4399_rec_previous_step"));
        }
    }

    @Override
    protected View findView(String nameSpace) {
        // Depends on rootView, which onCreateView assigns before any view is looked up.
        return rootView.findViewById(RId(nameSpace));
    }

    @Override
    protected void initArgs() {
        // One page state selects both the pay type and the controller, so the two describe the
        // same channel.
        pageState = getPageState();
        type = PayTypeVector.getPayType(pageState);

        controller = PayFactoryRegistry.create(getActivity(), pageState);

        // 保存短代支持的通道档位单位
        unit = type.info.unit;
        // 商品名称格式化工具
        subjectFormatter = DescriberFactory.create();

        // copy 订单
        order = Order.getInstance().copy();

        // Computed from the money in the copied order before the argument below may replace it;
        // setGoodName recomputes it from the later value.
        goodName = subjectFormatter.describe(order.getMoney());

        // If no arguments were set, getArguments() returns null and the exception is swallowed,
        // leaving the copied order's money in place.
        try {
            order.setMoney(getArguments().getString("money"));
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void bindListeners() {
        LinearLayout otherType = (LinearLayout) findView("other_type");
        if (otherType != null) {
            otherType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        TextView callHotline = (TextView) findView("sms_hotline");
        if (callHotline != null) {
            callHotline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog(SmsCfmFragment.this.type.info.hotline);
                }
            });
        }

        TextView telPhone = (TextView) findView("sdk_telephone");
        if (telPhone != null) {
            telPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dials whatever text the view shows, which setHotline sets to the pay type's
                    // hotline.
                    TextView tel = (TextView) view;
                    showCallDialog(tel.getText().toString());
                }
            });
        }

        TextView instruction = (TextView) findView("sdk_instruction");
        if (instruction != null) {
            instruction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showMessageDialog(SmsCfmFragment.this.type.info.shortName,
                            SmsCfmFragment.this.type.info.intro);
                }
            });
        }


        Button gotoPay = (Button) findView("goto_pay");
        if (gotoPay != null) {
            gotoPay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startPay();
                }
            });
        }
    }

    /**
     * Each setter looks up its own view and skips it when the layout lacks it, so the layout may
     * omit some of these views.
     */
    protected void initViews() {
        setBackText();
        setTitle2();
        setPriceText();
        setGoodName();
        setHotline();
        setInstruction();

    }

    protected void setTitle2() {
        // set title string
        TextView title = (TextView) findView("sdk_title");
        if (title != null) {
            title.setText(RString("m4399_rec_sms_cfm_title"));
        }
    }

    protected void setPriceText() {
        TextView priceTv = (TextView) findView("sms_good_fee");
        if (null != priceTv) {
            float baseTextSize = priceTv.getTextSize();
            // getTextSize() is in pixels and AbsoluteSizeSpan(int) takes pixels, so the price span
            // is 10 px larger: a 30 px base gives a 40 px span.
            baseTextSize += 10;

            // Plain concatenation of amount and channel unit; for example, money 10 with unit U
            // gives 10U, which goes to sectionFormat with an opaque ARGB colour and the larger
            // size.
            String price = order.getMoney() + unit;

            priceTv.setText(StringUtils.sectionFormat(price,
                    RStringStr("m4399_rec_sms_good_price"), new CharacterStyle[]{
                            new ForegroundColorSpan(0xffff7f17), new AbsoluteSizeSpan((int) baseTextSize)}));
        }
    }

    protected void setGoodName() {
        // Recomputed from the order's current money, so the name shown and the subject sent in
        // startPay follow the amount now on the order.
        goodName = subjectFormatter.describe(order.getMoney());
        String goodNameString = String.format(RStringStr("m4399_rec_sms_good_name"), goodName);
        TextView curGoodTv = (TextView) rootView.findViewById(RId("sms_good_name"));
        if (curGoodTv != null) {
            curGoodTv.setText(goodNameString);
        }
    }

    protected void setHotline() {
        CharSequence formatString = StringUtils.sectionFormat(type.info.hotline,
                RStringStr("m4399_rec_sms_hotline"), new CharacterStyle[]{
                        new ForegroundColorSpan(0xff32beff),
                        new UnderlineSpan()});

        TextView callHotline = (TextView) findView("sms_hotline");
        if (callHotline != null && type != null) {
            callHotline.setText(formatString);
        }

        TextView telePhone = (TextView) findView("sdk_telephone");
        if (telePhone != null && type != null) {
            // 显示下划线
            telePhone.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
            formatString = type.info.hotline;
            telePhone.setText(formatString);
        }
    }

    protected void setInstruction() {
        TextView instruction = (TextView) findView("sdk_instruction");
        if (instruction != null) {
            instruction.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
            String formatString = type.info.insName;
            if (!StringUtils.isEmpty(formatString)) {
                instruction.setText(formatString);
            }
        }
    }

    protected void startPay() {
        // 准备订单信息
        order.setSubject(goodName);

        // 发起支付
        if (null != controller && isPayAllowed()) {
            controller.pay(order, new FragmentCallback() {

                @Override
                public void onPayFinished(BaseFragment currFragment,
                                          int resultCode) {
                    listener.onPayFinished2(currFragment, resultCode);
                }

                @Override
                public void onFragmentHidden(BaseFragment currFragment,
                                             int visibility) {
                    listener.onFragmentHidden(currFragment, visibility);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // rootView must be assigned before initViews, because every lookup it makes goes through
        // rootView.
        rootView = inflater.inflate(RLayout("m4399_rec_page_confirm_sms"), container, false);
        initViews();

        return rootView;
    }
}
