/*
 * Binds comment rows for a course detail list: avatar, name, formatted creation time and text. A
 * null or empty image URL gets a default avatar. Tapping a row does nothing.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.util.time.TimeUtils;
import com.pridelix.fruit.home.model.bean.EvalBean;

public class InfoDetailAdapter extends BaseRecyclerViewAdapter<EvalBean> {
    public InfoDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_course_infodetail;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final EvalBean evalBean) {
        // For a null or empty URL the default image is set directly on the view and setImage is
        // skipped.
        if (evalBean.getImgUrl()==null || "".equals(evalBean.getImgUrl())){
            ImageView imageView = (ImageView) holder.getView(R.id.circleImageView);
            imageView.setImageResource(R.drawable.morentouxiang);
        }else {
            holder.setImage(R.id.circleImageView,evalBean.getImgUrl());
        }
        holder.setText(R.id.tv_name, evalBean.getNm());
        // crtTm is formatted by TimeUtils.getStringTime rather than shown as received.
        holder.setText(R.id.tv_date, TimeUtils.getStringTime(evalBean.getCrtTm()));
        holder.setText(R.id.tv_content, evalBean.getCont());

    }

    @Override
    protected void onItemClickListener(View view, int position, EvalBean bean) {

    }
}
