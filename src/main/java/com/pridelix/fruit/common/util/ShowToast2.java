package com.pridelix.fruit.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * A short toast that reuses one Toast, so calls in quick succession replace the text instead of
 * queueing one toast after another.
 */
public class ShowToast2 {

    @SuppressLint("StaticFieldLeak")
    private static Toast toast;

    public static void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
