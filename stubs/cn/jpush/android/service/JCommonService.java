// Stand-in for the JPush client SDK (cn.jpush.android), written from the app's calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service an app extends so the push core can run in it. The push core is not rebuilt, so
 * it does nothing and allows no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
