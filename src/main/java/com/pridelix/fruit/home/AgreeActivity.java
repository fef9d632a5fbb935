/*
 * Screen that shows the activity_agree layout and closes when the title bar's left button is
 * pressed; it loads no data.
 */
package com.pridelix.fruit.home;

import android.view.View;

import butterknife.BindView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class AgreeActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;


    @Override
    public void initView() {

        // commonTitleBar is filled by AgreeActivity_ViewBinding, so binding has to happen before
        // this listener is attached or the call fails on null.
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agree;
    }
}
