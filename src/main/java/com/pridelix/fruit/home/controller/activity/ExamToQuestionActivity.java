/*
 * Steps through a fixed set of exam questions one at a time and submits the chosen answers as
 * JSON. initData restores all state from the Intent: the questions arrive as a JSON string, the
 * answers as a map keyed by topic key, and checkedOldList holds the 1-based numbers of answered
 * questions. The same state is handed to the answer sheet screen so that screen can return to this
 * one. questionCount is the shared 1-based cursor used by getData, by the previous and next
 * buttons and by the counter text. submitData sends the map only when it is complete, then opens
 * the record screen with the result.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.base.view.BaseAlertDialog;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.string.StringUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.controller.adapter.ExamAdapter;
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

/**
 * @see : 废弃
 */
@Deprecated
public class ExamToQuestionActivity extends BaseActivity {

  public static final String EXTRA_NAME = "ExamActivity_extra";
  public static final String EXAM_POSITION = "Exam_Position";
  public static final String SUBMIT_MAP = "examSubmitMap";
  public static final String CHECKD_LIST = "check_list";
  public static final String JSON = "json";
  CommonTitleBar commonTitleBar;
  RecyclerView recyclerView;
  TextView tvPrevious;
  TextView tvCount;
  TextView tvNext;
  TextView tvQuestion;

  private ExamExtra examExtra;
  private int position = 1;
  private int questionCount = 1;   //当前试题数
  /**
   * Fixed at 20. The counter text, the next-button limit and the submit check all use this value,
   * not the size of the question list.
   */
  private int questionNum = 20;     //试题总数

  private BaseAlertDialog dialog;
  private ExamEnter examEnters;

  /**
   * Shared with every ExamAdapter and with the answer sheet; a value is updated in place when its
   * answer is chosen.
   */
  private HashMap<String, ExamSubmitModel> examSubmitMap;
  ArrayList<String> checkedOldList = new ArrayList<>();
  private Subscription examSubmitSubscribe;
  String json;

  @Override public void initData() {
    examExtra = (ExamExtra) getIntent().getSerializableExtra(EXTRA_NAME);
    // 1-based number of the question to open first; it also seeds questionCount.
    position = getIntent().getIntExtra(EXAM_POSITION, 0);
    questionCount = position;
    examSubmitMap = (HashMap<String, ExamSubmitModel>) getIntent().getSerializableExtra(SUBMIT_MAP);
    checkedOldList = (ArrayList<String>) getIntent().getSerializableExtra(CHECKD_LIST);
    // The raw JSON is kept alongside the parsed questions so it can be passed on to the answer
    // sheet.
    json = getIntent().getStringExtra(JSON);
    examEnters = JsonUtil.fromJson(json, ExamEnter.class);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_exam;
  }

