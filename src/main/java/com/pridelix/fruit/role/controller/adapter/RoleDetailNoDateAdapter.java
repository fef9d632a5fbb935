/*
 * Shows role details, one row per DataBean, in the same item_role_roledetail_head layout used for
 * the head rows of the role detail adapters. Each row gets the role's name, department, intro and
 * image.
 */
package com.pridelix.fruit.role.controller.adapter;

import android.content.Context;
import android.view.View;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.role.model.beanjson.RoleDetailJson;

public class RoleDetailNoDateAdapter extends BaseRecyclerViewAdapter<RoleDetailJson.DataBean> {

    public RoleDetailNoDateAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final RoleDetailJson.DataBean data) {
        // The mapping matches the head rows elsewhere: department goes to tv_detail and intro goes
        // to tv_content.
        holder.setText(R.id.tv_name, data.getNm());
        holder.setText(R.id.tv_detail, data.getDept());
        holder.setText(R.id.tv_content, data.getIntro());
        holder.setImage(R.id.circleImageView, data.getImgUrl());

    }

    @Override
    protected void onItemClickListener(View view, int position, RoleDetailJson.DataBean datas) {

    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_role_roledetail_head;
    }

}
