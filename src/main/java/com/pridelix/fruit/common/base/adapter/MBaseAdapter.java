/*
 * Keeps the items in a private list that only addAll and clear change, each followed by a notify
 * so the ListView redraws. getItem reads that list by index, and getItemId returns the position
 * itself, so ids follow positions rather than items.
 */
package com.pridelix.fruit.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items; a subclass builds the rows in getView.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<T> list = new ArrayList<>();

    public MBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Appends the given items; null adds nothing.
     */
    public void addAll(List<T> data) {
        if (data != null && !data.isEmpty()) {
            list.addAll(data);
        }
        // Notifies even when nothing was added, so an empty or null page still refreshes the list.
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not stable across changes: after clear and addAll, the new item at position 2
        // has id 2 again.
        return position;
    }
}
