/*
 * Lets the user post a comment on a lesson; the class is marked deprecated. initData parses the
 * lesson from the EXTRA_NAME_LESSON JSON extra and closes the screen if nothing comes back. The
 * title bar's right action builds an EvalBean from the lesson, the logged-in user and the typed
 * text, then posts it as JSON to evalEdit. When the result is OK, a dialog appears, and after one
 * second it sends a CommentEvent on MyRxBus and closes the screen. Any other result shows the
 * server's message.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.base.view.BaseAlertDialog;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.MyRxBus;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.model.CommentEvent;
import com.pridelix.fruit.home.model.bean.EvalBean;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

@Deprecated
public class CommentActivity extends BaseActivity {
    CommonTitleBar commonTitleBar;
    EditText etComment;
    /**
     * Intent extra key for the lesson JSON that initData reads.
     */
    public static final String EXTRA_NAME_LESSON = "extra_name_lesson";
    private CourseInfoJson.DataBean.LessonBean.ResultBean mLesson;
    /**
     * The tag carried by CommentEvent, which lets bus listeners recognize a successful comment.
     */
    public static final String COMMENT_SUCCESS_FLAG = "comment_success_flag";

    @Override
    public void initData() {
        mLesson = JsonUtil.fromJson(getIntent().getStringExtra(EXTRA_NAME_LESSON), CourseInfoJson.DataBean.LessonBean.ResultBean.class);
        if (mLesson == null) {
            showToast("数据异常");
            finish();
        }

    }


    @Override
    public void initView() {

        commonTitleBar.setTextCenter("发表评论").setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        }).setmTitleBarRightListener(new CommonTitleBar.TitleBarRightListener() {
            @Override
            public void onClickTitleRight(View v) {

                EvalBean evalBean = new EvalBean();
                evalBean.setEvalSubPk(mLesson.getOnlineLessonVo().getOnlineLessonPk());
                // Login data is read without a null check, so a user must be logged in before the
                // send action is tapped.
                evalBean.setEvalUserPk(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());
                evalBean.setCatCd(mLesson.getOnlineLessonVo().getCatCd());
                // The text is sent exactly as typed; no length or empty check is made.
                evalBean.setCont(etComment.getText().toString());

                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(evalBean));
                // The subscription is kept in a field so the dialog's dismiss listener can cancel
                // this request.
                evalEditSubscribe = HttpManager.getService().evalEdit(body)
                        .compose(RxHelper.<Result>io_main(CommentActivity.this, true, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // 点击空白处取消Dialog则取消订阅
                                RxHelper.unsubsribe(evalEditSubscribe);
                            }
                        }))
                        .subscribe(new NetCheckSubscriber<Result>(CommentActivity.this) {
                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged here; the user gets no toast.
                                Logger.e(e, e.getMessage());
                            }

                            @Override
                            public void onNext(Result result) {
                                if (result.OK()) {
                                    alertDialog();
                                } else {
                                    showToast(result.getMsg());
                                }
                            }
                        });

            }
        });

    }

    private Subscription evalEditSubscribe;


    private void alertDialog() {
        // The dialog is 84% of the screen width, truncated to an int. For example, 1080 px gives
        // 907.2, which becomes 907.
        new BaseAlertDialog.Builder(this).setDefaultPromptView1("评论成功", R.drawable.wancheng)
                .setBackgroundDrawableResource(R.drawable.common_bg_dialog)
                .setWidth((int) (TDevice.getScreenWidth() * 0.84))
                .setDelay(1000, new BaseAlertDialog.PostDelayListener() {
                    @Override
                    public void delay() {
                        // The event is sent before finish, carrying the lesson's key so a listener
                        // can refresh that lesson.
                        MyRxBus.getInstance().send(new CommentEvent(COMMENT_SUCCESS_FLAG, mLesson.getOnlineLessonVo().getOnlineLessonPk()));
                        finish();
                    }
                })
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }
}
