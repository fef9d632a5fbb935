// Stand-in for the AppUpdate library (com.azhon.appupdate), written from the app's calls.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

/**
 * Downloads an update APK into downloadPath/apkName on a background thread. Only http(s) URLs
 * whose host is 127.0.0.1 or localhost are fetched, with no redirects followed; any other URL is
 * refused and logged, as is a missing URL, name or path. The small icon is kept for the library's
 * notification, which this stand-in does not show.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate.DownloadManager";
    private static DownloadManager instance;

    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private int smallIcon;

    private DownloadManager() {
    }

    /** One manager per process; the context is not needed by this stand-in. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public void download() {
        if (isEmpty(apkUrl) || isEmpty(apkName) || isEmpty(downloadPath)) {
            Log.e(TAG, "apkUrl, apkName and downloadPath must all be set");
            return;
        }
        // The URL checked is the same object that is fetched, so both read the host alike.
        final URL url;
        try {
            url = new URL(apkUrl);
        } catch (MalformedURLException e) {
            Log.e(TAG, "refused to download " + apkUrl + ": not a URL", e);
            return;
        }
        String protocol = url.getProtocol();
        String host = url.getHost();
        if (!("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol))
                || !("127.0.0.1".equals(host) || "localhost".equalsIgnoreCase(host))) {
            Log.e(TAG, "refused to download " + apkUrl + ": only 127.0.0.1 or localhost is allowed");
            return;
        }
        final File target = new File(downloadPath, apkName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, target);
                    Log.i(TAG, "downloaded " + url + " to " + target);
                } catch (IOException e) {
                    Log.e(TAG, "download of " + url + " failed", e);
                }
            }
        }, "AppUpdate-download").start();
    }

    private static void fetch(URL url, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // A redirect could lead off this machine, so none is followed.
        connection.setInstanceFollowRedirects(false);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
