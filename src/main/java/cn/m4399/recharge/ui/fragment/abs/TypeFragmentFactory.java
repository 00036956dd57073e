/*
 * Builds the pay-type page from two flags, or fails with PayException.
 */
package cn.m4399.recharge.ui.fragment.abs;

import cn.m4399.recharge.model.PayExceptions;

public interface TypeFragmentFactory {

    TypeFragment create(boolean telecomEnabled, boolean codes) throws PayExceptions.PayException;
}
