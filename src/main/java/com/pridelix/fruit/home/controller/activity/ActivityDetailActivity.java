/*
 * Detail screen for one activity, driven by an ExtraAct passed as JSON in the intent. initData
 * parses it, and getTitleBarView, isCollect and loadWebView then read extraAct, so they depend on
 * that parse having succeeded. The title bar offers back, share through UmShareManager, and a
 * collect toggle that posts to collectEdit and swaps the icon based on the reply message.
 * isCollect sets the starting icon from collectList. The bottom buttons depend on the activity
 * state, and the HTML content is shown in the base class web view. Share results and cleanup are
 * passed on to UmShareManager.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseWebViewActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.model.CollectModel;
import com.pridelix.fruit.home.model.bean.FirstActBean;
import com.pridelix.fruit.home.model.beanjson.CollectListJson;
import com.pridelix.fruit.home.model.extra.ExtraAct;
import com.pridelix.fruit.mine.controller.service.UmShareManager;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivityDetailActivity extends BaseWebViewActivity {


    /**
     * Intent extra key whose value is an ExtraAct serialized to JSON; initData parses it back.
     */
    public static final String EXTRA_NAME_ACT="extra_name_act";

    /**
     * Parsed from the intent in initData; the share, collect, button and web view code all read
     * its fields.
     */
    private ExtraAct extraAct;

    private CommonTitleBar commonTitleBar;


    private FirstActBean firstActBean;


    @Override
    public void initData() {
        // The base class setup runs first, then the intent extra is parsed.
        super.initData();

       String json= getIntent().getStringExtra(EXTRA_NAME_ACT);
        extraAct= JsonUtil.fromJson(json,ExtraAct.class);
        Log.d("56565646565656",JsonUtil.toJson(extraAct));
        // A missing or unparsable extra leaves extraAct null; the screen then shows a toast and
        // closes.
        if(extraAct==null){
            showToast("数据异常");
            finish();
        }
    }

    @Override
    public View getTitleBarView() {
        // The layout is inflated with no parent and returned as the title bar view; the title bar
        // is taken from it so the listeners below can be attached.
        View root= LayoutInflater.from(this).inflate(R.layout.activity_activitydetail,null);
        commonTitleBar= (CommonTitleBar) root.findViewById(R.id.common_title_bar);
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        })
                .setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
                    @Override
                    public void onClickTitleRightRight(View v) {

                        // Share text: the title is the activity name, and the content defaults to
                        // the app name plus its description. If rmks is non-empty it replaces that
                        // content. The activity image URL is shared as well.
                        String shareTitle=extraAct.getNm();

                        String shareContent=getString(R.string.app_name)+"：" +getString(R.string.app_name_description);

                        if(!TextUtils.isEmpty(extraAct.getRmks())){
                            shareContent=extraAct.getRmks();
                        }
                        String url=extraAct.getImgUrl();

                        extraAct.getOnlineActPk();

                        UmShareManager.getInstance().shareCustomization2(ActivityDetailActivity.this,
                                shareTitle,shareContent,url);
                    }
                }).setmTitleBarRightLeftListener(new CommonTitleBar.TitleBarRightLeftListener() {
            @Override
            public void onClickTitleRightLeft(View v) {
                // The collect request sends the activity pk as onlineSubPk, together with the
                // fixed category code 40030, as a JSON body.
                CollectModel model=new CollectModel();
                model.setOnlineSubPk(extraAct.getOnlineActPk());
                model.setCatCd("40030");

                RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(model));

                HttpManager.getService().collectEdit(body).compose(RxHelper.io_main(ActivityDetailActivity.this,
                        false)).subscribe(new NetCheckSubscriber<Result>(ActivityDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e,e.getMessage());

                    }

                    @Override
                    public void onNext(Result result) {
                        // The toggle state comes from the reply text: a message without 取消
                        // switches to the yishoucang icon, and one containing it switches back to
                        // shoucang. If getMsg returns null, this line fails.
                        showToast(result.getMsg());
                        if(!result.getMsg().contains("取消")){
                            commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(ActivityDetailActivity.this,R.drawable.yishoucang));
                        }else{
                            commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(ActivityDetailActivity.this,R.drawable.shoucang));
                        }
                    }
                });
            }
        });



        //添加按钮
        switch (extraAct.getActState()){
            // State 0: the call button opens the dialer with the fixed number in the string.
            // ACTION_DIAL only pre-fills the dialer and does not place the call. The bottom button
            // opens the apply screen.
            case 0:  //未开始
                call.setText(getString(R.string.home_call));
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "00000000000"));
                        // FLAG_ACTIVITY_NEW_TASK starts the dialer as its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);


                    }
                });
                //设置立即报名 所有用户可见
                tvBottom.setText(getString(R.string.home_apply));
                tvBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showApplyJoinActivity(ActivityDetailActivity.this,extraAct);
                    }
                });
                break;

            // State 1: the call button opens the apply screen. The bottom button only shows the
            // finished text, with a gray background and opaque white (ARGB 0xFFFFFFFF) text, and
            // gets no click listener.
            case 1:  //已结束
                call.setText(getString(R.string.home_call));
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIHelper.showApplyJoinActivity(ActivityDetailActivity.this,extraAct);

                    }
                });
                tvBottom.setText(getString(R.string.home_actFinished));
                tvBottom.setBackgroundResource(R.drawable.common_btn_angle_gray);
                tvBottom.setTextColor(0XFFFFFFFF);
                break;
            // State 2 and any other value leave both buttons as the layout defines them.
            case 2: //报名中

                break;
            default:break;
        }


        // Sends the collection status request so the icon matches the server before the user taps
        // it.
        isCollect();

        // Obtains the Umeng share API for this activity before any share is started.
        UMShareAPI.get(this);
        return root;
    }

    @Override
    public void loadWebView() {
        // The HTML string from the extra is rendered directly, with a null base URL and UTF-8
        // encoding.
        webView.loadDataWithBaseURL(null, extraAct.getContentHtmlCode(),
                "text/html", "UTF-8",null);
    }

    /**
     * Builds an EQ query on the logged-in user's sysUserPk and this activity's pk, URL-encodes it,
     * and asks collectList for matching rows. The logged-in user info has to be present. Only the
     * first returned item decides the icon. An empty or null list leaves the icon unchanged.
     */
    private void isCollect(){

        String query=QueryManager.getInstance().addWhere("sysUserPk",
                String.valueOf(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk()),
                QueryEnum.EQ.getCode()).addWhere("onlineSubPk",String.valueOf(extraAct.getOnlineActPk()),
                QueryEnum.EQ.getCode()).build();

        HttpManager.getService().collectList(EncodeUtils.URLEncoder(query)).compose(RxHelper.io_main(this,
                false)).subscribe(new NetCheckSubscriber<CollectListJson>(this) {
            @Override
            public void onNext(CollectListJson json) {
                if(json!=null&&json.getData()!=null
                        &&json.getData().getItems()!=null&&json.getData().getItems().size()>0){

                    // Status code 10000.150 on the first item shows the yishoucang icon; any other
                    // code shows shoucang.
                    if(json.getData().getItems().get(0).getStatCd().equals("10000.150")){
                        commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(ActivityDetailActivity.this,R.drawable.yishoucang));
                    }else{
                        commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(ActivityDetailActivity.this,R.drawable.shoucang));
                    }
                }
            }
            // A failed status query is ignored, and the icon keeps its layout default.
            @Override
            public void onError(Throwable e) {

            }
        });
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base class handles it, every activity result is also passed to UmShareManager.
        UmShareManager.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Fetches the activity by pk and keeps the reply in firstActBean; on failure the exception
     * message is shown as a toast.
     */
    private void getActMsgByPk(Long pk){
        HttpManager.getService().getActMsgByPk(pk).
                compose(RxHelper.io_main(this,false)).
                subscribe(new NetCheckSubscriber<FirstActBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(FirstActBean firstActBean) {
                        Log.d("78656565656565622",JsonUtil.toJson(firstActBean));
                        ActivityDetailActivity.this.firstActBean=firstActBean;
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Share resources held for this activity are released after the base class teardown.
        UmShareManager.onDestroyRelease(this);
    }
}
