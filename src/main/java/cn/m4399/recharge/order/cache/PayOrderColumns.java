/*
 * Names the pay order cache table, suffixing it with the game union from the settings when the
 * class is first loaded.
 */
package cn.m4399.recharge.order.cache;

import android.provider.BaseColumns;

import cn.m4399.recharge.RechargeSettings;

/**
 * Pay order columns
 */
public final class PayOrderColumns implements BaseColumns {
    public static final String orderTableName =
            "porder" + "_" + RechargeSettings.getSettings().getGameUnion();
}
