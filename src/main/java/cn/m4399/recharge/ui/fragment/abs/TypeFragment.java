/*
 * Base for a page that pays with one pay type: it reads the type from the host's page state, shows
 * that type's details and the order, and sends the order to a pay controller. initArgs runs from
 * onCreate and loads the type info, the controller, the subject formatter and the order from
 * Order.getInstance().copy(). The view methods use all of these, so none of them may run before
 * onCreate. refreshViews fills every view; updateMoney changes the amount and redraws only the sum
 * and the subject. startPay pays and passes the result back to the host listener.
 */
package cn.m4399.recharge.ui.fragment.abs;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.recharge.control.payimpl.base.ConfirmController;
import cn.m4399.recharge.config.PayTypeVector;
import cn.m4399.recharge.control.payimpl.factory.PayFactoryRegistry;
import cn.m4399.recharge.control.strategy.describer.DescriberFactory;
import cn.m4399.recharge.model.PayType2;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.callback.FragmentCallback;
import cn.m4399.recharge.utils.common.StringUtils;

public abstract class TypeFragment extends BaseFragment {

    protected PayType2 payTypeInfo;
    protected int payType;
    protected ConfirmController payController;
    protected String unit;
    /**
     * Set by showSubject and written into the order by startPay, so it stays empty until
     * showSubject has run.
     */
    protected String subject;

    /**
     * The subject depends on the money, so it is recomputed here; otherwise startPay would send
     * the old subject.
     */
    protected void updateMoney(String amount) {
        order.setMoney(amount);
        showSum();
        showSubject();
    }

    @Override
    protected void initArgs() {
        // The host's state is taken as the pay type id; it keys both the type info and the
        // controller.
        payType = getPageState();
        payTypeInfo = PayTypeVector.getPayType(payType);
        payController = PayFactoryRegistry.create(getActivity(), payType);
        unit = payTypeInfo.info.unit;
        subjectFormatter = DescriberFactory.create();
        order = Order.getInstance().copy();
    }

    @Override
    protected void bindListeners() {
        // Calls the base first so the cancel and hotline handlers are bound too.
        super.bindListeners();

        LinearLayout btnBack = (LinearLayout) findView("other_type");
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    getActivity().onBackPressed();
                }
            });
        }

        Button gotoPay = (Button) findView("goto_pay");
        if (gotoPay != null) {
            gotoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled before paying to stop repeat taps. startPay re-enables it when it
                    // returns early or the payment finishes.
                    v.setEnabled(false);
                    startPay();
                }
            });
        }

        TextView instruction = (TextView) findView("sdk_instruction");
        if (instruction != null) {
            instruction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = payTypeInfo.info.intro;
                    showMessageDialog(payTypeInfo.info.shortName, content);
                }
            });
        }
    }

    protected void refreshViews() {
        showTitle();
        showSum();
        showSubject();
        showUnit();
        showRoleInfo();
        setupTelephoneLink();
        setupInstruction();
    }

    protected void showTitle() {
        TextView tv = (TextView) findView("sdk_title");
        if (tv != null) {
            tv.setText(payTypeInfo.info.sdkCode);
        }
    }

    protected void showSum() {
        TextView sumTextView = (TextView) rootView.findViewById(RId("sum"));
        if (sumTextView != null) {
            sumTextView.setText(order.getMoney());
        }
    }

    protected void showSubject() {
        // The formatter turns the amount into the subject text, which is then put into the
        // m4399_rec_good_subject template.
        subject = subjectFormatter.describe(order.getMoney());
        String subjectTxt = String.format(RStringStr("m4399_rec_good_subject"), subject);
        TextView subjectTextView = (TextView) rootView.findViewById(RId("subject"));
        if (subjectTextView != null) {
            subjectTextView.setText(subjectTxt);
        }
    }

    protected void showUnit() {
        unit = payTypeInfo.info.unit;
        TextView unitTextView = (TextView) findView("unit");
        if (unitTextView != null) {
            unitTextView.setText(unit);
        }
    }

    protected void showRoleInfo() {
        TextView roleInfo = (TextView) findView("role_info");
        if (roleInfo != null) {
            roleInfo.setText(order.getUserName());
        }
    }

    public void setupTelephoneLink() {
        TextView telephone = (TextView) findView("sdk_telephone");
        if (telephone != null && payTypeInfo != null) {
            TextPaint paint = telephone.getPaint();
            // Underlines the hotline so it reads as a link; the base class click handler dials the
            // text it shows.
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            telephone.setText(payTypeInfo.info.hotline);
        }
    }

    protected void setupInstruction() {
        TextView instruction = (TextView) findView("sdk_instruction");
        if (instruction != null) {
            TextPaint paint = instruction.getPaint();
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            String instructionTip = payTypeInfo.info.insName;
            // With no instruction name, the view keeps its layout text but is still underlined.
            if (StringUtils.isEmpty(instructionTip)) {
                return;
            }
            instruction.setText(instructionTip);
        }
    }

    protected void startPay() {
        order.setSubject(subject);
        // With no controller for this type nothing is paid; the button is turned back on so the
        // user is not left with a dead button.
        if (payController == null) {
            enablePayButton();
            return;
        }
        // A refused attempt has already shown the too-frequent toast in isPayAllowed.
        if (!isPayAllowed()) {
            enablePayButton();
            return;
        }

        payController.pay(this.order, new FragmentCallback() {
            @Override
            public void onPayFinished(BaseFragment fragment, int status) {
                // The button comes back on only when the controller reports a finish;
                // onFragmentHidden leaves it disabled.
                enablePayButton();
                listener.onPayFinished2(fragment, status);
            }

            @Override
            public void onFragmentHidden(BaseFragment fragment, int who) {
                listener.onFragmentHidden(fragment, who);
            }
        });
    }

    /**
     * Looked up by name each time, so callbacks can use it without keeping a reference to the
     * view.
     */
    private void enablePayButton() {
        View gotoPay = findView("goto_pay");
        if (gotoPay != null) {
            gotoPay.setEnabled(true);
        }
    }
}
