/*
 * Shows the catalog tab for one course. newInstance stores the lesson record as JSON in the
 * arguments; initData decodes it, and initView then fetches the course's lessons. Before the list
 * reaches the adapter, a "课程考试" item is appended as the exam entry. Lesson row clicks go to the
 * host activity, which must implement LessonListAdapter.OnItemClickListener, and also post a
 * DesrcRefreshEvent with the lesson key on MyRxBus. A failed request shows the no-data state.
 * mLesson must be decoded before getLessonData runs, because the request reads the course key from
 * it.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.MyRxBus;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.home.controller.adapter.LessonListAdapter;
import com.pridelix.fruit.home.controller.adapter.VedioIntroAdapter;
import com.pridelix.fruit.home.model.DesrcRefreshEvent;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.pridelix.fruit.home.model.beanjson.LessonInfoJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.functions.Action1;

/**
 * 课程目录
 */
public class CatalogFragment extends BaseFragment
       {
    // 评价
    public static final int EVALUATE = 0;
    // 目录
    public static final int LIST = 1;
    // 简介
    public static final int INTRO = 2;
    /**
     * Source-only annotation, so the flag is not kept at runtime; its default is the LIST page
     * constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageFlag {
        int flag() default LIST;
    }

    RecyclerView recyclerView;


    EmptyLayout emptyLayout;
    SmartRefreshLayout swipeRefreshLayout;
    private LessonListAdapter lessonListAdapter;

    private LessonListAdapter.OnItemClickListener onItemClickListener;
    private VedioIntroAdapter.OnItemClickListener onIntroItemClickListener;

    private CourseInfoJson.DataBean.LessonBean.ResultBean mLesson;
    private String intro;
    private int evalPage = 1;
    public static final String lessonNm = null;
    private static final String EXTRA_NAME_LESSON = "EXTRA_NAME_LESSON";

    /**
     * The lesson travels as a JSON string in the arguments Bundle, so it is restored from the
     * arguments if the fragment is recreated.
     */
    public static CatalogFragment newInstance(CourseInfoJson.DataBean.LessonBean.ResultBean lesson) {
        Bundle args = new Bundle();
        CatalogFragment fragment = new CatalogFragment();
        args.putString(EXTRA_NAME_LESSON, JsonUtil.toJson(lesson));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement the listener
        // interface.
        onItemClickListener = (LessonListAdapter.OnItemClickListener) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void initData() {
        // Works only when the fragment was built with newInstance, which sets this argument.
        mLesson = JsonUtil.fromJson(getArguments().getString(EXTRA_NAME_LESSON), CourseInfoJson.DataBean.LessonBean.ResultBean.class);
    }

    @Override
    public void initView(View view) {
        getLessonData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getLessonData() {

            // doOnNext runs before the subscriber's onNext, so the adapter always receives the
            // list with the exam entry already added. The added item has only a name, and
            // LessonListAdapter keys the exam row on last position, not on this item's fields.
            HttpManager.getService().lessonInfo(mLesson.getOnlineLessonVo().getOnlineCoursePk())
                    .compose(RxHelper.io_main(this, false))
                    .doOnNext(new Action1<LessonInfoJson>() {
                        @Override
                        public void call(LessonInfoJson lessonInfoJson) {
                            // append the course exam as the last catalog entry
                            LessonInfoJson.DataBean.ItemsBean t = new LessonInfoJson.DataBean.ItemsBean();
                            t.setNm("课程考试");
                            // Once a non-null item list comes back, this add makes it non-empty,
                            // so initLessonView's no-data branch is reached only through onError
                            // with null.
                            lessonInfoJson.getData().getItems().add(t);
                        }
                    })
                    .subscribe(new NetCheckSubscriber<LessonInfoJson>(getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e, e.getMessage());
                            // Null goes to the empty-state branch, hiding the list and showing the
                            // no-data layout.
                            initLessonView(null);
                        }

                        @Override
                        public void onNext(LessonInfoJson data) {
                            initLessonView(data.getData().getItems());
                        }
                    });
        }

    // 目录
     private void initLessonView(List<LessonInfoJson.DataBean.ItemsBean> itemlist) {
        if (itemlist != null && !itemlist.isEmpty()) {
            // A new adapter and layout manager are created on each call, replacing any earlier
            // ones.
            lessonListAdapter = new LessonListAdapter(getContext(), mLesson);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            lessonListAdapter.addAll(itemlist);
            recyclerView.setAdapter(lessonListAdapter);
            emptyLayout.dismiss();
            lessonListAdapter.setOnItemClickListener(new LessonListAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View v, int position, LessonInfoJson.DataBean.ItemsBean data) {
                    // The row position is passed to the activity unchanged, and the bus event
                    // carries the lesson key as a string.
                    onItemClickListener.onItemClickListener(v, position, data);
                    MyRxBus.getInstance().send(new DesrcRefreshEvent(String.valueOf(data.getOnlineLessonPk())));
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

}
