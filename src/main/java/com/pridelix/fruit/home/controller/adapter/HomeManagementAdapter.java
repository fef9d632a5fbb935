/*
 * Feeds a list of management course beans to an AdapterView, one item_home_main_rv row per bean.
 * setData swaps in a new list and asks the view to redraw. getView reuses rows through a
 * ViewHolder kept as the view's tag, sizes the image once for each new row, and fills the title,
 * the image and a new badge from each bean's course.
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

public class HomeManagementAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setData; setData stores the caller's
     * list itself, and getList hands back that same instance.
     */
    private List<HomeJson.DataBean.ManagementBean> data = new ArrayList<>();

    /**
     * Passing null here makes the next getCount call throw a NullPointerException.
     */
    public void setData(List<HomeJson.DataBean.ManagementBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<HomeJson.DataBean.ManagementBean> getList() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomeJson.DataBean.ManagementBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflate creates a ViewHolder and stores it as the tag; a recycled
        // convertView already carries its holder in the tag, so the cast below holds only for rows
        // built here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_main_rv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // The image width is half of the screen width minus 55 dp, and its height is 0.56 of
            // that width. For a 1080-pixel screen where 55 dp is 165 pixels, the width is (1080 -
            // 165) / 2 = 457 and the height is (int) (457 * 0.56) = 255. This runs only on inflate
            // because reused rows keep their layout params.
            int width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(55)) / 2);
            ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (layoutParams.width * 0.56);
            holder.ivImage.setLayoutParams(layoutParams);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeJson.DataBean.ManagementBean management = data.get(position);
        Glide.with(convertView.getContext()).load(management.getOnlineCourseVo().getImgUrl()).into(holder.ivImage);
        // The count and date are filled but then hidden with GONE, so neither appears in this
        // list.
        holder.tvCount.setText(management.getOnlineCourseVo().getWatchQty() + "");
        holder.tvTitle.setText(management.getOnlineCourseVo().getNm());
        holder.tvDate.setText(management.getOnlineCourseVo().getCrtTm().substring(0, 10));
        holder.tvCount.setVisibility(View.GONE);
        holder.tvDate.setVisibility(View.GONE);

        // The badge follows the same rule as the other home adapters: the first ten characters of
        // crtTm are checked against today's yyyy-MM-dd date, and the badge shows when
        // TimeGap.timeDifference7 returns less than 604800.
        SimpleDateFormat crtTmSDF = new SimpleDateFormat("yyyy-MM-dd");
        String date = crtTmSDF.format(new Date());
        long gapTime = TimeGap.timeDifference7(management.getOnlineCourseVo().getCrtTm().substring(0, 10), date);
        if (gapTime < 604800) {
            holder.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.ivNew.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Holds a row's views so getView does not look them up on every call; ButterKnife fills the
     * annotated fields from the view passed in.
     */
    static class ViewHolder {
        @BindView(R.id.ll_item)                  LinearLayout llItem;
        @BindView(R.id.iv_image)                 ImageView    ivImage;
        @BindView(R.id.tv_title)                 TextView     tvTitle;
        @BindView(R.id.tv_count)                 TextView     tvCount;
        @BindView(R.id.tv_date)                  TextView     tvDate;
        @BindView(R.id.iv_xin)                   ImageView    ivNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
