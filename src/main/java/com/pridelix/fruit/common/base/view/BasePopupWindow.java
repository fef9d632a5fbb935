/*
 * Builds and shows a PopupWindow whose settings are gathered first and applied in one step.
 * Builder records choices in a PopupParams object. create() makes the BasePopupWindow, whose
 * constructor creates a PopupController bound to it, and PopupParams.apply then pushes the content
 * view, size, input mode, touch flags, dimming and animation through that controller. The
 * controller owns the installed content view, so getWidth and getHeight read that view's measured
 * size. An optional CountDownTimer, started from the Builder or from the window, dismisses the
 * popup when it ends, and dismiss() always sets the host window's alpha back to 1.0.
 */
package com.pridelix.fruit.common.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.pridelix.fruit.common.util.CommonUtil;

public class BasePopupWindow extends PopupWindow {
    private Context context;
    /**
     * Null unless the context passed to the constructor is an Activity, so getActivity can return
     * null.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Created in the constructor and read directly by Builder.create() and the size getters; it
     * holds the installed content view.
     */
    private PopupController controller;
    /**
     * Set by setTimerDismiss or copied in by Builder.create(); dismiss() cancels whatever it
     * holds.
     */
    private CountDownTimer timer;
    public BasePopupWindow(Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The controller keeps a reference back to this window so it can call the PopupWindow
        // setters on it.
        controller = new PopupController(context, this);
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    protected void showToast(String mag) {
        Toast.makeText(context, mag, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置所在 Activity 窗口的透明度
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha){
        // Takes effect at once through the controller, which casts the context to Activity, so the
        // window must have been built from an Activity context; dismiss() later resets the value
        // to 1.0.
        controller.setBackGroundLevel(alpha);
    }

    public CountDownTimer setTimerDismiss(long mills , long countDownInterval){
        // Same as the three-argument form with no listener; the timer starts immediately.
        return setTimerDismiss(mills, countDownInterval, null);

    }


    /**
     * Starts counting at once; when mills have passed, onFinish runs the listener first and then
     * dismiss(). onTick is empty, so countDownInterval has no visible effect. Each call replaces
     * the stored timer, so cancalTimer and dismiss only reach the latest one.
     */
    public CountDownTimer setTimerDismiss(long mills , long countDownInterval ,final TimerFinishListener timerFinishListener){
        timer = new CountDownTimer(mills, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                if (null!=timerFinishListener ){
                    timerFinishListener.onFinish();
                }
                dismiss();
            }
        };
        timer.start();
        return timer;
    }

    /**
     * Stops the stored timer so a pending countdown cannot dismiss the popup later; with no timer
     * set it does nothing.
     */
    public void cancalTimer(){
        if (null!=timer){
            timer.cancel();
        }
    }


    @Override
    public int getWidth() {
        // Reports the content view's measured width, not the PopupWindow's configured width, so
        // the value is only meaningful once that view has been measured; Builder.create() passes
        // the view to CommonUtil.measureWidthAndHeight before returning.
        return controller.mPopupView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        // Same as getWidth, using the measured height.
        return controller.mPopupView.getMeasuredHeight();
    }

    @Override
    public void dismiss() {
        // Dismisses first, then stops the timer so it cannot fire again, then restores full
        // opacity to the host window whether or not the popup had dimmed it.
        super.dismiss();
        cancalTimer();

        controller.setBackGroundLevel(1.0f);
    }

    /**
     * popWindow 的内部控制器，用了对popWindow具体属性的设置与视图的呈现
     */
    static class PopupController {
        private PopupWindow popupWindow;
        private Context context;
        /**
         * Caller-supplied content view; cleared when a layout resource is chosen instead.
         */
        private View mView;
        /**
         * Zero means no layout resource, and installContent then falls back to mView.
         */
        private int layoutResId;
        private Window mWindow;
        /**
         * The view actually installed as content, either inflated from layoutResId or taken from
         * mView; read by BasePopupWindow and Builder.
         */
        private View mPopupView;

        /**
         * 初始方法
         *
         * @param context
         * @param window
         */
        PopupController(Context context, PopupWindow window) {
            this.context = context;
            this.popupWindow = window;
        }

        /**
         * 设置ContentView
         *
         * @param layoutResId
         */
        public void setContentView(int layoutResId) {
            // Each setContentView keeps only one of layoutResId and mView, so installContent never
            // has to pick between two live choices.
            this.mView = null;
            this.layoutResId = layoutResId;
            installContent();
        }

        /**
         * 设置ContentView
         *
         * @param view
         */
        public void setContentView(View view) {
            this.mView = view;
            this.layoutResId = 0;
            installContent();
        }

        /**
         * 在这里实现了ContentView的设置与视图的呈现
         */
        private void installContent() {
            // The resource is checked first and inflated with a null parent, so the layout root's
            // own layout parameters are not applied. With layoutResId 0 and mView null, neither
            // branch runs and the previously installed view, possibly null, is set again.
            if (layoutResId != 0) {
                // 填充自定义的PopupView
                mPopupView = LayoutInflater.from(context).inflate(layoutResId, null);
            } else if (null != mView) {
                mPopupView = mView;
            }
            // 设置PopupWindow的View
            popupWindow.setContentView(mPopupView);
        }

        /**
         * 设置宽高
         *
         * @param mWidth
         * @param mHeight
         */
        private void setWidthAndHeight(int mWidth, int mHeight) {
            // Both sizes must be non-zero to be used. If either is zero, both fall back to
            // WRAP_CONTENT, so (600, 0) gives a wrap-content popup in both directions, while
            // MATCH_PARENT (-1) passes through.
            if (0 != mWidth && 0 != mHeight) {
                popupWindow.setWidth(mWidth);
                popupWindow.setHeight(mHeight);
            } else {
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        /**
         * 设置软键盘的显示属性
         *
         * @param mode
         */
        private void setSoftInputMode(int mode) {
            popupWindow.setSoftInputMode(mode);
        }

        /**
         *  PopupWindow 对应的 Activity 的背景色
         */

        private void setBackGroundLevel(float level){
            // Casts the stored context to Activity, so this needs an Activity context. It writes
            // the alpha into the host window's attributes, where 1.0 is fully opaque and lower
            // values make the whole Activity window more transparent.
            mWindow =  ((Activity)context).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha =level;
            mWindow.setAttributes(params);
        }

        /**
         * 设置 PopupWindow 的 背景
         *
         * @param background
         */
        private void setBackgroundDrawable(Drawable background) {
            popupWindow.setBackgroundDrawable(background);

        }

        /**
         * 设置 PopupWindow 的 动画
         *
         * @param animationStyle
         */
        private void setAnimationStyle(int animationStyle) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        /**
         * 设置 PopupWindow 之外的区域是否可触摸
         */
        private void setOutsideTouchable(boolean touchable) {
            popupWindow.setOutsideTouchable(touchable);
        }


        public void setTouchable(boolean touchable) {
            popupWindow.setTouchable(touchable);
        }

        public void setFocusable(boolean focusable) {
            popupWindow.setFocusable(focusable);
        }

        public void setClippingEnabled(boolean clippingEnabled) {
            popupWindow.setClippingEnabled(clippingEnabled);
        }


        /**
         * 该类为内部静态类，用了存储外部所设置的一些属性，将这写属性保存后，
         * 调用 apply() 方法，把属性一窝脓的设置给了 BasePopupWindow
         */
        static class PopupParams {
            private int layoutResId;

            private View mView;
            private int mWidth;
            private int mHeight;

            /**
             * isShowBg and isShowAnim record whether bg_level and animationStyle were set at all;
             * apply skips those settings while they are false.
             */
            private boolean isShowBg;
            private float bg_level;
            private boolean isShowAnim;
            private int softInputMode;
            private Drawable background;
            private boolean touchable;
            private boolean focusable;
            private boolean clippingEnabled;
            private boolean outsideTouchable;
            private int animationStyle;

            private Context mContext;

            public PopupParams(Context mContext) {
                this.mContext = mContext;
            }


            /**
             * Requires a content view: a View wins over a layout resource, and with neither it
             * throws IllegalArgumentException before any other setting is made. The other fields
             * are passed through as they stand, so any flag the Builder never set arrives as false
             * and an unset background arrives as null.
             */
            public void apply(PopupController popupController) {
                if (null != mView) {
                    //设置自定义View
                    popupController.setContentView(mView);
                } else if (0 != layoutResId) {
                    //设置布局资源
                    popupController.setContentView(layoutResId);
                } else {
                    //未设置ContentView则抛出异常
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }

                // 设置 PopupWindow 的宽高
                popupController.setWidthAndHeight(mWidth, mHeight);
                // 设置模式
                popupController.setSoftInputMode(softInputMode);

                // back 键 popupWindow 消失
                popupController.setBackgroundDrawable(background);

                // popupWindow 是否可以触摸
                popupController.setTouchable(touchable);
                // popupWindow 是否设置焦点
                popupController.setFocusable(focusable);
                //  点击 popupWindow 区域之外的 区域 是否可以消失
                popupController.setOutsideTouchable(outsideTouchable);
                // 是否限制在屏幕范围内
                popupController.setClippingEnabled(clippingEnabled);

                // Dimming happens here during create(), not when the popup is shown, so the host
                // window is dimmed as soon as the popup is built.
                if (isShowBg)
                    popupController.setBackGroundLevel(bg_level);
                // 设置弹出动画
                if (isShowAnim)
                    popupController.setAnimationStyle(animationStyle);

            }

        }
    }

    /**
     * 这就是我们常用的建造者模式 BasePopupWindow 里边的实际上没有具体的实现方法，
     * BasePopupWindow只是负责存储外部设置的具体参数，
     * 具体实现方法则放在BasePopupWindow的内部控制器PopupController中实现
     */
    public static class Builder {

        private PopupController.PopupParams params;
        private ViewInterface listener;
        /**
         * Started by setTimerDismiss, possibly before create() has made a window; create() copies
         * it into the window so dismiss() can cancel it.
         */
        private CountDownTimer timer;
        /**
         * Null until create() runs; the timer callback checks it, so a timer that ends before
         * create() dismisses nothing.
         */
        private BasePopupWindow popupWindow;


        public Builder(Context context) {
            this.params = new PopupController.PopupParams(context);
        }

        /**
         * 设置PopupWindow的ContentView
         *
         * @param layoutResId
         * @return
         */
        public Builder setView(int layoutResId) {
            // Choosing a layout clears any earlier View, so the last setView call wins.
            params.mView = null;
            params.layoutResId = layoutResId;
            return this;
        }

        /**
         * 设置PopupWindow的自定义的ContentView
         *
         * @param view
         * @return
         */
        public Builder setView(View view) {
            params.mView = view;
            params.layoutResId = 0;
            return this;
        }


        /**
         * 设置PopupWindow中item子View的操作
         *
         * @param listener
         * @return
         */
        public Builder setViewOnclickListener(ViewInterface listener) {
            // create() calls this listener only when the content came from a layout resource; with
            // setView(View) it is never called.
            this.listener = listener;
            return this;
        }

        /**
         * The controller uses these only if both are non-zero; otherwise the popup wraps its
         * content.
         */
        public Builder setWidthAndHeight(int width, int height) {
            params.mWidth = width;
            params.mHeight = height;
            return this;
        }


        /**
         * 背景色
         * @param bg_level
         * @return
         */
        public Builder setBackGroundLevel(float bg_level) {
            // Marks dimming as requested; without this call apply leaves the host window's alpha
            // alone.
            params.isShowBg = true;
            params.bg_level = bg_level;
            return this;
        }

        /**
         *  设置软件盘的模式
         * @param softInputMode
         * @return
         */
        public Builder setSoftInputMode(int softInputMode) {
            // ADJUST_RESIZE also turns clipping on. A later setClippingEnabled(false) still
            // overrides it, while an earlier one is overwritten, so call order matters.
            if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                params.clippingEnabled = true;
            }
            params.softInputMode = softInputMode;
            return this;
        }

        /**
         * 点击PopupWindow  back  时   是否  PopupWindow 消失 。
         * @param background
         * @return
         */
        public Builder setBackgroundDrawable(Drawable background) {
            params.background = background;
            return this;
        }

        /**
         * 设置 PopupWindow  的 出现的动画
         * @param animationStyle
         * @return
         */

        public Builder setAnimationStyle(int animationStyle) {
            params.isShowAnim = true;
            params.animationStyle = animationStyle;
            return this;
        }

        /**
         *  设置 PopupWindow  是否可触摸
         * @param touchable
         * @return
         */
        public Builder setTouchable(boolean touchable) {
            params.touchable = touchable;
            return this;
        }

        /**
         *  设置 对 PopupWindow 之外的 区域  是否可触摸
         * @param touchable
         * @return
         */
        public Builder setOutsideTouchable(boolean touchable) {
            params.outsideTouchable = touchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            params.focusable = focusable;
            return this;
        }

        /**
         * 设置是否限制在屏幕范围内
         *
         * @param clippingEnabled
         * @return
         */
        public Builder setClippingEnabled(boolean clippingEnabled) {
            params.clippingEnabled = clippingEnabled;
            return this;
        }


        /**
         *定时收回PopupWindow
         * @param mills
         * @param countDownInterval
         * @return
         */

        public Builder setTimerDismiss(long mills , long countDownInterval , final TimerFinishListener timerFinishListener){
            // The timer starts counting here, not when the popup is shown. When it ends it calls
            // the listener, dismisses the window if create() has run, and cancels itself. A second
            // call replaces the stored timer field.
            this.timer = new CountDownTimer(mills, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    if (null!=timerFinishListener ){
                        timerFinishListener.onFinish();
                    }
                    if (null!=popupWindow)
                        popupWindow.dismiss();
                    if (null!=timer)
                        timer.cancel();

                }
            };
            timer.start();
            // popupWindow is non-null here only if create() already ran, so the window gets the
            // new timer now; otherwise create() copies it later.
            if (null!=popupWindow)
                popupWindow.timer = timer;
            return this;
        }

        public Builder setTimerDismiss(long mills , long countDownInterval){
            setTimerDismiss(mills,countDownInterval,null);
            return this;
        }



        /**
         * 执行create()方法，将PopupWindow绘制出来
         *
         * @return
         */
        public BasePopupWindow create() {
             // Each call builds a new window from the same params, and the builder keeps only the
             // latest one, which the timer callback dismisses.
             popupWindow = new BasePopupWindow(params.mContext);
            // apply must run before the listener and measuring steps below because it installs
            // mPopupView; it throws if no content view was set.
            params.apply(popupWindow.controller);
            // Replaces the window's timer with the builder's, which is null if setTimerDismiss was
            // never called.
            popupWindow.timer = timer;
            //获取自定义View的实例，进行回调，进行自定义View里item的相关操作
            if (null != listener) {
                if (params.layoutResId != 0) {
                    listener.getChildView(popupWindow.controller.mPopupView, params.layoutResId);
                }
            }

            // getWidth and getHeight read the measured size of this same view.
            CommonUtil.measureWidthAndHeight(popupWindow.controller.mPopupView);

            return popupWindow;
        }


    }



    /**
     * 接口，用于获取自定义View 中 item子View的实例，并进行相关的点击事件
     */
    public interface ViewInterface {
        /**
         * Receives the installed content view and the layout resource it was inflated from, so the
         * caller can look up child views and attach click handlers.
         */
        void getChildView(View view, int layoutResId);
    }

    /**
     * 定时器消失时的回调监听
     */
    public interface TimerFinishListener{
        /**
         * Called from the timer's onFinish before the popup is dismissed.
         */
        void onFinish();
    }




}
