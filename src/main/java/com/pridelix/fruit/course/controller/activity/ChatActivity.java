/*
 * Shows a chat list that polls the feed service every five seconds and lets the user send
 * messages. It also reloads whenever the string CHAT_REFRESH arrives on MyRxBus. A Handler loop
 * calls getFeeds, which replaces the adapter contents and remembers the key of the last message.
 * It also compares the current time with the last poll time stored in ChatConf2. If more than an
 * hour has passed, it posts two automatic replies in sequence through reply1 and reply2, and then
 * refreshes again with getFeeds2. A soft-keyboard listener moves the input bar and resizes the
 * list. initView must run before getFeeds, because the feed callbacks use the adapter and sdf that
 * initMView creates.
 */
package com.pridelix.fruit.course.controller.activity;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.ChatConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.MyRxBus;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.math.Arith;
import com.pridelix.fruit.common.util.string.StringUtils;
import com.pridelix.fruit.common.util.widget.ListViewUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.controller.adapter.ChatAdapter;
import com.pridelix.fruit.course.model.beanjson.ChatContentJson;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Deprecated
public class ChatActivity extends BaseActivity {

    CommonTitleBar commonTitleBar;
    ListView listView;
    LinearLayout llBottomBar;
    TextView ivAdd;
    EditText etInput;
    FrameLayout flBottomBar;

    /**
     * A single pattern both writes and parses the stored chat time, so ChatConf2 values are only
     * comparable while this format stays unchanged.
     */
    SimpleDateFormat sdf;
    /**
     * The online QA key of the newest fetched message, sent along with the automatic replies; it
     * stays null until a non-empty feed arrives.
     */
    Long pk2;
    /**
     * Set in onDestroy so that a message already being handled does not reschedule polling.
     */
    private boolean isDestroy = false;
    private Handler handler;

