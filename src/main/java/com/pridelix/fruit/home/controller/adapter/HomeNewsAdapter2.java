/*
 * Shows news beans in a RecyclerView using the item_home_news row. onCreateViewHolder inflates the
 * row. onBindViewHolder sizes and loads the image, sets the read count, the title and the new
 * badge, then attaches a click handler. Clicks are forwarded to an optional OnItemClickLitener set
 * through setOnItemClickLitener.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.widget.RoundCornerImageView;
import com.pridelix.fruit.home.model.OnItemClickLitener;
import com.pridelix.fruit.home.model.beanjson.HomeJson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeNewsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed to the constructor is used as it is; getItemCount reads its size, so the
     * list must not be null.
     */
    private List<HomeJson.DataBean.NewsBean> list;

    /**
     * May stay null, and clicks are then ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public HomeNewsAdapter2(List<HomeJson.DataBean.NewsBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params to the row
        // without attaching it; RecyclerView attaches the row later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;

        HomeJson.DataBean.NewsBean news = list.get(position);

        // Width is (screen width - 55 dp) / 2.5, narrower than the halves used by the list
        // adapters, and height is 0.56 of that width. With a 1080-pixel screen and 165 pixels for
        // 55 dp, the width is 366 and the height is (int) 204.96 = 204. The size is set again on
        // every bind.
        int width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(55)) / 2.5);
        ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (layoutParams.width * 0.56);
        holder.ivImage.setLayoutParams(layoutParams);

        Glide.with(holder.ivImage.getContext()).load(news.getSysNewsVo().getImgUrl()).into(holder.ivImage);
        holder.tvCount.setText(news.getSysNewsVo().getReadQty() + "");
        holder.tvTitle.setText(news.getSysNewsVo().getNm());

        SimpleDateFormat crtTmSDF = new SimpleDateFormat("yyyy-MM-dd");
        String date = crtTmSDF.format(new Date());
        // The badge appears when TimeGap.timeDifference7 for the creation date and today's date
        // returns less than 604800; both branches set the visibility, so recycled holders are
        // reset.
        long gapTime = TimeGap.timeDifference7(news.getSysNewsVo().getCrtTm().substring(0, 10), date);
        if (gapTime < 604800) {
            holder.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.ivNew.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and replaces the previous one on that itemView.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getAdapterPosition is read at click time, so it reflects any moves made
                    // since binding; it can be RecyclerView.NO_POSITION while the item is being
                    // removed or the data is waiting for layout.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)    RoundCornerImageView ivImage;
        @BindView(R.id.iv_xin)      ImageView ivNew;
        @BindView(R.id.tv_title)    TextView  tvTitle;
        @BindView(R.id.tv_count)    TextView  tvCount;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
