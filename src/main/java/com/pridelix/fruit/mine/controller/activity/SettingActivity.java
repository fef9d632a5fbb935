/*
 * Drives the settings screen, which shows the user's name, the app version and the total size of
 * cached files, and has rows that open profile, password, notification and about screens, clear
 * the cache, or log out. initView fills the name from UserConfig2 login data and calls
 * calculateCache, which writes the size into tvCache and collects the files into cacheFiles; the
 * clean-cache handler later deletes exactly that list, so the measurement must run first. Every
 * row click arrives at onViewClicked and is dispatched by view id. Logout calls the server, then
 * runs LoginManager.loginOut whether the call succeeds or fails. cancelListener drops the pending
 * logout request when its dialog is dismissed.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.Constant;
import com.pridelix.fruit.DictionaryEnum;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.base.view.BasePopupWindow;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.DeleteFileUtil;
import com.pridelix.fruit.common.util.cache.DataCleanUtils;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.util.widget.DialogUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.model.beanjson.AdJson;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.controller.service.LoginManager;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    public static final String CLSNAME = "SettingActivity";
    /**
     * Package-private view fields, assigned by SettingActivity_ViewBinding before they are used
     * and set to null again by its unbind.
     */
    CommonTitleBar commonTitleBar;
    TextView tvName;
    TextView tvModifyPsw;
    TextView tvMsgNotify;
    TextView tvCache;
    FrameLayout flCleanCache;
    TextView tvAboutUs;
    TextView tvVersion;
    FrameLayout flCurrentVersion;
    TextView tvLogOut;

    /**
     * Kept as a field so that the popup's timer callback and onDestroy can check and close the
     * same popup.
     */
    private BasePopupWindow cleanCachePop;
    /**
     * Filled by calculateCache; the confirm handler deletes each entry by its absolute path.
     */
    private List<File> cacheFiles = new ArrayList<>();
    /**
     * Held so that cancelListener can unsubscribe the logout request.
     */
    private Subscription logoutSubscribe;

    /**
     * Assigned from dialogBuild.show(); the confirm dialog's negative button closes the dialog
     * through this field.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuild;

    /**
     * Starts false and picks the "refresh" or "no" extra of the back-key broadcast.
     */
    private boolean flag = false;

    /**
     * Set in initBanner to the name of the first ad item returned; stays empty when the list is
     * empty.
     */
    private String about_us = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // Checks first so that calling initView again does not register this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Stays null when there is no login data or no user name, which leaves the name row blank;
        // getData() and getUserInfo() are assumed non-null once login data exists.
        String tv_name = null;
        if (UserConfig2.getLoginData() != null) {
            if (UserConfig2.getLoginData().getData().getUserInfo().getUsNm() != null) {
                tv_name = UserConfig2.getLoginData().getData().getUserInfo().getUsNm();
            }
        }
        tvName.setText(tv_name);//联系人
        // The title-bar arrow only finishes; unlike the hardware back key in onKeyDown, it sends
        // no cart broadcast.
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        calculateCache();
        tvVersion.setText(TDevice.getVersionName());
    }

    @Override
    public void initData() {
        initBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives LoginJson events on the main thread while registered, and keeps the name row in
     * step with later profile or login changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse2(LoginJson json) {
        String usNm = json.getData().getUserInfo().getUsNm();
        tvName.setText(usNm);
    }

    /**
     * 计算当前缓存
     */
    private void calculateCache() {
        // Measures five places: the internal cache dir, the external cache dir, and three folders
        // under external storage named by Constant.
        DataCleanUtils.calculateCache(tvCache, cacheFiles, getCacheDir(), getExternalCacheDir(),
                new File(Environment.getExternalStorageDirectory(), Constant.IMAG_CACHE_PATH),
                new File(Environment.getExternalStorageDirectory(), Constant.FILE_APKS),
                new File(Environment.getExternalStorageDirectory(), Constant.FILE_TEMP)
        );
    }


    /**
     * Unregisters before super.onDestroy so that no LoginJson event reaches a destroyed screen; it
     * then closes the cleaning popup if its timer has not already.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (cleanCachePop != null) {
            cleanCachePop.dismiss();
        }

    }

    /**
     * Ids without a case, such as fl_currentVersion, fall through to default and do nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_name:
                //个人信息
                UIHelper.showPersonalInfoActivity(SettingActivity.this);
                break;
            case R.id.tv_modifyPsw:
                //修改账户密码
                if (UserConfig2.getLoginData() == null) {
                    break;
                }
                // A corpId of 0 opens the screen from UIHelper.showModifyPswActivity; any other
                // corpId opens ModifyPswActivity2.
                if (UserConfig2.getLoginData().getData().getUserInfo().getCorpId() == 0) {
                    UIHelper.showModifyPswActivity(SettingActivity.this);
                } else {
                    intent = new Intent(this, ModifyPswActivity2.class);
                    startActivity(intent);
                }
                break;

            case R.id.tv_msgNotify:
                //消息通知
                UIHelper.showMsgNotifyActivity(SettingActivity.this);
                break;
            case R.id.fl_cleanCache:
                // Builds a confirm dialog: the positive button clears the cache and the negative
                // button closes the dialog.
                dialogBuild = DialogUtils.getConfirmDialog(SettingActivity.this, getString(R.string.course_isCleanCache),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //清理缓存
                                cleanCachePop = new BasePopupWindow.Builder(SettingActivity.this)
                                        .setView(R.layout.custom_pop_cleancache)
                                        .setTouchable(true)
                                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT))
                                        .setTimerDismiss(1000, 1000, new BasePopupWindow.TimerFinishListener() {
                                            @Override
                                            public void onFinish() {
                                                if (cleanCachePop != null && cleanCachePop.isShowing()) {
                                                    calculateCache();
                                                }
                                            }
                                        })
                                        .create();
                                // The popup is shown before the deletes, which then run one after
                                // another inside this click handler.
                                cleanCachePop.showAtLocation(commonTitleBar, Gravity.CENTER, 0, 0);
                                for (int j = 0; j < cacheFiles.size(); j++) {
                                    Logd.d("清楚第" + j + "个缓存");
                                    DeleteFileUtil.delete(cacheFiles.get(j).getAbsolutePath());
                                }
                                // After the listed files are gone, the app's external and internal
                                // cache directories are also cleared through DataCleanUtils.
                                DataCleanUtils.cleanExternalCache(SettingActivity.this);
                                DataCleanUtils.cleanInternalCache(SettingActivity.this);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialog.dismiss();
                            }
                        });
                dialog = dialogBuild.show();
                break;
            case R.id.tv_aboutUs:
                //关于我们
                UIHelper.showAboutUsActivity(SettingActivity.this);
                break;

            case R.id.tv_logOut:
                //退出登录
                logoutSubscribe = HttpManager.getService().logout()
                        .compose(RxHelper.io_main(this, true, cancelListener))
                        .subscribe(new NetCheckSubscriber<Result<String>>(this) {
                            @Override
                            public void onError(Throwable e) {
                                Logger.e(e, e.getMessage());
                                LoginManager.getInstance().loginOut(SettingActivity.this);
                            }

                            @Override
                            public void onNext(Result<String> result) {
                                LoginManager.getInstance().loginOut(SettingActivity.this);
                            }
                        });


                break;
            default:
                break;
        }
    }

    private void initBanner() {
        // Builds a query for ads whose catCd equals the ad_cat_us code, then URL-encodes it before
        // sending.
        String query = QueryManager.getInstance()
                .addWhere("catCd", DictionaryEnum.ad_cat_us.getCode(), QueryEnum.EQ.getCode())
                .addPage(1, 10).build();
        HttpManager.getService().adList(EncodeUtils.URLEncoder(query)).compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<AdJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        LogBack.print.error("报错：", e);
                    }

                    @Override
                    public void onNext(AdJson adJson) {
                        // urls and tvBannerText are filled but only about_us is kept; it is reset
                        // to element 0 on every pass, so two items named A and B leave about_us as
                        // A.
                        List<String> urls = new ArrayList<>(16);
                        List<String> tvBannerText = new ArrayList<>(16);
                        for (AdJson.DataBean.ItemsBean item
                                : adJson.getData().getItems()) {
                            urls.add(item.getSrcUrl());
                            tvBannerText.add(item.getNm());
                            about_us = tvBannerText.get(0);
                        }

                    }
                });
    }

    /**
     * Given to RxHelper.io_main for logout; dismissing that dialog unsubscribes logoutSubscribe
     * and stops the request.
     */
    DialogInterface.OnDismissListener cancelListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            RxHelper.unsubsribe(logoutSubscribe);
        }
    };


    /**
     * Only the first back-key event is handled (repeat count 0); held-key repeats go to super. The
     * same intent goes out both locally and system-wide, then the screen finishes and returns true
     * to consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断Back键是否按下
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            if (flag) {
                intent.putExtra("data", "refresh");
            } else {
                intent.putExtra("data", "no");
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            sendBroadcast(intent);//广播
            finish();//结束当前activity
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
