/*
 * Picks the Yb page by the excess-support flag alone; the money-match flag is ignored and no
 * exception is thrown.
 */
package cn.m4399.recharge.ui.fragment.factory;

import cn.m4399.recharge.ui.fragment.abs.TypeFragment;
import cn.m4399.recharge.ui.fragment.abs.TypeFragmentFactory;
import cn.m4399.recharge.ui.fragment.concrete.YbSupFragment;
import cn.m4399.recharge.ui.fragment.concrete.YbUnsupFragment;

public class YbFactory implements TypeFragmentFactory  {
    @Override
    public TypeFragment create(boolean isSupport, boolean isMatch) {
        return isSupport? new YbSupFragment() : new YbUnsupFragment();
    }
}
