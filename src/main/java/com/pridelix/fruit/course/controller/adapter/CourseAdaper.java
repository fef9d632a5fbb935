/*
 * Binds course cards, each showing an image, title, person, study progress and score. The pageFlag
 * given at construction decides which of progress, score and certificate link is visible. Tapping
 * a card records the course through CourseConf2 and opens VideoCourseActivity2. When pageFlag is
 * 2, the certificate link requests the user's exam score for that course. If the response holds a
 * certificate, it opens CertificateActivity with the response serialized to JSON; otherwise it
 * shows a toast.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxAppActivity;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.math.Arith;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.course.model.bean.ExamScoreJson;
import com.pridelix.fruit.home.controller.activity.CertificateActivity;
import com.pridelix.fruit.home.model.bean.CourseBean;
import com.orhanobut.logger.Logger;

public class CourseAdaper extends BaseRecyclerViewAdapter<CourseBean> {

    /**
     * 2 shows score and certificate, while 0 and 1 show progress. Other values leave the three
     * views as the layout or a previous bind left them.
     */
    private int pageFlag;

    public CourseAdaper(Context context, int pageFlag) {
        super(context);
        this.pageFlag = pageFlag;
    }

    @Override
    protected void bindData(final BaseViewHolder holder, int position, final CourseBean item) {
        holder.setImage(R.id.iv_image, item.getImgUrl());
        holder.setText(R.id.tv_title, item.getNm());

        holder.setText(R.id.tv_name, item.getPerson());
        ImageView ivImage = (ImageView) holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams ivL = ivImage.getLayoutParams();
        // The image is half the screen width less the margin from dpToPixel(45f), and its height
        // is 0.56 of that width. With a 1080 screen and 135 for the margin, w = (1080 - 135) / 2 =
        // 472 after truncation, and h = (int) 264.32 = 264.
        int w = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(45f)) / 2f);
        int h = (int) (w * 0.56);
        ivL.width = w;
        ivL.height = h;
        ivImage.setLayoutParams(ivL);

        LinearLayout llBuju = (LinearLayout) holder.getView(R.id.ll_buju);
        // The same LayoutParams object is set on ll_buju, so that layout takes the image's width
        // and height.
        llBuju.setLayoutParams(ivL);


        TextView studyProgressTv = (TextView) holder.getView(R.id.tv_studyProgress);
        TextView studyScoreTv = (TextView) holder.getView(R.id.tv_score);
        // When getSeq() is null the score text is cleared on this bind.
        if (item.getSeq() != null) {
            studyScoreTv.setText(item.getSeq() + "分");
        } else {
            studyScoreTv.setText("");
        }
        TextView studyCertificateTv = (TextView) holder.getView(R.id.tv_certificate);
        // A null coursePerc counts as 0. The value is scaled by 100 and rounded to zero places, so
        // 0.5 shows as 50%.
        double d = 0;
        if (item.getCoursePerc() != null) {
            d = Double.valueOf(item.getCoursePerc());
        }
        int rounded = (int) Arith.round(d * 100, 0);
        studyProgressTv.setText(getContext().getString(R.string.course_studied) + rounded + "%");

        switch (pageFlag) {
            case 2:
                studyProgressTv.setVisibility(View.INVISIBLE);
                studyScoreTv.setVisibility(View.VISIBLE);
                studyCertificateTv.setVisibility(View.VISIBLE);
                // The listener captures this bind's item. A click reads the user pk from login
                // data, so login data must be present by then.
                studyCertificateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long userPk = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
                        long coursePk = item.getOnlineCoursePk();
                        getdata(userPk,coursePk);
                    }
                });
                break;
            case 1:
                studyProgressTv.setVisibility(View.VISIBLE);
                studyScoreTv.setVisibility(View.INVISIBLE);
                studyCertificateTv.setVisibility(View.INVISIBLE);
                break;
            case 0:
                studyProgressTv.setVisibility(View.VISIBLE);
                studyScoreTv.setVisibility(View.INVISIBLE);
                studyCertificateTv.setVisibility(View.INVISIBLE);
            default:
                break;
        }
    }

    @Override
    protected int inflaterItemLayout(int position) {
        return R.layout.item_course_course;
    }

    @Override
    protected void onItemClickListener(View view, int position, CourseBean item) {
        // The intent carries no extras. The course pk and name are saved through CourseConf2
        // before the activity starts.
        CourseConf2.saveCourse(item.getOnlineCoursePk(), item.getNm());
        Intent intent = new Intent(view.getContext(), VideoCourseActivity2.class);
        view.getContext().startActivity(intent);
    }



    private void getdata(long sysUserPk, long onlineCoursePk) {
        // getContext() is cast to RxAppActivity for io_main. The adapter must therefore be built
        // with such an activity as its context, or the click throws ClassCastException.
        HttpManager.getService().getScore(sysUserPk,onlineCoursePk)
                .compose(RxHelper.<ExamScoreJson>io_main((RxAppActivity) getContext(), false))
                .subscribe(new NetCheckSubscriber<ExamScoreJson>(getContext()) {

                    @Override
                    public void onError(Throwable e) {
                        // Any request error is logged and then shown to the user as the course not
                        // having passed its exam.
                        Logger.i(e.toString());
                        showToast("该课程未通过考试，无法查看证书");
                    }

                    @Override
                    public void onNext(ExamScoreJson examScoreJson) {
                        // The certificate opens only when status is 200, the data id is non-zero
                        // and certContent is non-null; the full response goes under the
                        // "examscore" extra. Any other status shows the server's message.
                        if (examScoreJson.getStatus() == 200) {
                            if (examScoreJson.getData().getId() != 0 && examScoreJson.getData().getCertContent() != null) {
                                String string = JsonUtil.toJson(examScoreJson);
                                Intent intent = new Intent(getContext(), CertificateActivity.class);
                                intent.putExtra("examscore", string);
                                getContext().startActivity(intent);
                            }else {
                                showToast("考试未通过无法查看证书！");
                            }
                        } else {
                            showToast(examScoreJson.getMessage());
                        }
                    }
                });
    }

}
