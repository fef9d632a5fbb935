package com.pridelix.fruit.course.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.jauker.widget.BadgeView;
import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.course.PaySuccessEvent;
import com.pridelix.fruit.course.RefreshNewsEvent;
import com.pridelix.fruit.course.controller.activity.CourseActivity;
import com.pridelix.fruit.course.controller.activity.VippayActivity;
import com.pridelix.fruit.home.model.bean.NewsNumJson;
import com.pridelix.fruit.home.model.bean.VipPaybackJson2;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.home.model.beanjson.PersInfoJson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Profile tab: shows the login name, avatar, VIP status and a message badge. It refreshes them
 * from EventBus events posted elsewhere in the app.
 */
public class CourseFragment extends BaseFragment {

    TextView tvMynews;
    TextView tvLoginReg;
    ImageView ivSetting;
    ImageView ivMessage;
    TextView tvStudingCourse;
    TextView tvFinishedCourse;
    LinearLayout llMyCollect;
    LinearLayout llMyOrder;
    LinearLayout ll_mymessage;
    LinearLayout ll_enprivilege;
    LinearLayout ll_vipprivilege;
    ImageView tvOpenVip;
    TextView vipdate;
    CircleImageView civHead;

    /**
     * The arguments bundle is empty. The fragment reads everything from UserConfig2 and the
     * network.
     */
    public static CourseFragment newInstance() {
        Bundle args = new Bundle();
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Snapshot of the stored login data taken in initView. payBack refreshes this field from the
     * copy it just stored before reading the display name.
     */
    LoginJson loginJson;
    private Subscription subscriptionRefresh2;
    String imgurl;
    String username;
    Date date;
    BadgeView badgeView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // Created before isNews runs, because its callback writes into this badge.
        badgeView = new BadgeView(getContext());
        // Registered here and released in onDestroy. Events that arrive in between update the
        // bound views.
        EventBus.getDefault().register(this);
        loginJson = UserConfig2.getLoginData();
        if (loginJson == null) {
            tvLoginReg.setText(getString(R.string.course_loginReg));
            tvOpenVip.setVisibility(View.GONE);
            vipdate.setVisibility(View.GONE);
        } else {
            showHeader(UserConfig2.getLoginData().getData().getUserInfo().getImgUrl());
            // No expiry date means the user has never been a VIP, so the "open" image is shown and
            // the date line is hidden.
            if (loginJson.getData().getUserInfo().getVldToTm() == null) {
                if (loginJson.getData().getUserInfo().getNkNm() != null) {
                    tvLoginReg.setText(loginJson.getData().getUserInfo().getNkNm());
                } else {
                    tvLoginReg.setText(loginJson.getData().getUserInfo().getUsNm());
                }
                tvOpenVip.setVisibility(View.VISIBLE);
                tvOpenVip.setImageResource(R.drawable.vipkaitong001);
                vipdate.setVisibility(View.GONE);
            } else {
                // When an expiry date is on record, the server is asked for the current one
                // instead of trusting the stored value. The plain name stays if that call fails.
                if (loginJson.getData().getUserInfo().getNkNm() != null) {
                    tvLoginReg.setText(loginJson.getData().getUserInfo().getNkNm());
                } else {
                    tvLoginReg.setText(loginJson.getData().getUserInfo().getUsNm());
                }
                payBack(loginJson.getData().getUserInfo().getSysUserPk());
            }
        }
        isNews();
    }

