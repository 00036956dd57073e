/*
 * SMS-billing page for a supported carrier: the pay button reads as a next step, and some pay
 * types open an SMS confirm page instead of paying.
 */
package cn.m4399.recharge.ui.fragment.concrete;

import android.os.Bundle;
import android.widget.Button;

import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.fragment.concrete.confirm.SmsCfmFragment;

/**
 * 不支持的支付渠道 - 短代 - 支持的运营商。
 */
public class SmsHitFragment extends NormalUnsupFragment {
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
        // Runs after the base refresh, so the base cannot overwrite the new label.
        updateNextStepButton();
    }

    @Override
    protected void startPay() {
        // Pay types 80, 79 and 84 open the confirm page with the order amount under "money"; every
        // other type pays through the base.
        if (payType == 80 || payType == 79 || payType == 84) {
            Bundle args = new Bundle();
            args.putString("money", ((Order) order).getMoney());

            BaseFragment smsFragment = new SmsCfmFragment();
            smsFragment.setArguments(args);

            listener.onFragmentShown(smsFragment, payType);
        } else {
            super.startPay();
        }
    }
}
