package com.pridelix.fruit.common.util.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Measures how tall a ListView's rows are altogether.
 */
public class ListViewUtils {

    private final Context context;
    private ListView listView;

    private ListViewUtils(Context context) {
        this.context = context;
    }

    /**
     * A new helper each call, so no list carries over between callers.
     */
    public static ListViewUtils getInstance(Context context) {
        return new ListViewUtils(context);
    }

    public ListViewUtils with(ListView listView) {
        this.listView = listView;
        return this;
    }

    /**
     * Sum of every row's measured height at the list's width, plus the dividers between rows and
     * the list's vertical padding. 0 without a list or adapter.
     */
    public int measureHeight() {
        if (listView == null || listView.getAdapter() == null) {
            return 0;
        }
        ListAdapter adapter = listView.getAdapter();
        int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
                        ListView.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, heightSpec);
            total += item.getMeasuredHeight();
        }
        if (count > 1) {
            total += listView.getDividerHeight() * (count - 1);
        }
        return total + listView.getPaddingTop() + listView.getPaddingBottom();
    }
}
