/*
 * Shows one news item passed in as JSON through an intent extra. It renders the item's HTML body
 * in a bridge WebView, pages its comments into a RecyclerView, and lets the user like, collect,
 * share and comment on it. initData parses the extra into extraNews, which every later request
 * reads for the item's primary key. initView wires the listeners and starts the comment-count,
 * collect-state, first-comment-page and like-state requests. Each comment page goes through
 * getData, which uses the refresh layout's state to decide whether to build the list through
 * initMView, replace it or append to it, while the page field tracks the last page requested.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.MyRxBus;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.course.controller.adapter.InfoDetailAdapter;
import com.pridelix.fruit.home.model.CollectModel;
import com.pridelix.fruit.home.model.CommentEvent;
import com.pridelix.fruit.home.model.bean.EvalBean;
import com.pridelix.fruit.home.model.bean.NumBean;
import com.pridelix.fruit.home.model.beanjson.CollectListJson;
import com.pridelix.fruit.home.model.beanjson.EvalListJson;
import com.pridelix.fruit.home.model.extra.ExtraNews;
import com.pridelix.fruit.home.view.EvaluateView;
import com.pridelix.fruit.mine.controller.service.UmShareManager;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InfoDetailActivity extends BaseActivity {
    public static final String CLSNAME = "InfoDetailActivity";
    /**
     * Key of the intent extra whose value must be an ExtraNews serialized as JSON; initData parses
     * it with JsonUtil.fromJson.
     */
    public static final String EXTRA_NAME_NEWS = "extra_name_news";
    @BindView(com.pridelix.fruit.R.id.tv_like_num)
    TextView          tvLikeNum;
    @BindView(com.pridelix.fruit.R.id.tv_like)
    TextView          tvLike;
    @BindView(com.pridelix.fruit.R.id.fl_like)
    FrameLayout       flLike;
    @BindView(com.pridelix.fruit.R.id.tv_comment_num)
    TextView          tvCommentNum;
    @BindView(com.pridelix.fruit.R.id.fl_comment)
    FrameLayout       flComment;
    @BindView(com.pridelix.fruit.R.id.ll_container_evaluate)
    LinearLayout      llContainerEvaluate;
    @BindView(com.pridelix.fruit.R.id.recyclerview)
    RecyclerView      recyclerView;
    @BindView(com.pridelix.fruit.R.id.empty_layout)
    EmptyLayout       emptyLayout;
    @BindView(com.pridelix.fruit.R.id.web_view)
    BridgeWebView     webView;
    @BindView(com.pridelix.fruit.R.id.evaluate_view)
    EvaluateView      evaluateView;
    @BindView(com.pridelix.fruit.R.id.ctb)
    CommonTitleBar    commonTitleBar;
    @BindView(com.pridelix.fruit.R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Parsed once in initData and supplies the item key, name, remarks, image URL, HTML body and
     * like count. Only its like count changes afterwards, by one on each like reply.
     */
    private ExtraNews          extraNews;
    /**
     * Stays null until initMView receives a non-empty page; getData tests it to choose between
     * building a new list and reusing this adapter.
     */
    private InfoDetailAdapter  adapter;
    private UMShareAPI         mShareAPI = null;
    /**
     * 1-based number of the last comment page requested. Load-more increments it before asking,
     * and getData decrements it again when that load-more fails or comes back empty.
     */
    private int                page      = 1;
    /**
     * evalEditSubscribe lets the dismiss listener given to io_main cancel a comment post in
     * flight; pageviewRefresh is the bus subscription that onDestroy ends.
     */
    private Subscription       evalEditSubscribe, pageviewRefresh;

    @Override
    public int getLayoutId() {
        return com.pridelix.fruit.R.layout.activity_infodetail;
    }

    @Override
    public void initData() {
        // When parsing yields null, the user gets a toast and finish() is called.
        this.extraNews = JsonUtil.fromJson(this.getIntent().getStringExtra(this.EXTRA_NAME_NEWS), ExtraNews.class);
        if (this.extraNews == null) {
            showToast("数据异常");
            finish();
        }
        //资讯详情信息
        getInfoDetail(String.valueOf(this.extraNews.getSysNewsPk()));
    }

    /**
     * 资讯详情信息获取
     */
    private void getInfoDetail(String sysNewsPk) {
        // The reply only produces a debug log; everything shown on screen comes from the intent's
        // ExtraNews, not from this call.
        HttpManager.getService().getInfoDetail(sysNewsPk).compose(RxHelper.io_main(this, false)).subscribe(new NetCheckSubscriber<Result>(this) {
            @Override
            public void onError(Throwable e) {
                Logger.e(e, e.getMessage());
            }

            @Override
            public void onNext(Result registerResult) {
                Logd.d("调用资讯详情获取成功");
            }
        });
    }

    @Override
    public void initView() {
        // Listens on the shared MyRxBus for a CommentEvent whose getPostion() equals
        // "comment_success_flag" and ignores any other object. A match resets paging to page 1,
        // reloads the comments and refreshes the comment count, the same steps doEvaluate takes
        // after its own successful post.
        pageviewRefresh = MyRxBus.getInstance().toObservable().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof CommentEvent) {
                    CommentEvent commentEvent = (CommentEvent) obj;
                    if (commentEvent.getPostion().equals("comment_success_flag")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                page = 1;
                                getData(page);
                                getNewsNumByPk();
                            }
                        });

                    }
                }
            }
        });
        //topbar监听
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        }).setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
            @Override
            public void onClickTitleRightRight(View v) {
                // The share uses the item name as title and its remarks as description. Empty
                // remarks fall back to the app name and the app description joined by a full-width
                // colon.
                String title = extraNews.getNm();
                String desc = extraNews.getRmks();
                if (TextUtils.isEmpty(desc)) {
                    desc = getString(com.pridelix.fruit.R.string.app_name) + "：" + getString(R.string.app_name_description);
                }
                String imgUrl = extraNews.getImgUrl();
                long sysNewsPk = extraNews.getSysNewsPk();
                UmShareManager.getInstance().commonMsgShareCustomization(InfoDetailActivity.this, sysNewsPk, title, desc, imgUrl);
            }
        }).setmTitleBarRightLeftListener(new CommonTitleBar.TitleBarRightLeftListener() {
            @Override
            public void onClickTitleRightLeft(View v) {
                //收藏
                CollectModel collectModel = new CollectModel();
                // The same collectEdit request is sent whichever state the item is in, with the
                // category code also used by doEvaluate; the reply text alone decides the new
                // icon.
                collectModel.setOnlineSubPk(extraNews.getSysNewsPk());
                collectModel.setCatCd("30010");
                // The model is sent as a JSON body with a UTF-8 content type, the same encoding
                // doEvaluate uses.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(collectModel));
                HttpManager.getService().collectEdit(requestBody).compose(RxHelper.io_main(InfoDetailActivity.this, false)).subscribe(new NetCheckSubscriber<Result>(InfoDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result registerResult) {
                        showToast(registerResult.getMsg());
                        //控制收藏状态图标变化
                        if (registerResult.getMsg().contains("取消")) {
                            commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(InfoDetailActivity.this, R.drawable.shoucang));
                        } else {
                            commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(InfoDetailActivity.this, R.drawable.yishoucang));
                        }
                    }
                });
            }
        });
        //emptylayout
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout retries the current page number with the loading state
                // shown. The layout is then idle, so the reply goes through initMView.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData(page);
            }
        });
        // Pull-to-refresh restarts at page 1. Load-more advances page before the request, and
        // getData takes that step back when the request fails or the page is empty.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData(page);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getData(page);
            }
        }).setRefreshHeader(new MaterialHeader(this));
        // The requests below run asynchronously and each updates only its own views when it
        // returns; only getData's reply builds the list and loads the WebView.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        getNewsNumByPk();       //根据资讯主键获取数量
        isCollect();   //查询资讯是否被收藏
        //查询评价信息
        this.getData(page);
        //是否点赞
        isPraise();
        this.mShareAPI = UMShareAPI.get(this);
        //评论功能
        initEvaluateView();
    }

    /**
     * 评论内容提交
     */
    private void initEvaluateView() {
        this.evaluateView.setOnSubmitListener(new EvaluateView.OnSubmitListener() {
            @Override
            public void finish(String inputText) {
                // The input container is hidden before the post is sent, so it closes whether or
                // not the post succeeds.
                llContainerEvaluate.setVisibility(View.GONE);
                doEvaluate(inputText);//评论内容提交
            }
        });
    }

    /**
     * 评论内容提交
     *
     * @param content 评论提交的内容
     */
    private void doEvaluate(String content) {
        EvalBean evalBean = new EvalBean();
        // The item key, its name and the category code identify what the comment is attached to.
        evalBean.setEvalSubPk(this.extraNews.getSysNewsPk());//被评论资讯主键
        // The commenter key is read from the stored login data, the same source isCollect,
        // isPraise and the like request use.
        evalBean.setEvalUserPk(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());//评论人主键
        evalBean.setCatCd("30010");   //评论类别
        evalBean.setCont(content);    //评论内容
        evalBean.setEvalSubNm(this.extraNews.getNm());    //被评论资讯名称
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(evalBean));
        // When the dialog carrying this listener is dismissed, evalEditSubscribe is unsubscribed,
        // so no reply from that post is handled afterwards.
        this.evalEditSubscribe = HttpManager.getService().evalEdit(requestBody).compose(RxHelper.io_main(this, false, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RxHelper.unsubsribe(evalEditSubscribe);
            }
        })).subscribe(new NetCheckSubscriber<Result>(this) {
            @Override
            public void onError(Throwable e) {
                Logger.e(e, e.getMessage());
            }

            @Override
            public void onNext(Result evalEditResult) {
                // A non-OK reply only shows the server message; the list and count stay as they
                // were.
                if (!evalEditResult.OK()) {
                    showToast(evalEditResult.getMsg());
                    return;
                }
                showToast("评论成功");
                //1.界面重新刷新查询评论；2.评论数量刷新
                page = 1;
                // The refresh layout is idle here, so getData takes its last branch: initMView
                // builds a new adapter and reloads the WebView.
                getData(page);
                getNewsNumByPk();
            }
        });
    }


    /**
     * 设置点赞数量
     */
    private void setLikeNum() {
        // Shows the like count held in extraNews. It is called when the HTML is loaded and after
        // every like reply changes the count by one.
        tvLikeNum.setText(String.valueOf(extraNews.getCollectNum()));
    }

    /**
     * 获取评论数量
     */
    private void getNewsNumByPk() {
        // Unlike the other requests in this activity, which only log their errors, this one shows
        // the error message as a toast.
        HttpManager.getService().getNewsNumByPk(this.extraNews.getSysNewsPk()).compose(RxHelper.io_main(this, false)).subscribe(new NetCheckSubscriber<NumBean>(this) {
            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void onNext(NumBean numBean) {
                tvCommentNum.setText(String.valueOf(numBean.getData()));
            }
        });
    }

    /**
     * 查询资讯是否被收藏
     */
    private void isCollect() {
        // The query has two EQ conditions, the current user key and the item key; it is
        // URL-encoded before it is passed to collectList.
        String param = QueryManager.getInstance().addWhere("sysUserPk", String.valueOf(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk()), QueryEnum.EQ.getCode()).addWhere("onlineSubPk", String.valueOf(this.extraNews.getSysNewsPk()), QueryEnum.EQ.getCode()).build();
        HttpManager.getService().collectList(EncodeUtils.URLEncoder(param)).compose(RxHelper.io_main(this, false)).subscribe(new NetCheckSubscriber<CollectListJson>(this) {
            @Override
            public void onNext(CollectListJson collectListJson) {
                Log.d("56565656464565", JsonUtil.toJson(collectListJson));
                List<CollectListJson.DataBean.ItemsBean> list = collectListJson.getData().getItems();
                // Only the first returned item's status is read. The status code 10000.150 selects
                // yishoucang, and any other code selects shoucang.
                if (list.get(0).getStatCd().equals("10000.150")) {//被收藏
                    commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(InfoDetailActivity.this, R.drawable.yishoucang));
                } else {
                    commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(InfoDetailActivity.this, R.drawable.shoucang));
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e, e.getMessage());
            }
        });
    }

    /**
     * 查询资讯是否被点赞
     */
    private void isPraise() {
        // Reads the user's like state once at start; after that, onViewClicked updates the icon
        // from each like reply.
        HttpManager.getService().isPraise(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk(), this.extraNews.getSysNewsPk()).compose(RxHelper.io_main(this, false)).subscribe(new NetCheckSubscriber<Result>(this) {

            @Override
            public void onError(Throwable e) {
                Logger.e(e, e.getMessage());
            }

            @Override
            public void onNext(Result newsPraise) {
                // A message of exactly "0" selects dianzanyes and any other message selects
                // dianzanhei. The top, right and bottom drawables are passed back as they were, so
                // only the left icon changes.
                if (newsPraise.getMsg().equals("0")) {
                    Drawable drawable = ContextCompat.getDrawable(InfoDetailActivity.this, R.drawable.dianzanyes);
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, tvLike.getCompoundDrawables()[1], tvLike.getCompoundDrawables()[2], tvLike.getCompoundDrawables()[3]);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(InfoDetailActivity.this, R.drawable.dianzanhei);
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, tvLike.getCompoundDrawables()[1], tvLike.getCompoundDrawables()[2], tvLike.getCompoundDrawables()[3]);
                }
            }
        });
    }

    /**
     * 按照页数获取评论列表
     *
     * @param page
     */
    private void getData(int page) {
        // Filters comments by the item key and passes the requested page to addPage with a page
        // size of 10.
        String param = QueryManager.getInstance().addWhere("evalSubPk", String.valueOf(extraNews.getSysNewsPk()), QueryEnum.EQ.getCode()).addPage(page, 10).build();
        HttpManager.getService().evalList(EncodeUtils.URLEncoder(param)).compose(RxHelper.io_main(this, false)).subscribe(new NetCheckSubscriber<EvalListJson>(this) {

            @Override
            public void onError(Throwable e) {
                Logger.e(e, e.getMessage());
                // Only a load-more rolls the counter back, because a refresh has already set page
                // to 1 and an idle load did not change it. Both spinners are then stopped so
                // neither keeps spinning after the error.
                if (swipeRefreshLayout.isLoading()) {
                    InfoDetailActivity.this.page--;
                }
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(EvalListJson evalListJson) {
                // The layout state shows which action asked for this page. Refreshing replaces the
                // list, loading appends to it, and neither means a first load, an empty-layout
                // retry, a reload after a successful comment post, or a bus event.
                if (swipeRefreshLayout.isRefreshing()) {
                    // This branch and the load-more branch reuse the adapter that initMView
                    // created on an earlier idle-state load, or go through initMView when none
                    // exists yet.
                    if (adapter == null) {
                        initMView(evalListJson.getData().getItems());
                    } else {
                        adapter.clear();
                        adapter.addAll(evalListJson.getData().getItems());
                    }
                    swipeRefreshLayout.finishRefresh();
                } else if (swipeRefreshLayout.isLoading()) {
                    // For example, if page was 2, load-more makes it 3; an empty page 3 sets it
                    // back to 2, so the next load-more asks for page 3 again.
                    List<EvalBean> items = evalListJson.getData().getItems();
                    if (items == null || items.isEmpty()) {
                        InfoDetailActivity.this.page--;
                    } else if (adapter == null) {
                        initMView(items);
                    } else {
                        adapter.addAll(items);
                    }
                    swipeRefreshLayout.finishLoadMore();
                } else {
                    // Idle loads always go through initMView, which rebuilds the adapter from this
                    // page and loads the item's HTML again.
                    initMView(evalListJson.getData().getItems());
                }

            }
        });
    }

    /**
     * 界面数据初始化
     *
     * @param items
     */
    private void initMView(List<EvalBean> items) {
        //加载资讯详情
        if (TDevice.hasInternet()) {
            // The HTML is loaded only when TDevice reports a connection; without one the empty
            // layout shows the network error. LOAD_NO_CACHE makes the WebView ignore its cache for
            // resources the HTML refers to.
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            this.loadUrlForWebView();
        } else {
            this.emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        //设置评论数据
        if (items != null && !items.isEmpty()) {
            // A non-empty page creates a fresh adapter, replacing any earlier one along with the
            // items it held. A null or empty page hides the list, shows the no-data state and
            // leaves adapter unchanged.
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new InfoDetailAdapter(this);
            adapter.setData(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            emptyLayout.dismiss();
            swipeRefreshLayout.finishRefresh();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    /**
     * 资讯详情加载到web view
     */
    private void loadUrlForWebView() {
        String data = this.extraNews.getContentHtmlCode();
        // The HTML body from ExtraNews is loaded as UTF-8 text/html with no base or history URL.
        this.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        // Load progress drives the empty layout: below 100 it shows the loading state, and at 100
        // it hides, or shows the network error if TDevice then reports no connection.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    if (TDevice.hasInternet()) {
                        if (emptyLayout != null) {
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        }
                    } else {
                        if (emptyLayout != null) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                }
            }

            // Both of these overloads forward to the one-argument form, whose body is empty, so
            // any callback passed in is never invoked from here.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }
        });
        // Images load automatically only from KITKAT onward; on older versions the setting is
        // turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            this.webView.getSettings().setLoadsImagesAutomatically(false);
        }
        //设置点赞数量
        setLikeNum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on to UmShareManager after the base class has handled it.
        UmShareManager.onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UmShareManager gets its release call before the bus subscription is checked.
        UmShareManager.onDestroyRelease(this);
        // Ending the bus subscription stops later CommentEvents from starting requests and view
        // updates for this destroyed activity.
        if (!this.pageviewRefresh.isUnsubscribed()) {
            this.pageviewRefresh.unsubscribe();
        }
    }

    @OnClick({com.pridelix.fruit.R.id.fl_like, com.pridelix.fruit.R.id.fl_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pridelix.fruit.R.id.fl_like:
                // The same newsPraise request is sent in both like states. A returned data of 0
                // selects dianzanyes and adds one to the local count, and anything else selects
                // dianzanhei and subtracts one, so a count of 5 becomes 6 or 4.
                HttpManager.getService().newsPraise(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk(), this.extraNews.getSysNewsPk()).compose(RxHelper.io_main(this, false)).subscribe(new NetCheckSubscriber<Result<Integer>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result<Integer> newsPraise) {
                        if (newsPraise.getData() == 0) {
                            Drawable drawable = ContextCompat.getDrawable(InfoDetailActivity.this, R.drawable.dianzanyes);
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, tvLike.getCompoundDrawables()[1], tvLike.getCompoundDrawables()[2], tvLike.getCompoundDrawables()[3]);
                            extraNews.setCollectNum(extraNews.getCollectNum() + 1);
                            setLikeNum();
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(InfoDetailActivity.this, R.drawable.dianzanhei);
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, tvLike.getCompoundDrawables()[1], tvLike.getCompoundDrawables()[2], tvLike.getCompoundDrawables()[3]);
                            extraNews.setCollectNum(extraNews.getCollectNum() - 1);
                            setLikeNum();
                        }
                        showToast(newsPraise.getMsg());
                    }
                });
                break;
            case com.pridelix.fruit.R.id.fl_comment:
                // Shows the input box and gives it focus, then asks for the soft keyboard 100 ms
                // later through a Handler created on this thread.
                llContainerEvaluate.setVisibility(View.VISIBLE);
                evaluateView.getFocus();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        TDevice.showSoftKeyboard(evaluateView.etContent);
                    }
                }, 100);
                break;
        }
    }
}
