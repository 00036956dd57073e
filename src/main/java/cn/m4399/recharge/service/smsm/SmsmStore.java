package cn.m4399.recharge.service.smsm;

import android.content.Context;

import cn.m4399.recharge.utils.common.PropertyUtils;

/**
 * 短信返还参数的存储。
 */
public class SmsmStore {
    private final PropertyUtils props;

    public SmsmStore(Context context) {
        props = new PropertyUtils(context, "smsm_record");
    }

    public void saveRefundConfig(String keynumber, String target) {
        props.setProperty("keynumber", keynumber);
        props.setProperty("target", target);
    }
}
