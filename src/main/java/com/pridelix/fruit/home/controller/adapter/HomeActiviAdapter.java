/*
 * Shows recent activities in a list through a BaseAdapter, with an image, a title and a new badge
 * for each row. Rows are reused by keeping a ViewHolder in the view's tag. setData replaces the
 * list and refreshes the view. getView inflates and sizes a row only when no recycled view is
 * given, then binds the item on every call.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.home.model.beanjson.HomeJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActiviAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setData; setData keeps the caller's list
     * reference, and a null list would make getCount throw.
     */
    private List<HomeJson.DataBean.RecentlyActivityBean> data = new ArrayList<>();

    public void setData(List<HomeJson.DataBean.RecentlyActivityBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomeJson.DataBean.RecentlyActivityBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView==null){
            // Inflated with a null root, so the XML root's layout params are not applied against
            // the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_main_rv,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // Done only for new rows; recycled rows keep this size. Half of the screen width minus
            // 55dp, height 0.56 of that: a 1080px screen with 165px gives 457 by 255.
            int screenWidth = (int) ((TDevice.getScreenWidth()-TDevice.dpToPixel(55))/2);
            ViewGroup.LayoutParams layoutParams = viewHolder.ivImage.getLayoutParams();
            layoutParams.width=screenWidth;
            layoutParams.height=(int)(layoutParams.width*0.56);
            viewHolder.ivImage.setLayoutParams(layoutParams);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeJson.DataBean.RecentlyActivityBean bean = data.get(position);
        Glide.with(convertView.getContext()).load(bean.getOnlineActVo().getImgUrl()).into(viewHolder.ivImage);
        // Count and date are hidden on every bind, since a recycled row could come with any state.
        viewHolder.tvCount.setVisibility(View.GONE);
        viewHolder.tvDate.setVisibility(View.GONE);
        viewHolder.tvTitle.setText(bean.getOnlineActVo().getNm());
        SimpleDateFormat sdf=new SimpleDateFormat( "yyyy-MM-dd" );
        String nowtime=sdf.format( new Date() );
        String startTime = bean.getOnlineActVo().getCrtTm().substring(0,10);
        long timeDifference7 = TimeGap.timeDifference7(startTime, nowtime);

        // The new badge shows while the gap between crtTm's date and today is below 604800, as in
        // the other adapters.
        if (timeDifference7<604800){
            viewHolder.ivNew.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivNew.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Fields are filled by the generated ButterKnife binding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_xin)
        ImageView ivNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
