/*
 * Checks for a newer app build through the Pgyer update SDK and, when the published version code
 * is higher than the installed one, asks the user to confirm and then downloads the APK. update()
 * registers a listener that unregisters itself after either callback. The toast reporting an
 * up-to-date state appears only when the caller asked for it. The activity passed to the
 * constructor serves as the context for the listener, the dialog and the download manager.
 */
package com.pridelix.fruit.service;

import android.content.DialogInterface;
import android.os.Environment;

import com.azhon.appupdate.manager.DownloadManager;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.dialog.DialogHelp;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.log.TLog;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

/**
 * 文件描述：升级
 */
public class VersionManager {
    /**
     * Used for registration, the dialog and the download, and held for the life of this manager.
     */
    private BaseActivity mActivity;

    public VersionManager(BaseActivity baseActivity) {
        mActivity = baseActivity;
    }

    /**
     * 检查更新
     */
    public void update(boolean isShowToast) {
        // Passing false keeps the check silent unless an update exists.
        checkAppVersionByPgy(mActivity, isShowToast);
    }

    private void checkAppVersionByPgy(final BaseActivity activity, final boolean isShowToast) {
        PgyUpdateManager.register(activity,
                new UpdateManagerListener() {
                    @Override
                    public void onUpdateAvailable(final String appInfo) {
                        AppBean appBean = getAppBeanFromString(appInfo);
                        // Example: installed code 12 with published "13" shows the dialog, while
                        // "12" or "11" goes to the optional toast. A non-numeric published code
                        // makes parseInt throw NumberFormatException before unregister runs.
                        if (TDevice.getVersionCode() < Integer.parseInt(appBean.getVersionCode())) {
                            showUpdateDialog(activity, appBean);
                        } else {
                            if (isShowToast) {
                                AppContext.showToast("版本已经是最新!");
                            }
                        }
                        // Unregistering in both callbacks gives each update() call at most one
                        // answer; calling update() again registers afresh.
                        PgyUpdateManager.unregister();
                    }

                    @Override
                    public void onNoUpdateAvailable() {
                        if (isShowToast) {
                            AppContext.showToast("版本已经是最新!");
                        }
                        PgyUpdateManager.unregister();
                    }
                });
    }

    /**
     * 弹出更新提示框
     */
    private void showUpdateDialog(final BaseActivity activity, final AppBean appBean) {
        // Dismisses the prompt first, then downloads appupdate.apk from the published URL into the
        // AppUpdate folder on external storage.
        DialogInterface.OnClickListener okBtnListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TLog.log("_myLog", appBean.getDownloadURL());
                DownloadManager.getInstance(activity)
                        .setApkName("appupdate.apk")
                        .setApkUrl(appBean.getDownloadURL())
                        .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                        .setSmallIcon(R.mipmap.launcher)
                        .download();
            }
        };

        // Cancelling only closes the dialog; nothing is recorded, so the next check prompts again.
        DialogInterface.OnClickListener cancelBtnListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // The message shows the published version name and release note before asking whether to
        // update.
        DialogHelp.getConfirmDialog(activity,
                "当前最新版本为:V" + appBean.getVersionName() + ",\n\n更新内容为:\n" + appBean.getReleaseNote() + "\n\n是否更新？",
                okBtnListener, cancelBtnListener).create().show();
    }
}