  @Override public void initView() {
    commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
      @Override public void onClickTitleLeft(View view) {
        showExitDialog();
      }
    }).setmTitleBarRightListener(new CommonTitleBar.TitleBarRightListener() {
      @Override public void onClickTitleRight(View view) {
        // The positive button is labelled cancel and only closes the dialog; the negative one,
        // labelled confirm, submits.
        dialog = new BaseAlertDialog.Builder(ExamToQuestionActivity.this).setDefaultPromptView2()
            .setTitle(R.string.home_confirm_submitPaper)
            .setMessage("")
            .setWidth((int) (TDevice.getScreenWidth() * 0.75))
            .setBackgroundDrawableResource(R.drawable.common_bg_dialog)
            .setPositiveButton(R.string.common_cancel, new View.OnClickListener() {
              @Override public void onClick(View view) {
                dialog.dismiss();
              }
            })
            .setNegativeButton(R.string.common_confirm, new View.OnClickListener() {
              @Override public void onClick(View view) {
                dialog.dismiss();
                submitData();
              }
            })
            .build();
      }
    });

    getData(position);
  }

  /**
   * Converts the 1-based question number to a list index, so question 3 reads element 2.
   */
  private void getData(int questionNo) {
    List<ExamEnter.DataBean> data = examEnters.getData();
    initMView(data.get(questionNo - 1), examEnters.getData().get(questionNo - 1).getOnlineExamTopicItmDaoxes());
  }

  private void submitData() {

    LogBack.print.info(getExamSubmitJson());
    // Both checks are needed: the size shows that each question has an entry, and checkExamFinish
    // shows that each entry has an answer. With 19 entries, all answered, submission is still
    // refused.
    if (examSubmitMap.size() >= questionNum && checkExamFinish()) {
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getExamSubmitJson());
      examSubmitSubscribe = HttpManager.getService().examSubmit(requestBody)
          .compose(RxHelper.io_main(this, true, new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialogInterface) {
              RxHelper.unsubsribe(examSubmitSubscribe);
            }
          }))
          .subscribe(new NetCheckSubscriber<Result<Integer>>(this) {
            @Override public void onError(Throwable e) {
              Logger.e(e, e.getMessage());
              showToast("提交失败，请重试！");
            }

            @Override public void onNext(Result<Integer> integerResult) {
              if (integerResult.OK()) {
                // Closes this screen before opening the record screen, so going back from there
                // does not return to the exam.
                finish();
                ExamRecordExtra examRecordExtra = new ExamRecordExtra();
                examRecordExtra.setCourseName(examExtra.getCourseName());
                examRecordExtra.setExamMessage(integerResult.getMsg());
                examRecordExtra.setExamScore(String.valueOf(integerResult.getData()));
                UIHelper.showExamRecordActivity(ExamToQuestionActivity.this, examRecordExtra, examExtra.getOnlineCoursePk());
              } else {
                showToast(integerResult.getMsg());
              }
            }
          });
    } else {
      AppContext.showToast("您还有未答完的题哦！");
    }
  }

  private void initMView(ExamEnter.DataBean dataBean, List<ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean> list) {
    // With no answer items the list is hidden, and the question text and counter keep their
    // previous values.
    if (list != null && !list.isEmpty()) {
      recyclerView.setVisibility(View.VISIBLE);
      tvQuestion.setText(dataBean.getNm());
      tvCount.setText(questionCount + "/" + questionNum);
      // A new adapter is built for each question, and every adapter writes into the same
      // examSubmitMap.
      ExamAdapter examAdapter = new ExamAdapter(this, dataBean, examSubmitMap);
      examAdapter.setData(list);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(examAdapter);
      // Each check saves the chosen item. The question number is in checkedOldList while the
      // question has an answer.
      examAdapter.setOnExamCheckListener(new ExamAdapter.OnExamCheckListener() {
        @Override public void data(String topicPk, String itemPk) {
          //保存答案
          setExamSubmitModel(topicPk, itemPk);

          //保存当前选中试题编号
          if (StringUtils.isEmpty(itemPk)) {
            checkedOldList.remove(questionCount + "");
          } else {
            setCheckList(questionCount + "");
          }
        }
      });
    } else {
      recyclerView.setVisibility(View.GONE);
    }
  }

  private void showExitDialog() {
    // The button labels are swapped the same way as in the submit dialog: only the
    // confirm-labelled negative button leaves.
    dialog = new BaseAlertDialog.Builder(ExamToQuestionActivity.this).setDefaultPromptView2()
        .setTitle(R.string.home_confirm_exit)
        .setMessage("")
        .setWidth((int) (TDevice.getScreenWidth() * 0.75))
        .setBackgroundDrawableResource(R.drawable.common_bg_dialog)
        .setPositiveButton(R.string.common_cancel, new View.OnClickListener() {
          @Override public void onClick(View view) {
            dialog.dismiss();
          }
        })
        .setNegativeButton(R.string.common_confirm, new View.OnClickListener() {
          @Override public void onClick(View view) {
            dialog.dismiss();
            // Closes both exam screens through AppManager, not just this one.
            AppManager.getAppManager().finishActivity(ExamActivity.class);
            AppManager.getAppManager().finishActivity(ExamToQuestionActivity.class);
          }
        })
        .build();
  }

  /**
   * Back also asks for confirmation instead of leaving straight away.
   */
  @Override public void onBackPressedSupport() {
    showExitDialog();
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_previous:  //上一题
        // Moves first and undoes on overflow. At question 1, previous gives 0, which is reset to 1
        // with a toast; at question 20, next gives 21, which is reset to 20.
        questionCount--;
        if (questionCount > 0) {
          getData(questionCount);
        } else {
          questionCount = 1;
          showToast("没有上一题了！");
        }
        break;
      case R.id.tv_next:   //下一题
        questionCount++;
        if (questionCount <= questionNum) {
          getData(questionCount);
        } else {
          questionCount = questionNum;
          showToast("已经是最后一题了！");
        }
        break;
      case R.id.tv_count:    //答题卡
        // Passes the whole answering state so the answer sheet can show which questions are done.
        UIHelper.showExamQuestionActivity(ExamToQuestionActivity.this, questionNum, examExtra, examSubmitMap, checkedOldList, json);
        break;
    }
  }

  private void addExamSubmitMap(ExamEnter examEnter) {
    if (examSubmitMap == null) {
      examSubmitMap = new HashMap<>();
    }

    for (int i = 0; i < examEnter.getData().size(); i++) {
      ExamEnter.DataBean dataBean = examEnter.getData().get(i);
      if (dataBean != null) {
        if (examSubmitMap.get(dataBean.getOnlineExamTopicPk()) == null) {
          ExamSubmitModel examSubmitModel = new ExamSubmitModel();
          examSubmitModel.setMultiselect(dataBean.getCatCd());
          examSubmitModel.setOnlineExamPk(dataBean.getOnlineExamPk());
          examSubmitModel.setOnlineExamTopicPk(dataBean.getOnlineExamTopicPk());
          examSubmitMap.put(dataBean.getOnlineExamTopicPk(), examSubmitModel);
        }
      } else {
        showToast("考题数据异常！");
      }
    }
  }

  private void setCheckList(String s) {
    // Adds the number once; a later answer on the same question keeps it.
    if (!checkedOldList.contains(s)) {
      checkedOldList.add(s);
    }
  }

  /**
   * Only updates topics already in the map, so an unknown topic key is ignored. An empty item key
   * clears the answer, which checkExamFinish then treats as unfinished.
   */
  private void setExamSubmitModel(String onlineExamTopicPk, String onlineExamTopicItmPk) {
    ExamSubmitModel examSubmitModel = examSubmitMap.get(onlineExamTopicPk);
    if (examSubmitModel != null) {
      examSubmitModel.setOnlineExamTopicItmPk(onlineExamTopicItmPk);
      examSubmitMap.put(onlineExamTopicPk, examSubmitModel);
    }
  }

  /**
   * The order follows HashMap iteration, which is unspecified, so the submitted array is not in
   * question order.
   */
  private String getExamSubmitJson() {
    List<ExamSubmitModel> examSubmitModelList = new ArrayList<>();
    Iterator<Map.Entry<String, ExamSubmitModel>> examSubmitModelIterator = examSubmitMap.entrySet().iterator();
    while (examSubmitModelIterator.hasNext()) {
      Map.Entry<String, ExamSubmitModel> examSubmitModelEntry = examSubmitModelIterator.next();
      examSubmitModelList.add(examSubmitModelEntry.getValue());
    }
    return JsonUtil.toJson(examSubmitModelList);
  }

  /**
   * A null map counts as finished, and a single entry with an empty item key makes the method
   * return false.
   */
  private boolean checkExamFinish() {
    if (examSubmitMap != null) {
      Iterator<Map.Entry<String, ExamSubmitModel>> entryIterator = examSubmitMap.entrySet().iterator();
      while (entryIterator.hasNext()) {
        Map.Entry<String, ExamSubmitModel> examSubmitModelEntry = entryIterator.next();
        //题目答案编号为null为未完成状态
        if (StringUtils.isEmpty(examSubmitModelEntry.getValue().getOnlineExamTopicItmPk())) {
          return false;
        }
      }
    }
    return true;
  }
}
