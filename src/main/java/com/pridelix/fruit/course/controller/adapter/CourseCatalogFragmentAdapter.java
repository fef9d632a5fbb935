/*
 * Shows a course's lesson catalog as numbered lesson rows followed by one extra exam row at the
 * end. setDate supplies the list. getItemCount adds one, so getItemViewType gives the last
 * position type 2. Lesson rows read shared course and login state to decide whether to show the
 * trial tag. A click on a lesson that is not already selected records it in VideoInfo2 and hands
 * its video to the listener from setMyListener. A click on the exam row opens the exam only once
 * the course watch percentage reaches 1.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.conf.VideoInfo2;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.course.controller.activity.CourseExamActivity;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.course.controller.fragment.CourseCatalogFragment;
import com.pridelix.fruit.course.model.bean.CourseCatalogJson2;
import com.pridelix.fruit.course.model.bean.CourseInfoJson2;

import java.util.ArrayList;
import java.util.List;

public class CourseCatalogFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CourseCatalogJson2.DataBean> resultBeanList = new ArrayList<>();
    private CourseCatalogFragment.MyListener myListener;

    /**
     * The position equal to the list size is the extra row added by getItemCount. For example,
     * with 5 lessons, positions 0 to 4 are type 1 and position 5 is type 2.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        if (position == resultBeanList.size()){
            type = 2;
        }else {
            type = 1;
        }
        return type;
    }

    public void setMyListener(CourseCatalogFragment.MyListener myListener) {
        this.myListener = myListener;
    }

    /**
     * Keeps the caller's list reference and refreshes every row. A null list would make
     * getItemCount fail.
     */
    public void setDate(List<CourseCatalogJson2.DataBean> resultBeanList) {
        this.resultBeanList = resultBeanList;
        notifyDataSetChanged();
    }

    /**
     * Type 1 inflates a lesson row and any other type inflates an exam row. Each holder binds its
     * views through ButterKnife in its own constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_courseddetail, parent, false);
            viewHolder = new CourseCatalogViewHolder(view);
        }else {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_exam, parent, false);
                viewHolder = new SecondViewHolder(view2);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseCatalogViewHolder){
            CourseCatalogViewHolder holder1 = (CourseCatalogViewHolder) holder;

            //试听
            TextView tv_try = holder1.tvTry;
            CourseInfoJson2 courseInfo2 = CourseConf2.getCourseInfo2();
            long corpId = UserConfig2.getLoginData().getData().getUserInfo().getCorpId();
            // The trial tag is hidden for logins with a non-zero corpId, for courses with hasFree
            // 0 and for bought courses. Otherwise it depends on the free play count and length
            // read below.
            if (corpId != 0){
                //说明是企业用户
                tv_try.setVisibility(View.GONE);
            }else if (courseInfo2.getData().getCourseInfo().getHasFree() == 0){
                //说明课程没设置试听
                tv_try.setVisibility(View.GONE);
            }else if (courseInfo2.getData().getIsBuy() == 1){
                //说明课程已经支付过了
                tv_try.setVisibility(View.GONE);
            }else {
                //获取试听次数
                int freePlayNum = courseInfo2.getData().getCourseInfo().getFreePlayNum();
                //获取试听时长
                int freePlayLen = courseInfo2.getData().getCourseInfo().getFreePlayLen();
                // A trial length with no count marks only the first lesson.
                if (freePlayNum == 0 && freePlayLen != 0){
                    if (position == 0){
                        tv_try.setVisibility(View.VISIBLE);
                    }else{
                        tv_try.setVisibility(View.GONE);
                    }
                }else if (freePlayNum != 0 && freePlayLen == 0){
                    // A count with no length marks the first freePlayNum lessons. For example,
                    // freePlayNum 3 shows the tag at positions 0, 1 and 2.
                    if (position < freePlayNum){
                        tv_try.setVisibility(View.VISIBLE);
                    }else {
                        tv_try.setVisibility(View.GONE);
                    }
                }else if (freePlayNum == 0 && freePlayLen == 0){
                    // When both limits are zero or both are set, no lesson shows the tag.
                    tv_try.setVisibility(View.GONE);
                }else if (freePlayNum != 0 && freePlayLen != 0){
                    tv_try.setVisibility(View.GONE);
                }
            }
            // Pads the number to two digits: position 0 shows 01 and position 9 shows 10.
            if (position < 9) {
                holder1.tvList.setText("0"+(position + 1));
            }else {
                holder1.tvList.setText(""+(position + 1));
            }
            // A missing watch percentage or one below 1 greys the row. Only a lesson at 1 or above
            // is drawn in black.
            if (resultBeanList.get(position).getWatchPerc() == null || resultBeanList.get(position).getWatchPerc() < 1){
                holder1.tvListName.setTextColor(Color.GRAY);
                holder1.tvDuration.setTextColor(Color.GRAY);
                holder1.tvList.setTextColor(Color.GRAY);
            }else {
                holder1.tvListName.setTextColor(Color.BLACK);
                holder1.tvDuration.setTextColor(Color.BLACK);
                holder1.tvList.setTextColor(Color.BLACK);
            }
            holder1.tvListName.setText(resultBeanList.get(position).getNm());
            int dura = resultBeanList.get(position).getDura();
            // The duration is in seconds and is split into minutes and remaining seconds. For
            // example, 125 becomes 2分5秒.
            int min = dura / 60;
            int second = dura % 60;
            holder1.tvDuration.setText(min+"分"+second+"秒");
            // The listener is replaced on every bind, so it always uses the position this holder
            // currently shows.
            holder1.outView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the lesson already saved in VideoInfo2 does nothing. A click is
                    // also ignored while AppContext reports that progress is being posted.
                    if (VideoInfo2.getLessonPk() != resultBeanList.get(position).getOnlineLessonPk()) {
                        Logd.f("是否正在上传目录："+ AppContext.getInstance().isPostProgress());
                        if (!AppContext.getInstance().isPostProgress()) {
                            //记录选中课程的主键
                            VideoInfo2.saveLessonPk(resultBeanList.get(position).getOnlineLessonPk(),position);
                            String videoUrl = resultBeanList.get(position).getVideoUrl();
                            String nm = resultBeanList.get(position).getNm();
                            // myListener must be set before any lesson is clicked, because it is
                            // called here without a null check.
                            myListener.sendContent(videoUrl, nm, resultBeanList.get(position).getOnlineLessonPk(), position);
                        }
                    }
                }
            });
        }else {
            // The exam row numbers itself from its own position, one past the last lesson, with
            // the same two-digit padding.
            if (position < 9){
                ((SecondViewHolder)holder).tvList.setText("0"+(position + 1));
            }else {
                ((SecondViewHolder)holder).tvList.setText("" + (position + 1));
            }
            ((SecondViewHolder)holder).outView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row must be shown inside VideoCourseActivity2; any other host makes this
                    // cast throw.
                    VideoCourseActivity2 context = (VideoCourseActivity2) v.getContext();
                    CourseInfoJson2 courseInfoJson = context.courseInfoJson;
                    // Both isCom branches apply the same test. With course info loaded, a course
                    // percentage below 1 shows a toast, otherwise the exam screen opens. Without
                    // course info the click does nothing.
                    if (context.isCom){
                        if (courseInfoJson != null && courseInfoJson.getData() != null && courseInfoJson.getData().getCourseInfo()!=null){
                            if (CourseConf2.getLookPerc().getCoursePerc() < 1){
                                Toast.makeText(v.getContext(),"未学完课程",Toast.LENGTH_SHORT).show();
                            }else {
                                Intent intent = new Intent(v.getContext(), CourseExamActivity.class);
                                v.getContext().startActivity(intent);
                            }
                        }
                    }else {
                        if (courseInfoJson != null && courseInfoJson.getData() != null && courseInfoJson.getData().getCourseInfo()!=null){
                            Log.d("85856996554","课程百分比："+ CourseConf2.getLookPerc().getCoursePerc());
                            if (CourseConf2.getLookPerc().getCoursePerc() < 1){
                                Toast.makeText(v.getContext(),"未学完课程",Toast.LENGTH_SHORT).show();
                            }else {
                                Intent intent = new Intent(v.getContext(), CourseExamActivity.class);
                                v.getContext().startActivity(intent);
                            }
                        }
                    }

                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Returns one more than the lesson count for the trailing exam row, so an empty list still
        // shows the exam row.
        return resultBeanList.size()+1;
    }

    /**
     * Holds a lesson row's views, which the generated binding class fills in. outView is the whole
     * row and serves as the click target.
     */
    static class CourseCatalogViewHolder extends RecyclerView.ViewHolder {


        TextView tvList;
        TextView tvListName;
        TextView tvDuration;
        TextView tvTry;

        View outView;

        public CourseCatalogViewHolder(View outView) {
            super(outView);
            this.outView = outView;
            ButterKnife.bind(this, outView);
        }
    }
    /**
     * Holds the exam row's number label and its root view, which serves as the click target.
     */
    static class SecondViewHolder extends RecyclerView.ViewHolder {


        TextView tvList;

        View outView2;

        public SecondViewHolder(View outView) {
            super(outView);
            this.outView2 = outView;
            ButterKnife.bind(this, outView);
        }
    }

}
