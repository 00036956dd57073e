package cn.m4399.recharge.model.callback;

import cn.m4399.recharge.ui.fragment.abs.BaseFragment;

/**
 * How a pay controller hands the page to show next back to the recharge screen.
 */
public interface FragmentCallback {

    void onPayFinished(BaseFragment fragment, int status);

    void onFragmentHidden(BaseFragment fragment, int who);
}