    /**
     * Posting this exact string on MyRxBus makes an open ChatActivity reload its messages.
     */
    public static final String CHAT_REFRESH = "ChatActivity_chat_refresh";
    private Subscription subscriptionRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        Log.d("5656886452224646", "handler销毁；");
        isDestroy = true;
        if (handler != null) {
            // Removes the pending poll message so no getFeeds call runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (!subscriptionRefresh.isUnsubscribed()) {
            subscriptionRefresh.unsubscribe();
        }
    }

    @Override
    public void initData() {
        refreshEvalData();
    }

    @Override
    public void initView() {
        Log.d("8825665533", "手机型号：" + getSystemModel());
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 1 is the only poll tick: it fetches the feed and queues the next tick
                // five seconds later, so polling repeats until destroy.
                switch (msg.what) {
                    case 1:
                        getFeeds();
                        if (!isDestroy)
                            handler.sendEmptyMessageDelayed(1, 1000 * 5);
                        break;
                    default:
                }
                return false;
            }
        });
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        // A user who is not logged in is sent to login and this screen closes, before any polling
        // starts.
        if (UserConfig2.getLoginData() == null) {
            UIHelper.showLoginActivity(this);
            finish();
            return;
        }
        initMView();
        // The first fetch runs at once, and the handler loop takes over after five seconds.
        getFeeds();
        handler.sendEmptyMessageDelayed(1, 1000 * 5);
    }

    private ChatAdapter adapter;

    private void initMView() {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        adapter = new ChatAdapter(this);
        listView.setAdapter(adapter);
        TDevice.addOnSoftKeyBoardVisibleListener(this, new TDevice.IKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible, int keyboardHeight) {
                float oldY = flBottomBar.getTranslationY();

                int oldHeight = getWindow().getDecorView().getHeight();
                int realHeight = oldHeight;
                // Space left for the list is the decor height minus the keyboard, the title bar
                // and the bottom bar, plus the status bar. For example, 1920 − 800 − 150 + 60 −
                // 120 = 910.
                int rootHeight = realHeight - keyboardHeight - commonTitleBar.getHeight() + TDevice.getStatusBarHeight() - flBottomBar.getHeight();
                double div = Arith.div(rootHeight, oldHeight);
                // When the keyboard is shown, the list height is the real screen height scaled by
                // Arith.div of rootHeight and the decor height.
                double listHeight = div * TDevice.getRealScreenSize(ChatActivity.this)[1];

                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                ObjectAnimator animator = null;
                if (visible) {
                    // The bottom bar is lifted by the keyboard height less the status bar. On
                    // Lollipop and later with a navigation bar, the navigation bar height is also
                    // subtracted, so an 800 keyboard with a 60 status bar and a 120 navigation bar
                    // gives −620.
                    int translationY = -keyboardHeight;
                    if (TDevice.checkDeviceHasNavigationBar(ChatActivity.this)) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            translationY = -keyboardHeight + TDevice.getStatusBarHeight();
                        } else {
                            translationY = -keyboardHeight + TDevice.getNavigationBarHeight(ChatActivity.this) + TDevice.getStatusBarHeight();
                        }
                    } else {
                        translationY = -keyboardHeight + TDevice.getStatusBarHeight();
                    }
                    animator = ObjectAnimator.ofFloat(flBottomBar, "translationY", oldY, translationY);
                    animator.setDuration(10);
                    animator.start();
                    layoutParams.height = (int) listHeight;
                } else {
                    // Hiding the keyboard animates the bar back to translation 0 and gives the
                    // list the full rootHeight.
                    animator = ObjectAnimator.ofFloat(flBottomBar, "translationY", 0, 0);
                    animator.setDuration(10);
                    animator.start();
                    layoutParams.height = rootHeight;
                }
                listView.setLayoutParams(layoutParams);
                ListViewUtils listViewUtils = ListViewUtils.getInstance(ChatActivity.this).with(listView);
                // Messages are stacked from the bottom only when their measured height fills the
                // available space; shorter content stays at the top.
                if (listViewUtils.measureHeight() < rootHeight) {
                    listView.setStackFromBottom(false);
                } else {
                    listView.setStackFromBottom(true);
                }
            }
        });
    }

    private void getFeeds() {
        HttpManager.getService()
                .getFeed(0, 500)
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<ChatContentJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(ChatContentJson resultBean) {
                                Log.d("565684454546565", JsonUtil.toJson(resultBean));
                                // An empty feed leaves pk2 at its previous value.
                                if (resultBean.getData().size() > 0) {
                                    pk2 = resultBean.getData().get(resultBean.getData().size() - 1).getOnlineQaPk();
                                }
                                Log.d("565611184454546565", pk2 + "");
                                adapter.clear();
                                adapter.addAll(resultBean.getData());
                                // Selecting the position past the last item scrolls to the newest
                                // message.
                                listView.setSelection(adapter.getCount());

                                //判断是否否多久没聊天
                                Date date = new Date();

                                String newChartTime = sdf.format(date);
                                String oldChartTime = ChatConf2.getChattime();

                                // This poll runs every five seconds and the time is saved again on
                                // each pass, so the gap exceeds 3600 seconds only after an hour
                                // without a poll. For example, polls 90 minutes apart give 5400
                                // seconds.
                                long tDValue = timeDifference(oldChartTime, newChartTime);
                                Log.d("565611184454546565", tDValue + "");
                                //超过1小时发送主动自动回复
                                if(tDValue>3600&&pk2!=null)
                                    reply1("有什么可以帮助您吗？",pk2);
                                // Saved after the comparison, so the next poll measures its gap
                                // from this one.
                                ChatConf2.saveChatTime(newChartTime);
                                Log.d("565611183334454546565", "最新时间"+newChartTime+"上一次时间"+oldChartTime);
                    }
                });
    }

    /**
     * Same fetch as getFeeds, but it neither updates pk2 nor checks or saves the chat time.
     * Refreshing after reply2 therefore cannot start another automatic reply.
     */
    private void getFeeds2() {
        HttpManager.getService()
                .getFeed(0, 500)
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<ChatContentJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(ChatContentJson resultBean) {
                        Log.d("565684454546565", JsonUtil.toJson(resultBean));
                        Log.d("565611184454546565", pk2 + "");
                        adapter.clear();
                        adapter.addAll(resultBean.getData());
                        listView.setSelection(adapter.getCount());

                    }
                });
    }
    private void sendFeedBack(String content) {
        Log.d("565684454546565", content);
        // Blank input (already trimmed by the caller) only shows a toast saying the message cannot
        // be empty; nothing is sent.
        if(StringUtils.isEmpty(content)){
            showToast("信息不能为空哦");
            return;
        }
        HttpManager.getService()
                .feedback(content)
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result resultBean) {
                                Log.d("565684454546565", JsonUtil.toJson(resultBean));
                                // On success the list is reloaded, so the sent message appears.
                                getFeeds();
                    }
                });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_add) {
            sendFeedBack(etInput.getText().toString().trim());
            // The input is cleared as soon as the send is started, whether or not the request
            // succeeds.
            etInput.setText("");
        }
    }

    private void refreshEvalData() {
        // Runs the handler on the main thread because getFeeds updates views; each bus event is
        // cast to String, and only CHAT_REFRESH triggers a reload.
        subscriptionRefresh = MyRxBus.getInstance().toObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        String refresh= (String) obj;
                        if (CHAT_REFRESH.equals(refresh)) {
                            LogBack.print.info("刷新客服信息");
                            getFeeds();
                        }
                    }
                });

    }

    /**
     * First step of the automatic reply: posts the question under key pk, and only after success
     * does reply2 post the follow-up.
     */
    private void reply1(String question, Long pk) {
        HttpManager.getService()
                .feedback2(question, pk)
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result resultBean) {
                                Log.d("565684454546565", JsonUtil.toJson(resultBean));
                        reply2("请留下您的疑问和联系，我们将在第一时间与您联系，或拨打电话13000000000", pk);

                    }
                });

    }

    /**
     * Second step of the automatic reply: posts the follow-up under the same key, then reloads
     * with getFeeds2.
     */
    private void reply2(String question, Long pk) {
        HttpManager.getService()
                .feedback2(question, pk)
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result resultBean) {
                                Log.d("565684454546565", JsonUtil.toJson(resultBean));
                        for(int i =0;i<100000;i++){
                                }
                        getFeeds2();

                    }
                });

    }

    /**
     * Returns whole seconds from t1 to t2; division truncates toward zero, and the result is
     * negative if t1 is later. An unparseable string is caught and yields 0, so no automatic reply
     * is sent.
     */
    private long timeDifference(String t1, String t2) {
        long seconds = 0;
        try {


            Date d1 = sdf.parse(t1);
            Date d2 = sdf.parse(t2);
            long diff = d2.getTime() - d1.getTime();
            seconds = diff / (1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;

    }


    /**
     * Returns the device model that initView writes to the debug log.
     */
    public String getSystemModel() {
        String mModel = android.os.Build.MODEL;
        return mModel;
    }

}
