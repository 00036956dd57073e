package cn.m4399.recharge.ui.fragment.concrete;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.m4399.recharge.control.strategy.validator.AmountRangeValidator;
import cn.m4399.recharge.ui.fragment.abs.TypeFragment;

/**
 * 支持超额充值的渠道：金额可以修改，范围由渠道的 allowMoney（"min-max"）决定。
 */
public class NormalSupFragment extends TypeFragment {
    /**
     * The amount input, the "sum" view of the page.
     */
    protected EditText youbiEditText;

    @Override
    protected void refreshViews() {
        super.refreshViews();

        youbiEditText = (EditText) findView("sum");
        if (youbiEditText != null) {
            youbiEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The order follows the input, so the subject and the pages that follow
                    // see the amount typed.
                    order.setMoney(s.toString());
                    showSubject();
                }
            });
        }
    }

    @Override
    protected void startPay() {
        String amount = order.getMoney();
        // An empty input is rejected like one that starts with '0'.
        if (new AmountRangeValidator().checkAmountInput(getActivity(),
                payTypeInfo.info.allowMoney, amount.length() == 0 ? "0" : amount)) {
            super.startPay();
        } else {
            findView("goto_pay").setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(RLayout("m4399_rec_page_sup_other"), container, false);

        refreshViews();
        return rootView;
    }
}
