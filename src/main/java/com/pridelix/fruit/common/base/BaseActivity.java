/*
 * Abstract activity base that wraps the base context with the stored language, registers itself
 * with the app manager, and runs a fixed setup order in onCreate: optional background and layout,
 * view binding, init, status bar, initData, then initView. Resume and pause are forwarded to the
 * analytics agent so each screen is tracked while visible. The wait-dialog overloads funnel into
 * the String version, which lazily creates one progress dialog and reuses it; hiding dismisses and
 * drops it so the next show builds a fresh one. onDestroy hides the soft keyboard and releases the
 * view bindings.
 */
package com.pridelix.fruit.common.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.alan.commonlibrary.rx.RxAppActivity;
import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.interf.BaseDialogInterf;
import com.pridelix.fruit.common.base.interf.BaseViewInterf;
import com.pridelix.fruit.common.internationalization.Language;
import com.pridelix.fruit.common.internationalization.MyContextWrapper;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.log.TLog;
import com.pridelix.fruit.common.util.widget.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends RxAppActivity implements
        BaseViewInterf, BaseDialogInterf {

    /**
     * The one progress dialog reused across shows; null until the first show and again after a
     * hide.
     */
    private ProgressDialog _waitDialog;

    private static final String TAG = "BaseActivity";
    /**
     * Created in onCreate after the content view is set, and unbound in onDestroy.
     */
    protected Unbinder mUnbinder;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs before onCreate, so every resource the activity loads already uses the language
     * returned for this context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // override the base context with our custom context
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language.getInstance(newBase).language()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // A layout id of 0 means no content view is set here, and the gray background is then
        // skipped too.
        if (getLayoutId() != 0) {
            setActivityBackground(R.color.common_item_gray_bg);
            setContentView(getLayoutId());
        }
        Log.d("ClassName", getClass().getSimpleName());
        //注册ButterKnife
        mUnbinder = ButterKnife.bind(this);
        // init runs after binding, so a subclass can read bound views and the saved state before
        // status bar, data and view setup.
        init(savedInstanceState);
        // Subclasses return false from isInitStatusBar to keep the default status bar.
        if (isInitStatusBar()) {
            initStatusBar();
        }
        initData();
        initView();
    }

    protected void init(Bundle savedInstanceState) {

    }

    protected void setActivityBackground(@ColorRes int res) {
        getWindow().getDecorView()
                .setBackgroundColor(ContextCompat.getColor(this, res));
    }

    protected boolean isInitStatusBar(){
        return true;
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initStatusBar() {
        // On Lollipop and later the content is laid out behind a status bar of color 0, which is
        // fully transparent; KitKat only gets the translucent flag; older versions are just
        // logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams window_params = getWindow()
                    .getAttributes();
            // The flag is ORed in so the window's existing flags are kept.
            window_params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            TLog.loge(TAG, "系统版本号小于4.4,不能修改状态栏颜色...");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TDevice.hideSoftKeyboard(getCurrentFocus());
        mUnbinder.unbind();
    }

    protected void showToast(String message) {
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String text) {
        // The dialog is created on first use and later only has its message replaced; a failure
        // while showing is printed, not thrown, and the dialog is still returned.
        if (_isVisible == true) {
            if (_waitDialog == null) {
                _waitDialog = DialogUtils.getWaitDialog(this, text);
            }
            if (_waitDialog != null) {
                try {
                    _waitDialog.setMessage(text);
                    _waitDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return _waitDialog;
        }
        return null;
    }

    @Override
    public void hideWaitDialog() {
        // Clearing the field after dismissal makes the next showWaitDialog create a new dialog.
        if (_isVisible == true && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The numeric code is appended straight after the error text, e.g. code 500 gives the error
     * string followed by 500.
     */
    public void toastNetError(int code) {
        Toast.makeText(this, getString(R.string.error_network) + code,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Gates both showing and hiding of the wait dialog; it starts true.
     */
    private boolean _isVisible = true;

}
