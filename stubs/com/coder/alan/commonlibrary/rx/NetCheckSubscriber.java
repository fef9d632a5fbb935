// Stand-in for the commonlibrary rx package (com.coder.alan.commonlibrary.rx), written from the app's calls.
package com.coder.alan.commonlibrary.rx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.net.ConnectException;

import rx.Subscriber;

/**
 * Subscriber that checks the network before the request starts. With no connection it tells the
 * user with a toast, unsubscribes so no request is made, and reports a ConnectException to
 * onError so the caller's error handling (error pages, refresh spinners) still runs.
 * Callers supply onNext and onError.
 */
public abstract class NetCheckSubscriber<T> extends Subscriber<T> {

    private final Context context;

    public NetCheckSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        if (context != null && !isNetworkAvailable(context)) {
            Toast.makeText(context, "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
            unsubscribe();
            onError(new ConnectException("No network connection"));
        }
    }

    @Override
    public void onCompleted() {
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // Without the network-state permission the state is unknown; let the request try.
            return true;
        }
    }
}
