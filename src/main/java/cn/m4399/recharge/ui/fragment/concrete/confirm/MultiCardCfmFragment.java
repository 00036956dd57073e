/*
 * Shows the confirm page for paying with a card number and password, building on TypeFragment.
 * onCreateView inflates the layout, then refreshViews fills the base views, the indicator line and
 * the back label. initArgs takes the amount from the "money" page argument. startPay copies the
 * two input fields into the order before handing over to the base payment flow.
 */
package cn.m4399.recharge.ui.fragment.concrete.confirm;

import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.m4399.recharge.ui.fragment.abs.TypeFragment;
import cn.m4399.recharge.utils.common.StringUtils;

/**
 * 输入卡号和密码的充值确认页面。
 */
public class MultiCardCfmFragment extends TypeFragment {

    private void setBackText() {
        TextView backText = (TextView) findView("back_text");
        if (backText != null) {
            backText.setText(RStringStr("m4399_rec_previous_step"));
        }
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        // 金额由页面参数 money 传入
        try {
            // getArguments() returns null when no arguments were set, and the resulting exception
            // is swallowed, so the order keeps the money the base class gave it.
            order.setMoney(getArguments().getString("money"));
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();

        setIndicator();
        setBackText();
    }

    @Override
    protected void startPay() {
        // The fields must be read before super.startPay(), so that when payment begins the order
        // already carries the typed card number (in its notify URL) and password (in its return
        // URL).
        EditText serial = (EditText) findView("serial");
        if (null != serial) {
            order.setNotifyUrl(serial.getText().toString());
        }
        EditText passwd = (EditText) findView("passwd");
        if (null != passwd) {
            order.setReturnUrl(passwd.getText().toString());
        }

        super.startPay();
    }

    protected void setIndicator() {
        TextView indicator = (TextView) findView("card_inidicator");
        if (null != indicator) {
            indicator.setText(StringUtils.sectionFormat(payTypeInfo.info.currency,
                    RStringStr("m4399_rec_multi_card_indicator"),
                    new CharacterStyle[]{new ForegroundColorSpan(0xffff7f17)}));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(RLayout("m4399_rec_page_confirm_multi_card"), container,
                false);
        refreshViews();
        return rootView;
    }
}
