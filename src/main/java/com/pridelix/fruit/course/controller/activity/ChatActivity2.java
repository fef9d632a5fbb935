/*
 * Shows a chat-style list of feedback messages for a logged-in user and lets them post new ones.
 * initView registers for EventBus events and calls getData. getData either sends the user to login
 * or sets up the RecyclerView and loads the feed. Each getFeeds load replaces the adapter's data
 * and stores the last entry's OnlineQaPk in pk2. When the saved chat time is over an hour old, it
 * posts two automatic replies in turn through reply1 and reply2, then reloads with getFeeds2. Text
 * sent with the add button is posted by sendFeedBack, which then reloads with getFeeds.
 */
package com.pridelix.fruit.course.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.pridelix.fruit.common.util.SoftHideKeyBoardUtil;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.string.StringUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.KeyShowEvent;
import com.pridelix.fruit.course.RefreshChatEvent;
import com.pridelix.fruit.course.controller.adapter.ChatAdapter2;
import com.pridelix.fruit.course.model.beanjson.ChatContentJson;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity2 extends BaseActivity {
    public static final String CHAT_REFRESH = "ChatActivity_chat_refresh";
    CommonTitleBar commonTitleBar;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    EditText etInput;
    TextView ivAdd;
    LinearLayout llBottomBar;
    private ChatAdapter2 adapter;
    /**
     * Replaced rather than appended to on every feed load; handleEvent reads its size to scroll to
     * the newest entry.
     */
    List<ChatContentJson.DataBean> list = new ArrayList<>();
    /**
     * Created in initMView; getFeeds and timeDifference both use it, so initMView must run before
     * any feed load.
     */
    SimpleDateFormat sdf;
    /**
     * OnlineQaPk of the last loaded entry; it stays null until a non-empty feed arrives, and the
     * automatic reply is skipped while it is null.
     */
    Long pk2;


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat2;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);

        // The guard keeps a repeated initView from registering twice; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        commonTitleBar
                .setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
                    @Override
                    public void onClickTitleLeft(View view) {
                        finish();
                    }
                });
        getData();
    }

    private void getData() {
        // Without login data the activity opens the login screen and closes, so the adapter and
        // date format are never set up and no request is made.
        if (UserConfig2.getLoginData() == null) {
            UIHelper.showLoginActivity(this);
            finish();
            return;
        }
        initMView();
        getFeeds();
    }

    private void initMView() {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        adapter = new ChatAdapter2(list);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void getFeeds() {
        // Same request as getFeeds2 with arguments 0 and 500; only this variant tracks pk2,
        // scrolls to the end and can start the automatic reply.
        HttpManager.getService().getFeed(0, 500)
                .compose(RxHelper.<ChatContentJson>io_main(ChatActivity2.this, false))
                .subscribe(new NetCheckSubscriber<ChatContentJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(ChatContentJson json) {
                        // An empty feed leaves the previous pk2 in place, so the replies may still
                        // attach to an earlier key.
                        if (json.getData().size() > 0) {
                            pk2 = json.getData().get(json.getData().size() - 1).getOnlineQaPk();
                        }
                        list = json.getData();
                        adapter.setData(list);
                        recyclerView.scrollToPosition(list.size() - 1);

                        Date date = new Date();
                        String nowTime = sdf.format(date);
                        String chattime = ChatConf2.getChattime();
                        // 距上次聊天超过一小时则自动回复
                        if (timeDifference(chattime, nowTime) > 60 * 60 && pk2 != null) {
                            reply1("有什么可以帮助您吗？", pk2);
                        }
                        // Saved on every successful load, so reloads within the next hour, such as
                        // after sending a message, do not repeat the automatic reply.
                        ChatConf2.saveChatTime(nowTime);
                    }
                });
    }

    /**
     * Reloads the list without touching pk2, the scroll position or the saved chat time, so
     * reloading after the automatic replies cannot start them again.
     */
    private void getFeeds2() {
        HttpManager.getService().getFeed(0, 500)
                .compose(RxHelper.<ChatContentJson>io_main(ChatActivity2.this, false))
                .subscribe(new NetCheckSubscriber<ChatContentJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(ChatContentJson json) {
                        list = json.getData();
                        adapter.setData(list);

                    }
                });
    }

    private void sendFeedBack(String content) {
        // onViewClicked trims the input first, so whitespace-only text also counts as empty and no
        // request is sent.
        if (StringUtils.isEmpty(content)) {
            showToast("信息不能为空哦");
            return;
        }
        HttpManager.getService().feedback(content)
                .compose(RxHelper.<Result>io_main(this, false))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());

                    }

                    @Override
                    public void onNext(Result jsonStr) {
                        Log.d("565684454546565", JsonUtil.toJson(jsonStr));
                        // Reloading through getFeeds runs the one-hour check again, but the time
                        // saved on the previous load keeps it from firing within the hour.
                        getFeeds();
                    }
                });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_add) {
            String content = etInput.getText().toString().trim();
            sendFeedBack(content);
            // Cleared whether or not sendFeedBack accepted the text, and before the request has
            // finished.
            etInput.setText("");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(KeyShowEvent event) {
        // When the keyboard shows, jump to the last entry so it stays in view; when it hides, only
        // stack-from-end is turned off.
        if (event.getShow()) {
            recyclerView.scrollToPosition(list.size() - 1);
        } else {
            linearLayoutManager.setStackFromEnd(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshChatEvent event) {
        Logd.d("刷新聊天信息");
        getFeeds();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Assigns the view fields and the add-button click handler through
        // ChatActivity2_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initView, so the destroyed activity stops receiving chat
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * First of two chained automatic messages, both posted with feedback2 against the same pk;
     * reply2 starts only after this post succeeds, and an error ends the chain.
     */
    private void reply1(final String content, final Long pk) {
        HttpManager.getService().feedback2(content, pk)
                .compose(RxHelper.<Result>io_main(ChatActivity2.this, false))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());

                    }

                    @Override
                    public void onNext(Result jsonStr) {
                        Log.d("565684454546565", JsonUtil.toJson(jsonStr));
                        reply2("请留下您的疑问和联系，我们将在第一时间与您联系，或拨打电话13000000000", pk);
                    }
                });
    }

    private void reply2(final String content, Long pk) {
        HttpManager.getService().feedback2(content, pk)
                .compose(RxHelper.<Result>io_main(ChatActivity2.this, false))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());

                    }

                    @Override
                    public void onNext(Result jsonStr) {
                        for(int i = 0; i < 100000; i++){

                        }
                        // Once the second automatic message is stored, the list is refreshed
                        // without running the one-hour check again.
                        getFeeds2();
                    }
                });
    }

    /**
     * Returns setTime minus before in whole seconds, truncated by integer division, with both
     * parsed by sdf's yyyy-MM-dd HH:mm:ss pattern. Example: 10:00:00 and 11:30:00 on the same day
     * give 5400. The result is negative if before is later, and 0 if either string fails to parse.
     */
    private long timeDifference(String before, String setTime) {
        long result = 0;

        try {
            //开始时间
            Date d1 = sdf.parse(before);
            //结束时间
            Date d2 = sdf.parse(setTime);

            //毫秒相差
            long diff = d2.getTime() - d1.getTime();
            //转化为秒
            diff = diff / 1000;
            result = diff;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
