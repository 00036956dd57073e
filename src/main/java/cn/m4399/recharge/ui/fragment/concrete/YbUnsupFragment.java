/*
 * Youbi balance page for an unsupported channel, without the amount hint that the supported page
 * sets. onCreateView inflates the layout, refreshes the views and finds the inquiry bar;
 * onActivityCreated, run afterwards by the fragment lifecycle, fills the bar from PayFlow's shared
 * balance cache. When the cache holds the not-yet-inquired marker, the bar queries with the
 * order's uid, token and game union setting. A successful result is stored back in the cache for
 * later pages.
 */
package cn.m4399.recharge.ui.fragment.concrete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.control.payimpl.PayFlow;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.ui.widget.InquiryBar;

/**
 * 不支持的支付渠道 - 游币。
 */
public class YbUnsupFragment extends NormalUnsupFragment {
    /**
     * Stays null if the layout lacks the bar; loadYoubiBalance checks it before every use,
     * including before it sets the labels.
     */
    private InquiryBar inquiryBar;

    /**
     * 初始化游币查询栏。
     */
    private void initInquiryBar() {
        inquiryBar = ((InquiryBar) findView("inquiry_bar"));
        if (inquiryBar != null) {
            inquiryBar.setTextSize(16);
            inquiryBar.setInquiryPrefix(RStringStr("m4399_rec_youbi_inquiring"));
        }
    }

    /**
     * 设置游币询游栏：会先判断底层是否未取到数据，如果是，则开始询游，
     * 并设置回调；否则直接显示底层的数据。
     */
    private void loadYoubiBalance() {
        final String balance = PayFlow.getYoubiBalance();
        // Any value other than the marker is treated as a fetched balance and shown with the
        // prefix and unit labels.
        if ("UninquiryYoubi".equals(balance) && inquiryBar != null) {
            inquiryBar.startInquiry(order.getUid(), ((Order) order).getToken(),
                    RechargeSettings.getSettings().getGameUnion(),
                    new InquiryBar.OnInquiryFinihsedListener() {
                        @Override
                        public void onInquiryFinished(boolean success, String msg, String yb) {
                            // The labels switch away from the inquiring prefix only on success; a
                            // failed query leaves the cache at the marker.
                            if (success) {
                                setYoubiInquiryLabels();
                                PayFlow.setYoubiBalance(yb);
                            }
                        }
                    });
        } else if (inquiryBar != null) {
            setYoubiInquiryLabels();
            inquiryBar.setYoubiBalance(balance);
        }
    }

    /**
     * 设置游币余额的前缀与单位。
     */
    private void setYoubiInquiryLabels() {
        inquiryBar.setInquiryPrefix(RStringStr("m4399_rec_youbi_prefix"));
        inquiryBar.setInquirySuffix(RStringStr("m4399_rec_unit_youbi"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadYoubiBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(RLayout("m4399_rec_page_unsup_youbi"), container, false);

        refreshViews();
        initInquiryBar();

        return rootView;
    }
}
