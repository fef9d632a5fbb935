/*
 * Shows one course's lesson catalog as rows and treats the last row as the course exam entry,
 * which CatalogFragment appends to the list. bindData fills in each row's two-digit number, the
 * lesson name and duration, and a grey name for watched lessons. It pads the first and last rows
 * with extra space. For the last two rows it also asks the server for the course's exam-entry data
 * and, from the reply, hides the vertical connector line or collapses the exam row. Clicking the
 * exam row opens the exam screen; clicking any other row goes to the listener set through
 * setOnItemClickListener.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.home.controller.activity.VideoCourseActivity;
import com.pridelix.fruit.home.model.bean.ExamExtra;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.pridelix.fruit.home.model.beanjson.ExamEnter;
import com.pridelix.fruit.home.model.beanjson.LessonInfoJson;
import com.orhanobut.logger.Logger;

/**
 * 课程目录
 */
public class LessonListAdapter extends BaseRecyclerViewAdapter<LessonInfoJson.DataBean.ItemsBean> {
    /**
     * Receives clicks on every row except the exam row; it is called with no null check, so it
     * must be set before such a row can be clicked.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Lesson record passed in by the constructor; its online lesson object supplies the course key
     * sent to examEnter and the course name shown on the exam screen.
     */
    private CourseInfoJson.DataBean.LessonBean.ResultBean mLesson;

    public LessonListAdapter(Context context, CourseInfoJson.DataBean.LessonBean.ResultBean lesson) {
        super(context);
        mLesson = lesson;
    }

    /**
     * Row holders are recycled, so every view property changed here, including ones changed later
     * by the async exam reply, is reset before position-specific changes are applied.
     */
    @Override
    protected void bindData(final BaseViewHolder holder, int position, LessonInfoJson.DataBean.ItemsBean data) {
        final TextView tvDuration = (TextView) holder.getView(R.id.tv_duration);
        final TextView tvListName = (TextView) holder.getView(R.id.tv_listName);
        final View vLine = holder.getView(R.id.v_vertical_line);
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
        // Restores full visibility and the default 30dp left padding, so a holder whose views a
        // reply hid or collapsed at another position shows normally here.
        tvDuration.setVisibility(View.VISIBLE);
        tvListName.setVisibility(View.VISIBLE);
        holder.getTextView(R.id.tv_list).setVisibility(View.VISIBLE);
        vLine.setVisibility(View.VISIBLE);
        llItem.setPadding(ConvertUtils.dp2px(30), 0, 0, 0);

        // Branches are checked in order, so with a single item (only the exam entry) position 0
        // takes this branch and the exam request is never made; with five items, 0 is first, 4 is
        // the exam row and 3 is second-to-last.
        if (position == 0) {
            vLine.setVisibility(View.VISIBLE);
            llItem.setPadding(ConvertUtils.dp2px(30), ConvertUtils.dp2px(25), 0, 0);
        } else if (position == getItemCount() - 1) {
            // last item is the course exam entry
            HttpManager.getService().examEnter(mLesson.getOnlineLessonVo().getOnlineCoursePk())
                    .compose(RxHelper.io_main((VideoCourseActivity) getContext(), false))
                    .subscribe(new NetCheckSubscriber<ExamEnter>(getContext()) {
                        // A failed request is only logged, so the row keeps the fully visible
                        // state set above.
                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e, e.getMessage());
                        }

                        @Override
                        public void onNext(ExamEnter datas) {

                            if (datas.getData() != null) {
                                // With exactly 20 elements the exam row stays and only its
                                // connector line turns invisible, keeping its space; any other
                                // size, or null data, collapses the number, name, duration and
                                // line to GONE.
                                if (datas.getData().size() == 20) {
                                    vLine.setVisibility(View.INVISIBLE);
                                } else {
                                    tvDuration.setVisibility(View.GONE);
                                    tvListName.setVisibility(View.GONE);
                                    vLine.setVisibility(View.GONE);
                                    holder.getTextView(R.id.tv_list).setVisibility(View.GONE);
                                }
                            } else {
                                tvDuration.setVisibility(View.GONE);
                                tvListName.setVisibility(View.GONE);
                                vLine.setVisibility(View.GONE);
                                holder.getTextView(R.id.tv_list).setVisibility(View.GONE);
                            }

                        }
                    });

            // Set straight away rather than in the reply, giving the last row 25dp of bottom space
            // whatever the request returns.
            llItem.setPadding(ConvertUtils.dp2px(30), 0, 0, ConvertUtils.dp2px(25));
        } else if (position == getItemCount() - 2) {
            // Same request for the row above the exam: when the exam row will collapse (null data
            // or a size other than 20), this row's connector line is hidden so it stops here.
            HttpManager.getService().examEnter(mLesson.getOnlineLessonVo().getOnlineCoursePk())
                    .compose(RxHelper.io_main((VideoCourseActivity) getContext(), false))
                    .subscribe(new NetCheckSubscriber<ExamEnter>(getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e, e.getMessage());
                        }

                        @Override
                        public void onNext(ExamEnter datas) {
                            if (datas.getData() != null) {
                                if (datas.getData().size() != 20) {
                                    vLine.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                vLine.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
        }
        // Set on every bind because the color would otherwise carry over from a recycled row; 1
        // means the lesson was already viewed.
        if (data.getIsLook() == 1) {
            tvListName.setTextColor(ContextCompat.getColor(getContext(), R.color.common_gray_color));
        } else {
            tvListName.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }


        // Pads to two digits: position 0 gives "01", 8 gives "09", 9 gives "10".
        final String number = position < 9 ? "0" + (position + 1) : String.valueOf(position + 1);

        holder.getView(R.id.iv_image).setVisibility(View.GONE);
        holder.setText(R.id.tv_list, number);
        tvListName.setText(data.getNm());
        // Duration is wrapped in full-width parentheses with the minutes suffix, e.g. 45 becomes
        // "（45分钟）".
        tvDuration.setText("（" + data.getDura() + "分钟）");

    }

    /**
     * The last position always opens the exam with the course name and key from mLesson, whatever
     * its item holds. Other rows call the listener and then grey the name at once, without waiting
     * for a rebind. This needs the row root to be a LinearLayout that contains tv_listName.
     */
    @Override
    protected void onItemClickListener(View v, int position, LessonInfoJson.DataBean.ItemsBean data) {
        if (position == getItemCount() - 1) {
            ExamExtra extra = new ExamExtra();
            extra.setCourseName(mLesson.getOnlineLessonVo().getNm());
            extra.setOnlineCoursePk(mLesson.getOnlineLessonVo().getOnlineCoursePk());
            UIHelper.showExamActivity(getContext(), extra);
        } else {
            onItemClickListener.onItemClickListener(v, position, data);
            ((TextView) ((LinearLayout) v).findViewById(R.id.tv_listName)).setTextColor(ContextCompat.getColor(getContext(), R.color.common_gray_color));

        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int position, LessonInfoJson.DataBean.ItemsBean data);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_role_courseddetail;
    }
}
