/*
 * Card page for a supported card on an unsupported single-player channel: on pay it copies the
 * serial and password inputs into the order, then runs the base pay flow.
 */
package cn.m4399.recharge.ui.fragment.concrete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.ui.fragment.abs.TypeFragment;

/**
 * 不支持的支付渠道 - 单机 - 支持的卡。
 */
public class SingleCardHitFragment extends TypeFragment {

    @Override
    protected void startPay() {
        // The serial is stored in the order's notify URL field and the password in its return URL
        // field; if a view is missing, that field keeps its old value.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(RLayout("m4399_rec_page_unsup_single_card"),
                container, false);

        refreshViews();
        return rootView;
    }
}
