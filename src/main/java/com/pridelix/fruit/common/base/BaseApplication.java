/*
 * Application base, built on the multidex application, that stores itself and its Resources in
 * static fields during onCreate so helpers can reach them without a context argument. The static
 * string, preference and toast helpers all read those fields, so they must not run before onCreate
 * has set them. The toast overloads fill in defaults (long or short duration, no icon, bottom or
 * center gravity) and end in one method that inflates a custom layout and suppresses quick repeats
 * of the same text.
 */
package com.pridelix.fruit.common.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridelix.fruit.R;

public class BaseApplication extends MultiDexApplication{

    /**
     * Name of the shared preferences file opened by getPreferences.
     */
    private static String PREF_NAME = "creativelocker.pref";

    public void onCreate() {
        super.onCreate();
        // Set here, so context() and resources() return null until the application has been
        // created.
        _context = this;
        _resource = _context.getResources();
    }



    static Context _context;
    /**
     * The stored context is this application instance itself, so the cast back to BaseApplication
     * holds.
     */
    public static synchronized BaseApplication context() {
        return (BaseApplication)_context;
    }
    public static Resources resources()
    {
        return _resource;
    }

    static Resources _resource;


    public static SharedPreferences getPreferences()
    {
        // Opens the file in private mode with the multi-process flag ORed in.
        return context().getSharedPreferences(PREF_NAME, MODE_MULTI_PROCESS|MODE_PRIVATE);
    }

    public static String string(int resid)
    {
        return _resource.getString(resid);
    }

    public static String string(int resid, Object... args)
    {
        return _resource.getString(resid, args);
    }

    public static void showToast(int resid)
    {
        showToast(resid, Toast.LENGTH_LONG, 0);
    }

    public static void showToast(String str) {
        showToast(str, Toast.LENGTH_LONG, 0, Gravity.BOTTOM);
    }

    public static void showToast(int resId, int iconid)
    {
        showToast(resId, Toast.LENGTH_LONG, iconid);
    }

    public static void showToast(String str, int iconid)
    {
        showToast(str, Toast.LENGTH_LONG, iconid, Gravity.BOTTOM);
    }

    public static void showToastShort(int resid)
    {
        showToast(resid, Toast.LENGTH_SHORT, 0);
    }

    public static void showToastShort(String str)
    {
        showToast(str, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM);
    }

    public static void showToastCenter(String str)
    {
        showToast(str, Toast.LENGTH_SHORT, 0, Gravity.CENTER);
    }

    /**
     * The string resource is formatted with args before being shown short at the bottom.
     */
    public static void showToastShort(int resid, Object... args)
    {
        showToast(resid, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM, args);
    }

    public static void showToast(int resid, int duration, int iconid)
    {
        showToast(resid, duration, iconid, Gravity.BOTTOM);
    }

    public static void showToast(int resid, int duration, int iconid, int position)
    {
        showToast(context().getString(resid), duration, iconid, position);
    }

    public static void showToast(int resid, int duration, int iconid, int position, Object... args)
    {
        showToast(context().getString(resid, args), duration, iconid, position);
    }
    /**
     * lastToast and lastToastTime record the last toast actually shown; skipped repeats do not
     * update them.
     */
    private static String lastToast = "";
    private static long lastToastTime = 0;
    public static void showToast(String str, int duration, int iconid, int position)
    {
        // Null or empty text shows nothing and leaves the repeat record unchanged.
        if (str == null || str.equalsIgnoreCase("")){
            return;
        }
        // Example: the same text, ignoring case, shown at 1000 ms and again at 2500 ms is skipped
        // (1500 ≤ 2000), but at 3100 ms it shows (2100 > 2000); Math.abs also treats a clock set
        // back by up to 2000 ms as a repeat.
        long currentTime = System.currentTimeMillis();
        // the same text is not shown again within 2 seconds
        if (str.equalsIgnoreCase(lastToast)
                && Math.abs(currentTime - lastToastTime) <= 2000){
            return;
        }
        View layout = LayoutInflater.from(context()).inflate(R.layout.common_toast_layout, null);
        TextView title = (TextView) layout.findViewById(R.id.title_tv);
        title.setText(str);
        // The icon view is made visible only for an icon id other than 0; otherwise it keeps its
        // visibility from the layout.
        if (iconid != 0)
        {
            ((ImageView)layout.findViewById(R.id.icon_iv)).setImageResource(iconid);
            ((ImageView)layout.findViewById(R.id.icon_iv)).setVisibility(View.VISIBLE);

        }
        Toast toast = new Toast(context());
        toast.setView(layout);

        // Centered toasts get no offset; every other gravity is shifted 35 on the y axis.
        if(position == Gravity.CENTER)
        {
            toast.setGravity(position, 0, 0);
        }
        else
        {
            toast.setGravity(position, 0, 35); //value 35 yPosition
        }


        toast.setDuration(duration);
        toast.show();
        lastToast = str;
        lastToastTime = System.currentTimeMillis();
    }

    /**
     * Never returns null: if the package lookup fails, the exception is printed and an empty
     * PackageInfo with default fields is returned.
     */
    public PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();
        return info;
    }


}
