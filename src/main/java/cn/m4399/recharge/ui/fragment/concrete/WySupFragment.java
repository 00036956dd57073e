/*
 * Online-game page for a supported channel: the pay button is relabelled as a next step, and
 * pressing it opens the confirm page with the order amount instead of paying here.
 */
package cn.m4399.recharge.ui.fragment.concrete;

import android.os.Bundle;
import android.widget.Button;

import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.fragment.concrete.confirm.WyCfmFragment;

/**
 * 支持的支付渠道 - 网游。
 */
public class WySupFragment extends NormalSupFragment {
    /**
     * 更改文字为：下一步。
     */
    private void updateNextStepButton() {
        Button payButton = (Button) findView("goto_pay");
        if (payButton != null) {
            payButton.setText(RString("m4399_rec_next_step"));
        }
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        updateNextStepButton();
    }

    @Override
    protected void startPay() {
        Bundle args = new Bundle();
        args.putString("money", ((Order) order).getMoney());

        BaseFragment wyCfmFragment = new WyCfmFragment();
        wyCfmFragment.setArguments(args);

        // The base startPay is not called, so this page itself never starts a payment.
        listener.onFragmentShown(wyCfmFragment, payType);
    }
}
