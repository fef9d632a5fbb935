/*
 * Builds and keeps the home screen filled. ButterKnife binds the views in onCreateView, and
 * initView then starts several requests through HttpManager's service: the home index, the
 * experience list, slide and popup ads, and a message count. Each request goes through
 * RxHelper.io_main. getData fills the four grid sections and the news RecyclerView from one
 * HomeJson response, getExperData rebuilds the horizontal experience list, and initTopBanner
 * rebuilds the banner. A Handler repeats these loads every minute until onDestroyView clears its
 * queue, and pull-to-refresh, the empty layout and EventBus events trigger the same loads on
 * demand.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.jauker.widget.BadgeView;
import com.pridelix.fruit.DictionaryEnum;
import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.ShareEvent;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.GlideImageLoader;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.NoScrollGridView;
import com.pridelix.fruit.course.RefreshNewsEvent;
import com.pridelix.fruit.course.controller.activity.TimedExperienceActivity;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.controller.adapter.HomeActiviAdapter;
import com.pridelix.fruit.home.controller.adapter.HomeExperAdapter2;
import com.pridelix.fruit.home.controller.adapter.HomeExperienceAdapter;
import com.pridelix.fruit.home.controller.adapter.HomeKnowledgeAdapter;
import com.pridelix.fruit.home.controller.adapter.HomeManagementAdapter;
import com.pridelix.fruit.home.controller.adapter.HomeNewsAdapter;
import com.pridelix.fruit.home.controller.adapter.HomeNewsAdapter2;
import com.pridelix.fruit.home.model.OnItemClickLitener;
import com.pridelix.fruit.home.model.bean.ExperienceBean;
import com.pridelix.fruit.home.model.bean.NewsNumJson;
import com.pridelix.fruit.home.model.beanjson.AdJson;
import com.pridelix.fruit.home.model.beanjson.HomeJson;
import com.pridelix.fruit.home.model.extra.ExtraAct;
import com.pridelix.fruit.home.model.extra.ExtraNews;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view comes from super.onCreateView using the layout returned by getLayoutId, and the bound
 * fields are filled right after that.
 */
public class HomeFragment2 extends BaseFragment {

