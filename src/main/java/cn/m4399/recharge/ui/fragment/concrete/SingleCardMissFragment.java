/*
 * Card page for an unsupported card type, built on SmsMissFragment's flow: it swaps in its own
 * card layout and, on pay, copies the card inputs into the order before handing off to the base.
 */
package cn.m4399.recharge.ui.fragment.concrete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.m4399.recharge.model.Order;

/**
 * 支付渠道 - 单机 - 未支持的卡。
 */
public class SingleCardMissFragment extends SmsMissFragment {

    @Override
    protected void startPay() {
        // The serial goes into the notify URL field and the password into the return URL field,
        // the same mapping as the supported-card page; absent views are skipped.
        EditText editText = (EditText) findView("serial");
        if (null != editText) {
            ((Order) order).setNotifyUrl(editText.getText().toString());
        }
        editText = (EditText) findView("passwd");
        if (null != editText) {
            ((Order) order).setReturnUrl(editText.getText().toString());
        }

        super.startPay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(RLayout("m4399_rec_page_sup_single_card_miss"),
                container, false);
        refreshViews();
        return rootView;
    }
}
