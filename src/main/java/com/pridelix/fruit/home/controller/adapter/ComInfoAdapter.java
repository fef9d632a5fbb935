/*
 * Binds news entries into a recycler list and opens the news detail screen on tap. bindData shows
 * the title, the upQty count in the collect-number view, the evaluation count, the formatted
 * creation time and the image. It also sizes the image to half the usable width and toggles a
 * badge based on the creation date. A tap with no login data opens login. Otherwise the row's
 * fields are copied into an ExtraNews and passed to UIHelper.showInfoDetailActivity.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.time.TimeUtils;
import com.pridelix.fruit.home.model.bean.NewsBean;
import com.pridelix.fruit.home.model.extra.ExtraNews;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ComInfoAdapter extends BaseRecyclerViewAdapter<NewsBean> {

    public final static String SYS_NEWS_PK = "sysNewsPk";
    public final static String COLLECT_NUM = "collectNum";
    public final static String EVALUATE_NUM = "evaluateNum";




    public ComInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterItemLayout(int realPosition) {
        return R.layout.item_com_info;
    }

    @Override
    protected void onItemClickListener(View v, int realPosition, NewsBean data) {
        if (UserConfig2.getLoginData()==null){
            UIHelper.showLoginActivity(getContext());
        }else {
            ExtraNews extraNews = new ExtraNews();
            extraNews.setSysNewsPk(data.getSysNewsPk());
            extraNews.setNm(data.getNm());
            extraNews.setImgUrl(data.getImgUrl());
            // Two counts are passed on: newsEvalNum as evaluateNum and upQty as collectNum. These
            // are the same values the row displays.
            extraNews.setEvaluateNum(data.getNewsEvalNum());
            extraNews.setContentHtmlCode(data.getCont());
            extraNews.setCollectNum(data.getUpQty());
            extraNews.setRmks(data.getRmks());
            UIHelper.showInfoDetailActivity(getContext(), extraNews);
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, NewsBean data) {
        holder.setText(R.id.tv_title, data.getNm());


        holder.setText(R.id.cb_collectNum, String.valueOf(data.getUpQty()));



        holder.setText(R.id.tv_evaluateNum, String.valueOf(data.getNewsEvalNum()));

        holder.setText(R.id.tv_date, TimeUtils.getStringTime(data.getCrtTm()));

        holder.setImage(R.id.iv_image, data.getImgUrl());
        ImageView iv_image = holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams params = iv_image.getLayoutParams();
        // The width is (screen width - 45dp) / 2 and the height is 0.56 of that. With a 1080 px
        // screen and 135 px for 45dp, the image is 472 by 264.
        params.width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(45))/2.0f);
        params.height = (int) (params.width * 0.56);
        iv_image.setLayoutParams(params);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(new Date());
        // crtTm must hold at least ten characters or substring throws. Only the date prefix is
        // compared with today's date, and a result below 604800 (7*24*60*60) makes the badge
        // visible.
        String timeStart = data.getCrtTm().substring(0, 10);
        String timeNow = nowTime;
        long timeDifference = TimeGap.timeDifference7(timeStart, timeNow);
        ImageView iv_xin = holder.getView(R.id.iv_xin);
        // "new" badge for items created within the last seven days
        if (timeDifference < 7 * 24 * 60 * 60) {
            iv_xin.setVisibility(View.VISIBLE);


        } else {
            iv_xin.setVisibility(View.GONE);

        }


    }
}
