/*
 * Shows the score of the exam just taken for the current course and lets the user ask for a
 * certificate. initData reads the course key from CourseConf2 and the user key from the login
 * data. initView needs those values: it computes a local score from ExamConfig2's answers, then
 * asks the server for the stored score record. Both server calls use the same getScore endpoint.
 * The call from initView only swaps the buttons or posts a RefershScoreEvent, while the click path
 * also opens CertificateActivity with the whole response as JSON.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.ExamConfig2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.RefershScoreEvent;
import com.pridelix.fruit.course.model.bean.AnswerSubmitJson;
import com.pridelix.fruit.course.model.bean.ExamScoreJson;
import com.pridelix.fruit.home.model.bean.ExamRecordExtra;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamRecordActivity extends BaseActivity{

    /**
     * Intent key under which the caller passes the ExamRecordExtra that initData reads.
     */
    public static final String EXTRA_NAME = "ExamRecordActivity_extra";
    public static final String ONLINE_COURSEPK = "online_coursepk";
    CommonTitleBar commonTitleBar;
    TextView tvCourseName;
    TextView tvRecord;
    TextView tvDescr;
    TextView tvLookCertificate;
    TextView tvLookScore;
    private static ExamRecordExtra examRecordExtra;
    private long onlineCoursePk;
    /**
     * Holds the JSON of the last certificate response; it is set only just before
     * CertificateActivity is started.
     */
    String examScore;
    private long userId;

    @Override
    public void initData() {
        examRecordExtra = (ExamRecordExtra) getIntent().getSerializableExtra(EXTRA_NAME);
        onlineCoursePk =CourseConf2.getCourseId();
        // Needs login data to be present, because each step of this chain is dereferenced
        // directly.
        userId = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examrecord;
    }

    @Override
    public void initView() {
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
        tvDescr.setVisibility(View.INVISIBLE);
        String courseTitle = "课程《"+CourseConf2.getCourseName()+"》考试得分";
        tvCourseName.setText(courseTitle);
        // n first counts answers whose status is 1 and is then overwritten with the percentage;
        // with a null or empty answer list it stays 0 and the screen shows 0分.
        int n =0;
        //计算得分
        List<AnswerSubmitJson> data = ExamConfig2.getExamData();
        if(data != null&& ExamConfig2.getExamData().size() >0){
            int num = 0;
            for(int i = 0; i<ExamConfig2.getExamData().size(); i++){
                if(ExamConfig2.getExamData().get(i).getStatus()==1){
                    n++;
                }
                // Recomputed on every pass, so only the last pass counts: the floor of the share
                // of status-1 answers times 100. For example, 17 of 20 gives 85, and 2 of 3 gives
                // floor(66.67) = 66.
                num = (int)Math.floor((double)n/(double)ExamConfig2.getExamData().size()*100);
            }
            n = num;
        }
        String s = n+"分";
        tvRecord.setText(s);

        // Uses userId and onlineCoursePk, so initData must already have run.
        getScore(userId,onlineCoursePk);
    }

    /**
     * Wired to the certificate button by ExamRecordActivity_ViewBinding; any other id does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lookCertificate:     //查看证书
                getCertifc(userId, onlineCoursePk);
                break;
            default:
                break;
        }
    }

    private void getScore(long studentPk, long coursePk) {
        HttpManager.getService().getScore(studentPk,coursePk)
                .compose(RxHelper.io_main(this,false))
                .subscribe(new NetCheckSubscriber<ExamScoreJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Any request failure is shown to the user as a failed exam, with no
                        // separate network message.
                        e.printStackTrace();
                        Log.d("56865656526","进入异常");
                        showToast("考试未通过无法查看证书！");
                    }

                    @Override
                    public void onNext(ExamScoreJson examScoreJson) {
                        // 200 is the success status; any other status shows the server's own
                        // message.
                        if (examScoreJson.getStatus()==200){
                            // A nonzero id together with a certificate number means a certificate
                            // exists; otherwise the certificate button is replaced by the score
                            // button.
                            if (examScoreJson.getData().getId() != 0 && examScoreJson.getData().getCertNum()!= null){
                                EventBus.getDefault().post(new RefershScoreEvent());
                            }else {
                                tvLookCertificate.setVisibility(View.GONE);
                                tvLookScore.setVisibility(View.VISIBLE);
                                showToast("考试未通过无法查看证书！");
                            }
                        }else {
                            showToast(examScoreJson.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the getScore request again instead of reusing the earlier result, so the certificate
     * check reflects the server state at click time.
     */
    private void getCertifc(long studentPk, long coursePk) {
        HttpManager.getService().getScore(studentPk, coursePk)
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<ExamScoreJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("考试未通过无法查看证书！");
                    }

                    @Override
                    public void onNext(ExamScoreJson examScoreJson) {
                        if (examScoreJson.getStatus()==200){
                            if (examScoreJson.getData().getId() != 0 && examScoreJson.getData().getCertNum()!= null){
                                // The full response, status and message included, is passed on as
                                // a JSON string under the key "examscore".
                                examScore = JsonUtil.toJson(examScoreJson);
                                EventBus.getDefault().post(new RefershScoreEvent());
                                Intent intent = new Intent(ExamRecordActivity.this, CertificateActivity.class);
                                intent.putExtra("examscore",examScore);
                                startActivity(intent);
                            }else {
                                showToast("考试未通过无法查看证书！");
                            }
                        }else {
                            showToast(examScoreJson.getMessage());
                        }
                    }
                });
    }

}
