/*
 * Picks the Wy page by the excess-support flag alone; the money-match flag is ignored and no
 * exception is thrown.
 */
package cn.m4399.recharge.ui.fragment.factory;

import cn.m4399.recharge.ui.fragment.abs.TypeFragment;
import cn.m4399.recharge.ui.fragment.abs.TypeFragmentFactory;
import cn.m4399.recharge.ui.fragment.concrete.WySupFragment;
import cn.m4399.recharge.ui.fragment.concrete.WyUnsupFragment;

public class WyFactory implements TypeFragmentFactory {
    @Override
    public TypeFragment create(boolean isSupport, boolean isMatch) {
        return isSupport ? new WySupFragment() : new WyUnsupFragment();
    }
}
