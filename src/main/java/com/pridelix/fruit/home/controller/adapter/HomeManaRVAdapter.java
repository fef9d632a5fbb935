/*
 * Binds operations-management course beans into a RecyclerView list through
 * BaseRecyclerViewAdapter, splitting rows into header and body types by position. getItemViewType
 * picks the type, inflaterItemLayout maps that type to a layout, and bindData fills the layout.
 * Clicks go to onItemClickListener, which opens either the management screen or the detail page of
 * one course.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.home.model.beanjson.HomeJson;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 运营管理
 */
@Deprecated
public class HomeManaRVAdapter extends BaseRecyclerViewAdapter<HomeJson.DataBean.ManagementBean> {
    /**
     * View type codes that getItemViewType returns and that inflaterItemLayout and bindData switch
     * on.
     */
    public static final int HEAD_TYPE = 0;
    public static final int BODY_TYPE = 1;

    public static final String TITLE = "运营管理";

    public HomeManaRVAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every seventh position starting at 0 is a header: positions 0, 7 and 14 give HEAD_TYPE,
        // while 1 to 6 and 8 give BODY_TYPE.
        if (position % 7 == 0) {
            return HEAD_TYPE;
        } else {
            return BODY_TYPE;
        }
    }

    private TextView textView1;
    private TextView textView2;
    private TextView imageView;

    @Override
    protected void bindData(BaseViewHolder holder, int position, HomeJson.DataBean.ManagementBean bean) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
        switch (holder.getViewType()) {
            case HEAD_TYPE:
                // The header shows the fixed TITLE and reads nothing from the bean.
                holder.setText(R.id.tv_title, TITLE );
                break;
            case BODY_TYPE:
                holder.setText(R.id.tv_title, bean.getOnlineCourseVo().getNm());
                holder.setText(R.id.tv_count, String.valueOf(bean.getOnlineCourseVo().getWatchQty()));
                holder.setImage(R.id.iv_image, bean.getOnlineCourseVo().getImgUrl());
                // Today's date is formatted as yyyy-MM-dd and compared with the first ten
                // characters of the course's creation time, so crtTm must be non-null and at least
                // ten characters long or substring throws.
                SimpleDateFormat crtTmSDF = new SimpleDateFormat("yyyy-MM-dd");
                String date = crtTmSDF.format(new Date());
                long gapTime = TimeGap.timeDifference7(bean.getOnlineCourseVo().getCrtTm().substring(0, 10), date);
                ImageView v = (ImageView) holder.getView(R.id.iv_xin);
                // The new badge iv_xin shows when TimeGap.timeDifference7 returns less than 604800
                // and hides otherwise; both branches set the visibility, so a recycled row never
                // keeps the previous row's badge.
                if (gapTime < 604800) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    protected void onItemClickListener(final View view, final int position, final HomeJson.DataBean.ManagementBean bean) {
        // Only position 0 opens the operations management screen; every other position opens the
        // detail page for the bean's course key.
        if (position == 0) {
            UIHelper.showOperaManageActivity(getContext());
        } else {
            UIHelper.showCourseDetailActivity(getContext(), bean.getOnlineCourseVo().getOnlineCoursePk());
        }
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        switch (viewType) {
            case HEAD_TYPE:
                return R.layout.item_home_main_head;
            case BODY_TYPE:
                return R.layout.item_home_main_rv;
        }
        return 0;
    }

}
