/*
 * Shows one course's detail page inside VideoCourseActivity2, including price panels, the collect
 * icon, watch progress and the course HTML in a WebView. initView binds the views, registers for
 * EventBus, reads the stored login to set isCom and isMember, wires the collect and buy clicks,
 * then calls getCourseMess. getCourseMess stores its response in courseInfoJson and rebuilds every
 * view from it. The buy click and the membership popup read prices from courseInfoJson, so they
 * depend on a response having arrived. Progress and purchase events re-run the fetch, collect
 * events only swap the icon, and the popup dims the host window until it is dismissed.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxAppActivity;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.course.CollectEvent;
import com.pridelix.fruit.course.RefreshCourseProgress;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.course.controller.activity.VippayActivity;
import com.pridelix.fruit.course.model.bean.CourseInfoJson2;
import com.pridelix.fruit.home.model.CollectModel;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.role.controller.activity.BuyCourseActivity;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class CourseDetailFragment extends BaseFragment {

    TextView tvMprice;
    TextView tvFprice;
    TextView tvLessonNum;
    ImageView ivCollect;
    TextView tvTitle;
    TextView tvName;
    TextView tvTime;
    TextView tvCount;
    TextView tvFree;
    BridgeWebView webView;
    TextView tvBuy;
    LinearLayout llAllPrice;
    LinearLayout llFree;
    /**
     * Host activity cast in initView; collect takes the course id from it, so this fragment must
     * be hosted by VideoCourseActivity2.
     */
    VideoCourseActivity2 videoCourseActivity2;

    /**
     * Latest course detail response, replaced on each successful getCourseMess; the buy click and
     * the popup buttons read member and market prices from it.
     */
    CourseInfoJson2 courseInfoJson;
    LoginJson loginJson;
    //判断是否是 会员
    boolean isMember=false;
    //判断是否是 企业
    boolean isCom=false;

    /**
     * Last popup built by showPop; onPause and onDestroy dismiss it so its dismiss listener puts
     * the window alpha back to 1.
     */
    PopupWindow popupWindow;
    public CourseDetailFragment() {
        // Required empty public constructor
    }

    public static CourseDetailFragment newInstance() {
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        return courseDetailFragment;
    }

    /**
     * With no stored login, both flags keep their current values. A non-zero corpId marks a
     * corporate user and leaves isMember untouched. Otherwise membership comes from the expiry
     * date: overDay gives whole days until expiry, and any value of 0 or more counts as member. At
     * 15:00, an expiry of today gives -15h, which truncates to 0, so the user is a member; an
     * expiry of yesterday gives -39h, which truncates to -1, so the user is not.
     */
    private void getLogininfo(){
        loginJson= UserConfig2.getLoginData();
        if(loginJson!=null){
            if(loginJson.getData().getUserInfo().getCorpId()!=0){
                isCom=true;
            }else {
                isCom=false;
                String overTime=loginJson.getData().getUserInfo().getVldToTm();
                if(overTime==null){
                    isMember=false;
                }else{
                    int overTimeD=overDay(loginJson.getData().getUserInfo().getVldToTm());
                    if(overTimeD<0){
                        isMember=false;
                    }else {
                        isMember=true;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    public void initView(View view) {
        // EventBus rejects registering the same subscriber twice, so the check lets initView run
        // again on this instance without throwing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        this.tvMprice=(TextView)view.findViewById(R.id.tv_mprice);
        this.tvFprice=(TextView)view.findViewById(R.id.tv_fprice);
        this.tvTitle=(TextView)view.findViewById(R.id.tv_title);
        this.tvLessonNum=(TextView)view.findViewById(R.id.tv_lesson_num);
        this.ivCollect=(ImageView)view.findViewById(R.id.iv_collect);
        this.tvName=(TextView)view.findViewById(R.id.tv_name);
        this.tvTime=(TextView)view.findViewById(R.id.tv_time);
        this.tvCount=(TextView)view.findViewById(R.id.tv_count);
        this.tvFree=(TextView)view.findViewById(R.id.tv_free);
        this.webView=(BridgeWebView)view.findViewById(R.id.wv_js);
        this.tvBuy=(TextView)view.findViewById(R.id.tv_buy);
        this.llAllPrice=(LinearLayout)view.findViewById(R.id.ll_allPrice);
        this.llFree=(LinearLayout)view.findViewById(R.id.ll_free);

        videoCourseActivity2=(VideoCourseActivity2)getActivity();
        // Login state must be read before getCourseMess so the response callback's visibility
        // branches see the current isCom and isMember.
        getLogininfo();

        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏课程
                collect();
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three branches are: no login opens the login screen; a member price of 0
                // offers membership through the popup; any other price opens BuyCourseActivity
                // with member and market prices as the "m_member" and "f_member" extras.
                if(UserConfig2.getLoginData()==null){
                    //没有登录
                    UIHelper.showLoginActivity(getContext());
                }else if(courseInfoJson.getData().getCourseInfo().getMemberPrice()==0){
                    showPop(getContext(),v,"会员提示","该课程会员免费观看，开通会员嘛？");
                }else {
                    Intent intent=new Intent(getContext(),BuyCourseActivity.class);
                    intent.putExtra("m_member",courseInfoJson.getData().getCourseInfo().getMemberPrice());
                    intent.putExtra("f_member",courseInfoJson.getData().getCourseInfo().getMarketPrice());
                    startActivity(intent);
                }
            }
        });
        getCourseMess();
    }

    /**
     * Sends the course id and category code to the collect endpoint, which toggles the state on
     * the server. The icon is chosen from the reply text: a message containing "取消" (cancel) shows
     * collection0022, matching isCollect 0 in getCourseMess, and any other message shows
     * collection0011.
     */
    private void collect(){
        CollectModel collectModel=new CollectModel();
        collectModel.setOnlineSubPk(videoCourseActivity2.getCourseId());
        collectModel.setCatCd("40010");
        String jsonStr= JsonUtil.toJson(collectModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        HttpManager.getService()
                .collectEdit(  requestBody)
                .compose(RxHelper.io_main((RxAppActivity) getActivity(), false))
                .subscribe(new NetCheckSubscriber<Result>((RxAppActivity) getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        showToast(result.getMsg());
                        if(!result.getMsg().contains("取消")){
                            ivCollect.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.collection0011));
                        }else{
                            ivCollect.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.collection0022));
                        }
                    }
                });
    }

    //配置WebView
    private void loadUrlForWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(newProgress == 100) {
                    TDevice.hasInternet();
                }
            }

            // The three-argument and two-argument overloads both route into the one-argument
            // openFileChooser.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

        });
        // Images load automatically on KitKat and later; below that, automatic image loading is
        // turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);

        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void initData() {

    }

    //观看完一个课程刷新一下详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourseProgress(RefreshCourseProgress refreshCourseProgress){
        getCourseMess();
    }

    //支付购买后课程回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse3(BuyCourseEvent buyCourseEvent){
        Log.d("65646568656565","详情回调成功"+buyCourseEvent.getI());
        if(buyCourseEvent.getI()==5){
            isMember=true;
        }
        getCourseMess();
    }

    //收藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCollect(CollectEvent collectEvent){
        if(collectEvent.getI()==1){
            ivCollect.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.collection0011));
        }else{
            ivCollect.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.collection0022));
        }
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before super.onDestroy so its listener can still restore the
        // window alpha through the activity; EventBus is unregistered afterwards.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        super.onDestroy();

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    //课程详情
    private void getCourseMess(){
        // The course id comes from CourseConf2 here, while collect uses the host activity's
        // getCourseId.
        HttpManager.getService()
                .courseInfo(CourseConf2.getCourseId())
                .compose(RxHelper.io_main((RxAppActivity) getActivity(),false))
                .doOnNext(new Action1<CourseInfoJson2>() {
                    @Override
                    public void call(CourseInfoJson2 courserDetailJson) {

                    }
                })
                .subscribe(new NetCheckSubscriber<CourseInfoJson2>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CourseInfoJson2 courseInfoJson) {
                        Logd.d("课程详情返回信息：" + JsonUtil.toJson(courseInfoJson));
                        CourseDetailFragment.this.courseInfoJson=courseInfoJson;
                        //是否收藏过
                        if(courseInfoJson.getData().getIsCollect()==0){
                            ivCollect.setImageResource(R.drawable.collection0022);
                        }else {
                            ivCollect.setImageResource(R.drawable.collection0011);
                        }

                        //课程是否免费观看
                        if(isCom){
                            //企业免费
                            llAllPrice.setVisibility(View.GONE);
                            llFree.setVisibility(View.GONE);
                            tvBuy.setVisibility(View.GONE);
                        }else {
                            if(courseInfoJson.getData().getCourseInfo().getHasFree()==0){
                                //全课免费
                                llAllPrice.setVisibility(View.GONE);
                                llFree.setVisibility(View.VISIBLE);
                                tvBuy.setVisibility(View.GONE);
                                tvBuy.setEnabled(false);
                            } else {
                                llAllPrice.setVisibility(View.VISIBLE);
                                llFree.setVisibility(View.GONE);
                                if(courseInfoJson.getData().getIsBuy()==1){
                                    tvBuy.setVisibility(View.GONE);
                                    tvBuy.setEnabled(false);
                                }else if(courseInfoJson.getData().getCourseInfo().getMemberPrice()==0&&isMember){
                                    tvBuy.setVisibility(View.GONE);
                                    tvBuy.setEnabled(false);
                                }else {
                                    tvBuy.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        tvTitle.setText(courseInfoJson.getData().getCourseInfo().getNm());
                        tvName.setText(courseInfoJson.getData().getCourseInfo().getPerson());
                        DecimalFormat df = new DecimalFormat("0.0");
                        // coursePerc is a fraction; 0.4567 becomes 45.67, and the "0.0" pattern
                        // formats it as "45.7".
                        String c=df.format(courseInfoJson.getData().getCoursePerc()*100);
                        // This builds text such as "(共12节，已观看45.7%)" from the lesson count and the
                        // formatted percent.
                        String a="(共"+courseInfoJson.getData().getCourseInfo().getLessonQty()+"节，已观看"+c+"%)";
                        tvLessonNum.setText(a);
                        tvTime.setText(courseInfoJson.getData().getCourseInfo().getRcdDt());
                        String b= courseInfoJson.getData().getCourseInfo().getWatchQty()+"次";
                        tvCount.setText(b);

                        // The "#.00" pattern drops the leading zero below 1. For example, 0.5
                        // formats as ".50", so the "￥0" prefix gives "￥0.50", while 12.5 gives
                        // "￥12.50".
                        DecimalFormat df1 = new DecimalFormat("#.00");
                        String d=df1.format(courseInfoJson.getData().getCourseInfo().getMemberPrice());
                        // A member price of exactly 0 is shown as "免费" (free) instead of a number.
                        if(courseInfoJson.getData().getCourseInfo().getMemberPrice()==0){
                            tvMprice.setText("免费");
                        }else if(courseInfoJson.getData().getCourseInfo().getMemberPrice()<1){
                            tvMprice.setText("￥0"+d);
                        }else{
                            tvMprice.setText("￥"+d);
                        }

                        String e=df1.format(courseInfoJson.getData().getCourseInfo().getMarketPrice());
                        // The market price has no free case, so 0 formats as ".00" and shows as
                        // "￥0.00".
                        if(courseInfoJson.getData().getCourseInfo().getMarketPrice()<1){
                            tvFprice.setText("￥0"+e);
                        }else{
                            tvFprice.setText("￥"+e);
                        }

                        // Caching is disabled so each refresh renders the newly received HTML.
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                        //加载课程详情内容
                        loadUrlForWebView();
                        // The HTML string comes straight from the response with a null base URL,
                        // so relative links in it have no base to resolve against.
                        webView.loadDataWithBaseURL(null,courseInfoJson.getData().getCourseInfo().getCouresAll(), "text/html", "UTF-8", null);
                    }
                });
    }

    /**
     * This parses the date string, subtracts the current time, and divides by the milliseconds in
     * a day. The int cast truncates toward zero, so anything less than one full day either side of
     * now gives 0. On ParseException the stack trace is printed and 0 is returned, which
     * getLogininfo counts as a member.
     */
    private int overDay(String time){
        SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd");
        int days = 0;
        try {
            Date fromDate = format.parse(time);
            Date toDate = new Date(System.currentTimeMillis());
            long from = fromDate.getTime();
            long to = toDate.getTime();
            days = (int) ((from - to) / (1000 * 60 * 60*24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    @Override
    public void onPause() {
        // Dismissing here runs the dismiss listener, so the dimmed window is restored before the
        // fragment leaves the screen.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        super.onPause();
    }

    /**
     * The popup is the screen width minus 30dp wide and is created focusable. While it is open,
     * the host window is dimmed to alpha 0.5. bt_cancel opens BuyCourseActivity with the course
     * prices, and bt_define opens VippayActivity for membership. Neither button dismisses the
     * popup; it closes on an outside touch, on onPause or on onDestroy.
     */
    private void showPop(final Context mContext, View view,String tittle,String content){
        final float popW= TDevice.getScreenWidth()-TDevice.dpToPixel(30);

        backgroundAlpha(mContext,0.5f);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.costom_dialog03,null,false);
        TextView tv_title=(TextView)contentView.findViewById(R.id.tv_title);
        TextView tv_content=(TextView) contentView.findViewById(R.id.tv_content);
        Button bt_cancel=(Button)contentView.findViewById(R.id.bt_cancel);
        Button bt_define=(Button)contentView.findViewById(R.id.bt_define);
        tv_title.setText(tittle);
        tv_content.setText(content);

        popupWindow = new PopupWindow(contentView,(int)popW,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 要为popupWindow设置一个背景才有效
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),BuyCourseActivity.class);
                intent.putExtra("m_member",courseInfoJson.getData().getCourseInfo().getMemberPrice());
                intent.putExtra("f_member",courseInfoJson.getData().getCourseInfo().getMarketPrice());
                startActivity(intent);
            }
        });

        bt_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),VippayActivity.class);
                getContext().startActivity(intent);
            }
        });

        // This restores full window alpha for every kind of dismissal: outside touch, onPause or
        // onDestroy.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext,1f);
            }
        });
        // The popup is centred in the window that holds the clicked view; the view only supplies
        // the window token.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0,0);
    }

    // 设置添加屏幕的背景透明度
    private void backgroundAlpha(Context mContext,float bgAlpha) {
        // mContext must be an Activity, since the cast fails otherwise. The alpha applies to the
        // whole activity window, from 0 (fully transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity)mContext).getWindow().setAttributes(lp);
    }




}
