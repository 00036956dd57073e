/*
 * Builds the page for an unsupported channel: after the base setup it inflates the generic
 * unsupported layout into rootView, refreshes the views and returns that root to the host.
 */
package cn.m4399.recharge.ui.fragment.concrete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.recharge.ui.fragment.abs.TypeFragment;

/**
 * 各种不支持的渠道的实现基类。
 */
public class NormalUnsupFragment extends TypeFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(RLayout("m4399_rec_page_unsup_other"), container, false);

        refreshViews();
        return rootView;
    }
}
