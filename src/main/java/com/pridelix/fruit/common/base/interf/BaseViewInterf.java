package com.pridelix.fruit.common.base.interf;

/**
 * What every screen provides to BaseActivity: its layout and the two setup steps run in onCreate,
 * initData first, then initView.
 */
public interface BaseViewInterf {

    /**
     * The layout to set as content, or 0 for none.
     */
    int getLayoutId();

    void initView();

    void initData();
}
