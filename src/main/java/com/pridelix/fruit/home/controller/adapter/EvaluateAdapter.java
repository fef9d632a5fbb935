/*
 * Binds evaluation entries (avatar, name, content and formatted time) and forwards taps on each
 * row's reply view to an optional listener. Taps on the row itself do nothing.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.view.View;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.util.time.TimeUtils;
import com.pridelix.fruit.home.model.bean.EvalBean;

public class EvaluateAdapter extends BaseRecyclerViewAdapter<EvalBean> {

    /**
     * This is read when the reply view is clicked, not at bind time, so setting or replacing it
     * after rows are bound still takes effect. While it is null, reply taps are ignored.
     */
    private EvaluateReturnListener evaluateReturnListener;

    public EvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterItemLayout(int realPosition) {
        return R.layout.item_home_evaluate;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final EvalBean evalBean) {

        holder.setImage(R.id.circleImageView, evalBean.getImgUrl());
        holder.setText(R.id.tv_name,evalBean.getNm());
        holder.setText(R.id.tv_comment,evalBean.getCont());
        holder.setText(R.id.tv_date,TimeUtils.getStringTime(evalBean.getCrtTm()));

        // Each bind sets a new listener that replaces the previous one, so a recycled view reports
        // the evalSubPk of the row it currently shows.
        holder.findViewById(R.id.tv_reply).setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluateReturnListener != null) {
                    evaluateReturnListener.show(v, evalBean.getEvalSubPk());
                }
            }
        });
    }

    public void setEvaluateReturnListener(EvaluateReturnListener evaluateReturnListener) {
        this.evaluateReturnListener = evaluateReturnListener;
    }

    @Override
    protected void onItemClickListener(View v, int realPosition, EvalBean data) {

    }

    /**
     * Receives the tapped reply view and the evalSubPk of that row's evaluation.
     */
    public interface EvaluateReturnListener {
        void show(View v,long evalSubPK);
    }
}
