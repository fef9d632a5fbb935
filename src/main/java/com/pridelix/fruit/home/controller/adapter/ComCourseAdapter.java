/*
 * Binds course entries into a recycler list and starts the video course screen on tap. bindData
 * sets a free or paid label from hasFree and fills in the text fields. It also shows a
 * study-progress percentage that is hidden at zero, sizes the image to half the usable width and
 * shows a badge based on the creation date. A tap with no login data opens login. Otherwise
 * CourseConf2.saveCourse records the course's pk and name, and then an Intent for
 * VideoCourseActivity2 is started.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.math.Arith;
import com.pridelix.fruit.common.util.time.TimeUtils;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.model.bean.CourseBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ComCourseAdapter extends BaseRecyclerViewAdapter<CourseBean> {
    public static final String ONLINE_COURSE_PK = "ONLINE_COURSE_PK";

    public ComCourseAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterItemLayout(int realPosition) {
        return R.layout.item_com_course;
    }

    @Override
    protected void onItemClickListener(View v, int realPosition, CourseBean data) {

        if (UserConfig2.getLoginData()==null){
            UIHelper.showLoginActivity(getContext());
        }else {
            // The Intent carries no extras, so the pk and name reach VideoCourseActivity2 only
            // through what saveCourse stores. The save is made before startActivity.
            CourseConf2.saveCourse(data.getOnlineCoursePk(), data.getNm());

            Intent intent = new Intent(v.getContext(), VideoCourseActivity2.class);

            v.getContext().startActivity(intent);

        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, CourseBean data) {
        TextView tvIsPay = holder.getView(R.id.tv_isPay);

        // Calling equals on the literal means a null hasFree takes the paid branch instead of
        // throwing.
        if ("0".equals(data.getHasFree())) {
            tvIsPay.setText(R.string.home_free_course);

            tvIsPay.setTextColor(ContextCompat.getColor(getContext(), R.color.common_gray_color));
        } else {
            tvIsPay.setText(R.string.home_pay_course);
            tvIsPay.setTextColor(ContextCompat.getColor(getContext(), R.color.common_main_color));
        }

        holder.setText(R.id.tv_title, data.getNm());
        holder.setText(R.id.tv_name, data.getPerson());
        holder.setText(R.id.tv_playNum, String.valueOf(data.getWatchQty()));
        holder.setText(R.id.tv_date, TimeUtils.getStringTime(data.getRcdDt()));

        double studyProgress = 0;
        // A null coursePerc leaves the value at 0. Otherwise it is converted by Double.valueOf and
        // multiplied by 100, so 0.4567 becomes 45.67.
        if (data.getCoursePerc() != null) {
            studyProgress = Double.valueOf(data.getCoursePerc()) * 100;
        }
        Logd.e("返回的studyProgress的值：" + studyProgress);
        // The int cast drops any fraction left after Arith.round, so 45.67 shows as 45%. A tiny
        // nonzero value such as 0.001 becomes 0.1, which is not zero, so the label still shows,
        // with 0%.
        int res = (int) Arith.round(studyProgress, 2);

        TextView tvStudyProgress = holder.getView(R.id.tv_studyProgress);

        if (studyProgress == 0){
            tvStudyProgress.setVisibility(View.GONE);
        }else {
            tvStudyProgress.setVisibility(View.VISIBLE);
            tvStudyProgress.setText(getContext().getString(R.string.course_studied) + res + "%");
        }

        ImageView iv_image = holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams params = iv_image.getLayoutParams();
        // The width is half of the screen width minus 45dp, and the height is 0.56 of the width.
        // With 1080 px and 135 px for 45dp this gives 472 by 264.
        params.width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(45))/2.0f);
        params.height = (int) (params.width * 0.56);
        iv_image.setLayoutParams(params);


        holder.setImage(R.id.iv_image, data.getImgUrl());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(new Date());
        // crtTm needs at least ten characters. Its date prefix is compared with today's yyyy-MM-dd
        // date, and only a result under 604800 (7*24*60*60) shows the badge.
        String timeStart = data.getCrtTm().substring(0, 10);
        String timeNow = nowTime;
        long timeDifference = TimeGap.timeDifference7(timeStart, timeNow);
        ImageView iv_xin = holder.getView(R.id.iv_xin);
        // "new" badge for items created within the last seven days
        if (timeDifference < 7 * 24 * 60 * 60) {
            iv_xin.setVisibility(View.VISIBLE);


        } else {
            iv_xin.setVisibility(View.GONE);

        }

    }
}
