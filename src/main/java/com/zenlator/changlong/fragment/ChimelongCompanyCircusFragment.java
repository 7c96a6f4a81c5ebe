/*
 * Declares a fragment that returns layout id 0 and leaves its view, listener and data hooks empty.
 */
package com.zenlator.changlong.fragment;

public class ChimelongCompanyCircusFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }
}
