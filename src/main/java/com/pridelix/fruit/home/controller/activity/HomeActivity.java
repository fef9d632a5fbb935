/*
 * Hosts the home screen. initView loads RootFragment into the container, checks for a new version,
 * initializes the analytics SDK, records the logged-in user id and requests runtime permissions.
 * Back presses go through a two-press exit with a two-second window. A result under
 * QQ_REQUEST_CODE with result code 0 finds HomeFragment2, reads the course id from its adapter and
 * reports the share. When that call succeeds, the fragment reloads its experience data.
 */
package com.pridelix.fruit.home.controller.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.course.view.RationaleListenerCreate;
import com.pridelix.fruit.home.controller.fragment.HomeFragment2;
import com.pridelix.fruit.home.controller.fragment.RootFragment;
import com.pridelix.fruit.home.model.bean.ShareBackBean;
import com.pridelix.fruit.service.VersionManager;
import com.umeng.commonsdk.UMConfigure;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

/**
 * 首页activity
 */
public class HomeActivity
        extends BaseActivity {
    /**
     * Class name taken from the KEY_CLSNAME intent extra and passed to RootFragment.newInstance.
     * It is null when the extra is absent.
     */
    private String page;
    /**
     * Sys user key of the logged-in user, or 0 when there is no login data. It is sent as the
     * member id in share reports.
     */
    long userId;
    /**
     * Request code that onActivityResult compares against to detect the QQ share result.
     */
    public final static int QQ_REQUEST_CODE = 10103;

    /**
     * 重复点击退出
     */
    private Boolean isExit = false;
    /**
     * Set only in onActivityResult, which finds it among the child fragments. The share callback
     * then uses it to reload data.
     */
    HomeFragment2 homeFragment2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initData() {
        // page is read here and used by initView, so its value depends on initData running first.
        page = getIntent().getStringExtra("KEY_CLSNAME");
    }

    @Override
    public void initView() {
        setActivityBackground(R.color.white);
        // RootFragment is created with the class name from the launching intent, which may be
        // null.
        replaceLoadRootFragment(R.id.fl_container, RootFragment.newInstance(page), false);
        //检测版本
        new VersionManager(this).update(false);
        UMConfigure.init(this, 1, "YOUR_UMENG_APPKEY");
        Logd.d("登录信息---------------："+(UserConfig2.getLoginData() != null));
        // Without login data the user id falls back to 0 rather than dereferencing a null result.
        if (UserConfig2
                .getLoginData() != null) {
            userId =
                    UserConfig2.getLoginData()
                            .getData()
                            .getUserInfo()
                            .getSysUserPk();
        } else {
            userId = 0;
        }
        //动态申请权限
        getPermission();
    }

    private void getPermission() {
        String message = getString(R.string.permission_some);
        RationaleListenerCreate rationaleListener = new RationaleListenerCreate(this, message);
        // Asks for storage read/write, phone state and fine location in one request under code
        // 123. The annotated methods below use the same code, and this activity is passed as the
        // callback object.
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        AndPermission.with(this).requestCode(123).permission(permission)// 申请多个权限。
                .rationale(rationaleListener).callback(this).start();
    }

    //权限申请回调
    @PermissionYes(123)
    private void getUmPermissinYes(List<String> grantedPermissions) {
    }

    /**
     * Receives the denied permissions, shows a toast, then offers the settings dialog if any of
     * them are permanently denied.
     */
    @PermissionNo(123)
    private void getUmPermissinNo(List<String> deniedPermissions) {
        showToast(getString(R.string.permission_allow_fail));
        setDeniedPermission(deniedPermissions);
    }

    private void setDeniedPermission(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 0).setTitle(R.string.permission_apply_fail)
                    .setMessage(R.string.permission_message).setPositiveButton(R.string.permission_setting)
                    .setNegativeButton(R.string.permission_cancel, null).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so the activity's default back handling does not run
        // here. The screen closes only through exitBy2Click.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                break;
        }
        return false;
    }

    /***
     * 判断双击退出
     */
    private void exitBy2Click() {
        // The first press sets isExit and shows a hint, and a Handler clears the flag after 2000
        // ms. A second press within that window exits the whole app. Example: presses at 0 s and
        // 1.5 s exit; presses at 0 s and 2.5 s only show the hint twice.
        if (!isExit) {
            isExit = true;
            showToast(getString(R.string.home_exitBy2Click));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == QQ_REQUEST_CODE) {//QQ回调值
            Log.d("5656565656565656", "请求吗"+resultCode);
            // Only result code 0 triggers the share report; other codes are logged and ignored.
            if (resultCode == 0) {
                List<Fragment> fragment = getSupportFragmentManager().getFragments();
                // Searches the children of the first top-level fragment and keeps the last
                // HomeFragment2 it finds.
                for (Fragment f : fragment.get(0).getChildFragmentManager().getFragments()) {//获取首页fragment
                    if (f instanceof HomeFragment2) {
                        homeFragment2 = ((HomeFragment2) f);
                    }
                }
                // The course id comes from a field on the fragment's experience adapter, not from
                // the returned intent.
                long courseId = homeFragment2.homeExperienceAdapter.courseId;
                Logd.d("限时分享上传数据userId：" + userId + "课程号：" + courseId);
                subShare(courseId, userId);
            }
        }
    }

    //限时体验分享回调
    private void subShare(long courseId, long memberId) {
        // Reports the course id and member id to the server. On success it has HomeFragment2 fetch
        // its experience data again; errors are only logged.
        HttpManager.getService()
                .getShasBack(courseId, memberId)
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<ShareBackBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        Log.d("858588855", e.toString()+"异常");
                    }

                    @Override
                    public void onNext(ShareBackBean shareBackBean) {
                        homeFragment2.getExperData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
