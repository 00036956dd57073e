/*
 * Online-game page for an unsupported channel that behaves like the supported one: it relabels the
 * pay button as a next step and, on pay, opens the confirm page with the order amount.
 */
package cn.m4399.recharge.ui.fragment.concrete;

import android.os.Bundle;
import android.widget.Button;

import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.fragment.concrete.confirm.WyCfmFragment;

/**
 * 不支持的支付渠道 - 网游。
 */
public class WyUnsupFragment extends NormalUnsupFragment {
    /**
     * 更改文字为: 下一步。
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
        args.putString("money", ((Order) order).getMoney());// 金额数量

        BaseFragment wyCfmFragment = new WyCfmFragment();
        wyCfmFragment.setArguments(args);

        // The base startPay is skipped, so this page starts no payment itself; the listener
        // receives the confirm page together with the pay type.
        listener.onFragmentShown(wyCfmFragment, payType);
    }
}
