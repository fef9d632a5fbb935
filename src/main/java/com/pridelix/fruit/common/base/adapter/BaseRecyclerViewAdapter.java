package com.pridelix.fruit.common.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. A subclass names the row layout of each view type,
 * fills a row in bindData and handles a tap on a row in onItemClickListener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<T> list = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * The adapter's own item list; changes to it show after a notify call.
     */
    public List<T> getData() {
        return list;
    }

    protected void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the items with a copy of the given ones; null clears them.
     */
    public void setData(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the given items; null adds nothing.
     */
    public void addAll(List<T> data) {
        if (data != null && !data.isEmpty()) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(inflaterItemLayout(viewType), parent, false);
        return new BaseViewHolder(itemView);
    }

    /**
     * Binds the item at this position of the list; a position with no item (a subclass may show
     * extra rows) binds null. A tap on the row reports the same position and item, and taps on
     * rows without an item are not reported.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final T item = position >= 0 && position < list.size() ? list.get(position) : null;
        bindData(holder, position, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    onItemClickListener(v, position, item);
                }
            }
        });
    }

    /**
     * The layout resource of rows of this view type.
     */
    protected abstract int inflaterItemLayout(int viewType);

    protected abstract void bindData(BaseViewHolder holder, int position, T data);

    protected abstract void onItemClickListener(View view, int position, T data);

    /**
     * A row that looks its views up once by id and keeps them.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The view type this row was created for.
         */
        public int getViewType() {
            return getItemViewType();
        }

        public Context getContext() {
            return itemView.getContext();
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                }
            }
            return (V) view;
        }

        public View findViewById(int id) {
            return getView(id);
        }

        public TextView getTextView(int id) {
            return getView(id);
        }

        public void setText(int id, CharSequence text) {
            TextView textView = getView(id);
            textView.setText(text);
        }

        /**
         * Loads the image at this URL into the ImageView with Glide.
         */
        public void setImage(int id, String url) {
            ImageView imageView = getView(id);
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }
}
