/*
 * Binds activity entries into a recycler list and opens an activity's detail screen when a row is
 * tapped. bindData fills in the title, remarks, formatted creation time and image. It switches the
 * action button between its layout defaults and a gray state based on the status code, sizes the
 * image to half the usable width and shows a badge based on the creation date. A tap first checks
 * UserConfig2.getLoginData(). With no login data it opens login; otherwise it copies the row's
 * fields into an ExtraAct and hands that to UIHelper.showActivityDetailActivity.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.time.TimeUtils;
import com.pridelix.fruit.home.model.bean.ActBean;
import com.pridelix.fruit.home.model.extra.ExtraAct;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ComActivityAdapter extends BaseRecyclerViewAdapter<ActBean> {

    public ComActivityAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterItemLayout(int realPosition) {
        return R.layout.item_com_activity;
    }

    @Override
    protected void onItemClickListener(View v, int realPosition, ActBean data) {



        if (UserConfig2.getLoginData()==null){
            UIHelper.showLoginActivity(getContext());
        }else {
            ExtraAct extraAct = new ExtraAct();
            extraAct.setOnlineActPk(data.getOnlineActPk());
            extraAct.setNm(data.getNm());
            extraAct.setImgUrl(data.getImgUrl());
            extraAct.setContentHtmlCode(data.getCont());
            extraAct.setRmks(data.getRmks());

            // getStatCd() must be non-null because equals is called on it. A match sets actState 1
            // and anything else sets 0, and both branches open the same detail screen.
            if (data.getStatCd().equals("10000.160")) {
                extraAct.setActState(1);
                UIHelper.showActivityDetailActivity(getContext(), extraAct);
            } else {
                extraAct.setActState(0);
                UIHelper.showActivityDetailActivity(getContext(), extraAct);

            }

        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, ActBean data) {
        holder.setText(R.id.tv_title, data.getNm());
        holder.setText(R.id.tv_detail, data.getRmks());
        holder.setText(R.id.tv_date, TimeUtils.getStringTime(data.getCrtTm()));
        TextView tvBtn = holder.getView(R.id.tv_btn);
        // The first bind of a button saves the text, colors and background it got from the layout
        // in a tag keyed by R.id.tv_btn, before any graying can touch them. Later binds restore
        // from that snapshot, so a recycled view grayed for one row gets its defaults back for the
        // next.
        if (tvBtn.getTag(R.id.tv_btn) == null) {
            tvBtn.setTag(R.id.tv_btn, new Object[]{tvBtn.getText(), tvBtn.getTextColors(), tvBtn.getBackground()});
        }
        if (data.getStatCd().equals("10000.160")) {
            setBtnColorGray(tvBtn);
        } else {
            Object[] defaults = (Object[]) tvBtn.getTag(R.id.tv_btn);
            tvBtn.setText((CharSequence) defaults[0]);
            tvBtn.setTextColor((ColorStateList) defaults[1]);
            tvBtn.setBackground((Drawable) defaults[2]);
        }
        holder.setImage(R.id.iv_image, data.getImgUrl());
        ImageView iv_image = holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams params = iv_image.getLayoutParams();
        // The width is half of the screen width minus 45dp, and the height is 0.56 of that width.
        // If the screen is 1080 px and dpToPixel(45) gives 135, the width is (1080-135)/2 = 472
        // and the height is 264.
        params.width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(45)) / 2.0f);
        params.height = (int) (params.width * 0.56);
        iv_image.setLayoutParams(params);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(new Date());
        // crtTm must have at least ten characters or substring throws. Its first ten are compared
        // with today's date in yyyy-MM-dd form, and a result of 7*24*60*60 = 604800 or more hides
        // the badge.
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

    /**
     * Sets the course_finished text, the gray color and the gray drawable. Undoing this is left to
     * the tag snapshot taken in bindData.
     */
    private void setBtnColorGray(TextView tvBtn) {
        tvBtn.setText(getContext().getString(R.string.course_finished));
        tvBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.common_gray_color));
        tvBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.course_btn_actstate_gray));
    }


}
