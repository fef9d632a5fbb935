/*
 * Shows one multiple-choice question with up to six checkbox options, lets the user submit once,
 * then grades the choice and records it. The host must call setDataBean and setOrder before the
 * view is created, because getData fills the options, title and answer panel from dataBean and
 * labels the question with order. On submit the checked boxes become letters and are compared with
 * the comma-separated expected answer, and isAnswer then locks the controls. The answered mark is
 * written back into the shared exam order list in ExamConfig2, and an AnswerSubmitJson is appended
 * to the stored exam data list.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.ExamConfig2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.course.model.bean.AnswerSubmitJson;
import com.pridelix.fruit.course.model.bean.ExamQuestionJson2;
import com.pridelix.fruit.course.model.bean.SelectSubjectJson2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作用: 多选类型试题
 */
public class CheckQuestionFragment extends Fragment {
    /**
     * Option boxes for A to F; each box's position in checkBoxList is the index that convertString
     * turns into a letter.
     */
    private CheckBox cbA, cbB, cbC, cbD, cbE, cbF;
    private TextView tvOrder, tvQuestion, tvAnswer, tvExplain, tvGuangfang, tvCorrect;
    private LinearLayout linearLayout;
    private Button btSub;
    private ExamQuestionJson2.DataBean dataBean;
    /**
     * order is the 1-based question number, used both in the heading and as order - 1 into the
     * exam order list; flag is 0 until a submit grades the question, then 1.
     */
    private int order, flag = 0;
    private List<SelectSubjectJson2> selectList;
    List<CheckBox> checkBoxList;
    /**
     * Letters of the checked options, filled on submit in A-to-F order.
     */
    List<String> answerList;
    /**
     * status is 1 for a correct submit and 0 for a wrong one; examsize is the number of questions
     * in the stored subject data and goes into each submission.
     */
    int status,examsize ;
    /**
     * Serves as the stored exam data list only when ExamConfig2 holds none yet.
     */
    private List<AnswerSubmitJson> submitJsonList = new ArrayList<>();


    public void setDataBean(ExamQuestionJson2.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setOrder(int order) {
        this.order = order;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_check_question, container, false);
        tvOrder = (TextView) view.findViewById(R.id.tv_order);
        tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        cbA = (CheckBox) view.findViewById(R.id.cb_a);
        cbB = (CheckBox) view.findViewById(R.id.cb_b);
        cbC = (CheckBox) view.findViewById(R.id.cb_c);
        cbD = (CheckBox) view.findViewById(R.id.cb_d);
        cbE = (CheckBox) view.findViewById(R.id.cb_e);
        cbF = (CheckBox) view.findViewById(R.id.cb_f);
        tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
        tvExplain = (TextView) view.findViewById(R.id.tv_explain);
        tvGuangfang = (TextView) view.findViewById(R.id.tv_guangfang);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_answer);
        tvCorrect = (TextView) view.findViewById(R.id.tv_correct);
        btSub = (Button) view.findViewById(R.id.btn_suba);
       // Read on every view creation; the subject data must already be stored in ExamConfig2.
       examsize   =  ExamConfig2.getSubject().getData().size();



