package cn.m4399.recharge.ui.fragment.concrete;

import cn.m4399.recharge.utils.common.StringUtils;

/**
 * 支持超额充值 - 多种充值卡：取不小于金额的最接近面额。
 */
public class MultiCardMissFragment extends MultiCardUnsupFragment {

    @Override
    protected void initArgs() {
        super.initArgs();
        String[] sums = payTypeInfo.info.allowMoney.split(",");
        order.setMoney(sums[StringUtils.findMatchestSum(order.getMoney(), sums)]);
    }
}
