/*
 * Shows one single-choice exam question with up to six options, grades the first pick and records
 * it in shared exam state. Callers must set the question with setDataBean and its 1-based position
 * with setOrder before the view is created, because onCreateView fills the options at once. On a
 * check, isAnswer compares the picked letter with the stored answer, locks the options, reveals
 * the answer panel and appends a submission to ExamConfig2's exam data. The listener also marks
 * the question answered in the stored exam order list. The flag and status fields outlive the
 * view, so a rebuilt view comes back locked.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.ExamConfig2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.course.model.bean.AnswerSubmitJson;
import com.pridelix.fruit.course.model.bean.ExamQuestionJson2;
import com.pridelix.fruit.course.model.bean.SelectSubjectJson2;

import java.util.ArrayList;
import java.util.List;

public class RadioQuestionFragment extends Fragment {
    private TextView tvOrder, tvQuestion;
    private RadioButton rbA, rbB, rbC, rbD, rbE, rbF;
    private TextView tvAnswer, tvExplain, tvCorrect,tvGuangfang;
    private LinearLayout linearLayout;
    private RadioGroup radioGroup;
    /**
     * Question being shown; it must be set before onCreateView, which dereferences it in getData.
     */
    private ExamQuestionJson2.DataBean dataBean;

    public void setDataBean(ExamQuestionJson2.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    // flag: 1 once the question has been answered
    private int order,flag = 0;
    /**
     * order is 1-based: the listener uses order - 1 as the index into the exam order list, and
     * getData prints it in the heading.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * 1 when the graded pick matched the stored answer, else 0; it is kept so a later isAnswer
     * call can redisplay the verdict without grading again.
     */
    int status = 0;
    /**
     * Number of questions in the subject held by ExamConfig2; it is sent twice in each submission.
     */
    int examsize;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_radio_question, container, false);
        Log.d("58556665556660",  "创建碎片单选");
        tvOrder = (TextView) view.findViewById(R.id.tv_order);
        tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        rbA = (RadioButton) view.findViewById(R.id.rb_a);
        rbB = (RadioButton) view.findViewById(R.id.rb_b);
        rbC = (RadioButton) view.findViewById(R.id.rb_c);
        rbD = (RadioButton) view.findViewById(R.id.rb_d);
        rbE = (RadioButton) view.findViewById(R.id.rb_e);
        rbF = (RadioButton) view.findViewById(R.id.rb_f);
        tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
        tvExplain = (TextView) view.findViewById(R.id.tv_explain);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_answer);
        tvCorrect = (TextView) view.findViewById(R.id.tv_correct);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_answer);
        tvGuangfang=(TextView)view.findViewById(R.id.tv_guangfang);
        examsize = ExamConfig2.getSubject().getData().size();
        getData();
        // A question already answered gets its options locked and its answer panel shown again
        // when the view is rebuilt.
        if (flag == 1) {
            rbA.setEnabled(false);
            rbB.setEnabled(false);
            rbC.setEnabled(false);
            rbD.setEnabled(false);
            rbE.setEnabled(false);
            rbF.setEnabled(false);
            linearLayout.setVisibility(View.VISIBLE);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int c) {
                // Every case runs the same steps with a different letter, and default catches F
                // and any other checked ID. isAnswer runs before flag is set, so only the first
                // pick is graded and submitted.
                switch (c) {
                    case R.id.rb_a:
                        option = "A";
                        isAnswer(option);
                        flag = 1;
                        // Reads the stored list, marks entry order - 1 as answered and writes the
                        // list back; for order 3 that is index 2.
                        selectList = ExamConfig2.getExamOrder();
                        selectList.get(order - 1).setAnswer(true);
                        ExamConfig2.putExamOrder(selectList);
                        break;
                    case R.id.rb_b:
                        option = "B";
                        isAnswer(option);
                        flag = 1;
                        selectList = ExamConfig2.getExamOrder();
                        selectList.get(order - 1).setAnswer(true);
                        ExamConfig2.putExamOrder(selectList);
                        break;
                    case R.id.rb_c:
                        option = "C";
                        isAnswer(option);
                        flag = 1;
                        selectList = ExamConfig2.getExamOrder();
                        selectList.get(order - 1).setAnswer(true);
                        ExamConfig2.putExamOrder(selectList);
                        break;
                    case R.id.rb_d:
                        option = "D";
                        isAnswer(option);
                        flag = 1;
                        selectList = ExamConfig2.getExamOrder();
                        selectList.get(order - 1).setAnswer(true);
                        ExamConfig2.putExamOrder(selectList);
                        break;
                    case R.id.rb_e:
                        option = "E";
                        isAnswer(option);
                        flag = 1;
                        selectList = ExamConfig2.getExamOrder();
                        selectList.get(order - 1).setAnswer(true);
                        ExamConfig2.putExamOrder(selectList);
                        break;
                    default:
                        option = "F";
                        isAnswer(option);
                        flag = 1;
                        selectList = ExamConfig2.getExamOrder();
                        selectList.get(order - 1).setAnswer(true);
                        ExamConfig2.putExamOrder(selectList);
                        break;
                }
            }

        });
        return view;
    }

    String option;

    private void isAnswer(String option) {
        if (flag == 0) {
            // Exact, case-sensitive comparison of the picked letter with the stored answer, so "A"
            // matches only "A".
            if (option.equals(dataBean.getExamAnswer())) {
                tvCorrect.setText("回答正确");
                status = 1;
            } else {
                tvCorrect.setText("回答错误");
                status = 0;
            }
            rbA.setEnabled(false);
            rbB.setEnabled(false);
            rbC.setEnabled(false);
            rbD.setEnabled(false);
            rbE.setEnabled(false);
            rbF.setEnabled(false);
            linearLayout.setVisibility(View.VISIBLE);
            // status is already set above, so the submission carries this verdict.
            setSubAnswer(option);
        } else {
            // Already answered: only the verdict text is restored from status, with no new
            // submission.
            if (status == 1)
                tvCorrect.setText("回答正确");
            else
                tvCorrect.setText("回答错误");
        }
    }

    private List<SelectSubjectJson2> selectList;

    /**
     * Local buffer that is replaced by the stored list whenever one exists, so the stored data is
     * the running record of answers.
     */
    private List<AnswerSubmitJson> submitJsonList = new ArrayList<>();

    private void setSubAnswer(String option) {
        long subjectPk = CourseConf2.getCourseId();
        long userPk = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
        long examPk = dataBean.getId();
        long corpId = UserConfig2.getLoginData().getData().getUserInfo().getCorpId();
        long employeeId = UserConfig2.getLoginData().getData().getUserInfo().getEmployeeId();
        // examsize fills two of the constructor's slots, alongside the user, subject, question,
        // company and employee IDs.
        AnswerSubmitJson answerSubmitJson = new AnswerSubmitJson(userPk, subjectPk, examPk, status, option, examsize, examsize,corpId,employeeId);
        // With no stored data yet, this fragment's list is used; otherwise the stored list is
        // loaded, appended to and stored back.
        if(ExamConfig2.getExamData()==null){
            submitJsonList.add(answerSubmitJson);
            ExamConfig2.putExamData(submitJsonList);
        }else{
            submitJsonList=ExamConfig2.getExamData();
            submitJsonList.add(answerSubmitJson);
            ExamConfig2.putExamData(submitJsonList);
        }
    }

    private void getData() {
        // An option with null or empty text is hidden instead of shown blank. "".equals(null) is
        // false, so the null test still catches a missing option.
        if ("".equals(dataBean.getAnswerA()) || dataBean.getAnswerA() == null)
            rbA.setVisibility(View.GONE);
        else
            rbA.setText("A、" + dataBean.getAnswerA());
        if ("".equals(dataBean.getAnswerB()) || dataBean.getAnswerB() == null)
            rbB.setVisibility(View.GONE);
        else
            rbB.setText("B、" + dataBean.getAnswerB());
        if ("".equals(dataBean.getAnswerC()) || dataBean.getAnswerC() == null)
            rbC.setVisibility(View.GONE);
        else
            rbC.setText("C、" + dataBean.getAnswerC());
        if ("".equals(dataBean.getAnswerD()) || dataBean.getAnswerD() == null)
            rbD.setVisibility(View.GONE);
        else
            rbD.setText("D、" + dataBean.getAnswerD());
        if ("".equals(dataBean.getAnswerE()) || dataBean.getAnswerE() == null)
            rbE.setVisibility(View.GONE);
        else
            rbE.setText("E、" + dataBean.getAnswerE());
        if ("".equals(dataBean.getAnswerF()) || dataBean.getAnswerF() == null)
            rbF.setVisibility(View.GONE);
        else
            rbF.setText("F、" + dataBean.getAnswerF());
        tvQuestion.setText(dataBean.getExamTitle());
        tvAnswer.setText(dataBean.getExamAnswer());
        tvExplain.setText(dataBean.getExamExplain());
        // The explanation heading is hidden only when the explanation is exactly an empty string.
        if("".equals(dataBean.getExamExplain()))
            tvGuangfang.setVisibility(View.GONE);
        // With order 3 the heading reads 第3题：.
        tvOrder.setText("第" + order + "题：");
    }
}
