/*
 * Shows an advert's HTML content in a web view, with a to_detail button whose action depends on
 * the TYPE extra: 课程, 咨询, 活动 or 书籍. initData reads the extras and, for 咨询 and 活动, starts requests
 * whose replies fill fields. The click handler reads those fields later, so a tap before a reply
 * arrives sees defaults or nulls. initView wires the title bar and the button, then loads the
 * content when a connection is reported.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.model.bean.FirstActBean;
import com.pridelix.fruit.home.model.bean.FirstNewsBean;
import com.pridelix.fruit.home.model.bean.NumBean;
import com.pridelix.fruit.home.model.extra.ExtraAct;
import com.pridelix.fruit.home.model.extra.ExtraNews;

public class AdvertDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. ADPK and ONLINECOURSEPK carry longs read with default 0; CONTENT and TYPE
     * carry strings.
     */
    public static final String ADPK = "adpk";
    public static final String CONTENT = "content";
    public static final String ONLINECOURSEPK = "onlineCoursePk";
    public static final String TITLE = "tilte";
    public static final String TYPE = "type";

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * Image URL of the activity, set from the getActMsgByPk reply and passed on in the 活动 branch.
     */
    private String actUrl;

    @BindView(R.id.to_detail)
    TextView to_detail;
    //跳转界面需要的数据
    private int num;
    /**
     * Filled asynchronously: num comes from getNewsNumByPk, upqty and cont from getNewsMsgByPk,
     * and the act fields from getActMsgByPk. Each stays at its default until its reply arrives.
     */
    private int upqty;
    private String cont;
    private Long adPk;
    private String statCd;
    private String actCont;
    private String actNm;
    private String content;
    /**
     * The one pk used as course, news or activity key, depending on type.
     */
    private Long mOnLineCoursePk;
    //标志跳转的是那个界面
    private String type = "1";

    private FirstNewsBean firstNewsBean;
    private FirstActBean firstActBean;


    @Override
    public void initData() {
        content = getIntent().getStringExtra(CONTENT);
        // Both longs fall back to 0 when the extra is absent.
        mOnLineCoursePk = getIntent().getLongExtra(ONLINECOURSEPK, 0);
        adPk=getIntent().getLongExtra(ADPK,0);
        // getStringExtra returns null when the extra is absent, so no type branch matches and
        // initView hides the button.
        type = getIntent().getStringExtra(TYPE);
        Logd.d("广告的类型："+type);
        Logd.d("广告详情页content的内容："+ content);

        // 课程 needs no request because its pk is only used on click. 书籍 just relabels the button to
        // 购买.
        if (!"课程".equals(type)) {

            if ("咨询".equals(type)) {
                getmessage(mOnLineCoursePk);
            } else if ("活动".equals(type)) {
                getActMsgByPk(mOnLineCoursePk);
            } else if ("书籍".equals(type)) {
                to_detail.setText("购买");
            }
        }
    }


    @Override
    public void initView() {
        // An empty or absent type hides the button, so only adverts with a type offer navigation.
        if (TextUtils.isEmpty(type)) {
            to_detail.setVisibility(View.GONE);

        }
        commonTitleBar.hideRightView();
        commonTitleBar.setTextCenter("");
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        to_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("课程".equals(type)) {
                    // VideoCourseActivity2 gets no extras; the course pk reaches it by being saved
                    // through CourseConf2 first.
                    CourseConf2.saveCourse(mOnLineCoursePk, "");
                    Intent intent = new Intent(AdvertDetailActivity.this, VideoCourseActivity2.class);
                    startActivity(intent);

                } else if ("咨询".equals(type) && firstNewsBean != null) {
                    // Does nothing until getNewsMsgByPk has set firstNewsBean. num and upqty
                    // stay 0 until their replies arrive.
                    ExtraNews extraNews = new ExtraNews();
                    extraNews.setSysNewsPk(mOnLineCoursePk);
                    extraNews.setCollectNum(upqty);
                    // Content, name and image come from the stored reply, while collect and
                    // evaluate counts come from the separately fetched fields.
                    extraNews.setContentHtmlCode(firstNewsBean.getData().getCont());
                    extraNews.setEvaluateNum(num);
                    extraNews.setNm(firstNewsBean.getData().getNm());
                    extraNews.setImgUrl(firstNewsBean.getData().getImgUrl());

                    UIHelper.showInfoDetailActivity(AdvertDetailActivity.this, extraNews);

                } else if ("活动".equals(type)) {

                    // Unlike the news branch, this runs even before getActMsgByPk replies; in that
                    // case content, name and image URL are passed as null.
                    ExtraAct act=new ExtraAct();
                    act.setOnlineActPk(mOnLineCoursePk);
                    act.setContentHtmlCode(actCont);
                    act.setNm(actNm);
                    act.setImgUrl(actUrl);

                    UIHelper.showActivityDetailActivity(AdvertDetailActivity.this,act);

                } else if ("书籍".equals(type)) {
                    // The book branch uses the ADPK extra, not mOnLineCoursePk.
                    UIHelper.showBuyBookActivity(AdvertDetailActivity.this,adPk);
                }

            }
        });
        initMView();


    }

    private void initMView() {

        // When TDevice reports a connection, the page loads without cache. Otherwise NODATA is
        // shown and nothing is loaded.
        if (TDevice.hasInternet()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            loadUrlForWebView();
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }

    }

    private void loadUrlForWebView() {
        // Empty or absent content shows NODATA instead of a blank web view.
        if (TextUtils.isEmpty(content)) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Progress 100 hides the overlay if still online, or shows NETWORK_ERROR
                    // otherwise; anything below 100 shows the loading state. The null checks guard
                    // against callbacks after unbind has cleared emptyLayout.
                    if (newProgress == 100) {
                        if (TDevice.hasInternet()) {
                            if (emptyLayout != null) emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                        } else {
                            if (emptyLayout != null) emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    } else {
                        // still loading
                        if (emptyLayout != null) emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    }
                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                    openFileChooser(uploadFile);
                }

                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                    openFileChooser(uploadFile);
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                }

            });
            // Images load automatically from KitKat on and are turned off on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                webView.getSettings().setLoadsImagesAutomatically(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertdetail;
    }

    /**
     * Starts two independent requests. Either may finish first, and they fill num and the news
     * fields separately.
     */
    private void getmessage(Long pk) {
        getNewsNumByPk(pk);
        getNewsMsgByPk(pk);
    }

    private void getNewsNumByPk(Long pk) {
        HttpManager.getService().getNewsNumByPk(pk).
                compose(RxHelper.io_main(this, false)).
                subscribe(new NetCheckSubscriber<NumBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(NumBean integerCustomResult) {
                        System.out.println(integerCustomResult.getData());
                        // The count from this reply becomes the evaluate number passed to the news
                        // detail screen.
                        num = integerCustomResult.getData();

                    }
                });

    }

    private void getNewsMsgByPk(Long pk) {
        HttpManager.getService().getNewsMsgByPk(pk).
                compose(RxHelper.io_main(this, false)).
                subscribe(new NetCheckSubscriber<FirstNewsBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(FirstNewsBean firstNewsBean) {
                        Log.d("78656565656565622", JsonUtil.toJson(firstNewsBean));
                        // firstNewsBean is stored last; once it is non-null, the 咨询 branch of the
                        // click handler becomes active.
                        cont = firstNewsBean.getData().getCont();
                        upqty = firstNewsBean.getData().getUpQty();
                        AdvertDetailActivity.this.firstNewsBean = firstNewsBean;


                    }
                });

    }

    private void getActMsgByPk(Long pk) {
        HttpManager.getService().getActMsgByPk(pk).
                compose(RxHelper.io_main(this, false)).
                subscribe(new NetCheckSubscriber<FirstActBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(FirstActBean firstActBean) {
                        Log.d("78656565656565622", JsonUtil.toJson(firstActBean));
                        // The whole reply is kept, and the content, name, status code and image
                        // URL are copied into fields for the click handler.
                        AdvertDetailActivity.this.firstActBean = firstActBean;

                        actCont = firstActBean.getData().getCont();
                        actNm = firstActBean.getData().getNm();
                        statCd = firstActBean.getData().getStatCd();
                        actUrl = firstActBean.getData().getImgUrl();
                    }
                });

    }

}