    public void onViewClicked(View view) {

        // Login is checked before the switch, so while logged out every bound view leads to login,
        // including the open-VIP image.
        if (!UserConfig2.isLogin()) {
            UIHelper.showLoginActivity(getContext());
            return;
        }
        switch (view.getId()) {
            // The avatar and the name share one destination.
            case R.id.circleImageView:
            case R.id.tv_loginReg:
                UIHelper.showPersonalInfoActivity(getContext());
                break;
            case R.id.iv_setting:
                UIHelper.showSettingActivity(getContext());
                break;
            case R.id.tv_studingCourse:
                UIHelper.showCourseActivity(getContext(), CourseActivity.STUDING);
                break;
            case R.id.tv_finishedCourse:
                UIHelper.showCourseActivity(getContext(), CourseActivity.FINISHED);
                break;
            case R.id.ll_myCollect:
                UIHelper.showMyCollectActivity(getActivity());
                break;
            case R.id.ll_myOrder:
                UIHelper.showMyOrderActivity(getActivity());
                break;
            case R.id.iv_message:
                UIHelper.showChatActivity(getActivity());
                break;
            case R.id.ll_mymessage:
                UIHelper.showMyWebViewActivity(getContext(), H5Url.MESSAGE);
                break;
            case R.id.ll_enprivilege:
                UIHelper.showMyWebViewActivity(getContext(), H5Url.ENTERPRISE_ZONE);
                break;
            case R.id.ll_vipprivilege:
                UIHelper.showMyWebViewActivity(getContext(), H5Url.VIP_ZONE);
                break;
            case R.id.tv_openvip:
                Intent intent = new Intent(getContext(), VippayActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }


    private void showNoOverVip() {
        vipdate.setVisibility(View.VISIBLE);
        tvOpenVip.setVisibility(View.VISIBLE);
        tvOpenVip.setImageResource(R.drawable.vipxufei001);

    }

    private void showOverVip() {
        tvOpenVip.setImageResource(R.drawable.vipxufei001);
        tvOpenVip.setVisibility(View.VISIBLE);
        vipdate.setVisibility(View.VISIBLE);
        vipdate.setText("会员过期");
    }


    // Whole days from now until the given date; negative once it has passed, 0 if it can't be parsed.
    private int overDay(String time) {

        int days = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
        try {
            Date d1 = sdf.parse(time);
            Date d2 = new Date(System.currentTimeMillis());
            long diff = d1.getTime() - d2.getTime();
            // Division truncates toward zero, and the parsed date is midnight local time. At
            // 15:00, a date two days ahead gives 33 h → 1, today gives −15 h → 0, and yesterday
            // gives −39 h → −1. So the expiry day itself still counts as not expired.
            days = (int) (diff / (1000 * 60 * 60 * 24));

        } catch (ParseException e) {
            // On a parse failure days stays 0, which callers treat as not expired.
            e.printStackTrace();
        }
        return days;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when initView never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    private void showHeader(String url) {
        // A null and an empty URL both get the default avatar. Glide shows the same image if
        // loading fails.
        if (url == null || "".equals(url)) {
            civHead.setImageResource(R.drawable.morentouxiang);
        } else {
            Glide.with(getContext()).load(url).error(R.drawable.morentouxiang).into(civHead);
        }

    }


    private void payBack(long sysUserPk) {
        HttpManager.getService().payCallback(sysUserPk)
                .compose(RxHelper.<VipPaybackJson2>io_main(CourseFragment.this, false))
                .doOnNext(new Action1<VipPaybackJson2>() {
                    @Override
                    public void call(VipPaybackJson2 vipPaybackJson2) {
                    }
                })
                .subscribe(new NetCheckSubscriber<VipPaybackJson2>(getContext()) {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(VipPaybackJson2 vipPaybackJson) {
                        // The server's expiry is written into the stored login data first, so
                        // later reads of UserConfig2 see it.
                        LoginJson loginJson1 = UserConfig2.getLoginData();
                        loginJson1.getData().getUserInfo().setVldToTm(vipPaybackJson.getData().getVldToTm());
                        UserConfig2.setLoginData(loginJson1);
                        CourseFragment.this.loginJson = loginJson1;
                        int days = overDay(vipPaybackJson.getData().getVldToTm());

                        // A negative value means expired. Zero and above show the remaining days
                        // and add the 【VIP】 suffix to the name.
                        if (days < 0) {
                            if (CourseFragment.this.loginJson.getData().getUserInfo().getNkNm() != null) {
                                tvLoginReg.setText(loginJson.getData().getUserInfo().getNkNm());
                            } else {
                                tvLoginReg.setText(loginJson.getData().getUserInfo().getUsNm());
                            }
                            showOverVip();
                        } else {
                            vipdate.setText("VIP会员剩余：" + days + "天");
                            showNoOverVip();
                            if (CourseFragment.this.loginJson.getData().getUserInfo().getNkNm() != null) {
                                tvLoginReg.setText(CourseFragment.this.loginJson.getData().getUserInfo().getNkNm() + "【VIP】");
                            } else {
                                tvLoginReg.setText(CourseFragment.this.loginJson.getData().getUserInfo().getUsNm() + "【VIP】");
                            }
                        }

                    }

                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshnews(RefreshNewsEvent event) {
        isNews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVip2(PaySuccessEvent paySuccessEvent) {
        // Reads the stored login data again instead of the field, which was captured in initView.
        payBack(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent2(PersInfoJson legalAddrJson) {
        // Only a non-null URL replaces the avatar, and no fallback image is set here.
        if (legalAddrJson.getData().getImgUrl() != null) {
            Glide.with(getContext()).load(legalAddrJson.getData().getImgUrl()).into(civHead);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LoginJson loginJson) {
        if (loginJson == null) {
            tvLoginReg.setText(getString(R.string.course_loginReg));
            tvOpenVip.setVisibility(View.GONE);
            vipdate.setVisibility(View.GONE);
        } else {
            showHeader(loginJson.getData().getUserInfo().getImgUrl());
            if (loginJson.getData().getUserInfo().getVldToTm() == null) {
                if (loginJson.getData().getUserInfo().getNkNm() != null) {
                    tvLoginReg.setText(loginJson.getData().getUserInfo().getNkNm());
                } else {
                    tvLoginReg.setText(loginJson.getData().getUserInfo().getUsNm());
                }
                tvOpenVip.setVisibility(View.VISIBLE);
                tvOpenVip.setImageResource(R.drawable.vipkaitong001);
                vipdate.setVisibility(View.GONE);
            } else {
                int days = overDay(loginJson.getData().getUserInfo().getVldToTm());
                if (days < 0) {
                    if (loginJson.getData().getUserInfo().getNkNm() != null) {
                        tvLoginReg.setText(loginJson.getData().getUserInfo().getNkNm());
                    } else {
                        tvLoginReg.setText(loginJson.getData().getUserInfo().getUsNm());
                    }
                    showOverVip();
                } else {
                    if (loginJson.getData().getUserInfo().getNkNm() != null) {
                        tvLoginReg.setText(loginJson.getData().getUserInfo().getNkNm());
                    } else {
                        tvLoginReg.setText(loginJson.getData().getUserInfo().getUsNm());
                    }
                    // The name set just above is replaced below with the 【VIP】 suffix.
                    vipdate.setText("VIP会员剩余：" + days + "天");
                    showNoOverVip();
                    if (loginJson.getData().getUserInfo().getNkNm() != null) {
                        tvLoginReg.setText(loginJson.getData().getUserInfo().getNkNm() + "【VIP】");
                    } else {
                        tvLoginReg.setText(loginJson.getData().getUserInfo().getUsNm() + "【VIP】");
                    }
                }
            }

        }
    }

    private void isNews() {
        HttpManager.getService().hasNewsOrNot()
                .compose(RxHelper.<NewsNumJson>io_main(CourseFragment.this, false))
                .subscribe(new NetCheckSubscriber<NewsNumJson>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        LogBack.print.error("报错：", e);
                        Log.d("565656566656565", "异常");

                    }

                    @Override
                    public void onNext(NewsNumJson newsNumJson) {
                        Log.d("565656566656565", JsonUtil.toJson(newsNumJson));
                        // Reuses the single BadgeView created in initView on every refresh,
                        // attached to the message row.
                        badgeView.setTargetView(ll_mymessage);
                        badgeView.setBadgeMargin(20, 20, 30, 20);
                        badgeView.setText(newsNumJson.getData().getNum() + "");
                    }
                });
    }

}
