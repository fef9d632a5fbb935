/*
 * Lists news beans in a RecyclerView through BaseRecyclerViewAdapter, with a header row at every
 * seventh position and body rows in between. The header shows the bean's category name, and body
 * rows show the title, the image and a new badge. A click at position 0 opens the industry info
 * list. A click anywhere else copies the bean's news fields into an ExtraNews for the detail
 * screen.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.home.model.beanjson.HomeJson;
import com.pridelix.fruit.home.model.extra.ExtraNews;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 行情资讯
 */

public class HomeNewsRVAdapter extends BaseRecyclerViewAdapter<HomeJson.DataBean.NewsBean> {
    public static final int HEAD_TYPE = 0;
    public static final int BODY_TYPE = 1;

    public HomeNewsRVAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 7 and 14 are headers, and 1 to 6 and 8 to 13 are body rows; a header
        // position still holds a bean, and that bean supplies the category name.
        if (position % 7 == 0) {//实现可以分割
            return HEAD_TYPE;
        } else {
            return BODY_TYPE;
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, HomeJson.DataBean.NewsBean bean) {
        switch (holder.getViewType()) {
            case HEAD_TYPE:
                // Header rows call getCatNm on the bean, so their sysNewsVo must also be non-null.
                holder.setText(R.id.tv_title, bean.getSysNewsVo().getCatNm());
                break;
            case BODY_TYPE:
                holder.setText(R.id.tv_title, bean.getSysNewsVo().getNm());
                // Body titles are limited to two lines, with an ellipsis at the end.
                holder.getTextView(R.id.tv_title).setMaxLines(2);
                holder.getTextView(R.id.tv_title).setEllipsize(TextUtils.TruncateAt.END);
                holder.getView(R.id.tv_count).setVisibility(View.GONE);
                //图片
                holder.setImage(R.id.iv_image, bean.getSysNewsVo().getImgUrl());
                SimpleDateFormat crtTmSDF = new SimpleDateFormat("yyyy-MM-dd");
                String date = crtTmSDF.format(new Date());
                // Today's yyyy-MM-dd date and the first ten characters of crtTm go to
                // TimeGap.timeDifference7; a result under 604800 shows the iv_xin badge, and any
                // other result hides it.
                long gapTime = TimeGap.timeDifference7(bean.getSysNewsVo().getCrtTm().substring(0, 10), date);
                ImageView v = (ImageView) holder.getView(R.id.iv_xin);
                if (gapTime < 604800) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    protected void onItemClickListener(final View view, final int position, final HomeJson.DataBean.NewsBean bean) {
        if (position == 0) {
            UIHelper.showIndustryInfoActivity(getContext());
        } else {
            // The detail screen receives an ExtraNews built from this bean: upQty becomes the
            // collect count, the bean's newsEvalNum becomes the evaluation count, and cont becomes
            // the HTML content.
            ExtraNews extraNews = new ExtraNews();
            HomeJson.DataBean.NewsBean.SysNewsVoBean sysNewsVo = bean.getSysNewsVo();
            extraNews.setSysNewsPk(sysNewsVo.getSysNewsPk());
            extraNews.setNm(sysNewsVo.getNm());
            extraNews.setCollectNum(sysNewsVo.getUpQty());
            extraNews.setEvaluateNum(bean.getNewsEvalNum());
            extraNews.setImgUrl(sysNewsVo.getImgUrl());
            extraNews.setContentHtmlCode(sysNewsVo.getCont());
            extraNews.setRmks(sysNewsVo.getRmks());
            UIHelper.showInfoDetailActivity(getContext(), extraNews);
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
