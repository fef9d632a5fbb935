/*
 * Hosts the app's main screen: a JS-bridge WebView that loads the login page or the home page,
 * depending on whether login data is stored. Pages call named native handlers to store or clear
 * the login, open native screens, share, or upload an avatar. The avatar flow runs in order: a
 * bottom popup, a permission check, the album or camera, a square uCrop crop, a multipart upload,
 * and finally a push of the returned URL back into the page. EventBus events are relayed to the
 * page as bridge calls, and an empty layout covers the WebView until a page finishes loading.
 */
package com.pridelix.fruit.corp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.base.view.BasePopupWindow;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.SoftHideKeyBoardUtil;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.device.VirtualBugWorkaround;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.corp.model.BookToken;
import com.pridelix.fruit.corp.model.CorpToken;
import com.pridelix.fruit.corp.model.ShareModel;
import com.pridelix.fruit.corp.video.BaseWebChromeClient;
import com.pridelix.fruit.corp.video.VideoImpl;
import com.pridelix.fruit.course.RefreshChatEvent;
import com.pridelix.fruit.course.RefreshNewsEvent;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.controller.service.UmShareManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CorpActivity extends BaseActivity {
    private LinearLayout linearLayout;//视频全屏填充区域
    private BridgeWebView bridgeWebView;
    /**
     * Login page URL, loaded when UserConfig2 holds no login data; it is built from the base URL
     * once, when the activity is constructed.
     */
    String wanguo = HttpManager.getBaseUrl() + "mob/views/home/login.html";
    /**
     * Home page URL, loaded instead of the login page once login data is stored.
     */
    String wanguoHome = HttpManager.getBaseUrl() + "mob/views/home/index.html";
    private InsideWebChromeClient mInsideWebChromeClient;
    /**
     * Set true by a finished page load while online, and reset to false by a retry, a load with no
     * internet, or a receive error.
     */
    private boolean hasLoadWebView;
    /**
     * Time of the last unconsumed back press. It starts at 0, so the first press always lands in
     * the "press again" branch.
     */
    private long mExitTime;
    EmptyLayout emptyLayout;
    private static final int SELECT_PHOTO = 1121;
    /**
     * Camera output Uri, written by takePhoto and read back when request code 5 returns, so it
     * must outlive the round trip to the camera app.
     */
    private Uri imageUri;
    private Button button;
    private BasePopupWindow galleryPop;
    /**
     * Fixed crop target in the cache dir; both album and camera crops write here, so each crop
     * replaces the previous file.
     */
    Uri destinationUri;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_corp;
    }

    @Override
    public void initData() {

    }

    /**
     * Keeps every navigation inside the same view by loading the URL itself and reporting it
     * handled.
     */
    private class InsideWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

    //自定义视频处理
    private class InsideWebChromeClient extends WebChromeClient {

        /**
         * The full-screen video view currently shown, or null; a non-null value blocks a second
         * custom view.
         */
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second full-screen request while one is active is refused at once by reporting it
            // hidden, so only one custom view is ever attached.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            // The video goes into the fill area, and the WebView is hidden so only the video shows
            // while the screen turns landscape.
            linearLayout.addView(mCustomView);
            mCustomViewCallback = callback;
            //隐藏掉WebView只显示自定义视图
            bridgeWebView.setVisibility(View.GONE);
            //横屏还是竖屏控制
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // The WebView is made visible before the null check, so the call restores it even when
            // no custom view was attached.
            bridgeWebView.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            linearLayout.removeView(mCustomView);
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }
    }

    @Override
    public void initView() {
        // Guarded so a second initView call does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        VirtualBugWorkaround.assistActivity(findViewById(android.R.id.content));
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        SoftHideKeyBoardUtil.assistActivity(this);
        bridgeWebView = findViewById(R.id.webview);
        linearLayout = findViewById(R.id.ll_layout);
        emptyLayout = findViewById(R.id.emptyLayout);
        // The crop output file lives in the app cache dir, so writing it needs no storage
        // permission.
        destinationUri = Uri.fromFile(new File(getCacheDir(),"SampleCropImage.jpg"));
        // Must run before initEmptyLayout, because that may call loadWebView at once and needs the
        // settings, user agent and bridge client in place.
        setWebView();
        initEmptyLayout();
        registerScan();

    }

    /**
     * Configures the WebView for JS pages with DOM storage, autoplaying video and a tagged user
     * agent, then installs the video chrome client and the bridge-aware page client.
     */
    private void setWebView() {
        WebSettings webSettings = bridgeWebView.getSettings();
        //默认支持js弹窗, 默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置此属性可以让html页面自适应屏幕，滑动缩放页面
        webSettings.setUseWideViewPort(true);
        //是否支持js,默认false
        webSettings.setJavaScriptEnabled(true);
        //是否使用预览模式加载界面
        webSettings.setLoadWithOverviewMode(true);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //https页面可加载http图片等资源，不加载http脚本
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //允许自动播放视频
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        mInsideWebChromeClient = new InsideWebChromeClient();
        // Full-screen video is handled by VideoImpl through BaseWebChromeClient; the inner
        // InsideWebChromeClient created above is not installed on the view.
        bridgeWebView.setWebChromeClient(new BaseWebChromeClient ( new VideoImpl( this, bridgeWebView)));
        String userAgentString = webSettings.getUserAgentString();
        // Appends a marker to the existing agent string instead of replacing it, so the device and
        // browser details stay intact.
        webSettings.setUserAgentString(userAgentString + "; wanguo-fruit");
        bridgeWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is checked, so one press moves back one page; when there is no
                // history it returns false and the activity's onKeyDown handles the press.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && bridgeWebView.canGoBack()) {
                        bridgeWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        bridgeWebView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        bridgeWebView.setBackgroundResource(android.R.color.transparent);
        // The bridge client must be the view's client, because BridgeWebViewClient intercepts the
        // bridge's message URLs; a plain WebViewClient here would stop all handlers from receiving
        // calls.
        bridgeWebView.setWebViewClient(new MyBridgeWebViewClient(bridgeWebView));
    }


    //初始化错误页设置
    private void initEmptyLayout() {
        //初始化显示网络加载的提示界面
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Tapping the error layout shows the loading state, clears the loaded flag and reloads,
        // choosing login or home again from the current login data.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                hasLoadWebView = false;
                loadWebView();

            }
        });
        // With no network the load is skipped and the error layout is shown; a tap on it is the
        // only retry path here.
        if (TDevice.hasInternet()) {
            loadWebView();
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    //加载webview
    private void loadWebView() {
        // Stored login data decides the entry page, so h5_login and h5_clearLogin change what the
        // next load or retry shows.
        if (UserConfig2.getLoginData() != null) {
            bridgeWebView.loadUrl(wanguoHome);
        } else {
            Logd.d("\u767b\u5f55\u4fe1\u606f\u4e3a\u7a7a\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
            bridgeWebView.loadUrl(wanguo);
        }
    }

    //重写返回键，2000毫秒内连续按两次退出APP
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 with mExitTime 0 shows the toast and stores 10000; a
            // second press at t=11500 is within 2000 ms and exits; a press at t=12500 would toast
            // again instead.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出APP", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Back is always consumed here, so the activity is never finished by the default
                // back handling, only by AppExit.
                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //监听系统屏幕变化，主要用于切换横屏和竖屏
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar by swapping force-not-fullscreen for fullscreen, and
        // portrait swaps them back; the flags are exclusive, so each branch clears the other
        // first.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    //注册供js调用的方法
    private void registerScan() {
        // Each handler is keyed by the name the page calls; most reply with a fixed
        // acknowledgement string after doing their work.
        bridgeWebView.registerHandler("h5_login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Logd.f("进入方法");
                Logd.f("类名 = h5_login,数据从web返回");
                // Parses the page's JSON into LoginJson and stores it, which also changes the URL
                // that loadWebView picks from then on.
                UserConfig2.setLoginData(JsonUtil.fromJson(data, LoginJson.class));
                callBackFunction.onCallBack("66666666");
            }
        });
        // Returns the stored login data as JSON; after h5_clearLogin the value passed to toJson is
        // null.
        bridgeWebView.registerHandler("h5_getLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                callBackFunction.onCallBack(JsonUtil.toJson(UserConfig2.getLoginData()));
            }
        });
        // Opens CertificateActivity3 with the raw page data, unparsed, as the "examscore" extra.
        bridgeWebView.registerHandler("h5_certificate2", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Logd.f("进入方法");
                Logd.f("类名 = h5_certificate,数据从web返回= " + data);
                Intent intent = new Intent(CorpActivity.this, CertificateActivity3.class);
                intent.putExtra("examscore", data);
                startActivity(intent);
                callBackFunction.onCallBack("66666666");
            }
        });

        // Same as h5_certificate2 but opens CertificateActivity2; the page picks the screen by
        // which name it calls.
        bridgeWebView.registerHandler("h5_certificate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Logd.f("进入方法");
                Logd.f("类名 = h5_certificate,数据从web返回= " + data);
                Intent intent = new Intent(CorpActivity.this, CertificateActivity2.class);
                intent.putExtra("examscore", data);
                startActivity(intent);
                callBackFunction.onCallBack("66666666");
            }
        });
        // Parses a ShareModel and hands its course name, person and image URL to the share
        // manager, which presents the share UI from this activity.
        bridgeWebView.registerHandler("h5_share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Logd.f("进入方法");
                Logd.f("类名 = h5_share,数据从web返回= " + data);
                ShareModel model = JsonUtil.fromJson(data, ShareModel.class);
                String onlineCourseNm = model.getOnlineCourseNm();
                String person = model.getPerson();
                String imgUrl = model.getImgUrl();
                UmShareManager.getInstance().shareCustomization(CorpActivity.this, onlineCourseNm, person, imgUrl);
                callBackFunction.onCallBack("66666666");
            }
        });
        // First step of the avatar upload: store the page's token, then show the album/camera
        // popup; the rest continues through onRequestPermissionsResult and onActivityResult.
        bridgeWebView.registerHandler("h5_upload", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Logd.f("进入方法");
                Logd.f("类名 = h5_share,数据从web返回");
                CorpToken corpToken = JsonUtil.fromJson(data, CorpToken.class);
                UserConfig2.setToken(corpToken.getToken());
                Logd.f("收到token");
                // Shows the popup before acknowledging, so the page gets its callback while the
                // user is still choosing a source.
                showPopup();
                callBackFunction.onCallBack("66666666");
            }
        });
        // Stores the token, then opens the book purchase screen with the ad id from the same JSON.
        bridgeWebView.registerHandler("h5_buybook", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Logd.f("进入方法");
                Logd.f("类名 = h5_share,数据从web返回");
                BookToken bookToken = JsonUtil.fromJson(data, BookToken.class);
                UserConfig2.setToken(bookToken.getToken());
                Logd.f("收到token");
                Logd.f("收到的id：" + bookToken.getAdId());
                UIHelper.showBuyBookActivity(CorpActivity.this, bookToken.getAdId());
                callBackFunction.onCallBack("66666666");
            }
        });
        // Stores the token before opening the order screen.
        bridgeWebView.registerHandler("h5_myorder", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Logd.f("进入方法");
                Logd.f("类名 = h5_myorder,数据从web返回");
                CorpToken corpToken = JsonUtil.fromJson(data, CorpToken.class);
                UserConfig2.setToken(corpToken.getToken());
                UIHelper.showMyOrderActivity(CorpActivity.this);
                callBackFunction.onCallBack("66666666");
            }
        });
        bridgeWebView.registerHandler("h5_clearLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Logd.f("类名 = h5_clearLogin,数据从web返回= " + data);
                // Clearing the login data makes the next load or retry go to the login page, and
                // makes h5_getLogin return a null login.
                UserConfig2.setLoginData(null);
                callBackFunction.onCallBack("h5_clearLogin");
            }
        });
        // Finishes only this activity, unlike the double back press, which exits through
        // AppManager.
        bridgeWebView.registerHandler("h5_finish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Logd.f("类名 = h5_finish,数据从web返回= " + data);
                CorpActivity.this.finish();
                callBackFunction.onCallBack("66666666");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the registration in initView, so EventBus keeps no reference
        // to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (galleryPop != null) {
            galleryPop.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because the relay calls into the WebView, which must be used
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshChatEvent event) {
        refreshChat();
        Logd.d("刷新聊天信息");
    }

    /**
     * Relays a news event to the page's refresh_msg handler; the event's contents are not passed
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsg(RefreshNewsEvent event) {
        refreshMsg();
        Logd.d("刷新消息数量");
    }

    /**
     * Sends a fixed text to the page's refresh_msg handler and ignores the reply; the page only
     * needs the call as a trigger.
     */
    private void refreshMsg() {
        String data = "发送数据给js指定接收";
        bridgeWebView.callHandler("refresh_msg", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {// 在此处处理区响应的数据

            }
        });
    }

    private void refreshChat() {
        String data = "发送数据给js指定接收";
        bridgeWebView.callHandler("refresh_chat", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {// 在此处处理区响应的数据

            }
        });
    }

    /**
     * Last step of the avatar upload: passes the URL returned by the server to the page's
     * refresh_url handler.
     */
    private void refreshHeader(String url) {
        bridgeWebView.callHandler("refresh_url", url, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {// 在此处处理区响应的数据

            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, every touch on the activity is swallowed, so only the
        // popup's own window takes input.
        if (galleryPop != null && galleryPop.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }


    private void showPopup() {
        // Builds a full-width white popup anchored to the bottom with a dimmed background; each of
        // its three items dismisses it first, before any permission prompt or picker opens.
        galleryPop = new BasePopupWindow.Builder(this)
                .setView(R.layout.custom_pop_gallery)   //设置pop样式
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)       //设置pop宽高
                .setBackgroundDrawable(new ColorDrawable(Color.WHITE))        //设置pop的背景，null代表没有背景，不能用setBackgroundColor，不然没有效果
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)        //设置软键盘
                .setTouchable(true)       //设置pop是否可以点击
                .setBackGroundLevel(0.5f)     //设置pop背景颜色深浅 值（0，1）
                .setViewOnclickListener(new BasePopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView album = view.findViewById(R.id.tv_album);
                        TextView photo = view.findViewById(R.id.tv_photo);
                        TextView cancel = view.findViewById(R.id.tv_cancel);
                        album.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                galleryPop.dismiss();
                                // Request code 1 ties this storage prompt to the album branch in
                                // onRequestPermissionsResult; if the permission is already
                                // granted, the album opens directly.
                                if (ContextCompat.checkSelfPermission(CorpActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(CorpActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    openAlbum();
                                }

                            }
                        });
                        photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                galleryPop.dismiss();
                                // Request code 2 ties this camera prompt to the takePhoto branch
                                // in onRequestPermissionsResult.
                                if (ContextCompat.checkSelfPermission(CorpActivity.this, Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(CorpActivity.this, new
                                            String[]{Manifest.permission.CAMERA}, 2);
                                } else {
                                    takePhoto();
                                }
                            }

                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                galleryPop.dismiss();
                            }

                        });
                    }
                })
                .create();
        galleryPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens any app that can supply an image; the result returns under SELECT_PHOTO with the
     * content Uri in the intent data.
     */
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }

    public void takePhoto() {
        // The capture file is deleted and recreated each time, so a camera app that returns
        // without writing leaves an empty file rather than the previous photo.
        File outputImage = new File(getCacheDir(), "output_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以后推荐做法
            imageUri = FileProvider.getUriForFile(CorpActivity.this, "com.pridelix.fruit", outputImage);
            String needPath = imageUri.toString();
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 5 is matched in onActivityResult; the photo is written to imageUri, so the
        // result intent's data is not read.
        startActivityForResult(intent, 5);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] grantResults, int[] results) {
        // Codes 1 and 2 are the ones passed by the popup's album and photo items; results[0] is
        // the single permission requested each time.
        switch (requestCode) {
            case 1:
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(CorpActivity.this, "你拒绝了允许,可以在设置中打开权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // A camera denial shows the same toast as a storage denial and then reaches the empty
            // default.
            case 2:
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    Toast.makeText(CorpActivity.this, "你拒绝了允许,可以在设置中打开权限", Toast.LENGTH_SHORT).show();
                }
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or crop has a non-OK code and no error code, so it is ignored
        // without a message.
        if (resultCode == RESULT_OK) {
            // The crop result comes back here last, after SELECT_PHOTO or request code 5 has
            // started uCrop.
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                // Decodes the cropped file from its Uri and logs; try-with-resources closes the
                // stream even when decoding throws.
                try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                    Bitmap bit = BitmapFactory.decodeStream(in);
                    Logd.f("获取图片对象。。。。。。。。。。");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The crop output is the file Uri built from the cache dir, so getPath gives a
                // real file path for the upload.
                upLoad(resultUri.getPath());
            } else if (requestCode == SELECT_PHOTO) {
                Logd.f("选择相册后回调。。。。。。。。。。");
                // Album result: the picked content Uri is cropped to a square of at most 300x300
                // into destinationUri, and the crop returns under UCrop.REQUEST_CROP.
                UCrop.of(data.getData(), destinationUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(300, 300)
                        .start(CorpActivity.this);
            } else if (requestCode == 5) {
                Logd.f("拍照成功后回调。。。。。。。。。。");
                // Camera result: crops the file the camera wrote through imageUri, with the same
                // square 300x300 limits as the album branch.
                UCrop.of(imageUri, destinationUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(300, 300)
                        .start(CorpActivity.this);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // uCrop reports its own failures with RESULT_ERROR and puts the throwable in the
            // intent.
            Throwable cropError = UCrop.getError(data);
            Logd.f("剪裁进入异常");
            cropError.printStackTrace();
        }
    }

    /**
     * Sends the file as one multipart form part named "file"; an empty path skips the request, and
     * no toast or callback follows.
     */
    private void upLoad(String url) {
        if (!url.isEmpty()) {
            File file = new File(url);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The part's body is the raw file contents, labelled multipart/form-data.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
            List<MultipartBody.Part> parts = builder.build().parts();
            // io_main runs the request off the main thread and delivers results on it, so the
            // toast and the WebView call in onNext are made from the UI thread.
            HttpManager.getService().upLoad(parts)
                    .compose(RxHelper.io_main(this, true))
                    .subscribe(new NetCheckSubscriber<Result<String>>(this) {
                        @Override
                        public void onError(Throwable ex) {

                            showToast(ex.getMessage());
                        }

                        @Override
                        public void onNext(Result<String> reqData) {
                            Logd.f("图片上传成功。。。。。。。。。。" + reqData.getData());
                            showToast("头像上传成功！请点击保存按钮");
                            // The server's data string is taken as the new avatar URL and passed
                            // to the page.
                            refreshHeader(reqData.getData());
                        }
                    });
        }
    }

    //页面加载状态处理，控制错误页的显示
    private class MyBridgeWebViewClient extends BridgeWebViewClient {

        /**
         * Passing the view to the bridge client lets it send queued bridge messages into this
         * WebView.
         */
        public MyBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The decision is left to the bridge client, which consumes its own message URLs and
            // leaves ordinary navigation to the WebView.
            boolean rlt = super.shouldOverrideUrlLoading(view, url);
            return rlt;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            LogBack.print.info("onPageStarted--->" + url);
            if (!hasLoadWebView) {

            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogBack.print.info("onPageFinished--->" + url);
            // A page that finishes while the device is offline may be a cached or error page, so
            // the error layout stays up and the loaded flag stays false.
            if (TDevice.hasInternet()) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                hasLoadWebView = true;
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                hasLoadWebView = false;

            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogBack.print.info("onReceivedError--->" + failingUrl + ", errorCode=" + errorCode);
            // A load error replaces the layout with the no-data state showing the numeric code,
            // and it is covered again only when a later page finishes while online.
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            emptyLayout.setNoDataContent("errorCode:" + errorCode);
            hasLoadWebView = false;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private void testJs() {
    }
}
