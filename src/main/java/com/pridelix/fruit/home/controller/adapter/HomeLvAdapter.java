/*
 * Shows three fixed rows, for management, news and recent activity, each holding a three-column
 * grid RecyclerView built from one list inside a HomeJson.DataBean. getItemViewType maps positions
 * 0, 1 and 2 to the three type constants. getView switches on that type to create a fresh inner
 * adapter and GridLayoutManager, hand it the matching list and set the grid's height. All rows
 * share the item_home_main_lv layout and its BodyViewHolder, which also records whether its
 * RecyclerView already has the spacing decoration.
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
public class HomeLvAdapter extends MBaseAdapter<HomeJson.DataBean> {

    public static final int MANAGE_TYPE = 0; // 农场管理类型
    public static final int NEWS_TYPE = 1; // 新闻类型
    public static final int ACT_TYPE = 2; // 最近活动类型


    /**
     * These flags are per adapter, not per view. The spacing decoration is added once per row
     * view, tracked in its holder, so rebinding does not stack it.
     */
    private boolean isManaFirst;
    private boolean isNewsFirst;
    private boolean isActFirst;
    private boolean isImgFirst;
    /**
     * Supplies the data for every row and is read on each bind; getManagement must return a
     * non-null list because its size sets the first row's height.
     */
    private HomeJson.DataBean dataBean;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    public HomeLvAdapter(Context context, HomeJson.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        isManaFirst = true;
        isNewsFirst = true;
        isActFirst = true;
    }


    @Override
    public int getCount() {
        // Three rows regardless of what dataBean holds; each position has its own view type.
        return 3;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps recycled views per type and needs every type from getItemViewType to be
        // below this count, so it must match the three constants.
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        // -1 stays only for positions outside 0 to 2, which getCount never produces.
        int p = -1;
        switch (position) {
            case 0:
                p = MANAGE_TYPE;
                break;
            case 1:
                p = NEWS_TYPE;
                break;
            case 2:
                p = ACT_TYPE;
                break;
        }
        return p;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        BaseRecyclerViewAdapter adapter = null;
        GridLayoutManager gridLayoutManager = null;
        BodyViewHolder holder = null;

        // A convert view whose tag is not a BodyViewHolder is set aside and a new row is inflated,
        // so the cast in the middle branch only meets views this method built.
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

        // These params are changed in place by each type below and are assigned back after the
        // switch.
        ViewGroup.LayoutParams params = holder.recyclerView.getLayoutParams();

        switch (getItemViewType(position)) {
            case MANAGE_TYPE:
                adapter = new HomeManaRVAdapter(getContext());
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                // These copies exist because adapter and gridLayoutManager are not effectively
                // final and the anonymous lookup cannot capture them; view types other than head
                // and body get span 0.
                BaseRecyclerViewAdapter finalAdapter1 = adapter;
                GridLayoutManager finalGridLayoutManager1 = gridLayoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // type 0 fills the whole row, type 1 takes one column
                        switch (finalAdapter1.getItemViewType(position)) {
                            case HomeManaRVAdapter.HEAD_TYPE:
                                return finalGridLayoutManager1.getSpanCount();
                            case HomeManaRVAdapter.BODY_TYPE:
                                return 1;
                            default:
                                return 0;
                        }
                    }
                });
                // Each bind replaces the grid's adapter and layout manager with new ones, so a
                // recycled row shows only the current list.
                adapter.setData(dataBean.getManagement());
                if (!holder.decorated) {
                    holder.recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1, 1));
                    holder.decorated = true;
                }
                // The row is taller only when the list holds more than four items. With five, 5 -
                // 1 = 4 > 3 gives 450 dp; with four, 3 > 3 fails and it stays at 250 dp.
                if (dataBean.getManagement().size() - 1 > 3) {
                    params.height = ConvertUtils.dp2px(450);
                } else {
                    params.height = ConvertUtils.dp2px(250);
                }

                break;
            case NEWS_TYPE:
                adapter = new HomeNewsRVAdapter(getContext());
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                BaseRecyclerViewAdapter finalAdapter = adapter;
                GridLayoutManager finalGridLayoutManager = gridLayoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (finalAdapter.getItemViewType(position)) {
                            case HomeNewsRVAdapter.HEAD_TYPE:
                                return finalGridLayoutManager.getSpanCount();
                            case HomeNewsRVAdapter.BODY_TYPE:
                                return 1;
                            default:
                                return 0;
                        }
                    }
                });
                adapter.setData(dataBean.getNews());

                if (!holder.decorated) {
                    holder.recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1, 1));
                    holder.decorated = true;
                }
                // News and activity rows keep 250 dp whatever their list sizes.
                params.height = ConvertUtils.dp2px(250);
                break;
            case ACT_TYPE:
                adapter = new HomeActRVAdapter(getContext());
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                BaseRecyclerViewAdapter finalAdapter2 = adapter;
                GridLayoutManager finalGridLayoutManager2 = gridLayoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (finalAdapter2.getItemViewType(position)) {
                            case HomeActRVAdapter.HEAD_TYPE:
                                return finalGridLayoutManager2.getSpanCount();
                            case HomeActRVAdapter.BODY_TYPE:
                                return 1;
                            default:
                                return 0;
                        }
                    }
                });
                adapter.setData(dataBean.getRecentlyActivity());
                if (!holder.decorated) {
                    holder.recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1, 1));
                    holder.decorated = true;
                }
                params.height = ConvertUtils.dp2px(250);

                break;
        }
        // Assigning the params back applies the new height; nested scrolling is then disabled on
        // the inner grid.
        holder.recyclerView.setLayoutParams(params);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setNestedScrollingEnabled(false);


        return view;
    }

    /**
     * Holds the ImageView with id iv_image, filled by ButterKnife when built on a view that
     * contains it.
     */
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
        /**
         * Set once the spacing decoration is on this holder's RecyclerView. A new holder comes
         * with a newly inflated view and starts false.
         */
        boolean decorated;


        BodyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
