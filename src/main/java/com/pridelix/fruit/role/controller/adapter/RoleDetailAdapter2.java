/*
 * Shows a role's head row followed by its course rows, built directly on RecyclerView.Adapter.
 * Position 0 uses a ViewHolderTitle filled from the RoleDetailJson given to setJson. Each later
 * position uses a ViewHolderContent filled from list at index position - 1. ButterKnife.bind in
 * each holder's constructor fills its view fields through the matching _ViewBinding class.
 * setDate, clear and addAll change the course list and redraw every row, while setJson only stores
 * the role.
 */
package com.pridelix.fruit.role.controller.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.math.Arith;
import com.pridelix.fruit.common.util.time.TimeUtils;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.model.bean.CourseBean;
import com.pridelix.fruit.role.model.beanjson.RoleDetailJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoleDetailAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int HEAD_TYPE = 0;
    public static final int BODY_TYPE = 1;
    /**
     * setDate stores the caller's list itself rather than a copy, so clear and addAll later change
     * that same list.
     */
    List<CourseBean> list = new ArrayList<>();
    private RoleDetailJson roleDetailJson = null;

    /**
     * No notify call here. The head shows the role only on its next bind, so calling setJson
     * before setDate makes setDate's refresh pick it up.
     */
    public void setJson(RoleDetailJson roleDetailJson) {
        this.roleDetailJson = roleDetailJson;
    }

    public void setDate(List<CourseBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list still leaves the head row, so the count is 1.
        if (list == null) {
            return 1;
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == HEAD_TYPE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_roledetail_head, parent, false);

            ViewHolderTitle holder = new ViewHolderTitle(inflate);
            viewHolder = holder;

        } else if (viewType == BODY_TYPE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_roledetail, parent, false);

            ViewHolderContent holder = new ViewHolderContent(inflate);
            viewHolder = holder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolderTitle) {
            ViewHolderTitle viewHolder = (ViewHolderTitle) holder;
            // Until setJson has supplied the role, the head row binds nothing and keeps whatever
            // its layout shows.
            if (roleDetailJson != null) {
                ViewGroup.LayoutParams layoutParams = viewHolder.circleImageView.getLayoutParams();
                // Same sizing as the course images. The params are changed before the Glide load
                // and applied to the view right after it.
                layoutParams.width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(45)) / 2f);
                layoutParams.height = (int) (layoutParams.width * 0.56);


                Glide.with(viewHolder.circleImageView.getContext()).load(roleDetailJson.getData().getImgUrl()).into(viewHolder.circleImageView);
                viewHolder.circleImageView.setLayoutParams(layoutParams);
                viewHolder.tvName.setText(roleDetailJson.getData().getNm());
                viewHolder.tvDetail.setText(roleDetailJson.getData().getDept());
                viewHolder.tvContent.setText(roleDetailJson.getData().getIntro());
            }
        } else if (holder instanceof ViewHolderContent) {
            ViewHolderContent holder1 = (ViewHolderContent) holder;
            // Content rows index the list at position - 1, so row 1 shows list item 0.
            Glide.with(holder1.ivImage.getContext()).load(list.get(position - 1).getImgUrl()).into(holder1.ivImage);
            holder1.tvTitle.setText(list.get(position - 1).getNm());

            holder1.tvName.setText(list.get(position - 1).getPerson());
            holder1.tvPlayNum.setText(String.valueOf(list.get(position - 1).getWatchQty()));

            // 培训者
            holder1.tvName.setText(list.get(position - 1).getPerson());
            holder1.tvDate.setText(TimeUtils.getStringTime(list.get(position - 1).getRcdDt()));

            // 显示新的东西
            String format = new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date());
            // Only the first ten characters of crtTm are compared with today in yyyy-MM-dd form.
            // crtTm needs at least ten characters, or substring throws.
            long crt = TimeGap.timeDifference7(list.get(position - 1).getCrtTm().substring(0, 10), format);
            // 604800 is 7 × 24 × 3600, the number of seconds in seven days. A gap below it shows
            // the new badge, and anything else hides it.
            if (crt < 604800) {
                holder1.ivNew.setVisibility(View.VISIBLE);
            } else {
                holder1.ivNew.setVisibility(View.GONE);
            }

            // 是否收费
            if ("0".equals(list.get(position - 1).getHasFree())) {
                holder1.tvIsPay.setText(R.string.home_free_course);
                holder1.tvIsPay.setTextColor(ContextCompat.getColor(holder1.tvIsPay.getContext(), R.color.common_gray_color));
            } else {
                holder1.tvIsPay.setText(R.string.home_pay_course);
                holder1.tvIsPay.setTextColor(ContextCompat.getColor(holder1.tvIsPay.getContext(), R.color.common_main_color));
            }
            // 计算学习进度
            double a = 0;
            if (list.get(position - 1).getCoursePerc() != null) {
                a = Double.valueOf(list.get(position - 1).getCoursePerc()) * 100;
            }
            int correct = (int) Arith.round(a, 0);
            TextView tvStudyProgress = holder1.tvStudyProgress;
            // The label is hidden only for exactly 0, including a null coursePerc. For example,
            // "0.25" gives 25.0 and shows 25%.
            if (a == 0) {
                tvStudyProgress.setVisibility(View.GONE);
            } else {
                tvStudyProgress.setVisibility(View.VISIBLE);
                tvStudyProgress.setText(holder1.tvStudyProgress.getContext().getString(R.string.course_studied) + correct + "%");
            }

            // 更新图片视屏比例
            ImageView ivImage = holder1.ivImage;
            ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
            // Width is half the screen width after 45dp is taken off, and height is 0.56 of that
            // width, both cut to whole pixels.
            layoutParams.width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(45)) / 2f);
            layoutParams.height = (int) (layoutParams.width * 0.56);
            ivImage.setLayoutParams(layoutParams);

            // The listener reads the list when it is clicked, using the position captured at bind
            // time. It saves that course through CourseConf2.saveCourse and then starts
            // VideoCourseActivity2 with no extras.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CourseConf2.saveCourse(list.get(position - 1).getOnlineCoursePk(), list.get(position - 1).getNm());
                    // 跳转到详情页面
                    Intent intent = new Intent(v.getContext(), VideoCourseActivity2.class);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    public void clear() {
        // The head row stays, since getItemCount still adds one for it.
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<CourseBean> l) {
        // Appends after the existing courses and redraws every row.
        list.addAll(l);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the head, whatever the list holds.
        if (position == 0) {
            return HEAD_TYPE;
        } else {
            return BODY_TYPE;
        }
    }

    /**
     * The fields are package-private so that RoleDetailAdapter2$ViewHolderContent_ViewBinding can
     * assign them when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolderContent extends RecyclerView.ViewHolder {
        LinearLayout llBadge;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvName;
        TextView tvIsPay;

        TextView tvStudyProgress;
        TextView tvPlayNum;
        TextView tvDate;

        ImageView ivNew;


        public ViewHolderContent(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Filled by RoleDetailAdapter2$ViewHolderTitle_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolderTitle extends RecyclerView.ViewHolder {


        ImageView circleImageView;
        TextView tvName;
        TextView tvDetail;
        TextView tvContent;

        public ViewHolderTitle(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

}
