/*
 * Fills a list of knowledge course cards from a List of KnowledgeBean using the view holder
 * pattern. The first getView for a row view inflates item_home_main_rv, binds a ViewHolder through
 * ButterKnife, sizes the image once and keeps the holder as the view's tag; later calls reuse that
 * tag. Each bind loads the course image with Glide and sets title, count and date. It also shows a
 * new badge only for courses created within the last week.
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

public class HomeKnowledgeAdapter extends BaseAdapter {

    private List<HomeJson.DataBean.KnowledgeBean> data = new ArrayList<>();

    /**
     * Keeps the caller's list itself and redraws; a null list would make getCount throw.
     */
    public void setData(List<HomeJson.DataBean.KnowledgeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<HomeJson.DataBean.KnowledgeBean> getList() {
        return this.data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomeJson.DataBean.KnowledgeBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HomeKnowledgeAdapter.ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_main_rv, null);
            holder = new HomeKnowledgeAdapter.ViewHolder(view);
            view.setTag(holder);

            // What is left after 35 + 2 × 10 = 55 dp is halved, and height is 0.56 of width. For
            // example, if dpToPixel(55) gives 165 on a 1080-pixel screen, width is 457 and height
            // 255. Done only at inflation, so recycled views keep this size.
            int width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(35 + 10 * 2)) / 2f);
            ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
            params.width = width;
            params.height = (int) (params.width * 0.56);
            holder.ivImage.setLayoutParams(params);
        } else
            holder = (HomeKnowledgeAdapter.ViewHolder) view.getTag();

        HomeJson.DataBean.KnowledgeBean bean = data.get(i);
        Glide.with(view.getContext()).load(bean.getOnlineCourseVo().getImgUrl()).into(holder.ivImage);
        holder.tvCount.setText(bean.getOnlineCourseVo().getWatchQty() + "");
        holder.tvTitle.setText(bean.getOnlineCourseVo().getNm());
        holder.tvCount.setVisibility(View.GONE);
        holder.tvDate.setVisibility(View.GONE);
        // Takes the first ten characters of the creation time, so getCrtTm must be at least ten
        // characters long or substring throws; the badge check below reuses the same prefix.
        holder.tvDate.setText(bean.getOnlineCourseVo().getCrtTm().substring(0, 10));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(new Date());
        // 604800 is 7 × 24 × 3600, the seconds in seven days. Both branches set ivNew explicitly
        // because a recycled row may still carry the previous item's badge state.
        long differ = TimeGap.timeDifference7(bean.getOnlineCourseVo().getCrtTm().substring(0, 10), str);

        // 一周以内显示新
        if (differ < 604800)
            holder.ivNew.setVisibility(View.VISIBLE);
        else
            holder.ivNew.setVisibility(View.GONE);

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.iv_xin)
        ImageView ivNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
