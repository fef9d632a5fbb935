/*
 * Shows the exam's questions as a numbered grid, five per row, built from extras sent by
 * ExamActivity. initData reads the question count, exam extra, answer map, answered-number list
 * and exam json; initView then builds labels "1" to questionNum and hands all of these to
 * ExamQuestionAdapter. The left title button just finishes.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.controller.adapter.ExamQuestionAdapter;
import com.pridelix.fruit.home.model.ExamSubmitModel;
import com.pridelix.fruit.home.model.bean.ExamExtra;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 考试界面
 */
@Deprecated
public class ExamQuestionActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    /**
     * Intent keys shared with the caller that starts this screen; each names one extra read in
     * initData.
     */
    public static final String QUESTION_NUM = "questionNum";
    public static final String EXTRA_NAME = "extraName";
    public static final String SUBMIT_MAP = "examSubmitMap";
    public static final String CHECKD_LIST = "check_list";
    public static final String EXAM_ENTERS = "exam_enters";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int questionNum;
    private ExamExtra examExtra;
    private HashMap<String, ExamSubmitModel> examSubmitMap;

    @Override
    public void initData() {
        // A missing count defaults to 0, which yields an empty label list, so initMView then sets
        // no adapter.
        questionNum = getIntent().getIntExtra(QUESTION_NUM, 0);
        examExtra = (ExamExtra) getIntent().getSerializableExtra(EXTRA_NAME);
        // The map and list arrive as serialized copies of the exam screen's objects, cast back
        // without a type check.
        examSubmitMap = (HashMap<String, ExamSubmitModel>) getIntent().getSerializableExtra(SUBMIT_MAP);
        checkedList = (ArrayList<String>) getIntent().getSerializableExtra(CHECKD_LIST);
        json = getIntent().getStringExtra(EXAM_ENTERS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examquestion;
    }

    @Override
    public void initView() {

        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        });
        getData();
        // Adds spacing between grid cells; the decoration is added after the adapter is set.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(30.0F), ConvertUtils.dp2px(25.0F), 0, 1));
    }

    private void getData() {
        ArrayList<String> list = new ArrayList<>();
        // Labels are one-based; questionNum 20 gives "1" to "20", which fills four rows of five.
        for (int i = 0; i < questionNum; i++) {
            list.add(String.valueOf(i + 1));
        }
        initMView(list, examExtra);
    }

    private void initMView(ArrayList<String> o, ExamExtra examExtra) {
        // A null or empty list leaves the grid without an adapter.
        if (o != null && !o.isEmpty()) {
            ExamQuestionAdapter recyclerViewAdapter = new ExamQuestionAdapter(this, o, examExtra, examSubmitMap, checkedList, json);
            recyclerViewAdapter.setData(o);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    //保存被点击题目
    ArrayList<String> checkedList = new ArrayList<>();
    String json;

}
