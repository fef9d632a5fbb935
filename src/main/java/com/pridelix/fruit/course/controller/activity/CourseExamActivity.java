/*
 * Runs one course's exam, one question per page. getData loads the questions for the course id in
 * CourseConf2. startExam clears ExamConfig2, stores the questions plus one unanswered order entry
 * per question, and builds one page per question. The question fragments and the answer sheet work
 * from that shared ExamConfig2 state, and the answer sheet sends its pick back through EventBus to
 * onCurrentPager. submitData sends the stored answers only when every order entry is marked
 * answered, then opens the exam record.
 */
package com.pridelix.fruit.course.controller.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.orhanobut.logger.Logger;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.adapter.BaseFragmentPagerAdapter;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.base.view.BaseAlertDialog;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.ExamConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.controller.fragment.CheckQuestionFragment;
import com.pridelix.fruit.course.controller.fragment.RadioQuestionFragment;
import com.pridelix.fruit.course.model.bean.AnswerSubmitJson;
import com.pridelix.fruit.course.model.bean.CurrentPager;
import com.pridelix.fruit.course.model.bean.ExamQuestionJson2;
import com.pridelix.fruit.course.model.bean.SelectSubjectJson2;
import com.pridelix.fruit.home.model.ExamMultiSelectEnum;
import com.pridelix.fruit.home.model.bean.ExamRecordExtra;
import com.pridelix.fruit.home.model.beanjson.ExamEnter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程考试: the exam of the course stored in CourseConf2, one question per page. The question
 * fragments grade and store each answer (ExamConfig2); 交卷 submits the stored answers and opens
 * the exam record.
 */
public class CourseExamActivity extends BaseActivity {

    /**
     * Bound by findViewById in initView; they stay null until initView runs.
     */
    CommonTitleBar commonTitleBar;
    ViewPager viewPager;
    TextView tvPrevious;
    TextView tvAnswerSheet;
    TextView tvNext;
    TextView tvSubmit;

    /**
     * Course id taken from CourseConf2. It is sent both to examEnter and to the exam record
     * screen.
     */
    private long onlineCoursePk;
    private String courseName;
    /**
     * One fragment per question, in the order the questions came. Until startExam fills it, the
     * list is empty, and onViewClicked and onCurrentPager do nothing.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds the dialog last built by showConfirmDialog, so its button listeners can dismiss it.
     */
    private BaseAlertDialog dialog;

    @Override
    public void initData() {
        onlineCoursePk = CourseConf2.getCourseId();
        courseName = CourseConf2.getCourseName();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam;
    }

