/*
 * Supplies news beans to an AdapterView, using the same item_home_main_rv row as the management
 * list. setData replaces the list and triggers a redraw. getView reuses rows through the tagged
 * ViewHolder and shows each news item's image, title and new badge, while the count view stays
 * hidden.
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

public class HomeNewsAdapter extends BaseAdapter {

    /**
     * Empty until setData, so getCount gives 0; setData keeps a reference to the caller's list
     * rather than a copy of its own.
     */
    private List<HomeJson.DataBean.NewsBean> data = new ArrayList<>();

    /**
     * 首页数据
     */
    public void setData(List<HomeJson.DataBean.NewsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomeJson.DataBean.NewsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows get a ViewHolder stored in the tag and a one-time image size; recycled rows
        // take the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_main_rv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // Sizing matches the management list: width is (screen width - 55 dp) / 2 and height
            // is 0.56 of the width, for example 457 by 255 on a 1080-pixel screen where 55 dp is
            // 165 pixels.
            int width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(55)) / 2);
            ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (layoutParams.width * 0.56);
            holder.ivImage.setLayoutParams(layoutParams);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        HomeJson.DataBean.NewsBean news = data.get(position);
        Glide.with(convertView.getContext()).load(news.getSysNewsVo().getImgUrl()).into(holder.ivImage);
        // The count view is hidden on every bind, so recycled rows never show it.
        holder.tvCount.setVisibility(View.GONE);
        holder.tvTitle.setText(news.getSysNewsVo().getNm());

        SimpleDateFormat crtTmSDF = new SimpleDateFormat("yyyy-MM-dd");
        String date = crtTmSDF.format(new Date());
        // crtTm must have at least ten characters; its date part is compared with today, and the
        // badge is visible only when the result is under 604800.
        long gapTime = TimeGap.timeDifference7(news.getSysNewsVo().getCrtTm().substring(0, 10), date);
        if (gapTime < 604800) {
            holder.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.ivNew.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ll_item)     LinearLayout llItem;
        @BindView(R.id.iv_image)    ImageView    ivImage;
        @BindView(R.id.tv_title)    TextView     tvTitle;
        @BindView(R.id.tv_count)    TextView     tvCount;
        @BindView(R.id.iv_xin)      ImageView    ivNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
