/*
 * Builds the SMS page, checking the money-match flag first and the excess-support flag second.
 * With neither flag set it throws PayException.
 */
package cn.m4399.recharge.ui.fragment.factory;

import cn.m4399.recharge.model.PayExceptions.PayException;
import cn.m4399.recharge.ui.fragment.abs.TypeFragment;
import cn.m4399.recharge.ui.fragment.abs.TypeFragmentFactory;
import cn.m4399.recharge.ui.fragment.concrete.SmsHitFragment;
import cn.m4399.recharge.ui.fragment.concrete.SmsMissFragment;

public class SmsFactory implements TypeFragmentFactory {
    @Override
    public TypeFragment create(boolean isSupport, boolean isMatch)
            throws PayException {
        TypeFragment fragment;
        // Example: (false, true) gives SmsHitFragment, (true, false) gives SmsMissFragment, and
        // (false, false) throws.
        if (isMatch) {
            fragment = new SmsHitFragment();
        } else if (isSupport) {
            fragment = new SmsMissFragment();
        } else {
            throw new PayException("Impossible to create such fragment: [ SMS, "
                    + isSupport + ", " + isMatch + "]");
        }
        return fragment;
    }
}
