/*
 * Lists VIP duration options, each showing its name on a checkbox and its cost with a yuan suffix.
 * Only one row is selected, tracked by index; setSelection changes the index and redraws every row
 * so the old row clears and the new one checks. Taps on a row or its image go to the
 * OnItemClickLitener as the row view and position. The adapter does not change the selection on a
 * tap, so the caller calls setSelection for the checkmark to move.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.course.model.bean.VipDurationJson;
import com.pridelix.fruit.home.model.OnItemClickLitener;

import java.util.List;

public class VipDurationAdapter extends RecyclerView.Adapter<VipDurationAdapter.MyViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private List<VipDurationJson.DataBean> list;
    /**
     * Index of the checked row, starting at 0 so the first option begins selected; a value outside
     * 0..size-1 leaves every row unchecked.
     */
    int selected = 0;

    public VipDurationAdapter(List<VipDurationJson.DataBean> list) {
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void setSelection(int position) {
        selected = position;
        // A full refresh is needed because the previously checked row must also be rebound to
        // uncheck.
        notifyDataSetChanged();
    }
    @Override
    public VipDurationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_duration2,
                parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VipDurationAdapter.MyViewHolder holder, final int position) {
        // Both the checkbox and the row's selected state follow the same index, so they always
        // agree for a bound row.
        if (selected == position) {
            holder.rbVip.setChecked(true);
            holder.itemView.setSelected(true);
        } else {
            holder.rbVip.setChecked(false);
            holder.itemView.setSelected(false);
        }
        // Handlers are attached only if a listener was set before binding; rows bound earlier get
        // no handler until they are rebound. The position passed on is the one captured at bind
        // time.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                    Log.d("46565656565656","我的id"+position);
                }
            });

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
        // Cost is shown as the amount plus the yuan sign, e.g. 30 becomes "30元".
        final String date = list.get(position).getCostAmount() + "元";
        holder.rbVip.setText(list.get(position).getName());
        holder.tvDate.setText(date);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is used directly and must not be null.
        return list.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        View outView;
        CheckBox rbVip;
        TextView tvDate;
        ImageView imageView;
        LinearLayout linearLayout;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public MyViewHolder(View view) {
            super(view);
            outView = view;
            rbVip = view.findViewById(R.id.rb_1);
            tvDate = view.findViewById(R.id.vip_date);
            linearLayout = view.findViewById(R.id.ll_out);
            imageView = view.findViewById(R.id.iv_image);
        }
    }

}
