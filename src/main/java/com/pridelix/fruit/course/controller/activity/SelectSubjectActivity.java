/*
 * Shows the course exam's answer sheet as a grid of question numbers. The numbers come from the
 * order list that CourseExamActivity stored in ExamConfig2. SelectSubjectAdapter draws each number
 * and handles the tap.
 */
package com.pridelix.fruit.course.controller.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.ExamConfig2;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.course.controller.adapter.SelectSubjectAdapter;
import com.pridelix.fruit.course.model.bean.SelectSubjectJson2;

import java.util.List;

/**
 * 答题卡: the course exam's question numbers (ExamConfig2.getExamOrder), answered ones filled.
 * Tapping a number lets SelectSubjectAdapter post it to the exam and close this screen.
 */
public class SelectSubjectActivity extends BaseActivity {

    CommonTitleBar commonTitleBar;
    RecyclerView recyclerView;

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examquestion;
    }

    @Override
    public void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        });
        // The list is read once when the screen is built. Answers given while this screen is open
        // do not appear until it is reopened.
        List<SelectSubjectJson2> list = ExamConfig2.getExamOrder();
        // No stored exam order (no exam started) leaves the grid empty.
        if (list != null && !list.isEmpty()) {
            // Five numbers per row. For example, 12 questions make rows of 5, 5 and 2.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            // The spacings are given in dp and converted to pixels, so the gaps look the same size
            // on every screen density.
            recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(30.0F), ConvertUtils.dp2px(25.0F), 0, 1));
            recyclerView.setAdapter(new SelectSubjectAdapter(list));
        }
    }
}
