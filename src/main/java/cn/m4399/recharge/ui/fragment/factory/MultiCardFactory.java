/*
 * Builds the multi-card page, checking the excess-support flag before the money-match flag. With
 * neither flag set there is no page, and it throws PayException.
 */
package cn.m4399.recharge.ui.fragment.factory;

import cn.m4399.recharge.model.PayExceptions.PayException;
import cn.m4399.recharge.ui.fragment.abs.TypeFragment;
import cn.m4399.recharge.ui.fragment.abs.TypeFragmentFactory;
import cn.m4399.recharge.ui.fragment.concrete.MultiCardMissFragment;
import cn.m4399.recharge.ui.fragment.concrete.MultiCardUnsupFragment;

public class MultiCardFactory implements TypeFragmentFactory {
    @Override
    public TypeFragment create(boolean isSupport, boolean isMatch)
            throws PayException {
        TypeFragment fragment;
        // Order matters: (true, true) gives MultiCardMissFragment, not MultiCardUnsupFragment.
        if (isSupport) {
            fragment = new MultiCardMissFragment();
        } else if (isMatch) {
            fragment = new MultiCardUnsupFragment();
        } else {
            throw new PayException("Impossible to create such fragment: [ MulitCard, "
                    + isSupport + ", " + isMatch + "]");
        }
        return fragment;
    }
}
