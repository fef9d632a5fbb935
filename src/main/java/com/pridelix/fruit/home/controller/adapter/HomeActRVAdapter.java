/*
 * Lists recent activities with two view types. Positions that are multiples of 7 use a header
 * layout with the item's category name. All other positions show the activity name, image and a
 * new badge. Clicking position 0 opens the recent activity list. Any other position copies the
 * activity fields into an ExtraAct and opens the detail screen, with a state chosen from the
 * status code.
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
import com.pridelix.fruit.home.model.extra.ExtraAct;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeActRVAdapter extends BaseRecyclerViewAdapter<HomeJson.DataBean.RecentlyActivityBean> {
    public HomeActRVAdapter(Context context) {
        super(context);
    }

    /**
     * Returned by getItemViewType and switched on in both inflaterItemLayout and bindData, so the
     * three must stay in step.
     */
    public static final int HEAD_TYPE =0;
    public static final int BODY_TYPE =1;

    @Override
    public int getItemViewType(int position) {

        // For example, position 7 gives 7%7 == 0 and a header, and position 8 a body row.
        if (position%7==0){
            return HEAD_TYPE;
        }else {
            return BODY_TYPE;
        }
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        // A view type other than the two constants leaves the layout id at 0.
        int itemLayoutId =0;
        switch (viewType){
            case HEAD_TYPE:
                itemLayoutId=R.layout.item_home_main_recent_head;
                break;
            case BODY_TYPE:
                itemLayoutId=R.layout.item_home_main_rv;
                break;
        }
        return itemLayoutId;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position, HomeJson.DataBean.RecentlyActivityBean item) {
        int viewType = holder.getViewType();

        switch (viewType){
            case HEAD_TYPE:
                // Header rows still consume a data item and show its catNm instead of its name.
                holder.setText(R.id.tv_title,item.getOnlineActVo().getCatNm());
                break;
            case BODY_TYPE:
                holder.setText(R.id.tv_title,item.getOnlineActVo().getNm());
                TextView tvCount = holder.getView(R.id.tv_count);
                tvCount.setVisibility(View.GONE);
                holder.setImage(R.id.iv_image,item.getOnlineActVo().getImgUrl());


                SimpleDateFormat sdf=new SimpleDateFormat( "yyyy-MM-dd" );
                String nowtime=sdf.format( new Date() );
                String startTime = item.getOnlineActVo().getCrtTm().substring(0,10);
                // Compares the first 10 characters of crtTm with today's date; below 604800 the
                // new badge shows.
                long timeDifference7 = TimeGap.timeDifference7(startTime, nowtime);
                ImageView ivNew = holder.getView(R.id.iv_xin);
                if (timeDifference7<604800){
                    ivNew.setVisibility(View.VISIBLE);
                }else {
                    ivNew.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    protected void onItemClickListener(View v, int position, HomeJson.DataBean.RecentlyActivityBean item) {
        // Only position 0 opens the list; every other position, headers at 7 or 14 included, opens
        // the detail of its own item.
        if (position==0){
            UIHelper.showRecentActivityActivity(getContext());
        }else {
            //跳转到活动
            HomeJson.DataBean.RecentlyActivityBean.OnlineActVoBean onlineActVo = item.getOnlineActVo();

            ExtraAct info = new ExtraAct();
            info.setOnlineActPk(onlineActVo.getOnlineActPk());
            info.setNm(onlineActVo.getNm());
            info.setImgUrl(onlineActVo.getImgUrl());
            info.setContentHtmlCode(onlineActVo.getCont());
            info.setRmks(onlineActVo.getRmks());

            // statCd equal to "10000.160" gives state 1, any other value gives 0; a null statCd
            // throws NullPointerException here.
            if (!item.getOnlineActVo().getStatCd().equals("10000.160")) {
                info.setActState(0);
                UIHelper.showActivityDetailActivity(getContext(),info);
            } else {
                //报名活动
                info.setActState(1);
                UIHelper.showActivityDetailActivity(getContext(),info);
            }
        }
    }
}
