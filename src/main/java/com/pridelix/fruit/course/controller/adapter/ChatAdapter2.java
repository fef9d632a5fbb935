/*
 * Shows chat messages in a RecyclerView, with every row built from one layout that shows either a
 * left or a right bubble. getRmks() == 0 selects the left bubble with a fixed avatar drawable; any
 * other value selects the right bubble with the logged-in user's avatar. Messages arrive through
 * the constructor or setData. The time label shows on the first row, and on later rows only when
 * this message is at least 10 seconds after the previous one.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.library.bubbleview.BubbleTextView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.course.model.beanjson.ChatContentJson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatAdapter2 extends RecyclerView.Adapter<ChatAdapter2.ContentHolder> {
    public static final int CONTENT_LEFT = 0;
    public static final int CONTENT_RIGHT = 1;

    /**
     * Kept by reference, not copied. It must be non-null once the RecyclerView asks for
     * getItemCount.
     */
    private List<ChatContentJson.DataBean> list;

    /**
     * Swaps the list and calls notifyDataSetChanged, so every row is rebound; no per-item change
     * events are sent.
     */
    public void setData(List<ChatContentJson.DataBean> dataList) {
        list = dataList;
        notifyDataSetChanged();
    }

    public ChatAdapter2(List<ChatContentJson.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only one view type is used, so every row inflates item_course_chat whatever viewType is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_chat, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentHolder holder1, int position) {
        // Holders are recycled across both kinds of message, so each branch sets both sides and
        // tvTime on every bind.
        if (list.get(position).getRmks() == 0) {
            holder1.llChatLeft.setVisibility(View.VISIBLE);
            holder1.llChatRight.setVisibility(View.GONE);
            Glide.with(holder1.circleImageViewL.getContext()).load(R.drawable.kefu).into(holder1.circleImageViewL);
            holder1.bubbleTextViewL.setText(list.get(position).getCount());
            if (position > 0) {

                // Stamps 12:00:00 then 12:00:09 give 9 seconds, which is under 10, so the label is
                // hidden. Stamps 12:00:00 then 12:00:10 give 10, so the label shows this row's
                // stamp.
                long count = timeDifference(list.get(position - 1).getTm(), list.get(position).getTm());
                if (count < 10) {
                    holder1.tvTime.setVisibility(View.GONE);
                } else {
                    holder1.tvTime.setVisibility(View.VISIBLE);
                    holder1.tvTime.setText(list.get(position).getTm());
                }
            } else {
                holder1.tvTime.setVisibility(View.VISIBLE);
                holder1.tvTime.setText(list.get(position).getTm());
            }

        } else {
            // The label is hidden first and then decided again by the timing check below.
            holder1.tvTime.setVisibility(View.GONE);
            holder1.llChatLeft.setVisibility(View.GONE);
            holder1.llChatRight.setVisibility(View.VISIBLE);
            // With no login data, or a null or empty image URL, the bundled default avatar is set.
            // Otherwise Glide loads the URL.
            String url = UserConfig2.getLoginData() == null ? null
                    : UserConfig2.getLoginData().getData().getUserInfo().getImgUrl();
            if (UserConfig2.getLoginData() == null || url == null || "".equals(url)) {

                holder1.circleImageViewR.setImageResource(R.drawable.morentouxiang);
            } else {
                Glide.with(holder1.circleImageViewR.getContext()).load(url).into(holder1.circleImageViewR);

            }
            holder1.bubbleTextViewR.setText(list.get(position).getCount());
            if (position > 0) {
                long count = timeDifference(list.get(position - 1).getTm(), list.get(position).getTm());
                // Logs the computed gap in seconds for each right-side row after the first.
                Log.d("8858566666", "时间差" + count);
                if (count < 10) {
                    holder1.tvTime.setVisibility(View.GONE);
                } else {
                    holder1.tvTime.setVisibility(View.VISIBLE);
                    holder1.tvTime.setText(list.get(position).getTm());
                }
            } else {
                holder1.tvTime.setVisibility(View.VISIBLE);
                holder1.tvTime.setText(list.get(position).getTm());
            }
        }
    }

    /**
     * 时间差
     */
    private long timeDifference(String time1, String time2) {
        // Parses both stamps with yyyy-MM-dd HH:mm:ss and returns time2 minus time1 in whole
        // seconds, truncated, so 9999 ms gives 9. The result is negative when time2 is earlier. If
        // either stamp fails to parse, the stack trace is printed and 0 is returned, and callers
        // treat that as under the threshold and hide the label.
        long diff = 0;
        long seconds;
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date date1 = null;
        try {
            date1 = formatter.parse(time1);
            Date date2 = formatter.parse(time2);
            diff = date2.getTime() - date1.getTime();
            seconds = diff / 1000;
            return seconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Holds one row's views. ButterKnife.bind fills them through
     * ChatAdapter2$ContentHolder_ViewBinding after super has stored the item view.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {

        CircleImageView circleImageViewL;
        BubbleTextView bubbleTextViewL;
        LinearLayout llChatLeft;
        CircleImageView circleImageViewR;
        BubbleTextView bubbleTextViewR;
        LinearLayout llChatRight;
        TextView tvTime;

        public ContentHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}
