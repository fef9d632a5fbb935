/*
 * Fills each role row of the item_role_main layout with the role's name, intro, department and
 * image, and sizes the image from the screen width. Tapping a row passes the role's name and
 * onlineBigPk to UIHelper.showRoleActivity.
 */
package com.pridelix.fruit.role.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.role.model.beanjson.RoleListJson;

public class RoleAdaptr extends BaseRecyclerViewAdapter<RoleListJson.DataBean.ItemsBean> {
    public static final String K_PAGE_TITLE = "page_title";
    public static final String K_ONLINEBIGPK = "onlineBigPk";

    public RoleAdaptr(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final RoleListJson.DataBean.ItemsBean itemsBean) {
        holder.setText(R.id.tv_title, itemsBean.getNm());
        holder.setText(R.id.tv_descr, itemsBean.getIntro());
        holder.setText(R.id.tv_content, itemsBean.getDept());
        holder.setImage(R.id.circleImageView, itemsBean.getImgUrl());

        ImageView ivImage = (ImageView) holder.getView(R.id.circleImageView);
        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        // The image takes half of the screen width after 45dp is taken off, and its height is 0.56
        // of that width. For example, on a 1080-pixel-wide screen where dpToPixel(45) returns 135,
        // the width is (1080 - 135) / 2 = 472.5, cut to 472, and the height is 472 × 0.56 =
        // 264.32, cut to 264.
        layoutParams.width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(45)) / 2f);
        layoutParams.height = (int) (layoutParams.width * 0.56);
        ivImage.setLayoutParams(layoutParams);
    }

    @Override
    protected void onItemClickListener(View view, int position, RoleListJson.DataBean.ItemsBean itemsBean) {
        UIHelper.showRoleActivity(getContext(),itemsBean.getNm(),itemsBean.getOnlineBigPk());
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_role_main;
    }

}
