/*
 * Shows one numbered cell per question entry, and its getAnswer flag picks the colours. Tapping a
 * cell posts a CurrentPager holding that cell's position on the default EventBus and closes the
 * hosting activity. A subscriber elsewhere can then jump to that question. The list passed in is
 * held as is and is read on every bind and count.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.course.model.bean.CurrentPager;
import com.pridelix.fruit.course.model.bean.SelectSubjectJson2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSubjectAdapter extends RecyclerView.Adapter<SelectSubjectAdapter.MyViewHolder> {
    private List<SelectSubjectJson2> list;

    public SelectSubjectAdapter(List<SelectSubjectJson2> list) {
        this.list = list;
    }

    @Override
    public SelectSubjectAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_examquestion, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SelectSubjectAdapter.MyViewHolder holder, final int position) {
        // Numbers shown are one-based: position 0 displays "1".
        holder.tvNum.setText(position + 1 + "");
        // The cell background must be a GradientDrawable, otherwise the cast throws. Its fill
        // colour is changed directly instead of swapping drawables.
        GradientDrawable myGrad = (GradientDrawable) holder.tvNum.getBackground();
        // Flag true gives a gray fill with white text, and false gives a white fill with gray
        // text.
        if (list.get(position).getAnswer()) {
            myGrad.setColor(ContextCompat.getColor(holder.tvNum.getContext(), R.color.gray));
            holder.tvNum.setTextColor(Color.WHITE);
        } else {
            myGrad.setColor(ContextCompat.getColor(holder.tvNum.getContext(), R.color.white));
            holder.tvNum.setTextColor(Color.GRAY);
        }
        holder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The zero-based position is posted, so tapping the cell labelled "3" sends 2.
                CurrentPager pager = new CurrentPager(position);
                EventBus.getDefault().post(pager);
                ((Activity) view.getContext()).finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        // Count follows the held list directly, so changes to it show only after the adapter is
        // notified.
        return list.size();
    }

    /**
     * Holds the number view found once per inflated cell, so binds do not search the layout again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;
        View fruitView;

        public MyViewHolder(View view) {
            super(view);
            fruitView = view;

            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
