/*
 * Lists evaluation entries, putting each EvalBean's content text into the comment view of the
 * item_home_intro layout; row clicks do nothing.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.view.View;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.home.model.bean.EvalBean;
import com.pridelix.fruit.home.model.beanjson.LessonInfoJson;

/**
 * 课程详情
 */
public class VedioIntroAdapter extends BaseRecyclerViewAdapter<EvalBean> {
    private OnItemClickListener onItemClickListener;

    public VedioIntroAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, int position, EvalBean data) {
        // Only the comment text is bound, so anything else in the row keeps what the layout
        // defines.
        holder.setText(R.id.tv_comment,data.getCont());
    }

    @Override
    protected void onItemClickListener(View v, int position, EvalBean data) {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int position, LessonInfoJson.DataBean.ItemsBean data);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_home_intro;
    }
}
