/*
 * Shows a course's details and lesson list in a RecyclerView with pull-to-refresh, and opens the
 * purchase screen from its buy button. The first load, a retry tap on the empty layout and
 * pull-to-refresh all go through getData. initMView either switches to the no-data state or builds
 * a fresh adapter from the course data and lesson list. It also keeps the course data, so
 * onViewClicked can copy its prices into a BuyCourseExtra.
 */
package com.pridelix.fruit.role.controller.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.pridelix.fruit.role.controller.adapter.CourseDetailAdapter;
import com.pridelix.fruit.role.model.bean.BuyCourseExtra;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 课程详情主界面
 */
public class CourseDetailActivity extends BaseActivity {

    CommonTitleBar commonTitleBar;
    RecyclerView recyclerView;
    SmartRefreshLayout swipeRefreshLayout;
    EmptyLayout emptyLayout;
    TextView tvBuyCourse;

    /**
     * The course key from the intent; it is 0 when the extra is missing.
     */
    private long onlineCoursePk;
    /**
     * Null until initMView receives course data; onViewClicked reads it to fill in the purchase
     * details.
     */
    private CourseInfoJson mCourseInfoJson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coursedetail;
    }


    @Override
    public void initData() {
        onlineCoursePk = getIntent().getLongExtra("ONLINE_COURSE_PK", 0);
    }

    @Override
    public void initView() {
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2：加载中
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData();
            }
        });
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        }).setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
            @Override
            public void onClickTitleRightRight(View view) {
                UIHelper.showSearchActivity(CourseDetailActivity.this);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(this));

        getData();
    }




    /**
     * The no-data state is chosen only when the course data is null and the list is null or empty.
     * For example, course data with an empty lesson list still builds an adapter. Each call
     * replaces the layout manager and the adapter.
     */
    private void initMView(CourseInfoJson courseInfoJson, List<CourseInfoJson.DataBean.LessonBean.ResultBean> list) {
        mCourseInfoJson = courseInfoJson;
        if ((courseInfoJson == null) && (list == null || list.isEmpty())) {
            recyclerView.setVisibility(View.GONE);
            tvBuyCourse.setVisibility(View.GONE);
            // 3：无数据
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            CourseDetailAdapter adapter = new CourseDetailAdapter(this, courseInfoJson);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter.addAll(list);
            recyclerView.setAdapter(adapter);
            emptyLayout.dismiss();
            // finishRefresh ends the pull-to-refresh animation once data is shown.
            swipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {

    }


    /**
     * Only the buy-course button is handled, and a tap does nothing while mCourseInfoJson is null.
     * Otherwise the course key and the amt, monthAmt and yearAmt amounts are copied into a
     * BuyCourseExtra for the purchase screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buyCourse:
                if (mCourseInfoJson == null) {
                    break;
                }
                BuyCourseExtra buyCourseExtra = new BuyCourseExtra();
                buyCourseExtra.setOnlineCoursePk(mCourseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getOnlineCoursePk());
                buyCourseExtra.setAmt(mCourseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getAmt());
                buyCourseExtra.setMonthAmt(mCourseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getMonthAmt());
                buyCourseExtra.setYearAmt(mCourseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getYearAmt());
                UIHelper.showBuyCourseActivity(this, buyCourseExtra);
                break;
        }
    }
}
