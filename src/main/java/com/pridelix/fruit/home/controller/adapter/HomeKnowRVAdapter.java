/*
 * Lays out a course recommendation list in which every seventh position, starting at 0, is a
 * heading and the others are course cards. bindData fills the heading with the category name and
 * each card with name, view count, image and a "new" badge, all from the item's OnlineCourseVo. A
 * tap opens the knowledge list for position 0 and the course detail for any other position.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.home.model.beanjson.HomeJson;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 首页 知识课程推荐列表
 */
@Deprecated
public class HomeKnowRVAdapter extends BaseRecyclerViewAdapter<HomeJson.DataBean.KnowledgeBean> {

    public static final int HEAD_TYPE = 0;
    public static final int BODY_TYPE = 1;

    public HomeKnowRVAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0, 7 and 14 become headings, and 1 to 6 or 8 to 13 become cards.
        if (position % 7 == 0) {
            return HEAD_TYPE;
        }
        return BODY_TYPE;
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        // An unknown view type yields 0; getItemViewType only returns the two types handled here.
        int layoutId = 0;
        switch (viewType) {
            case HEAD_TYPE:
                layoutId = R.layout.item_home_main_head;
                break;
            case BODY_TYPE:
                layoutId = R.layout.item_home_main_rv;
                break;
            default:
                break;
        }
        return layoutId;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, HomeJson.DataBean.KnowledgeBean item) {
        switch (holder.getViewType()) {
            case HEAD_TYPE:
                holder.setText(R.id.tv_title,item.getOnlineCourseVo().getCatNm());
                break;
            case BODY_TYPE:
                holder.setText(R.id.tv_title,item.getOnlineCourseVo().getNm());
                holder.setText(R.id.tv_count,String.valueOf(item.getOnlineCourseVo().getWatchQty()));
                holder.setImage(R.id.iv_image,item.getOnlineCourseVo().getImgUrl());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String format = sdf.format(new Date());
                // The first ten characters of the creation time are compared with today's
                // yyyy-MM-dd date, and a shorter string throws StringIndexOutOfBoundsException.
                String time = item.getOnlineCourseVo().getCrtTm().substring(0, 10);
                long timeSum = TimeGap.timeDifference7(time, format);
                ImageView ivNew = (ImageView) holder.getView(R.id.iv_xin);
                // The badge shows while the difference is below 30240000 and is removed from the
                // layout otherwise.
                if (timeSum < 30240000) {
                    ivNew.setVisibility(View.VISIBLE);
                } else {
                    ivNew.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onItemClickListener(View v, int position, HomeJson.DataBean.KnowledgeBean item) {//跳转到 课程列表
        // Only position 0 opens the knowledge list; heading rows at 7, 14 and later open the
        // course detail for their own item's course pk.
        if (position == 0) {
            UIHelper.showFruitKnowActivity(getContext());
        } else {
            //在线课程
            UIHelper.showCourseDetailActivity(getContext(), item.getOnlineCourseVo().getOnlineCoursePk());
        }
    }

}
