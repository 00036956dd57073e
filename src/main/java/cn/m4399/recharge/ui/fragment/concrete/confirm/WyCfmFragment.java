package cn.m4399.recharge.ui.fragment.concrete.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.m4399.recharge.ui.fragment.abs.TypeFragment;

/**
 * 网银支付确认页面，金额由页面参数 money 传入。
 */
public class WyCfmFragment extends TypeFragment {

    @Override
    protected void initArgs() {
        super.initArgs();
        order.setMoney(getArguments().getString("money"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(RLayout("m4399_rec_page_unsup_other"), container, false);
        refreshViews();
        TextView backText = (TextView) findView("back_text");
        if (backText != null) {
            backText.setText(RStringStr("m4399_rec_previous_step"));
        }
        return rootView;
    }
}
