/*
 * Picks the normal page by the excess-support flag alone; the money-match flag is ignored and it
 * never throws.
 */
package cn.m4399.recharge.ui.fragment.factory;

import cn.m4399.recharge.ui.fragment.abs.TypeFragment;
import cn.m4399.recharge.ui.fragment.abs.TypeFragmentFactory;
import cn.m4399.recharge.ui.fragment.concrete.NormalSupFragment;
import cn.m4399.recharge.ui.fragment.concrete.NormalUnsupFragment;

public class NormalFactory implements TypeFragmentFactory {
    @Override
    public TypeFragment create(boolean isSupport, boolean isMatch) {
        return isSupport ? new NormalSupFragment() : new NormalUnsupFragment();
    }
}
