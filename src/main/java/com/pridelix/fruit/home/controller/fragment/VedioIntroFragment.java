/*
 * Shows one lesson's introduction text. newInstance stores the lesson as JSON in the fragment
 * arguments, and initData reads it back and subscribes to a shared event bus. initView then
 * disables both refresh gestures and loads the intro for that lesson. The bus delivers two kinds
 * of events: one replaces the lesson key used for reloads, and the other asks this page to reload.
 * The fetched text is shown as a one-item list, or as an empty-state view when it is null or
 * empty, and onDestroy ends both bus subscriptions.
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
import com.pridelix.fruit.home.controller.adapter.VedioIntroAdapter;
import com.pridelix.fruit.home.model.DesrcRefreshEvent;
import com.pridelix.fruit.home.model.PageViewRefreshEvent;
import com.pridelix.fruit.home.model.bean.DataBean;
import com.pridelix.fruit.home.model.bean.EvalBean;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VedioIntroFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the lesson JSON and initData reads it back.
     */
    private static final String EXTRA_NAME_LESSON = "EXTRA_NAME_LESSON";
    /**
     * Page number this fragment answers to in a PageViewRefreshEvent; events carrying any other
     * position are ignored.
     */
    public static final int INTRO = 2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private VedioIntroAdapter vedioIntroAdapter;
    /**
     * Both subscriptions listen to the same bus stream, and each filters for its own event type.
     * They stay open until onDestroy.
     */
    private Subscription subscriptionRefresh, pageviewRefresh;
    private CourseInfoJson.DataBean.LessonBean.ResultBean mLesson;
    /**
     * Lesson key from the most recent DesrcRefreshEvent, kept as a string.
     */
    private String pk;

    public static VedioIntroFragment newInstance(CourseInfoJson.DataBean.LessonBean.ResultBean lessonBean) {
        final VedioIntroFragment fragment = new VedioIntroFragment();
        Bundle bundle = new Bundle();
        //可以传值，方便获取对象
        bundle.putString(EXTRA_NAME_LESSON, JsonUtil.toJson(lessonBean));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void initData() {
        // initView reads mLesson, so initData has to run before it. This line relies on the
        // arguments that newInstance sets.
        mLesson = JsonUtil.fromJson(getArguments().getString(EXTRA_NAME_LESSON), CourseInfoJson.DataBean.LessonBean.ResultBean.class);
        subscriptionRefresh = MyRxBus.getInstance().toObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof DesrcRefreshEvent) {
                            DesrcRefreshEvent event = (DesrcRefreshEvent) o;
                            // pk is set only by DesrcRefreshEvent. Until one arrives it stays
                            // null, and an INTRO page event then uses the argument lesson's key.
                            pk = event.getPostion();
                        }
                    }
                });
        pageviewRefresh = MyRxBus.getInstance().toObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof PageViewRefreshEvent) {
                            PageViewRefreshEvent event = (PageViewRefreshEvent) o;
                            if (event.getPostion() == INTRO) {
                                // Example: if no DesrcRefreshEvent has arrived, a
                                // PageViewRefreshEvent with position 2 reloads the lesson from the
                                // arguments. After one carrying "57", the same event reloads
                                // lesson "57".
                                getLessonIntro(pk != null ? pk : String.valueOf(mLesson.getOnlineLessonVo().getOnlineLessonPk()));
                            }

                        }
                    }
                });
    }

    @Override
    public void initView(View view) {
        // Both gestures are off, so loads come only from initView and from INTRO page events.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setEnableLoadMore(false);
        // The first load uses the lesson from the arguments and ignores pk.
        getLessonIntro(String.valueOf(mLesson.getOnlineLessonVo().getOnlineLessonPk()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!subscriptionRefresh.isUnsubscribed()) {
            subscriptionRefresh.unsubscribe();
        }
        if (!pageviewRefresh.isUnsubscribed()) {
            pageviewRefresh.unsubscribe();
        }
    }

    /**
     * Each call starts its own request. A successful response replaces whatever the list showed
     * before, while a failed request is only logged and leaves the current view unchanged.
     */
    private void getLessonIntro(String lessonPk) {

        HttpManager.getService().getIntroduced(String.valueOf(lessonPk))
                .compose(RxHelper.io_main(this, false))
                .doOnNext(new Action1<DataBean>() {
                    @Override
                    public void call(DataBean evaluateRes) {
                    }
                })
                .subscribe(new NetCheckSubscriber<DataBean>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(DataBean dataBean) {
                        initLessonIntro(dataBean.getData());
                    }
                });
    }

    private void initLessonIntro(String s) {
        // Null and empty text both switch to the no-data state, and any previous adapter is left
        // on the hidden list.
        if (s == null || s.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            // The whole intro string becomes the content of a single EvalBean, so the adapter
            // always gets a one-item list. A new adapter and layout manager are set on every
            // successful load.
            List<EvalBean> evalBeen = new ArrayList<>();
            EvalBean evalBean = new EvalBean();
            evalBean.setCont(s);
            evalBeen.add(evalBean);
            vedioIntroAdapter = new VedioIntroAdapter(getContext());
            vedioIntroAdapter.setData(evalBeen);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(vedioIntroAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.dismiss();
            swipeRefreshLayout.finishRefresh();
        }

    }

}
