package cn.m4399.recharge.ui.fragment.concrete;

import android.os.Bundle;
import android.widget.Button;

import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.fragment.concrete.confirm.MultiCardCfmFragment;

/**
 * 不支持超额充值 - 多种充值卡：下一步输入卡号和密码。
 */
public class MultiCardUnsupFragment extends NormalUnsupFragment {

    @Override
    protected void refreshViews() {
        super.refreshViews();
        Button payButton = (Button) findView("goto_pay");
        if (payButton != null) {
            payButton.setText(RString("m4399_rec_next_step"));
        }
    }

    @Override
    protected void startPay() {
        Bundle args = new Bundle();
        args.putString("money", order.getMoney());

        BaseFragment cardFragment = new MultiCardCfmFragment();
        cardFragment.setArguments(args);

        listener.onFragmentShown(cardFragment, payType);
    }
}
