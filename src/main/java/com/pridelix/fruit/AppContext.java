package com.pridelix.fruit;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.pridelix.fruit.common.base.BaseApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * The application. At start it gives Logger its Android output and starts the push service;
 * it also holds the flag that lets only one video progress upload run at a time.
 */
public class AppContext extends BaseApplication {

    private static AppContext instance;

    /**
     * True while a player is uploading watch progress. Shared by every player, see
     * CustomVideoPlayer.
     */
    private boolean postProgress;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logger prints nothing until an adapter is added.
        Logger.addLogAdapter(new AndroidLogAdapter());
        // JPushManager only resumes, stops and tags the push service, so it is started here.
        JPushInterface.init(this);
    }

    /**
     * The running application; null before onCreate.
     */
    public static AppContext getInstance() {
        return instance;
    }

    public boolean isPostProgress() {
        return postProgress;
    }

    public void setPostProgress(boolean postProgress) {
        this.postProgress = postProgress;
    }
}
