/*
 * Runs a fixed-length exam. It loads the course's questions, shows one at a time, records the
 * chosen option per topic, and submits when every topic has an answer. getData fills examEnters
 * and examSubmitMap, and initMView then renders question questionCount through a fresh ExamAdapter
 * that writes picks back into the shared map. Three kinds of input move questionCount: the
 * previous and next buttons, and AnswerEvents posted on MyRxBus. examSubmitMap, checkedList and
 * the serialized exam json are handed to the question overview screen. On a good submit the
 * activity finishes and opens the record screen.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.base.view.BaseAlertDialog;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.MyRxBus;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.string.StringUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.controller.adapter.ExamAdapter;
import com.pridelix.fruit.home.model.AnswerEvent;
import com.pridelix.fruit.home.model.ExamSubmitModel;
import com.pridelix.fruit.home.model.bean.ExamExtra;
import com.pridelix.fruit.home.model.bean.ExamRecordExtra;
import com.pridelix.fruit.home.model.beanjson.ExamEnter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 考试界面
 */
@Deprecated
public class ExamActivity extends BaseActivity {

  /**
   * Intent key under which the caller passes the ExamExtra holding the course name and course pk.
   */
  public static final String EXTRA_NAME = "ExamActivity_extra";
  @BindView(R.id.common_title_bar) CommonTitleBar commonTitleBar;
  @BindView(R.id.tv_question) TextView tvQuestion;
  @BindView(R.id.tv_previous) TextView tvPrevious;
  @BindView(R.id.tv_count) TextView tvCount;
  @BindView(R.id.tv_next) TextView tvNext;
  /**
   * Question and counter views are looked up by id rather than through the bound fields; initMView
   * writes to these.
   */
  private TextView myTextView;
  private TextView countTextView;
  /**
   * Has no annotation here, but ExamActivity_ViewBinding still assigns it from R.id.recyclerView.
   */
  RecyclerView recyclerView;
  private Subscription subscriptionRefresh;
  /**
   * Maps topic pk to that topic's answer model; the adapter and setExamSubmitModel mutate the same
   * instances, so answers survive moving between questions.
   */
  private HashMap<String, ExamSubmitModel> examSubmitMap;

