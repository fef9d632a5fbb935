/*
 * Lists the user's course orders with image, order number, purchase time, course name, person
 * text, status name and formatted price, and routes a tapped order by its status and category
 * codes. With status 50010.150, categories 50000.130 and 50000.140 only show a toast, and any
 * other category saves the course in CourseConf2 and opens VideoCourseActivity2. Every other
 * status opens OrderPayActivity with the order key and a pay tag.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.util.MyUtils;
import com.pridelix.fruit.course.controller.activity.OrderPayActivity;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.course.model.bean.OrdBean;

public class MyOrderAdapter extends BaseRecyclerViewAdapter<OrdBean> {
    public static final String ONLINE_ORD_PK = "ONLINE_ORD_PK";
    public static final String ONLINE_COURSE_PK = "ONLINE_COURSE_PK";

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_course_myorder;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, OrdBean bean) {
        holder.setImage(R.id.iv_image, bean.getOnlineCourceImgUrl());

        holder.setText(R.id.tv_number, "订单编号：" + bean.getOnlineOrdPk());
        holder.setText(R.id.tv_date, "购买时间：" + bean.getOrdTm());
        holder.setText(R.id.tv_title, bean.getOnlineCourceNm());
        holder.setText(R.id.tv_name, bean.getOnlineCourcePers());
        holder.setText(R.id.tv_state, bean.getStatNm());
        holder.setText(R.id.tv_price, MyUtils.formatMoney(bean.getOnlineCourceAmt()));

    }

    @Override
    protected void onItemClickListener(View view, int position, OrdBean bean) {


        // The order key must parse as a long. A non-numeric key throws NumberFormatException
        // before any branch runs.
        long onlineOrdPk = Long.parseLong(bean.getOnlineOrdPk());
        if ("50010.150".equals(bean.getStatCd())){
            if ("50000.130".equals(bean.getCatCd())){
                Toast.makeText(view.getContext(),"已经支付该订单",Toast.LENGTH_SHORT).show();
            }else if ("50000.140".equals(bean.getCatCd())){
                Toast.makeText(view.getContext(),"已经支付该订单",Toast.LENGTH_SHORT).show();
            }else {
                // CourseConf2 is updated first, and only then does the course screen open.
                CourseConf2.saveCourse(bean.getOnlineCourcePk(),bean.getOnlineCourceNm());
                Intent intent = new Intent(getContext(), VideoCourseActivity2.class);
                getContext().startActivity(intent);
            }
        }else if ("50000.130".equals(bean.getCatCd())){
            Intent intent = new Intent(getContext(), OrderPayActivity.class);
            intent.putExtra("pay_tag_02",1);
            intent.putExtra("onlineOrderId",onlineOrdPk);
            getContext().startActivity(intent);
        } else if ("50000.140".equals(bean.getCatCd())) {
            Intent intent = new Intent(getContext(), OrderPayActivity.class);
            intent.putExtra("pay_tag_02",1);
            intent.putExtra("onlineOrderId",onlineOrdPk);
            getContext().startActivity(intent);
        }else {
            Intent intent = new Intent(getContext(), OrderPayActivity.class);
            intent.putExtra("pay_tag_02",2);
            intent.putExtra("onlineOrderId",onlineOrdPk);
            getContext().startActivity(intent);

        }

    }
}
