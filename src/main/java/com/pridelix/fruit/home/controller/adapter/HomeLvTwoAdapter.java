/*
 * Shows a two-position list whose position 0 is a three-column grid of knowledge items from
 * HomeJson.DataBean.getKnowledge. getView reuses a row view only when its tag is a BodyViewHolder
 * and otherwise inflates item_home_main_lv afresh. For the knowledge type it then builds a new
 * HomeKnowRVAdapter and GridLayoutManager and sizes the grid by the item count.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.base.adapter.MBaseAdapter;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.model.beanjson.HomeJson;

@Deprecated
public class HomeLvTwoAdapter extends MBaseAdapter<HomeJson.DataBean> {

    public static final int NEWS_TYPE = 0;


    /**
     * Cleared after the first knowledge bind, so over the adapter's life the spacing decoration
     * goes onto one RecyclerView, the one bound first.
     */
    private boolean isKnowFirst;
    private HomeJson.DataBean dataBean;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Keeps dataBean as given; the flag starts true so the first knowledge bind adds the spacing.
     */
    public HomeLvTwoAdapter(Context context, HomeJson.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        isKnowFirst = true;
    }


    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 1, the only other position, gets -1. ListView treats this as
        // ITEM_VIEW_TYPE_IGNORE and does not recycle such views.
        int p = -1;
        switch (position) {
            case 0:
                p = NEWS_TYPE;
                break;
        }
        return p;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        BaseRecyclerViewAdapter<HomeJson.DataBean.KnowledgeBean> adapter = null;
        GridLayoutManager gridLayoutManager = null;
        BodyViewHolder holder = null;

        if (view == null) {
            view = getInflater().inflate(R.layout.item_home_main_lv, parent,
                    false);
            holder = new BodyViewHolder(view);
            view.setTag(holder);
        } else if (view.getTag() instanceof BodyViewHolder) {
            holder = (BodyViewHolder) view.getTag();
        } else {
            view = getInflater().inflate(R.layout.item_home_main_lv, parent,
                    false);
            holder = new BodyViewHolder(view);
            view.setTag(holder);
        }

        ViewGroup.LayoutParams params = holder.recyclerView.getLayoutParams();

        switch (getItemViewType(position)) {
            case NEWS_TYPE:
                adapter = new HomeKnowRVAdapter(getContext());
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                // Copies the anonymous lookup can capture, since adapter and gridLayoutManager are
                // not effectively final; types other than head and body get span 0.
                BaseRecyclerViewAdapter finalAdapter1 = adapter;
                GridLayoutManager finalGridLayoutManager1 = gridLayoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // type 0 fills the whole row, type 1 takes one column
                        switch (finalAdapter1.getItemViewType(position)) {
                            case HomeKnowRVAdapter.HEAD_TYPE:
                                return finalGridLayoutManager1.getSpanCount();
                            case HomeKnowRVAdapter.BODY_TYPE:
                                return 1;
                            default:
                                return 0;
                        }
                    }
                });
                // getKnowledge must be non-null here because its size is read two lines below.
                adapter.setData(dataBean.getKnowledge());
                if (isKnowFirst) {
                    holder.recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1, 1));
                    isKnowFirst = false;
                }
                // More than four knowledge items give 450 dp. Eight items yield 8 - 1 = 7 > 3,
                // while four yield 3 and keep 250 dp.
                if (dataBean.getKnowledge().size() - 1 > 3) {
                    params.height = ConvertUtils.dp2px(450);
                } else {
                    params.height = ConvertUtils.dp2px(250);
                }

                break;
        }
        // Applies the height chosen above, installs this bind's grid and turns off nested
        // scrolling on the inner RecyclerView.
        holder.recyclerView.setLayoutParams(params);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setNestedScrollingEnabled(false);


        return view;
    }

    static class FootViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageView;

        FootViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class BodyViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.view)
        View view;


        BodyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