    @BindView(R.id.gridview_experience)
    NoScrollGridView gridviewExperience;
    @BindView(R.id.gridview_knowledge)
    NoScrollGridView gridViewKnowledge;
    @BindView(R.id.gridview_management)
    NoScrollGridView gridViewManagement;
    @BindView(R.id.gridview_news)
    NoScrollGridView gridViewNews;
    @BindView(R.id.gridview_activity)
    NoScrollGridView gridViewActivity;
    @BindView(R.id.btn_news_more)
    TextView btnNewsMore;
    @BindView(R.id.btn_management_more)
    TextView btnManagementMore;
    @BindView(R.id.btn_knowledge_more)
    TextView btnKnowledgeMore;
    @BindView(R.id.btn_experience_more)
    TextView btn_experience_more;
    @BindView(R.id.btn_activity_more)
    TextView btnActivityMore;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.top_banner)
    Banner topBanner;
    /* *
     * 限时体验
     *
     * */
    public HomeExperienceAdapter homeExperienceAdapter;
    /**
     * Replaced by a new adapter each time getExperData succeeds, so it always holds the most
     * recently loaded experience list.
     */
    public HomeExperAdapter2 homeExperienceAdapter2;
    @BindView(R.id.rv_xianshi)
    RecyclerView rvXianshi;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    /**
     * Holds the binding returned in onCreateView, and onDestroyView releases it as its last step.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.rb_recent_activity)
    LinearLayout rbRecentActivity;
    @BindView(R.id.rb_opera_manage)
    LinearLayout rbOperaManage;
    @BindView(R.id.rb_fruit_know)
    LinearLayout rbFruitKnow;
    @BindView(R.id.rb_xianshitiyan)
    LinearLayout rbXianshitiyan;
    @BindView(R.id.rb_industry_info)
    LinearLayout rbIndustryInfo;
    @BindView(R.id.tv_search2)
    TextView tvSearch2;
    @BindView(R.id.rb_jiangshihezuo)
    LinearLayout rbJiangshihezuo;
    @BindView(R.id.rb_viptequan)
    LinearLayout rbViptequan;
    @BindView(R.id.rb_qiyetequan)
    LinearLayout rbQiyetequan;

    /**
     * Read once in initView from UserConfig2's login data and null when there is none;
     * getExperData sends this cached value with every request.
     */
    Long userId;
    /**
     * Created in initView but attached to ivLeft2 only when isNews first succeeds; later successes
     * only change its text.
     */
    BadgeView badgeView;
    /**
     * Posts message 1 to itself; each delivery reloads the home data and queues the next delivery.
     */
    Handler handler;
    /**
     * Set in onDestroy and checked before the handler queues its next reload.
     */
    boolean isDestroy = false;

    /*重写生命周期方法，启动或停止你的轮播图片*/
    @Override
    public void onStart() {
        super.onStart();
        // initTopBanner also enables auto-play on each response, so play only pauses between
        // onStop and the next onStart or banner reload.
        topBanner.startAutoPlay();/*开始轮播 程序上层显示时开启轮播*/
    }

    @Override
    public void onStop() {
        super.onStop();
        topBanner.stopAutoPlay();/*停止轮播 结束当前控件的轮播任务*/

    }

    @Override
    public void onDestroy() {
        Log.d("5656886452224646", "handler销毁；");
        // Set before super.onDestroy so that a handler message still being handled sees it and
        // does not queue another one.
        isDestroy = true;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    /**
     * Left empty; all setup and loading happen in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * The arguments bundle is empty, and nothing in this fragment reads arguments.
     */
    public static HomeFragment2 newInstance() {

        Bundle args = new Bundle();
        HomeFragment2 fragment = new HomeFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Creating the badge here makes sure isNews has a BadgeView whenever its response arrives.
        badgeView = new BadgeView(getContext());
        /*基础数据的更新*/
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Message 1 is the only one posted; each one refreshes the home index, the
                // experience list and the banner, and then schedules the next one.
                if (message.what == 1) {
                    getData();
                    getExperData();
                    initTopBanner();
                    if (!isDestroy) {
                        // onDestroyView removes a queued message. This check only prevents a new
                        // message from being posted.
                        handler.sendEmptyMessageDelayed(1, 1000 * 60);
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well, and that
                // method does nothing for a plain Handler.
                return false;
            }
        });
        /*注册EventBus*/
        EventBus.getDefault().register(this);
        /*获取用户数据*/
        if (UserConfig2.getLoginData() != null) {
            // Walks the login data down to the user's key; getLoginData is called again instead of
            // reusing the value just checked.
            userId = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
        } else {
            userId = null;
        }

//        获取新闻动态、活动数据、管理数据、知识储备
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData();
                getExperData();
            }
        });
        // Pull-to-refresh reloads the badge count, the home index and the experience list, but
        // only getData's callbacks call finishRefresh to stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isNews();
                getData();
                getExperData();
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));
        // The adapters are installed further down, but getData delivers its result through
        // observeOn on the main thread, so it arrives after initView returns and the setDataTo
        // methods can already cast the grids' adapters.
        getData();
        // This listener replaces the one set above, so tapping the empty layout reloads the home
        // index and the experience list without setting the loading state.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
                getExperData();
            }
        });

        // Each of these installs an adapter and its click handler once; later loads get the
        // adapter back from the grid and call setData on it.
        initManagementView();
        initKnowledgeView();
        initNewsView();
        initActivityView();
        getExperData();
        // The popup ad is requested once each time the view is created; the periodic handler does
        // not request it again.
        initAdPopup();
        isNews();
        // The first periodic reload happens one minute after the view is set up.
        handler.sendEmptyMessageDelayed(1, 1000 * 60);
    }

    /**
     * Loads the banner, then the home index. On success the grids and the news list are refilled
     * in a fixed order, and after that the empty layout is hidden and the refresh spinner is
     * stopped.
     */
    public void getData() {
        initTopBanner();
        HttpManager.getService().homeIndex().compose(RxHelper.io_main(this, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCheckSubscriber<HomeJson>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        // After onDestroyView has unbound the views, this field is null, so the
                        // check keeps a late response from failing.
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(HomeJson homeJson) {
                        // Logs the whole response as JSON before it is used.
                        Logd.d("首页返回数据：" + JsonUtil.toJson(homeJson));
                        setDataToManagement(homeJson);
                        setDataToKnowledge(homeJson);
                        setDataToNews(homeJson);
                        setDataToActivity(homeJson);
                        // Builds a new news adapter from the same response each time, rather than
                        // updating an existing one.
                        initNewsView2(homeJson);
                        // Same guard as above; a response that arrives after unbind skips the view
                        // updates.
                        if (emptyLayout != null)
                            emptyLayout.dismiss();
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * GridView version of the experience section. An item opens only when its shareNum is at least
     * 1 and login data exists. The course key and name are saved through CourseConf2 before
     * VideoCourseActivity2 starts, and the intent carries no extras.
     */
    private void initExperienceView() {
        homeExperienceAdapter = new HomeExperienceAdapter();
        gridviewExperience.setAdapter(homeExperienceAdapter);
        gridviewExperience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (homeExperienceAdapter.getItem(i).getShareNum() >= 1) {
                    if (UserConfig2.getLoginData() == null) {
                        UIHelper.showLoginActivity(getContext());
                    } else {
                        CourseConf2.saveCourse(homeExperienceAdapter.getList().get(i).getOnlineCoursePk(), homeExperienceAdapter.getList().get(i).getNm());
                        Intent intent = new Intent(getActivity(), VideoCourseActivity2.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getActivity(), "分享以后才可以观看", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called with each experience response. It builds a new adapter over the list, and the click
     * listener keeps that same list, so a position always points into the data the adapter shows.
     * The horizontal layout manager is replaced on each call.
     */
    private void initExperienceView2(List<ExperienceBean.DataBean.ItemsBean> list) {
        homeExperienceAdapter2 = new HomeExperAdapter2(list);
        homeExperienceAdapter2.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, shareNum 0 shows the toast and opens nothing, while shareNum 2 goes
                // on to the login check and then to the course screen.
                if (list.get(position).getShareNum() >= 1) {
                    if (UserConfig2.getLoginData() == null) {
                        UIHelper.showLoginActivity(getContext());
                    } else {
                        CourseConf2.saveCourse(list.get(position).getOnlineCoursePk(), list.get(position).getNm());
                        Intent intent = new Intent(getActivity(), VideoCourseActivity2.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getActivity(), "分享以后才可以观看", Toast.LENGTH_SHORT).show();
                }
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rvXianshi.setAdapter(homeExperienceAdapter2);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvXianshi.setLayoutManager(manager);
    }

    /**
     * The adapter is a local that the listener keeps. Clicks index into its current list and read
     * the course key and name from the nested OnlineCourseVo.
     */
    private void initManagementView() {
        HomeManagementAdapter managementAdapter = new HomeManagementAdapter();
        gridViewManagement.setAdapter(managementAdapter);
        gridViewManagement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (UserConfig2.getLoginData() == null) {
                    UIHelper.showLoginActivity(getContext());
                } else {
                    // Saves the course through CourseConf2 first, because the intent below carries
                    // no extras.
                    CourseConf2.saveCourse(managementAdapter.getList().get(i).getOnlineCourseVo().getOnlineCoursePk(), managementAdapter.getList().get(i).getOnlineCourseVo().getNm());
                    Intent intent = new Intent(getActivity(), VideoCourseActivity2.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same flow as the management grid: a login check, then the course from the item's
     * OnlineCourseVo is saved and VideoCourseActivity2 is opened.
     */
    private void initKnowledgeView() {
        HomeKnowledgeAdapter knowledgeAdapter = new HomeKnowledgeAdapter();
        gridViewKnowledge.setAdapter(knowledgeAdapter);
        gridViewKnowledge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (UserConfig2.getLoginData() == null) {
                    UIHelper.showLoginActivity(getContext());
                } else {
                    CourseConf2.saveCourse(knowledgeAdapter.getList().get(i).getOnlineCourseVo().getOnlineCoursePk(), knowledgeAdapter.getList().get(i).getOnlineCourseVo().getNm());
                    Intent intent = new Intent(getActivity(), VideoCourseActivity2.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * When login data exists, a tap copies the item's SysNewsVo fields, plus the comment count
     * kept on the outer NewsBean, into an ExtraNews for the info detail screen.
     */
    private void initNewsView() {
        HomeNewsAdapter newsAdapter = new HomeNewsAdapter();
        gridViewNews.setAdapter(newsAdapter);
        gridViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (UserConfig2.getLoginData() == null) {
                    UIHelper.showLoginActivity(getContext());
                } else {
                    HomeJson.DataBean.NewsBean newsBean = newsAdapter.getItem(i);
                    HomeJson.DataBean.NewsBean.SysNewsVoBean newsVo = newsBean.getSysNewsVo();
                    ExtraNews extra = new ExtraNews();
                    extra.setSysNewsPk(newsVo.getSysNewsPk());
                    extra.setNm(newsVo.getNm());
                    extra.setImgUrl(newsVo.getImgUrl());
                    extra.setContentHtmlCode(newsVo.getCont());
                    extra.setCollectNum(newsVo.getUpQty());
                    // The comment count comes from newsBean, not newsVo, unlike the other fields.
                    extra.setEvaluateNum(newsBean.getNewsEvalNum());
                    extra.setRmks(newsVo.getRmks());
                    UIHelper.showInfoDetailActivity(getContext(), extra);
                }
            }
        });
    }

    /**
     * RecyclerView version of the news list. It is rebuilt from the response's news list on every
     * getData success, and clicks build the same ExtraNews as the grid does.
     */
    private void initNewsView2(HomeJson homeJson) {
        List<HomeJson.DataBean.NewsBean> list = homeJson.getData().getNews();
        Logd.d("行业资讯列表》》》》" + JsonUtil.toJson(list));
        HomeNewsAdapter2 adapter = new HomeNewsAdapter2(homeJson.getData().getNews());
        adapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (UserConfig2.getLoginData() == null) {
                    UIHelper.showLoginActivity(getContext());
                } else {
                    // Reads from the list the listener keeps, which is the one this adapter was
                    // built from.
                    HomeJson.DataBean.NewsBean newsBean = list.get(position);
                    HomeJson.DataBean.NewsBean.SysNewsVoBean newsVo = newsBean.getSysNewsVo();
                    ExtraNews extra = new ExtraNews();
                    extra.setSysNewsPk(newsVo.getSysNewsPk());
                    extra.setNm(newsVo.getNm());
                    extra.setImgUrl(newsVo.getImgUrl());
                    extra.setContentHtmlCode(newsVo.getCont());
                    extra.setCollectNum(newsVo.getUpQty());
                    extra.setEvaluateNum(newsBean.getNewsEvalNum());
                    extra.setRmks(newsVo.getRmks());
                    UIHelper.showInfoDetailActivity(getContext(), extra);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rvNews.setAdapter(adapter);
        LinearLayoutManager ms = new LinearLayoutManager(getContext());
        rvNews.setLayoutManager(ms);
        // With nested scrolling turned off, the RecyclerView does not take scroll gestures itself,
        // so it scrolls together with the surrounding layout.
        rvNews.setNestedScrollingEnabled(false);
    }

    /**
     * Opens the activity detail screen with an ExtraAct copied from the item's OnlineActVo, after
     * a login check.
     */
    private void initActivityView() {
        HomeActiviAdapter activiAdapter = new HomeActiviAdapter();
        gridViewActivity.setAdapter(activiAdapter);
        gridViewActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (UserConfig2.getLoginData() == null) {
                    UIHelper.showLoginActivity(getContext());
                } else {
                    HomeJson.DataBean.RecentlyActivityBean bean = activiAdapter.getItem(i);
                    HomeJson.DataBean.RecentlyActivityBean.OnlineActVoBean vo = bean.getOnlineActVo();
                    ExtraAct extra = new ExtraAct();
                    extra.setOnlineActPk(vo.getOnlineActPk());
                    extra.setNm(vo.getNm());
                    extra.setImgUrl(vo.getImgUrl());
                    extra.setContentHtmlCode(vo.getCont());
                    extra.setRmks(vo.getRmks());
                    // The state flag comes from comparing statCd with one fixed code: an exact
                    // match gives actState 1, and any other value gives 0.
                    if (!bean.getOnlineActVo().getStatCd().equals("10000.160")) {
                        extra.setActState(0);
                        UIHelper.showActivityDetailActivity(getContext(), extra);
                    } else {
                        extra.setActState(1);
                        UIHelper.showActivityDetailActivity(getContext(), extra);
                    }
                }
            }
        });
    }

    /**
     * Keeps the section's item count even by dropping the last item when the count is odd. For
     * example, 5 items become 4 and 0 or 4 pass through unchanged. The ArrayList made on the first
     * line is discarded when the response's list is assigned.
     */
    private void setDataToManagement(HomeJson homeJson) {
        HomeManagementAdapter adapter = (HomeManagementAdapter) gridViewManagement.getAdapter();
        List<HomeJson.DataBean.ManagementBean> management = new ArrayList<>();
        management = homeJson.getData().getManagement();
        if (management.size() % 2 == 0) {
            adapter.setData(management);
        } else {
            management.remove(management.size() - 1);
            adapter.setData(management);
        }

    }

    /**
     * Same even-count rule for the knowledge grid: 3 items become 2 and 2 stay 2.
     */
    private void setDataToKnowledge(HomeJson homeJson) {
        HomeKnowledgeAdapter adapter = (HomeKnowledgeAdapter) gridViewKnowledge.getAdapter();
        List<HomeJson.DataBean.KnowledgeBean> knowledge = new ArrayList<>();
        knowledge = homeJson.getData().getKnowledge();
        if (knowledge.size() % 2 == 0) {
            adapter.setData(knowledge);
        } else {
            knowledge.remove(knowledge.size() - 1);
            adapter.setData(knowledge);
        }
    }

    /**
     * Same even-count rule for the news grid. The news RecyclerView is filled by initNewsView2
     * from getNews, which runs after this method.
     */
    private void setDataToNews(HomeJson homeJson) {
        HomeNewsAdapter adapter = (HomeNewsAdapter) gridViewNews.getAdapter();
        List<HomeJson.DataBean.NewsBean> news = new ArrayList<>();
        news = homeJson.getData().getNews();
        if (news.size() % 2 == 0) {
            adapter.setData(news);
        } else {
            news.remove(news.size() - 1);
            adapter.setData(news);
        }
    }

    /**
     * Same even-count rule for the recent-activity grid, using the response's recentlyActivity
     * list.
     */
    private void setDataToActivity(HomeJson homeJson) {
        HomeActiviAdapter adapter = (HomeActiviAdapter) gridViewActivity.getAdapter();
        List<HomeJson.DataBean.RecentlyActivityBean> activity = new ArrayList<>();
        activity = homeJson.getData().getRecentlyActivity();
        if (activity.size() % 2 == 0) {
            adapter.setData(activity);
        } else {
            activity.remove(activity.size() - 1);
            adapter.setData(activity);
        }
    }

    /**
     * Asks for the message count and shows it as a badge on ivLeft2. For example, num 3 appears as
     * the text 3. On error only logging happens, so the badge keeps its previous text.
     */
    private void isNews() {
        HttpManager.getService().hasNewsOrNot().compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<NewsNumJson>(getContext()) {
                    @Override
                    public void onError(Throwable error) {
                        LogBack.print.error("报错：", error);
                        Log.d("565656566656565", "异常");
                    }

                    @Override
                    public void onNext(NewsNumJson json) {
                        Log.d("565656566656565", JsonUtil.toJson(json));
                        // Attaching again on each success keeps the badge on ivLeft2 and does not
                        // create a new one.
                        badgeView.setTargetView(ivLeft2);
                        badgeView.setTextSize(5);
                        badgeView.setBadgeMargin(0, 3, 0, 0);
                        badgeView.setText(json.getData().getNum() + "");
                    }
                });
    }

    /*实现广告弹窗功能*/
    private void initAdPopup() {
        // Asks for at most one ad, page 1 with size 1, that has a fixed status code and the
        // category given by DictionaryEnum.ad_cat_hop.
        String query = QueryManager.getInstance()
                .addWhere("statCd", "10000.150", QueryEnum.EQ.getCode())
                .addWhere("catCd", DictionaryEnum.ad_cat_hop.getCode(), QueryEnum.EQ.getCode())
                .addPage(1, 1)
                .build();

        // The built query is URL-encoded before it is passed to adList.
        HttpManager.getService().adList(EncodeUtils.URLEncoder(query)).compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<AdJson>(getContext()) {
                    @Override
                    public void onError(Throwable error) {
                        LogBack.print.error("报错：", error);
                    }

                    @Override
                    public void onNext(AdJson adJson) {
                        /*
                         * 1.进行数据非空判断
                         * 2.获取到图片地址，显示广告弹窗*/
                        if (adJson != null && adJson.getCode() == 200 && adJson.getData().getItems() != null
                                && adJson.getData().getItems().get(0) != null) {
                            // The dialog only appears after the checks above pass: a non-null
                            // response, code 200, a non-null item list and a non-null first item.
                            String url = adJson.getData().getItems().get(0).getSrcUrl();
                            // The layout is inflated with no parent because AlertDialog.setView
                            // attaches it, and Glide loads the ad's srcUrl into its image.
                            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.costom_dialog02, null);
                            ImageView iv_ad_popup = (ImageView) dialogView.findViewById(R.id.iv_ad_popup);
                            Glide.with(getContext()).load(url).into(iv_ad_popup);

                            // The dialog has only a positive button, and AlertDialog closes it
                            // after the click handler runs.
                            new AlertDialog.Builder(getContext())
                                    .setView(dialogView)
                                    .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Users without login data are sent to login instead
                                            // of the ad target.
                                            if (UserConfig2.getLoginData() == null) {
                                                UIHelper.showLoginActivity(getContext());
                                            } else {
                                                Log.d("4556556565656565", JsonUtil.toJson(adJson));
                                                String content = adJson.getData().getItems().get(0).getNm();
                                                // If tgtUrl is null or empty, the button closes the dialog
                                                // without opening anything. Otherwise tgtUrl is
                                                // parsed as a number and passed as the target key.
                                                if (adJson.getData().getItems().get(0).getTgtUrl() != null && !adJson.getData().getItems().get(0).getTgtUrl().isEmpty()) {
                                                    Long pk = Long.parseLong(adJson.getData().getItems().get(0).getTgtUrl());
                                                    // The ad's loc becomes the type argument, and
                                                    // sysAdPk is passed along with the parsed target
                                                    // key.
                                                    String type = adJson.getData().getItems().get(0).getLoc();
                                                    Long adPk = adJson.getData().getItems().get(0).getSysAdPk();
                                                    UIHelper.showAdvertDetailActivity(getContext(), content, pk, type, adPk);
                                                }
                                            }
                                        }
                                    }).show();
                        }
                    }
                });
    }

    /**
     * Loads up to ten ads of the DictionaryEnum.ad_cat_slide category and rebuilds the banner from
     * them. On each response the click listener is replaced so that it uses the new data.
     */
    private void initTopBanner() {
        String query = QueryManager.getInstance()
                .addWhere("statCd", "10000.150", QueryEnum.EQ.getCode())
                .addWhere("catCd", DictionaryEnum.ad_cat_slide.getCode(), QueryEnum.EQ.getCode())
                .addPage(1, 10)
                .build();
        HttpManager.getService().adList(EncodeUtils.URLEncoder(query)).compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<AdJson>(getContext()) {
                    @Override
                    public void onError(Throwable error) {
                        LogBack.print.error("报错：", error);
                    }

                    @Override
                    public void onNext(AdJson json) {
                        Logd.d("首页轮播图返回数：" + JsonUtil.toJson(json));
                        // These lists stay parallel: each ad adds exactly one entry to every list,
                        // so banner position i refers to the same ad in all five.
                        List<String> images = new ArrayList<>(16);
                        final List<String> contentList = new ArrayList<>(16);
                        final List<Long> pk = new ArrayList<>(16);
                        final List<String> type = new ArrayList<>(16);
                        final List<Long> adpk = new ArrayList<>(16);
                        for (AdJson.DataBean.ItemsBean item : json.getData().getItems()) {
                            images.add(item.getSrcUrl());
                            contentList.add(item.getNm());
                            // An ad with a null or empty tgtUrl stores key 0. For example, a
                            // tgtUrl of "" gives 0, while a numeric tgtUrl is parsed to a long.
                            if (item.getTgtUrl() != null && !item.getTgtUrl().isEmpty()) {
                                pk.add(Long.parseLong(item.getTgtUrl()));
                            } else {
                                pk.add((long) 0);
                            }
                            adpk.add(item.getSysAdPk());
                            type.add(item.getLoc());
                        }
                        // start() rebuilds the banner from the new image list and turns auto-play
                        // on, changing slides every 2500 ms.
                        topBanner.setImages(images).isAutoPlay(true)
                                .setBannerAnimation(Transformer.Default)
                                .setImageLoader(new GlideImageLoader(10)).setDelayTime(2500)
                                .start();

                        // The listener reads from the lists built in this response; position
                        // indexes all of them.
                        topBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Logged-in users open the ad detail screen for the tapped slide;
                                // everyone else is sent to login.
                                if (UserConfig2.getLoginData() != null) {
                                    UIHelper.showAdvertDetailActivity(getContext(),
                                            contentList.get(position), pk.get(position), type.get(position), adpk.get(position));
                                } else {
                                    UIHelper.showLoginActivity(getContext());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * ButterKnife sends clicks on every listed id here. Each section's more button and its
     * shortcut share a case and open the same screen.
     */
    @OnClick({R.id.tv_search2, R.id.iv_left2, R.id.iv_right2, R.id.rb_recent_activity, R.id.rb_opera_manage, R.id.rb_fruit_know,
            R.id.btn_news_more, R.id.btn_management_more, R.id.btn_knowledge_more,
            R.id.rb_xianshitiyan, R.id.btn_experience_more,
            R.id.rb_industry_info, R.id.btn_activity_more,R.id.rb_jiangshihezuo,R.id.rb_viptequan,R.id.rb_qiyetequan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_management_more:
            case R.id.rb_opera_manage:
                UIHelper.showOperaManageActivity(getActivity());
                break;
            case R.id.btn_knowledge_more:
            case R.id.rb_fruit_know:
                UIHelper.showFruitKnowActivity(getActivity());
                break;
            case R.id.btn_experience_more:
            case R.id.rb_xianshitiyan:
                // The timed-experience list is opened with a plain intent instead of through
                // UIHelper.
                startActivity(new Intent(getActivity(), TimedExperienceActivity.class));
                break;
            case R.id.btn_news_more:
            case R.id.rb_industry_info:
                UIHelper.showIndustryInfoActivity(getActivity());
                break;
            case R.id.btn_activity_more:
            case R.id.rb_recent_activity:
                UIHelper.showRecentActivityActivity(getActivity());
                break;
            case R.id.tv_search2:
                UIHelper.showSearchActivity(getContext());
                break;
            case R.id.iv_left2:
                // Only the message page needs login data; the other shortcuts in this switch open
                // without that check.
                if (UserConfig2.getLoginData() != null) {
                    UIHelper.showMyWebViewActivity(getContext(), H5Url.MESSAGE);
                } else {
                    UIHelper.showLoginActivity(getContext());
                }
                break;
            case R.id.iv_right2:
                // The chat screen opens with no login check.
                UIHelper.showChatActivity(getActivity());
                break;
            case R.id.rb_jiangshihezuo:
                // The three shortcuts below open fixed H5Url pages in the in-app web view.
                UIHelper.showMyWebViewActivity(getContext(),H5Url.LECTURER);
                break;
            case R.id.rb_viptequan:
                UIHelper.showMyWebViewActivity(getContext(),H5Url.VIP_ZONE);
                break;
            case R.id.rb_qiyetequan:
                UIHelper.showMyWebViewActivity(getContext(),H5Url.ENTERPRISE_ZONE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the view, so every @BindView field is set before
        // initView uses it.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        // The EventBus registration and the handler queue are cleared before unbinding, so that no
        // event or scheduled reload runs against views that are gone.
        EventBus.getDefault().unregister(this);
        // A null token removes every queued message and callback, including the pending one-minute
        // reload.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        // After this the bound view fields are null, which the null checks in getData's callbacks
        // guard against.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ShareEvent event) {
        // A share reloads the experience list so that the shareNum values from the server are
        // shown again.
        getExperData();
    }

    public void getExperData() {
        // Requests the experience list with fixed arguments and the userId cached in initView,
        // which may be null.
        HttpManager.getService().getExperience(6, 1, "share", userId).compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<ExperienceBean>(getContext()) {
                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        // A failed experience load also switches the empty layout to its
                        // network-error state.
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void onNext(ExperienceBean experienceBean) {
                        Logd.d("限时体验首页数据：" + JsonUtil.toJson(experienceBean));
                        // The list is rebuilt only when the response, its data and its items are
                        // all non-null; otherwise the current list stays on screen.
                        if (experienceBean != null && experienceBean.getData() != null && experienceBean.getData().getItems() != null) {
                            initExperienceView2(experienceBean.getData().getItems());
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshnews(RefreshNewsEvent event) {
        // A RefreshNewsEvent only reloads the message badge.
        isNews();
    }
}
