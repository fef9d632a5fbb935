// Stand-in for the Pgyer SDK (com.pgyersdk), written from the app's calls.
package com.pgyersdk.update;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Told on the main thread whether PgyUpdateManager.register found an update. The update arrives
 * as JSON text, turned into an AppBean by getAppBeanFromString.
 */
public abstract class UpdateManagerListener {

    public abstract void onNoUpdateAvailable();

    public abstract void onUpdateAvailable(String appInfo);

    /**
     * Reads the JSON keys versionCode, versionName, downloadURL and releaseNote; a missing key
     * gives "". Null or text that is not a JSON object gives an AppBean with every field null.
     */
    public static AppBean getAppBeanFromString(String appInfo) {
        AppBean appBean = new AppBean();
        if (appInfo == null) {
            return appBean;
        }
        try {
            JSONObject json = new JSONObject(appInfo);
            appBean.setVersionCode(json.optString("versionCode"));
            appBean.setVersionName(json.optString("versionName"));
            appBean.setDownloadURL(json.optString("downloadURL"));
            appBean.setReleaseNote(json.optString("releaseNote"));
        } catch (JSONException e) {
            // left empty, as the SDK does for a reply it cannot read
        }
        return appBean;
    }
}
