/*
 * Shows the lesson catalogue of the current course in a RecyclerView and keeps a watched flag for
 * each lesson. initView registers with EventBus, reads the course id from CourseConf2 and starts
 * getLessonList. That request replaces list, rebuilds the adapter through initLessonView and
 * rebuilds listLookNum. A BuyCourseEvent reloads the list directly. A RefreshCourseList event
 * first fetches course info in getCourseMess, saves the progress percentage through
 * CourseConf2.savePerc, then reloads the list. The host activity must implement MyListener,
 * because onAttach casts the context and every new adapter gets that listener.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxAppActivity;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.course.RefreshCourseList;
import com.pridelix.fruit.course.controller.adapter.CourseCatalogFragmentAdapter;
import com.pridelix.fruit.course.model.bean.CourseCatalogJson2;
import com.pridelix.fruit.course.model.bean.CourseInfoJson2;
import com.pridelix.fruit.course.model.bean.CoursePercBean;
import com.pridelix.fruit.home.model.CoursePercModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCatalogFragment extends BaseFragment {
    public static CourseCatalogFragment newInstance() {
        return new CourseCatalogFragment();
    }

    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Last lesson list from a status-200 response; replaced as a whole on each such load.
     */
    private List<CourseCatalogJson2.DataBean> list;
    private CourseCatalogFragmentAdapter lessonListAdapter;
    //当前正在学习的视频
    long onlineCoursePk;
    int lookNum;
    /**
     * 完成课时数列表
     */
    List<CoursePercBean> listLookNum;
    private MyListener myListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement MyListener; the stored listener
        // is handed to each adapter built in initLessonView.
        myListener = (MyListener) getContext();
    }

    public interface MyListener {
        void sendContent(String url, String name, long parentId, int position);
    }

    // BuyCourseEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse3(BuyCourseEvent list) {
        // The event's content is not read; the list is reloaded for the same course id.
        getLessonList();
    }

    //完成课程时数事件接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourseProgress(RefreshCourseList refreshCourse) {
        Log.d("65646568656565", "列表更新成功");
        // Progress is fetched and saved first, and getCourseMess reloads the lesson list itself
        // when it succeeds.
        getCourseMess(onlineCoursePk);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_catalog;
    }

    @Override
    public void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be set before getLessonList, which sends this id.
        onlineCoursePk = CourseConf2.getCourseId();
        Logd.d("onlineCoursePk的参数：" + onlineCoursePk);
        // Created before the first request because onNext clears and refills it.
        listLookNum = new ArrayList<>();
        getLessonList();

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so no events arrive after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    private void getLessonList() {
        // Sends the course id and the logged-in user's pk; the host activity must be an
        // RxAppActivity or the casts throw.
        HttpManager.getService().lessonInfo3(onlineCoursePk, UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk())
                .compose(RxHelper.io_main((RxAppActivity) getActivity(), false))
                .doOnNext((json) -> {
                })
                .subscribe(new NetCheckSubscriber<CourseCatalogJson2>((RxAppActivity) getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Passing null takes the no-data path, hiding the list and showing the
                        // NODATA state.
                        initLessonView(null);
                    }

                    @Override
                    public void onNext(CourseCatalogJson2 json) {
                        int i = 0;
                        // Any other status leaves list, the shown view and listLookNum as they
                        // were.
                        if (json.getStatus() == 200) {
                            Logd.d("课程列表返回数据：" + JsonUtil.toJson(json));
                            list = json.getData();
                            initLessonView(list);
                            listLookNum.clear();
                            if (json != null && json.getData() != null && json.getData().size() > 0) {
                                // A lesson counts as watched when looked is non-zero; for looked
                                // values 1, 0, 2 the flags are true, false, true.
                                for (i = 0; i < json.getData().size(); i++) {
                                    CoursePercBean bean = null;
                                    if (json.getData().get(i).getLooked() != 0) {
                                        bean = new CoursePercBean(json.getData().get(i).getOnlineLessonPk(), true);
                                    } else {
                                        bean = new CoursePercBean(json.getData().get(i).getOnlineLessonPk(), false);
                                    }
                                    listLookNum.add(bean);
                                }
                            }
                        }
                    }
                });

    }

    private void getCourseMess(long id) {
        Logd.d("视频活动调用接口：课程id" + id);
        HttpManager.getService().courseInfo(id)
                .compose(RxHelper.io_main(this, false))
                .doOnNext((json) -> {

                })
                .subscribe(new NetCheckSubscriber<CourseInfoJson2>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        showToast("网络请求异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CourseInfoJson2 json) {
                        CoursePercModel coursePercModel = new CoursePercModel();
                        // The saved model pairs the course pk from the response with its
                        // coursePerc.
                        coursePercModel.setCourseId(json.getData().getCourseInfo().getOnlineCoursePk());
                        coursePercModel.setCoursePerc(json.getData().getCoursePerc());
                        Logd.d("播放百分比：：：：" + json.getData().getCoursePerc());
                        CourseConf2.savePerc(coursePercModel);
                        // The list is reloaded only on success; on error just a toast is shown.
                        getLessonList();
                    }
                });
    }


    private void initLessonView(List<CourseCatalogJson2.DataBean> list) {
        // Returns before the dismiss at the end, so the empty layout stays visible with its NODATA
        // state.
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // A fresh adapter and layout manager are set on every load instead of updating the
            // existing adapter.
            lessonListAdapter = new CourseCatalogFragmentAdapter();
            lessonListAdapter.setDate(list);
            lessonListAdapter.setMyListener(myListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(lessonListAdapter);
        }
        emptyLayout.dismiss();
    }

}
