/*
 * Lists feedback items, one item_comment_back_list row per item, showing the item's content and
 * its creation time string. The list is held by reference and must be non-null, because
 * getItemCount reads its size. Each row is bound by position directly from that list.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.course.model.bean.EvalBackJson2;

import java.util.List;

public class CommentBackAdapter extends RecyclerView.Adapter<CommentBackAdapter.ViewHolder> {

    private List<EvalBackJson2.DataBean.ItemsBean> list;

    public CommentBackAdapter(List<EvalBackJson2.DataBean.ItemsBean> list) {
        this.list = list;
    }


    @Override
    public CommentBackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_back_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentBackAdapter.ViewHolder holder, int position) {

        holder.tvContent.setText(list.get(position).getContent());
        holder.tvData.setText(list.get(position).getCrtTm());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvData;
        TextView tvContent;

        /**
         * Looks up tv_content and tv_data once per holder, so binding only sets their text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvData = (TextView) itemView.findViewById(R.id.tv_data);
        }
    }
}
