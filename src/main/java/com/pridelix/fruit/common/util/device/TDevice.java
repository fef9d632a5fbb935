package com.pridelix.fruit.common.util.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.pridelix.fruit.common.base.BaseApplication;

/**
 * Device facts (screen, bars, network, app version) and soft keyboard helpers.
 */
public class TDevice {

    /**
     * Told when the soft keyboard appears or goes away.
     */
    public interface IKeyBoardVisibleListener {
        /**
         * @param keyboardHeight the decor view height minus the visible frame height, so it also
         *                       counts the status bar (and a navigation bar inside the decor)
         */
        void onSoftKeyBoardVisible(boolean visible, int keyboardHeight);
    }

    private static DisplayMetrics displayMetrics() {
        Context context = BaseApplication.context();
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static float dpToPixel(float dp) {
        return dp * displayMetrics().density;
    }

    /**
     * Width in pixels of the current orientation.
     */
    public static float getScreenWidth() {
        return displayMetrics().widthPixels;
    }

    /**
     * {width, height} of the whole display in pixels, system bars included.
     */
    public static int[] getRealScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }

    public static int getStatusBarHeight() {
        return systemDimension("status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int systemDimension(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the device draws an on-screen navigation bar.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * Whether a network connection is up now.
     */
    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Hides the keyboard shown for view's window; a null view does nothing.
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses view and opens the keyboard for it.
     */
    public static void showSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Watches the activity's layout and calls listener each time the keyboard's visibility
     * changes. The keyboard counts as visible when the visible frame is under 80% of the decor
     * view's height.
     */
    public static void addOnSoftKeyBoardVisibleListener(Activity activity, final IKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                int height = decorView.getHeight();
                if (height <= 0) {
                    return;
                }
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                boolean visible = (double) displayHeight / height < 0.8;
                if (visible != lastVisible) {
                    lastVisible = visible;
                    listener.onSoftKeyBoardVisible(visible, height - displayHeight);
                }
            }
        });
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
