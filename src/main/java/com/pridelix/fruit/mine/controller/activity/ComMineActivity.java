package com.pridelix.fruit.mine.controller.activity;

import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;

/**
 * Landing step after a company sign-in (LoginManager.comLoginIn). The company user's home is the
 * web company zone, CorpActivity, which the splash also opens for a signed-in company user, so
 * this screen has no layout of its own: it opens that zone and closes.
 */
public class ComMineActivity extends BaseActivity {

    /**
     * 0 makes BaseActivity skip setContentView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        UIHelper.showCompanyWebActivity(ComMineActivity.this);
        finish();
    }
}
