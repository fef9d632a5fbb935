/*
 * Renders chat messages in a list view from a base adapter's items, using one row layout that
 * holds both a left and a right bubble. The getRmks() value picks the side. A value of 0 shows the
 * left bubble with a fixed avatar drawable. Any other value shows the right bubble with the
 * logged-in user's avatar. On every row a time label appears for the first message, and after that
 * only when this message is at least 5 seconds later than the previous one, as computed by
 * timeDifference.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.library.bubbleview.BubbleTextView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.MBaseAdapter;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.course.model.beanjson.ChatContentJson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class ChatAdapter extends MBaseAdapter<ChatContentJson.DataBean>{
    public static final int CONTENT_LEFT = 0;
    public static final int CONTENT_RIGHT = 1;
    public static final int TIME = -1;
    public ChatAdapter(Context context) {
        super(context);
    }

    /**
     * The row type comes only from getRmks(): 0 gives CONTENT_LEFT and any other value gives
     * CONTENT_RIGHT.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).getRmks()==0)
        {
            return CONTENT_LEFT;
        }else {
            return CONTENT_RIGHT;
        }

    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both branches inflate item_course_chat and keep a ContentHolder in the view tag. The
        // cast on a recycled convertView relies on the list handing back only views built here.
        int type = getItemViewType(position);
        switch (type)
        {
            case CONTENT_LEFT:
                ContentHolder holder = null;
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_course_chat,parent,false);
                    holder = new ContentHolder(convertView);
                    convertView.setTag(holder);
                }else {
                    holder = (ContentHolder) convertView.getTag();
                }
                // Both sides live in one layout, so each bind shows one side and hides the other.
                // A reused row would otherwise keep the previous message's side visible.
                holder.llChatLeft.setVisibility(View.VISIBLE);
                holder.llChatRight.setVisibility(View.GONE);

                Glide.with(holder.circleImageViewL.getContext()).load(R.drawable.kefu).into(holder.circleImageViewL);

                if (getItem(position).getRmks()==0)
                {
                    holder.bubbleTextViewL.setText(getItem(position).getCount());
                }
                // The first row always shows its stamp. For later rows, stamps 12:00:00 then
                // 12:00:04 give 4 seconds, which is under 5, so the label is hidden. Stamps
                // 12:00:00 then 12:00:05 give 5, so the label shows this row's stamp text as
                // received.
                if (position > 0)
                {
                    long count = timeDifference(getItem(position-1).getTm(),getItem(position).getTm());
                    if (count < 5)
                    {
                        holder.tvTime.setVisibility(View.GONE);
                    }else {
                        holder.tvTime.setVisibility(View.VISIBLE);
                        holder.tvTime.setText(getItem(position).getTm());
                    }

                }else {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvTime.setText(getItem(position).getTm());
                }


                break;
            case CONTENT_RIGHT:
                ContentHolder holder1 = null;
                if (convertView == null)
                {
                    convertView = getInflater().inflate(R.layout.item_course_chat,parent,false);
                    holder1 = new ContentHolder(convertView);
                    convertView.setTag(holder1);
                }else {
                    holder1 = (ContentHolder) convertView.getTag();
                }
                // The label is hidden first and then set again by the timing check below, so it
                // ends in whatever state that check chooses.
                holder1.tvTime.setVisibility(View.GONE);
                holder1.llChatLeft.setVisibility(View.GONE);
                holder1.llChatRight.setVisibility(View.VISIBLE);
                // The avatar comes from the login data's image URL. With no login data, or a null
                // or empty URL, the bundled default drawable is set and Glide is not called.
                String url = UserConfig2.getLoginData() == null ? null
                        : UserConfig2.getLoginData().getData().getUserInfo().getImgUrl();
                if (UserConfig2.getLoginData() == null || url == null || "".equals(url)) {
                    holder1.circleImageViewR.setImageResource(R.drawable.morentouxiang);
                } else {
                    Glide.with(holder1.circleImageViewR.getContext()).load(url).into(holder1.circleImageViewR);

                }
                if (getItem(position).getRmks()!=0)
                {
                    holder1.bubbleTextViewR.setText(getItem(position).getCount());
                }

                if (position > 0) {
                    long count = timeDifference(getItem(position - 1).getTm(), getItem(position).getTm());
                    if (count < 5) {
                        holder1.tvTime.setVisibility(View.GONE);
                    } else {
                        holder1.tvTime.setVisibility(View.VISIBLE);
                        holder1.tvTime.setText(getItem(position).getTm());
                    }
                }else {
                    holder1.tvTime.setVisibility(View.VISIBLE);
                    holder1.tvTime.setText(getItem(position).getTm());
                }
               break;

        }


        return convertView;
    }

    /**
     * 时间差
     */
    private long timeDifference(String time1,String time2)
    {
        // Parses both stamps with the pattern yyyy-MM-dd HH:mm:ss and returns time2 minus time1 in
        // whole seconds, truncated toward zero, so 4999 ms gives 4. The result is negative when
        // time2 is earlier, and callers treat that as under the threshold. On a ParseException the
        // stack trace is printed and 0 is returned, which also hides the label.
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
     * Holds the views of one item_course_chat row. ButterKnife.bind fills them through
     * ChatAdapter$ContentHolder_ViewBinding, and the holder rides in the row's tag so it can be
     * reused.
     */
    static class ContentHolder {
        CircleImageView circleImageViewL;
        BubbleTextView bubbleTextViewL;
        LinearLayout llChatLeft;
        CircleImageView circleImageViewR;
        BubbleTextView bubbleTextViewR;
        LinearLayout llChatRight;
        TextView tvTime;
        ContentHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the tv_time view, filled through ChatAdapter$TimeHolder_ViewBinding.
     */
    static class TimeHolder {
        TextView tvTime;


        TimeHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