        // Same order as the letters from convertString: index 0 is A and index 5 is F.
        checkBoxList = new ArrayList<>();
        checkBoxList.add(cbA);
        checkBoxList.add(cbB);
        checkBoxList.add(cbC);
        checkBoxList.add(cbD);
        checkBoxList.add(cbE);
        checkBoxList.add(cbF);
        answerList = new ArrayList<>();
        // Applies the current flag. On first creation flag is 0, so the boxes and button are
        // enabled and the answer panel is hidden. Because flag and status are fields, a view
        // rebuilt after a submit comes back locked with the same verdict.
        isAnswer(flag);
        btSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expected answer split on commas; for example, "A,C" gives [A, C].
                List<String> answerList2 = Arrays.asList(dataBean.getExamAnswer().split(","));
                int num = 0;
                for (int i = 0; i < checkBoxList.size(); i++) {
                    if (checkBoxList.get(i).isChecked()) {
                        answerList.add(convertString(i));
                    }
                }
                // num counts matches only when the counts agree. For expected [A, C] with A and C
                // checked, each expected letter finds one match, so num is 2 and equals the
                // expected size. Checking only A leaves the sizes unequal, so num stays 0 and the
                // answer is graded wrong.
                if (answerList.size() == answerList2.size()) {
                    for (int i = 0; i < answerList2.size(); i++) {
                        for (int j = 0; j < answerList2.size(); j++) {
                            if (answerList2.get(i).equals(answerList.get(j))) {
                                num++;
                            }
                        }
                    }
                }
                // Nothing checked: the user only sees a prompt to pick at least one option.
                // Nothing is graded or saved, so the question stays open.
                if ( answerList.size() == 0 ) {
                    Toast.makeText(getActivity(), "请至少选择一个", Toast.LENGTH_SHORT).show();
                } else if (num != answerList2.size()) {
                    tvCorrect.setText("回答错误");

                    flag = 1;
                    status = 0;

                    // Read-modify-write of the shared order list, so this question shows as
                    // answered there; order must be between 1 and the list size.
                    selectList = ExamConfig2.getExamOrder();
                    selectList.get(order - 1).setAnswer(true);
                    ExamConfig2.putExamOrder(selectList);
                    isAnswer(flag);
                    // Saves the checked letters joined by commas, for example [A, B] as "A,B".
                    setSubAnswer(convertAnswer(answerList));
                } else if  (num == answerList2.size())  {
                    // The correct path mirrors the wrong one except that status is 1.
                    tvCorrect.setText("回答正确");
                    flag = 1;
                    status = 1;
                    selectList = ExamConfig2.getExamOrder();
                    selectList.get(order - 1).setAnswer(true);
                    ExamConfig2.putExamOrder(selectList);
                    isAnswer(flag);
                    setSubAnswer(convertAnswer(answerList));
                }

            }
        });
        getData();
        return view;
    }

    /**
     * Locks or unlocks the question. With flag 1, all six boxes and the submit button are
     * disabled, the verdict text is set from status and the answer panel is shown. With any other
     * flag, everything is enabled and the panel is hidden.
     */
    private void isAnswer(int flag) {
        if (flag == 1) {
            cbA.setEnabled(false);
            cbB.setEnabled(false);
            cbC.setEnabled(false);
            cbD.setEnabled(false);
            cbF.setEnabled(false);
            cbE.setEnabled(false);
            btSub.setEnabled(false);
            if (status == 1) {
                tvCorrect.setText("回答正确");
            } else {
                tvCorrect.setText("回答错误");
            }
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            cbA.setEnabled(true);
            cbB.setEnabled(true);
            cbC.setEnabled(true);
            cbD.setEnabled(true);
            cbF.setEnabled(true);
            cbE.setEnabled(true);
            btSub.setEnabled(true);
            linearLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 获取答案的拼接，逗号分割
     *
     * @param answerList
     */
    private String convertAnswer(List<String> answerList) {
        // Null and empty input both give null rather than an empty string.
        if (answerList == null || answerList.size() == 0) {
            return null;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (String str : answerList) {
                stringBuffer.append(str);
                stringBuffer.append(",");
            }
            // Drops the trailing comma left by the loop: [A, C] builds "A,C," and returns "A,C".
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            return stringBuffer.toString();
        }

    }

    /**
     * Builds one submission from the current course id, the logged-in user's ids, this question's
     * id, status and the joined answer, then appends it to the list kept in ExamConfig2.
     */
    private void setSubAnswer(String answer) {
        long courseId = CourseConf2.getCourseId();
        long userId = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
        long questionId = dataBean.getId();
        long corpId = UserConfig2.getLoginData().getData().getUserInfo().getCorpId();
        long employeeId = UserConfig2.getLoginData().getData().getUserInfo().getEmployeeId();

        AnswerSubmitJson submitData = new AnswerSubmitJson(userId, courseId, questionId, status, answer,
                 examsize,  examsize,corpId, employeeId);
        // With no stored list yet, the fragment's own list starts it. Otherwise the stored list is
        // taken, extended and written back, so earlier submissions are kept.
        if (ExamConfig2.getExamData() == null) {
            submitJsonList.add(submitData);
            ExamConfig2.putExamData(submitJsonList);
        } else {
            submitJsonList = ExamConfig2.getExamData();
            submitJsonList.add(submitData);
            ExamConfig2.putExamData(submitJsonList);
        }

    }


    /**
     * Fills the view from dataBean. An option whose text is null or empty hides its box, so a
     * four-option question shows only A to D and the hidden boxes can never be checked.
     */
    private void getData() {
        if ("".equals(dataBean.getAnswerA()) || dataBean.getAnswerA() == null) {
            cbA.setVisibility(View.GONE);
        } else {
            cbA.setText("A、" + dataBean.getAnswerA());
        }
        if ("".equals(dataBean.getAnswerB()) || dataBean.getAnswerB() == null) {
            cbB.setVisibility(View.GONE);
        } else {
            cbB.setText("B、" + dataBean.getAnswerB());
        }
        if ("".equals(dataBean.getAnswerC()) || dataBean.getAnswerC() == null) {
            cbC.setVisibility(View.GONE);
        } else {
            cbC.setText("C、" + dataBean.getAnswerC());
        }
        if ("".equals(dataBean.getAnswerD()) || dataBean.getAnswerD() == null) {
            cbD.setVisibility(View.GONE);
        } else {
            cbD.setText("D、" + dataBean.getAnswerD());
        }
        if ("".equals(dataBean.getAnswerE()) || dataBean.getAnswerE() == null) {
            cbE.setVisibility(View.GONE);
        } else {
            cbE.setText("E、" + dataBean.getAnswerE());
        }
        if ("".equals(dataBean.getAnswerF()) || dataBean.getAnswerF() == null) {
            cbF.setVisibility(View.GONE);
        } else {
            cbF.setText("F、" + dataBean.getAnswerF());
        }
        String question = dataBean.getExamTitle()+"  (多选)  ";
        tvQuestion.setText(question);
        // The expected answer and explanation sit in the answer panel, which stays hidden until
        // isAnswer(1).
        tvAnswer.setText(dataBean.getExamAnswer());
        tvExplain.setText(dataBean.getExamExplain());
        // Only an exactly empty explanation hides this view.
        if ("".equals(dataBean.getExamExplain()))
            tvGuangfang.setVisibility(View.GONE);
        tvOrder.setText("第" + order + "题：");

    }

    /**
     * Maps a box index to its letter; indexes outside 0 to 5 give an empty string.
     */
    private String convertString(int i1) {
        switch (i1) {
            case 0:
                return "A";
            case 1:
                return "B";
            case 2:
                return "C";
            case 3:
                return "D";
            case 4:
                return "E";
            case 5:
                return "F";
            default:
                return "";
        }
    }


}
