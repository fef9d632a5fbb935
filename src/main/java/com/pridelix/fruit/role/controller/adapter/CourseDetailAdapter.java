/*
 * Renders a course detail list in which adapter position 0 is a header built from the
 * courseInfoJson given at construction, and every later position is one lesson row. The header
 * shows the lesson count and study progress, the teacher, both descriptions, the image, clickable
 * search keywords and a price label whose text depends on getIsBuy. Lesson rows show a zero-padded
 * number, a name and a duration. The last two rows also query the exam entry endpoint to decide
 * how their line and the final row look. Clicks follow the same getIsBuy value: courses not free
 * or bought go to the purchase screen. Otherwise the last row opens the exam when it is available,
 * and other lesson rows open the video screen.
 */
package com.pridelix.fruit.role.controller.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.MyUtils;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.math.Arith;
import com.pridelix.fruit.common.util.string.StringUtils;
import com.pridelix.fruit.home.model.bean.ExamExtra;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.pridelix.fruit.home.model.beanjson.ExamEnter;
import com.pridelix.fruit.role.controller.activity.CourseDetailActivity;
import com.pridelix.fruit.role.model.bean.BuyCourseExtra;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailAdapter extends BaseRecyclerViewAdapter<CourseInfoJson.DataBean.LessonBean.ResultBean> {
    /**
     * Source for the header and for click handling; the per-row ResultBean supplies only the
     * lesson fields.
     */
    private CourseInfoJson courseInfoJson;
    public static final String JSON = "json";
    public static final String ISCOLLECT = "iscollect";
    public static final String ISLOOK = "islook";
    public static final String ISLOOKS = "islooks";
    /**
     * group and tempButton are reassigned while the keyword buttons are built, so they hold only
     * the views of the latest header bind.
     */
    RadioGroup group = null;// 单选按钮组的引用
    private RadioButton tempButton;// 声明临时RadioButton，存储设值后的RadioButton
    /**
     * These are static, so the parsed keywords are shared by every adapter instance and
     * overwritten on each header bind.
     */
    private static String keys;
    private static String[] arr;
    private static List<String> list = new ArrayList<>();

    public CourseDetailAdapter(Context context, CourseInfoJson courseInfoJson) {
        super(context);
        this.courseInfoJson = courseInfoJson;
    }


    @Override
    protected void bindData(final BaseViewHolder holder, final int i, final CourseInfoJson.DataBean.LessonBean.ResultBean o) {
        // Looked up before the switch but used only in the header case, whose layout holds
        // tv_price.
        final TextView tv_buyCourse = (TextView) holder.getView(R.id.tv_price);

        switch (holder.getViewType()) {
            case 0:
                if (courseInfoJson.getData().getCourseInfo().getOnlinePersCourseVo() != null) {
                    // Progress is a fraction scaled to a percent and rounded to no decimals: a
                    // getCoursePerc of 0.456 gives 45.6, then 46, shown after the lesson total.
                    int coursePerc = (int) Arith.round(courseInfoJson.getData().getCourseInfo().getOnlinePersCourseVo().getCoursePerc() * 100, 0);
                    holder.setText(R.id.tv_courseNum, "共" + courseInfoJson.getData().getLesson().getTotal() + "节，已学" + coursePerc + "%");
                } else {
                    holder.setText(R.id.tv_courseNum, "共" + courseInfoJson.getData().getLesson().getTotal() + "节");
                }
                holder.setText(R.id.course_name, courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getNm());
                holder.setText(R.id.tv_name, courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getPerson());
                // The name is clickable only when a key exists. The click parses that key as a
                // long and passes it along with the course name.
                if (courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getOnlineBigPk() != null) {
                    holder.getTextView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UIHelper.showRoleActivity(getContext(), courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getNm(),
                                    Long.parseLong(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getOnlineBigPk()));
                        }
                    });
                }
                //课程介绍
                holder.setText(R.id.tv_descrclass, StringUtils.toString(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getCouresAll() + ""));
                //老师简介
                holder.setText(R.id.tv_descrteach, StringUtils.toString(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getPersonAll() + ""));
                holder.setImage(R.id.imageView, courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getImgUrl() + "");

                if (courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getSearchKeywords() != null &&
                        !courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getSearchKeywords().isEmpty()) {
                    keys = null;
                    keys = courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getSearchKeywords();
                    // Full-width commas are normalized first so that both separators split:
                    // "a，b,c" becomes a, b and c. Text without any comma becomes a single keyword.
                    keys = keys.replaceAll("，", ",");
                    if (keys.contains(",")) {
                        arr = keys.split(",");
                        list = Arrays.asList(arr);
                    } else {
                        list = Arrays.asList(keys);
                    }

                    group = (RadioGroup) holder.getView(R.id.radioGroup);
                    // Clearing first keeps a rebound header from collecting duplicate buttons.
                    group.removeAllViews();
                    for (int k = 0; k < list.size(); k++) {
                        tempButton = new RadioButton(getContext());// 创建按钮
                        // A transparent drawable hides the radio circle so that each keyword shows
                        // as plain text. The tag carries the keyword for the click handler.
                        tempButton.setButtonDrawable(new ColorDrawable(0)); //隐藏按钮
                        tempButton.setPadding(10, 10, 10, 0);
                        tempButton.setText(list.get(k));
                        tempButton.setTag(list.get(k));
                        group.addView(tempButton);// 添加到GroupView容器中
                    }

                    // Checking a button opens the keyword search with that button's tag.
                    group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            String value = (String) ((RadioButton) group.findViewById(checkedId)).getTag();
                            LogBack.print.info("checkedId=" + checkedId + ",tag=" + value);
                            UIHelper.showSearchKeyWordsActivity(getContext(), value);

                        }
                    });

                }

                // getIsBuy must not be null here. The "免费" value shows in gray, and the "已购买"
                // value is shown without recoloring. Any other value shows getAmt parsed as a
                // double, formatted, in red, so getAmt must then be numeric.
                if (courseInfoJson.getData().getCourseInfo().getIsBuy().equals("免费")) {
                    tv_buyCourse.setText(courseInfoJson.getData().getCourseInfo().getIsBuy());
                    tv_buyCourse.setTextColor(ContextCompat.getColor(getContext(), R.color.common_gray_color));
                } else if (courseInfoJson.getData().getCourseInfo().getIsBuy().equals("已购买")) {
                    tv_buyCourse.setText(courseInfoJson.getData().getCourseInfo().getIsBuy());
                } else {
                    tv_buyCourse.setText(MyUtils.formatMoney(Double.valueOf(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getAmt())));
                    tv_buyCourse.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                }
                break;
            case 1:
                final TextView tv_duration_bg = (TextView) holder.getView(R.id.tv_duration);
                final TextView tv_listName = (TextView) holder.getView(R.id.tv_listName);
                final ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
                final View vLine = holder.getView(R.id.v_vertical_line);
                // The position tag lets the asynchronous responses below check that this holder
                // still shows the same row before changing it.
                vLine.setTag(i);
                // Everything is reset to visible on each bind, since a reused holder may have been
                // hidden by an earlier response.
                tv_duration_bg.setVisibility(View.VISIBLE);
                tv_listName.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_list).setVisibility(View.VISIBLE);
                iv_image.setVisibility(View.VISIBLE);
                // Last position: with exactly 20 exam entries the row stays and only its line is
                // hidden; with any other count or no data the whole row is removed from view.
                if (i == getItemCount() - 1) {
                    // The cast requires this adapter to be created with a CourseDetailActivity
                    // context, or the bind throws ClassCastException.
                    HttpManager.getService().examEnter(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getOnlineCoursePk()).
                            compose(RxHelper.<ExamEnter>io_main((CourseDetailActivity) getContext(), false)).
                            subscribe(new NetCheckSubscriber<ExamEnter>(getContext()) {
                                @Override
                                public void onError(Throwable e) {
                                    Logger.e(e, e.getMessage());
                                }

                                @Override
                                public void onNext(ExamEnter examEnter) {
                                    // Skips the update if the holder has been rebound to another
                                    // position since the request started.
                                    if (!Integer.valueOf(i).equals(vLine.getTag())) {
                                        return;
                                    }
                                    if (examEnter.getData() != null) {
                                        if (examEnter.getData().size() == 20) {
                                            vLine.setVisibility(View.INVISIBLE);
                                        } else {
                                            tv_duration_bg.setVisibility(View.GONE);
                                            tv_listName.setVisibility(View.GONE);
                                            vLine.setVisibility(View.GONE);
                                            holder.getTextView(R.id.tv_list).setVisibility(View.GONE);
                                            iv_image.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_duration_bg.setVisibility(View.GONE);
                                        tv_listName.setVisibility(View.GONE);
                                        vLine.setVisibility(View.GONE);
                                        holder.getTextView(R.id.tv_list).setVisibility(View.GONE);
                                        iv_image.setVisibility(View.GONE);
                                    }
                                }
                            });
                } else if (i == getItemCount() - 2) {
                    HttpManager.getService().examEnter(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getOnlineCoursePk()).
                            compose(RxHelper.<ExamEnter>io_main((CourseDetailActivity) getContext(), false)).
                            subscribe(new NetCheckSubscriber<ExamEnter>(getContext()) {
                                @Override
                                public void onError(Throwable e) {
                                    Logger.e(e, e.getMessage());
                                }

                                @Override
                                public void onNext(ExamEnter examEnter) {
                                    if (!Integer.valueOf(i).equals(vLine.getTag())) {
                                        return;
                                    }
                                    if (examEnter.getData() != null) {
                                        if (examEnter.getData().size() != 20) {
                                            vLine.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        vLine.setVisibility(View.INVISIBLE);
                                    }
                                }
                            });
                }

                // Viewed lessons (getIsLook equal to 1) use gray text and all others black.
                if (o.getIsLook() == 1) {
                    tv_listName.setTextColor(ContextCompat.getColor(getContext(), R.color.common_gray_color));
                } else {
                    tv_listName.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                }
                // Positions below 10 get a leading zero: 3 shows as "03" and 12 as "12". Lesson
                // numbers start at 1 because the header holds position 0.
                holder.setText(R.id.tv_list, i < 10 ? "0" + i : i + "");

                tv_listName.setText(o.getOnlineLessonVo().getNm());
                tv_duration_bg.setText("（" + o.getOnlineLessonVo().getDura() + "分钟）");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onItemClickListener(View v, int position, final CourseInfoJson.DataBean.LessonBean.ResultBean o) {

        // Only these two getIsBuy values open content; any other value leads to the purchase
        // screen below.
        if (courseInfoJson.getData().getCourseInfo().getIsBuy().equals("免费") || courseInfoJson.getData().getCourseInfo().getIsBuy().equals("已购买")) {

            // The header row ignores clicks.
            if (position == 0) {
                return;
            } else if (position == getItemCount() - 1) {
                // Last position: the exam opens only when the entry request returns exactly 20
                // entries; with any other count, or no data, a toast is shown instead.
                final ExamExtra examExtra = new ExamExtra();
                examExtra.setCourseName(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getNm().toString());
                examExtra.setOnlineCoursePk(o.getOnlineLessonVo().getOnlineCoursePk());
                HttpManager.getService().examEnter(examExtra.getOnlineCoursePk()).
                        compose(RxHelper.<ExamEnter>io_main((CourseDetailActivity) getContext(), false)).
                        subscribe(new NetCheckSubscriber<ExamEnter>(getContext()) {
                            @Override
                            public void onError(Throwable e) {
                                Logger.e(e, e.getMessage());
                            }

                            @Override
                            public void onNext(ExamEnter examEnter) {
                                if (examEnter.getData() != null) {
                                    if (examEnter.getData().size() == 20) {
                                        UIHelper.showExamActivity(getContext(), examExtra);
                                    } else {
                                        showToast("暂无考题");
                                    }
                                } else {
                                    showToast("暂无考题");
                                }

                            }
                        });

            } else {
                //播放视频传json
                boolean iscollect = false;
                for (int i = 0; i < courseInfoJson.getData().getLesson().getResult().size(); i++) {
                    CourseInfoJson.DataBean.LessonBean.ResultBean result = courseInfoJson.getData().getLesson().getResult().get(i);
                    iscollect = result.getIsLook() == 1;
                }
                // The whole course json is serialized and sent with the tapped lesson, so the
                // video screen receives the full course as well as the chosen row.
                String json = JsonUtil.toJson(courseInfoJson);

                UIHelper.showVideoCourseActivity(getContext(), json, o);
            }
        } else {
            // Carries the course key plus amt, monthAmt and yearAmt, all read from the header data
            // rather than from the tapped row.
            BuyCourseExtra buyCourseExtra = new BuyCourseExtra();
            buyCourseExtra.setOnlineCoursePk(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getOnlineCoursePk());
            buyCourseExtra.setAmt(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getAmt());
            buyCourseExtra.setMonthAmt(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getMonthAmt());
            buyCourseExtra.setYearAmt(courseInfoJson.getData().getCourseInfo().getOnlineCourseVo().getYearAmt());
            UIHelper.showBuyCourseActivity(getContext(), buyCourseExtra);
        }
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        // View type 0 maps to the header layout and 1 to the lesson layout; these must match the
        // types getItemViewType returns.
        switch (viewType) {
            case 0:
                return R.layout.item_role_courseddetail_head;
            case 1:
                return R.layout.item_role_courseddetail;
            default:
                return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a lesson row.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