    @Override
    public void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        viewPager = (ViewPager) findViewById(R.id.vp_exam);
        tvPrevious = (TextView) findViewById(R.id.tv_previous);
        tvAnswerSheet = (TextView) findViewById(R.id.tv_answer_sheet);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // A null or empty name leaves the title bar's own text in place.
        if (courseName != null && !courseName.isEmpty()) {
            commonTitleBar.setTextCenter(courseName);
        }
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                showExitDialog();
            }
        });
        // One listener serves all four bottom buttons; onViewClicked tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        tvPrevious.setOnClickListener(listener);
        tvAnswerSheet.setOnClickListener(listener);
        tvNext.setOnClickListener(listener);
        tvSubmit.setOnClickListener(listener);
        // Requests the questions only after every view is bound, because startExam sets the
        // ViewPager's adapter.
        getData();
    }

    /**
     * Loads the course's questions; an empty exam closes the screen with "暂无考题".
     */
    private void getData() {
        HttpManager.getService()
                .examEnter(onlineCoursePk)
                .compose(RxHelper.<ExamEnter>io_main(this, true))
                .subscribe(new NetCheckSubscriber<ExamEnter>(this) {
                    // A failed request only shows a toast and logs the error. The screen stays
                    // open with no pages.
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        showToast("考题加载失败");
                    }

                    @Override
                    public void onNext(ExamEnter examEnter) {
                        // Checks run in order. A not-OK reply closes with the server's message, an
                        // OK reply with null or no data closes with "暂无考题", and only a non-empty
                        // list starts the exam.
                        if (!examEnter.OK()) {
                            showToast(examEnter.getMsg());
                            finish();
                        } else if (examEnter.getData() == null || examEnter.getData().isEmpty()) {
                            showToast("暂无考题");
                            finish();
                        } else {
                            startExam(examEnter);
                        }
                    }
                });
    }

    /**
     * Starts a fresh exam: clears the stored answers and order, stores the questions and one
     * unanswered order entry per question, and pages through one fragment per question.
     */
    private void startExam(ExamEnter examEnter) {
        // Clears the previous exam's answers and order first, so stale entries cannot count toward
        // this exam's completeness check or its submission.
        ExamConfig2.clearExamData();
        ExamConfig2.clearExamOrder();
        ExamQuestionJson2 subject = new ExamQuestionJson2();
        List<ExamQuestionJson2.DataBean> questions = new ArrayList<>();
        List<SelectSubjectJson2> orderList = new ArrayList<>();
        for (int i = 0; i < examEnter.getData().size(); i++) {
            questions.add(toQuestion(examEnter.getData().get(i)));
            // Entry i carries the 1-based number i + 1, the same number given to fragment i
            // through setOrder. For 3 questions that gives entries 1, 2 and 3, all unanswered.
            orderList.add(new SelectSubjectJson2(i + 1, false));
        }
        subject.setData(questions);
        ExamConfig2.saveSubject(subject);
        ExamConfig2.putExamOrder(orderList);

        // Cleared so that a second startExam does not append pages after the old ones.
        fragmentList.clear();
        for (int i = 0; i < questions.size(); i++) {
            // Single choice by the question's catCd, any other kind takes several answers.
            if (ExamMultiSelectEnum.RADIO.getCode().equals(examEnter.getData().get(i).getCatCd())) {
                RadioQuestionFragment fragment = new RadioQuestionFragment();
                fragment.setDataBean(questions.get(i));
                fragment.setOrder(i + 1);
                fragmentList.add(fragment);
            } else {
                CheckQuestionFragment fragment = new CheckQuestionFragment();
                fragment.setDataBean(questions.get(i));
                fragment.setOrder(i + 1);
                fragmentList.add(fragment);
            }
        }
        // A limit equal to the page count keeps every question page alive, so none is torn down
        // and rebuilt while the user pages back and forth.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), fragmentList, null));
    }

    /**
     * One question of the reply as the fragments read it: options A to F in the reply's order,
     * with the question's answer letters and explanation.
     */
    private ExamQuestionJson2.DataBean toQuestion(ExamEnter.DataBean d) {
        ExamQuestionJson2.DataBean q = new ExamQuestionJson2.DataBean();
        // Long.parseLong throws NumberFormatException if the topic pk is null or not numeric.
        q.setId(Long.parseLong(d.getOnlineExamTopicPk()));
        q.setExamTitle(d.getNm());
        List<String> options = new ArrayList<>();
        // A null option list leaves every option null.
        if (d.getOnlineExamTopicItmDaoxes() != null) {
            for (ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean item : d.getOnlineExamTopicItmDaoxes()) {
                options.add(item.getCont());
            }
        }
        // Options fill A to F by position. With 3 options, A, B and C are set and D, E and F are
        // null. Any option past the sixth is dropped.
        q.setAnswerA(options.size() > 0 ? options.get(0) : null);
        q.setAnswerB(options.size() > 1 ? options.get(1) : null);
        q.setAnswerC(options.size() > 2 ? options.get(2) : null);
        q.setAnswerD(options.size() > 3 ? options.get(3) : null);
        q.setAnswerE(options.size() > 4 ? options.get(4) : null);
        q.setAnswerF(options.size() > 5 ? options.get(5) : null);
        // A null answer or explanation becomes "", so the fragments always get a string.
        q.setExamAnswer(d.getAnswer() == null ? "" : d.getAnswer());
        q.setExamExplain(d.getExplain() == null ? "" : d.getExplain());
        return q;
    }

    public void onViewClicked(View view) {
        // Before the questions load, every button is ignored.
        if (fragmentList.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.tv_previous:
                if (current > 0) {
                    viewPager.setCurrentItem(current - 1);
                } else {
                    showToast("没有上一题了！");
                }
                break;
            case R.id.tv_next:
                // The last page has index size - 1. With 5 questions, "next" on index 4 shows
                // "已经是最后一题了！".
                if (current < fragmentList.size() - 1) {
                    viewPager.setCurrentItem(current + 1);
                } else {
                    showToast("已经是最后一题了！");
                }
                break;
            case R.id.tv_answer_sheet:
                // The answer sheet reads ExamConfig2's order list. A pick there returns through
                // onCurrentPager.
                startActivity(new Intent(this, SelectSubjectActivity.class));
                break;
            case R.id.tv_submit:
                showSubmitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The answer sheet posts the 0-based question picked there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentPager(CurrentPager pager) {
        // An index outside 0..size-1 is ignored, and so is every index before the pages exist.
        if (pager.getPager() >= 0 && pager.getPager() < fragmentList.size()) {
            viewPager.setCurrentItem(pager.getPager());
        }
    }

    private void showSubmitDialog() {
        showConfirmDialog(R.string.home_confirm_submitPaper, new Runnable() {
            @Override
            public void run() {
                submitData();
            }
        });
    }

    private void showExitDialog() {
        showConfirmDialog(R.string.home_confirm_exit, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /** Asks with the given title; confirming closes the dialog and runs onConfirm. */
    private void showConfirmDialog(int titleRes, final Runnable onConfirm) {
        // The positive button carries the cancel label and only dismisses. The negative button
        // carries the confirm label, dismisses, then runs onConfirm.
        dialog = new BaseAlertDialog.Builder(this).setDefaultPromptView2()
                .setTitle(titleRes)
                .setMessage("")
                .setWidth((int) (TDevice.getScreenWidth() * 0.75))
                .setBackgroundDrawableResource(R.drawable.common_bg_dialog)
                .setPositiveButton(R.string.common_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.common_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onConfirm.run();
                    }
                })
                .build();
    }

    @Override
    public void onBackPressedSupport() {
        // Back asks for confirmation instead of leaving at once, the same as the title bar's left
        // button.
        showExitDialog();
    }

    /**
     * Submits the stored answers once every question is answered; on success opens the exam
     * record (which scores the same stored answers) and closes.
     */
    private void submitData() {
        List<SelectSubjectJson2> orderList = ExamConfig2.getExamOrder();
        List<AnswerSubmitJson> answers = ExamConfig2.getExamData();
        // The exam starts unfinished if the order list is missing, or if there are no stored
        // answers at all.
        boolean finished = orderList != null && answers != null && !answers.isEmpty();
        if (orderList != null) {
            for (SelectSubjectJson2 order : orderList) {
                // Any unanswered entry blocks submission. With entries answered, unanswered,
                // answered, finished becomes false and the toast is shown.
                if (!order.getAnswer()) {
                    finished = false;
                }
            }
        }
        if (!finished) {
            showToast("您还有未答完的题哦！");
            return;
        }
        // The body is the stored answer list serialized to JSON. Its reply carries the score in
        // data and a message in msg.
        HttpManager.getService()
                .courseExamSubmit(JsonUtil.toJson(answers))
                .compose(RxHelper.<Result<Integer>>io_main(this, true))
                .subscribe(new NetCheckSubscriber<Result<Integer>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        showToast("交卷失败，请重试");
                    }

                    @Override
                    public void onNext(Result<Integer> result) {
                        if (result.OK()) {
                            ExamRecordExtra extra = new ExamRecordExtra();
                            extra.setCourseName(courseName);
                            extra.setExamMessage(result.getMsg());
                            // String.valueOf on a null Integer gives the text "null".
                            extra.setExamScore(String.valueOf(result.getData()));
                            UIHelper.showExamRecordActivity(CourseExamActivity.this, extra, onlineCoursePk);
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so no events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
