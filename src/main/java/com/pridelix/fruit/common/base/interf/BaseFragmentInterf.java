package com.pridelix.fruit.common.base.interf;

import android.view.View;

/**
 * The setup steps of a BaseFragment: initData in onCreate, initView with the inflated root view in
 * onCreateView.
 */
public interface BaseFragmentInterf {

    void initView(View view);

    void initData();
}