  private ExamExtra examExtra;
  private BaseAlertDialog dialog;
  /**
   * One-based number of the question on screen; the data index is questionCount - 1, so question 1
   * reads element 0.
   */
  private int questionCount = 1;
  //考试试题数量
  private int questionNum = 20;
  private Subscription examSubmitSubscribe;
  private ExamEnter examEnters;
  /**
   * The loaded exam serialized by getData, passed to the overview screen along with the map.
   */
  private String json;
  @Override public void initData() {
    examExtra = (ExamExtra) getIntent().getSerializableExtra(EXTRA_NAME);
    // Bus events jump straight to a question: the event's position becomes questionCount and that
    // question is re-rendered. This needs examEnters already set by getData, since the render
    // indexes into it.
    subscriptionRefresh = MyRxBus.getInstance()
        .toObservable()
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Object>() {
          @Override public void call(Object o) {
            if (o instanceof AnswerEvent) {
              AnswerEvent answerEvent = (AnswerEvent) o;
              myTextView = (TextView) findViewById(R.id.tv_question);
              countTextView = (TextView) findViewById(R.id.tv_count);
              recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
              questionCount = answerEvent.getPostion();
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  initMView(
                      examEnters.getData().get(questionCount - 1).getOnlineExamTopicItmDaoxes(),
                      examEnters.getData().get(questionCount - 1));
                }
              });
            }
          }
        });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_exam;
  }

  @Override public void initView() {
    myTextView = (TextView) findViewById(R.id.tv_question);
    countTextView = (TextView) findViewById(R.id.tv_count);
    //标题栏的显示
    commonTitleBar.setTextCenter(examExtra.getCourseName());
    // Left button and back both ask before leaving; the right button asks before submitting.
    commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
      @Override public void onClickTitleLeft(View v) {
        showExitDialog();
      }
    }).setmTitleBarRightListener(new CommonTitleBar.TitleBarRightListener() {
      @Override public void onClickTitleRight(View v) {
        dialog = new BaseAlertDialog.Builder(ExamActivity.this).setDefaultPromptView2()
            .setTitle(R.string.home_confirm_submitPaper)
            .setMessage("")
            .setWidth((int) (TDevice.getScreenWidth() * 0.75))
            .setBackgroundDrawableResource(R.drawable.common_bg_dialog)
            .setPositiveButton(R.string.common_cancel, new View.OnClickListener() {
              @Override public void onClick(View v) {
                dialog.dismiss();
              }
            })
            .setNegativeButton(R.string.common_confirm, new View.OnClickListener() {
              @Override public void onClick(View v) {
                dialog.dismiss();
                submitData();
              }
            })
            .build();
      }
    });

    // Starts at question 1, the initial value of questionCount.
    getData(questionCount);
  }

  private void getData(final int questionCount) {

    HttpManager.getService()
        .examEnter(examExtra.getOnlineCoursePk())
        .compose(RxHelper.<ExamEnter>io_main(this, false))
        .subscribe(new NetCheckSubscriber<ExamEnter>(this) {
          @Override public void onError(Throwable e) {
            Logger.e(e, e.getMessage());
          }

          // The map is built before the first render so the adapter created in initMView receives
          // a non-null map.
          @Override public void onNext(ExamEnter examEnter) {
            addExamSubmitMap(examEnter);
            examEnters = examEnter;
            initMView(examEnters.getData().get(questionCount - 1).getOnlineExamTopicItmDaoxes(),
                examEnters.getData().get(questionCount - 1));
            json = JsonUtil.toJson(examEnter);
          }
        });
  }

  private void initMView(List<ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean> o,
      ExamEnter.DataBean d) {
    // Each call builds a new adapter over the same examSubmitMap, so earlier picks stay visible
    // when revisiting a question.
    if (d != null && !d.equals("")) {
      myTextView.setText(d.getNm().toString());
      // The "/20" total is a literal and matches questionNum's default.
      countTextView.setText(questionCount + "/20");
      ExamAdapter recyclerViewAdapter = new ExamAdapter(this, d, examSubmitMap);
      recyclerViewAdapter.setData(o);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(recyclerViewAdapter);
      // Each option click stores the chosen item for its topic. The current question number is
      // in checkedList while the question has an answer.
      recyclerViewAdapter.setOnExamCheckListener(new ExamAdapter.OnExamCheckListener() {
        @Override public void data(String topId, String itemId) {
          setExamSubmitModel(topId, itemId);
          if (StringUtils.isEmpty(itemId)) {
            checkedList.remove(questionCount + "");
          } else if (!checkedList.contains(questionCount + "")) {
            setCheckList(questionCount + "");
          }
        }
      });
    } else {
      // A null question hides the option list.
      recyclerView.setVisibility(View.GONE);
    }
  }

  private void submitData() {
    // Null until the first load returns, so pressing submit before then does nothing.
    if (examSubmitMap == null) {
      return;
    }
    LogBack.print.info(getExamSubmitJson());

    // Submits only when the map holds at least questionNum topics and none has an empty item pk.
    // For example, 20 topics with one still empty shows the unfinished toast and sends nothing.
    if (examSubmitMap.size() >= questionNum && checkExamFinish()) {
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
          getExamSubmitJson());
      examSubmitSubscribe = HttpManager.getService()
          .examSubmit(body)
          .compose(RxHelper.<Result<Integer>>io_main(this, true,
              new DialogInterface.OnDismissListener() {
                // Dismissing the dialog this listener is given unsubscribes the submit request, so
                // a late reply is dropped.
                @Override public void onDismiss(DialogInterface dialog) {
                  RxHelper.unsubsribe(examSubmitSubscribe);
                }
              }))
          .subscribe(new NetCheckSubscriber<Result<Integer>>(this) {
            @Override public void onError(Throwable e) {
              Logger.e(e, e.getMessage());
            }

            @Override public void onNext(Result<Integer> result) {
              // On success the score from result data and the server message go to the record
              // screen, and this screen finishes. Otherwise the server's message is shown as a
              // toast.
              if (result.OK()) {
                finish();
                ExamRecordExtra extra = new ExamRecordExtra();
                extra.setCourseName(examExtra.getCourseName());
                extra.setExamMessage(result.getMsg());
                extra.setExamScore(String.valueOf(result.getData()));
                UIHelper.showExamRecordActivity(ExamActivity.this, extra,
                    examExtra.getOnlineCoursePk());
              } else {
                showToast(result.getMsg());
              }
            }
          });
    } else {
      AppContext.showToast("您还有未答完的题哦！");
    }
  }

  private void showExitDialog() {
    dialog = new BaseAlertDialog.Builder(ExamActivity.this).setDefaultPromptView2()
        .setTitle(R.string.home_confirm_exit)
        .setMessage("")
        .setWidth((int) (TDevice.getScreenWidth() * 0.75))
        .setBackgroundDrawableResource(R.drawable.common_bg_dialog)
        .setPositiveButton(R.string.common_cancel, new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
          }
        })
        .setNegativeButton(R.string.common_confirm, new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
            finish();
          }
        })
        .build();
  }

  /**
   * Back goes through the same confirmation as the title bar's left button, instead of closing at
   * once.
   */
  @Override public void onBackPressedSupport() {
    showExitDialog();
  }

  @OnClick({ R.id.tv_count, R.id.tv_previous, R.id.tv_next })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_count:
        UIHelper.showExamQuestionActivity(this, questionNum, examExtra, examSubmitMap, checkedList,
            json);
        break;
      // Both moves do nothing until the exam has loaded.
      case R.id.tv_previous:
        if (examEnters == null) {
          break;
        }
        --questionCount;
        // Stepping below 1 restores it. At question 1, previous makes 0, which is reset to 1 and
        // shows a toast.
        if (questionCount > 0) {
          initMView(examEnters.getData().get(questionCount - 1).getOnlineExamTopicItmDaoxes(),
              examEnters.getData().get(questionCount - 1));
        } else {
          questionCount = 1;
          showToast("没有上一题了！");
        }
        break;
      case R.id.tv_next:
        if (examEnters == null) {
          break;
        }
        ++questionCount;
        // Stepping past questionNum is clamped. At 20, next makes 21, which is reset to 20. Each
        // rendered index assumes the data holds at least questionNum questions.
        if (questionCount <= questionNum) {
          initMView(examEnters.getData().get(questionCount - 1).getOnlineExamTopicItmDaoxes(),
              examEnters.getData().get(questionCount - 1));
        } else {
          questionCount = questionNum;
          showToast("已经是最后一题了！");
        }
        break;
    }
  }

  //初始化考试提交数据
  private void addExamSubmitMap(ExamEnter examEnter) {
    // Created lazily, and existing topic entries are kept, so a second load does not wipe recorded
    // answers.
    if (examSubmitMap == null) {
      examSubmitMap = new HashMap<>();
    }
    for (int i = 0; i < examEnter.getData().size(); i++) {
      ExamEnter.DataBean map = examEnter.getData().get(i);
      if (map != null) {
        if (examSubmitMap.get(map.getOnlineExamTopicPk()) == null) {
          ExamSubmitModel examSubmitModel = new ExamSubmitModel();
          // Each model starts with the topic's category code, exam pk and topic pk; the chosen
          // item pk is filled in later by setExamSubmitModel.
          examSubmitModel.setMultiselect(map.getCatCd());
          examSubmitModel.setOnlineExamPk(map.getOnlineExamPk());
          examSubmitModel.setOnlineExamTopicPk(map.getOnlineExamTopicPk());
          examSubmitMap.put(map.getOnlineExamTopicPk(), examSubmitModel);
        }
      } else {
        // A null question entry is skipped with a toast and gets no map entry.
        showToast("考题数据异常！");
      }
    }
  }

  //保存被点击题目
  ArrayList<String> checkedList = new ArrayList<>();

  /**
   * Toggles membership. The listener calls it only when the number is absent, so there it always
   * adds.
   */
  private void setCheckList(String questId) {
    if (checkedList.contains(questId)) {
      checkedList.remove(questId);
    } else {
      checkedList.add(questId);
    }
  }

  //保存点击题目的答案
  private void setExamSubmitModel(String topId, String itemId) {
    ExamSubmitModel examSubmitModel = examSubmitMap.get(topId);
    // Picks for a topic pk absent from the map are ignored. An empty itemId clears the answer,
    // which checkExamFinish then treats as unanswered.
    if (examSubmitModel != null) {
      examSubmitModel.setOnlineExamTopicItmPk(itemId);
      examSubmitMap.put(topId, examSubmitModel);
    }
  }

  private String getExamSubmitJson() {
    // Sends every model in the map, answered or not, in HashMap iteration order, which does not
    // follow question order.
    List<ExamSubmitModel> submitModels = new ArrayList<>();
    Iterator iter = examSubmitMap.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      ExamSubmitModel submitModel = (ExamSubmitModel) entry.getValue();
      submitModels.add(submitModel);
    }
    return JsonUtil.toJson(submitModels);
  }

  private boolean checkExamFinish() {
    // A null map counts as finished, though submitData has already returned before reaching this
    // case.
    if (examSubmitMap != null) {
      Iterator<Map.Entry<String, ExamSubmitModel>> it = examSubmitMap.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<String, ExamSubmitModel> entry = it.next();
        if (StringUtils.isEmpty(entry.getValue().getOnlineExamTopicItmPk())) {
          return false;
        }
      }
    }
    return true;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Ends the bus subscription so AnswerEvents stop reaching this activity after it is destroyed.
    if (!subscriptionRefresh.isUnsubscribed()) {
      subscriptionRefresh.unsubscribe();
    }
  }
}
