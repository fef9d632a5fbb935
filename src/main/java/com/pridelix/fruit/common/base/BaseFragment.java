/*
 * Abstract fragment base that calls initData in onCreate and, in onCreateView, inflates
 * getLayoutId without a parent, binds views, passes the saved state to memoryReset, then calls
 * initView before returning the view. The root view consumes all touches so they do not fall
 * through to views behind the fragment. Toasts delegate to AppContext, wait dialogs to the hosting
 * activity, and the startActivity helpers build explicit intents with optional extras.
 */
package com.pridelix.fruit.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.alan.commonlibrary.rx.RxAppFragment;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.interf.BaseDialogInterf;
import com.pridelix.fruit.common.base.interf.BaseFragmentInterf;

public abstract class BaseFragment extends RxAppFragment implements View.OnClickListener,
        BaseFragmentInterf, View.OnTouchListener {
    protected LayoutInflater mInflater;

    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_NOMORE = 3;
    public static final int STATE_PRESSNONE = 4;// 正在下拉但还没有到刷新的状态

    /**
     * Static, so one state value is shared by every fragment instance rather than kept per
     * fragment.
     */
    public static int mState = STATE_NONE;

    protected void showToast(String message) {
        AppContext.showToast(message);
    }

    public void toastNetError(int code) {
        AppContext.showToast(getString(R.string.error_network) + code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ClassName", getClass().getSimpleName());
        initData();
    }

    //注册ButterKnife
    protected Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored so that inflateView can use it; inflateView depends on this assignment having
        // run.
        mInflater = inflater;

        View view = inflateView(getLayoutId());
        mUnbinder = ButterKnife.bind(this, view);
        // memoryReset runs after binding and before initView, so a subclass can restore saved
        // state into bound views.
        memoryReset(savedInstanceState);
        initView(view);
        view.setOnTouchListener(this);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    protected abstract int getLayoutId();

    @Override
    public abstract void initView(View view);

    @Override
    public void onClick(View v) {
    }

    @Override
    public abstract void initData();

    /**
     * Returning true consumes every touch on the root view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    protected View inflateView(int resId) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        return mInflater.inflate(resId, null);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * Extras are copied only when a bundle is given; the fragment's own startActivityForResult is
     * used, so the result is delivered back to this fragment.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this.getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    protected void memoryReset(Bundle savedInstanceState) {

    }

    protected ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    protected ProgressDialog showWaitDialog(int resid) {
        BaseActivity act = (BaseActivity) getActivity();
        if (act instanceof BaseDialogInterf) {
            return act.showWaitDialog(resid);
        }
        return null;
    }

    /**
     * The host must implement BaseDialogInterf; otherwise no dialog is shown and null is returned.
     */
    protected ProgressDialog showWaitDialog(String text) {
        FragmentActivity act = getActivity();
        if (act instanceof BaseDialogInterf) {
            return ((BaseDialogInterf) act).showWaitDialog(text);
        }
        return null;
    }

    /**
     * Does nothing when the host does not implement BaseDialogInterf.
     */
    protected void hideWaitDialog() {
        FragmentActivity act = getActivity();
        if (act instanceof BaseDialogInterf) {
            ((BaseDialogInterf) act).hideWaitDialog();
        }
    }

}
