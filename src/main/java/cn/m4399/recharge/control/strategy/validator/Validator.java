package cn.m4399.recharge.control.strategy.validator;

import android.content.Context;

import cn.m4399.recharge.model.Order;

/**
 * Validator defines a set of rules for verifying order, user input and etc
 */
public interface Validator {

    /**
     * @param order The order to check
     * @param type  The pay-type you selected in the case
     * @return {@code true} If passes the validation;
     * {@code false} otherwise.
     */
    boolean checkOrder(Context context, Order order, int type);

    /**
     * Check the amount the user entered against the allowed range.
     *
     * @param range   The allowed range, as "min-max"
     * @param message The user input
     * @return {@code true} If passes the validation;
     * {@code false} otherwise.
     */
    boolean checkAmountInput(Context context, String range, String message);

}
