/*
 * Pairs a BaseFragment with an integer id in a mutable holder; the constructor passes both values
 * through the setters, and neither value is checked.
 */
package cn.m4399.recharge.model;

import cn.m4399.recharge.ui.fragment.abs.BaseFragment;

public final class FragmentHolder {
    private int id;
    private BaseFragment fragment;

    public FragmentHolder(BaseFragment fragment, int id) {
		setId(id);
        setFragment(fragment);
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
