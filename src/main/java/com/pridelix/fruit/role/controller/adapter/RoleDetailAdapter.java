/*
 * Lists a role's courses under one head row. Position 0 shows the role set through setHead, and
 * every later position shows one CourseBean from the base adapter's data, offset by one.
 * getItemViewType picks the row type from the position, inflaterItemLayout maps that type to a
 * layout, and bindData switches on it. Tapping a course row or its image first stores the course
 * through CourseConf2.saveCourse and then starts VideoCourseActivity2.
 */
package com.pridelix.fruit.role.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.math.Arith;
import com.pridelix.fruit.common.util.time.TimeUtils;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.model.bean.CourseBean;
import com.pridelix.fruit.role.model.beanjson.RoleDetailJson;

@Deprecated
public class RoleDetailAdapter extends BaseRecyclerViewAdapter<CourseBean> {

    /**
     * Row types: getItemViewType returns HEAD_TYPE for position 0 and BODY_TYPE for every other
     * position.
     */
    public static final int HEAD_TYPE = 0;
    public static final int BODY_TYPE = 1;
    private RoleDetailJson.DataBean data;

    public RoleDetailAdapter(Context context) {
        super(context);
    }

    /**
     * The role shown in the head row. It is read when the head binds, so set it before the list
     * is shown.
     */
    public void setHead(RoleDetailJson.DataBean data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // One extra row for the head, so three courses give four rows.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Body rows drop their index by one so that row 1 binds course 0. Row 0 also passes 0, and
        // the head branch of bindData ignores the course it gets.
        if (position != 0) {
            super.onBindViewHolder(holder, position - 1);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final CourseBean coursesBean) {
        // The branch follows the holder's view type, not the position, so the head always reads
        // the role data field.
        switch (holder.getViewType()) {
            case HEAD_TYPE:
                // data is read without a null check, so setHead must have been called before the
                // head binds.
                holder.setText(R.id.tv_name, data.getNm());
                holder.setText(R.id.tv_detail, data.getDept());
                holder.setText(R.id.tv_content, data.getIntro());
                holder.setImage(R.id.circleImageView, data.getImgUrl());
                break;

            case BODY_TYPE:
                TextView tvIsPay = (TextView) holder.getView(R.id.tv_isPay);
                // Only an amount of exactly 0 shows the free label.
                if (coursesBean.getAmt() == 0) {
                    tvIsPay.setText(R.string.home_free_course);
                    tvIsPay.setTextColor(ContextCompat.getColor(getContext(), R.color.common_gray_color));
                } else {
                    tvIsPay.setText(R.string.home_pay_course);
                    tvIsPay.setTextColor(ContextCompat.getColor(getContext(), R.color.common_main_color));
                }

                holder.setText(R.id.tv_title, coursesBean.getNm());
                holder.setText(R.id.tv_name, coursesBean.getPerson());
                holder.setText(R.id.tv_playNum, String.valueOf(coursesBean.getWatchQty()));
                holder.setText(R.id.tv_date, TimeUtils.getStringTime(coursesBean.getRcdDt()));
                // coursePerc is a fraction held as a string. For example, "0.456" gives 45.6,
                // which rounding to zero places shows as 46%. Double.valueOf throws
                // NumberFormatException if the text is not a number.
                double a = 0;
                if(coursesBean.getCoursePerc()!=null){
                    a = Double.valueOf(coursesBean.getCoursePerc()) * 100;
                }

                int correct = (int)Arith.round(a, 0);
                TextView tvStudyProgress = (TextView) holder.getView(R.id.tv_studyProgress);
                // The progress label is hidden only when a is exactly 0, which includes a null
                // coursePerc. A very small value such as "0.001" gives 0.1, so the label is shown
                // even though it reads 0%.
                if (a == 0) {
                    tvStudyProgress.setVisibility(View.GONE);
                } else {
                    tvStudyProgress.setVisibility(View.VISIBLE);
                    tvStudyProgress.setText(getContext().getString(R.string.course_studied) + correct + "%");
                }
                holder.setImage(R.id.iv_image, coursesBean.getImgUrl());

                ImageView ivImage = (ImageView) holder.getView(R.id.iv_image);
                ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
                // Same sizing as the role list: half the screen width after 45dp is taken off,
                // with a height of 0.56 × the width.
                layoutParams.width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(45)) / 2f);
                layoutParams.height = (int) (layoutParams.width * 0.56);
                ivImage.setLayoutParams(layoutParams);

                // The intent carries no extras. The course's pk and name are given to
                // CourseConf2.saveCourse right before the activity starts, so the save has to come
                // first.
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        CourseConf2.saveCourse(coursesBean.getOnlineCoursePk(), coursesBean.getNm());
                        // 跳转到详情页面
                        Intent intent = new Intent(v.getContext(), VideoCourseActivity2.class);
                        v.getContext().startActivity(intent);
                    }
                });

                break;
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, CourseBean coursesBean) {
        // A row tap does the same two steps as a tap on the image: save the course, then open
        // VideoCourseActivity2.
        CourseConf2.saveCourse(coursesBean.getOnlineCoursePk(), coursesBean.getNm());

        // 跳转到详情页面
        Intent intent = new Intent(view.getContext(), VideoCourseActivity2.class);
        view.getContext().startActivity(intent);

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_TYPE;
        } else {
            return BODY_TYPE;
        }
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        // getItemViewType only produces the two listed types. Any other type falls through to 0.
        switch (viewType) {
            case HEAD_TYPE:
                return R.layout.item_role_roledetail_head;

            case BODY_TYPE:
                return R.layout.item_role_roledetail;

            default:
                return 0;
        }

    }
}
