package cn.m4399.recharge.ui.fragment.concrete;

import cn.m4399.recharge.utils.common.StringUtils;

/**
 * 支持超额充值 - 短代：金额不在档位中时，取不小于金额的最接近档位。
 */
public class SmsMissFragment extends SmsHitFragment {

    @Override
    protected void initArgs() {
        super.initArgs();
        String[] sums = payTypeInfo.info.allowMoney.split(",");
        order.setMoney(sums[StringUtils.findMatchestSum(order.getMoney(), sums)]);
    }
}
