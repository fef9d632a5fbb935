/*
 * Turns each order record into a row of the order detail list. The first row shows a validity date
 * worked out from the order time, and every later row shows a name field instead. Each row also
 * fills in the order number, buy time, title, payment type, price and image. Tapping a row opens
 * the course detail when a payment type is present, and otherwise opens the payment screen for
 * that order.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.util.MyUtils;
import com.pridelix.fruit.course.model.beanjson.OrdInfoJson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OrderDetailAdapter extends BaseRecyclerViewAdapter<OrdInfoJson> {
    /**
     * Course key passed in by the creator and used for the detail navigation of every row,
     * whichever row is tapped.
     */
    Long onlineCoursePk;

    public OrderDetailAdapter(Context context, long onlineCoursePk) {

        super(context);
        this.onlineCoursePk = onlineCoursePk;
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_course_orderdetail;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, OrdInfoJson ordInfoJson) {
        TextView mTvName = holder.getView(R.id.tv_name);
        LinearLayout mLlValidDate = holder.getView(R.id.ll_validDate);
        Calendar calendar;

        // Only the first row gets the validity date; the other rows show the name line and hide
        // the date block.
        if (position == 0) {
            calendar = Calendar.getInstance();

            // The order time is parsed with the same pattern that later formats the result, so the
            // shown expiry reads like the buy time.
            String ordTm = ordInfoJson.getData().getOrdTm();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            try {

                calendar.setTime(df.parse(ordTm));
                // Code "1" writes a fixed label, "2" adds one calendar month and "3" adds twelve
                // months. Calendar clamps the day, so an order on the 31st plus one month lands on
                // the last day of a 30-day month. Any other code writes nothing to tv_validDate.
                if ("1".equals(ordInfoJson.getData().getHasYear())) {
                    holder.setText(R.id.tv_validDate, "永久");
                } else if ("2".equals(ordInfoJson.getData().getHasYear())) {
                    calendar.add(Calendar.MONTH, 1);
                    holder.setText(R.id.tv_validDate, df.format(calendar.getTime()));
                } else if ("3".equals(ordInfoJson.getData().getHasYear())) {
                    calendar.add(Calendar.MONTH, 12);
                    holder.setText(R.id.tv_validDate, df.format(calendar.getTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Visibility is set in both branches because holders are reused, and a recycled row
            // must not keep the first row's layout.
            mTvName.setVisibility(View.GONE);
            mLlValidDate.setVisibility(View.VISIBLE);
        } else {
            mTvName.setVisibility(View.VISIBLE);
            mLlValidDate.setVisibility(View.GONE);
            mTvName.setText(ordInfoJson.getData().getOnlineCourcePers());
        }

        // The order key is converted with String.valueOf, so a null key is shown as the text
        // "null".
        holder.setText(R.id.tv_orderNum, String.valueOf(ordInfoJson.getData().getOnlineOrdPk()));
        holder.setText(R.id.tv_buyTime, ordInfoJson.getData().getOrdTm());
        holder.setText(R.id.tv_title, ordInfoJson.getData().getOnlineCourceNm());

        holder.setText(R.id.pay_way, ordInfoJson.getData().getPayType());
        holder.setText(R.id.tv_price, MyUtils.formatMoney(ordInfoJson.getData().getOrdAmt()));
        holder.setImage(R.id.iv_image, ordInfoJson.getData().getOnlineCourceImgUrl());

    }

    @Override
    protected void onItemClickListener(View view, int position, OrdInfoJson ordInfoJson) {

// A payment type that is neither empty nor null means the order was paid, so the course detail
// opens. Otherwise the payment screen opens with this order's key.
if(!"".equals(ordInfoJson.getData().getPayType()) && ordInfoJson.getData().getPayType()!=null){
    UIHelper.showCourseDetailActivity(getContext(), onlineCoursePk);
}
else {

    UIHelper.showOrderPayActivity(getContext(), ordInfoJson.getData().getOnlineOrdPk());

}

    }

}
