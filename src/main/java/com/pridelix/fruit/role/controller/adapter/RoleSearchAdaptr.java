/*
 * Shows course search results in the item_role_main layout used for the role list, filling only
 * the title and image. Tapping a result passes its name and onlineBigPk to
 * UIHelper.showRoleActivity, as RoleAdaptr does for roles.
 */
package com.pridelix.fruit.role.controller.adapter;

import android.content.Context;
import android.view.View;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.home.model.bean.CourseBean;

public class RoleSearchAdaptr extends BaseRecyclerViewAdapter<CourseBean> {
    public static final String K_PAGE_TITLE = "page_title";
    public static final String K_ONLINEBIGPK = "onlineBigPk";

    public RoleSearchAdaptr(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final CourseBean coursesBean) {
        holder.setText(R.id.tv_title, coursesBean.getNm());
        // The shared layout also has description and content views, which RoleAdaptr fills. They
        // are hidden here on every bind, so only the title and image show.
        holder.getTextView(R.id.tv_descr).setVisibility(View.GONE);
        holder.getTextView(R.id.tv_content).setVisibility(View.GONE);
        // Unlike RoleAdaptr, no image size is set here.
        holder.setImage(R.id.circleImageView, coursesBean.getImgUrl());
    }

    @Override
    protected void onItemClickListener(View view, int position, CourseBean coursesBean) {
        UIHelper.showRoleActivity(getContext(),coursesBean.getNm(),coursesBean.getOnlineBigPk());
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_role_main;
    }

}
