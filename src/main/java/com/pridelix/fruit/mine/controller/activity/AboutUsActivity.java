/*
 * Shows a single about-us text fetched from the ad list: it asks for ads of the about-us category,
 * takes the name of the first one and puts it in the text view. EmptyLayout covers the screen
 * while loading and on a failed or empty reply, and a tap on it repeats the same request, so the
 * screen can be reloaded without leaving it. initView binds the views before the first request,
 * since the request and its callbacks both write to them.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.DictionaryEnum;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.home.model.beanjson.AdJson;

import java.util.List;

/**
 * 关于我们. The text is the name of the first ad of category ad_cat_us, the same value
 * SettingActivity reads into its private about_us field; nothing is passed in, so it is fetched
 * here the same way.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * Bound in initView; null until then.
     */
    CommonTitleBar commonTitleBar;
    TextView tvAboutUs;
    EmptyLayout emptyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * Left empty: the request needs the views, so it starts from initView instead.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        commonTitleBar = findViewById(R.id.common_title_bar);
        tvAboutUs = findViewById(R.id.tv_about_us);
        emptyLayout = findViewById(R.id.emptyLayout);
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAboutUs();
            }
        });
        // Runs after the listeners are set, so a failed first load can already be retried by
        // tapping.
        loadAboutUs();
    }

    /**
     * Same request as SettingActivity.initBanner: catCd equal to ad_cat_us, page 1 with 10 items.
     */
    private void loadAboutUs() {
        // Switches to the loading state first, so a retry tap replaces the error view at once.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String query = QueryManager.getInstance()
                .addWhere("catCd", DictionaryEnum.ad_cat_us.getCode(), QueryEnum.EQ.getCode())
                .addPage(1, 10).build();
        // The query string is URL-encoded before it is sent.
        HttpManager.getService().adList(EncodeUtils.URLEncoder(query)).compose(RxHelper.<AdJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<AdJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        LogBack.print.error("报错：", e);
                        // The error state keeps the click listener set in initView, so tapping it
                        // retries.
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void onNext(AdJson adJson) {
                        // Stays null unless the reply has data with at least one item; a reply
                        // with an empty items list ends in the no-data state, and with items named
                        // X and Y only X is shown.
                        String aboutUs = null;
                        if (adJson.getData() != null) {
                            List<AdJson.DataBean.ItemsBean> items = adJson.getData().getItems();
                            if (items != null && !items.isEmpty()) {
                                aboutUs = items.get(0).getNm();
                            }
                        }
                        if (TextUtils.isEmpty(aboutUs)) {
                            emptyLayout.setNoDataContent("暂无内容");
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            tvAboutUs.setText(aboutUs);
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        }
                    }
                });
    }
}
