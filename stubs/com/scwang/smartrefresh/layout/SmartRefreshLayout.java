// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view filling the layout. Pulling down while the content is at its top starts
 * a refresh, pulling up while it is at its bottom starts a load-more; {@link #autoRefresh()} and
 * {@link #autoLoadMore()} start them from code. The header, if any, is shown only while
 * refreshing, centred over the top of the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int TRIGGER_DISTANCE_DP = 64;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View header;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MaterialHeader) {
                header = getChildAt(i);
                header.setVisibility(refreshing ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
            addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Starts a refresh and calls the refresh listener. Returns false, doing nothing, when refresh
     * is disabled, there is no listener, or a refresh or load-more is already running.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshListener == null || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        // Calls the refresh listener at once on this thread. The library's autoRefresh first
        // animates the header down and calls onRefresh only when that animation ends.
        refreshListener.onRefresh(this);
        return true;
    }

    /**
     * Starts a load-more and calls the load-more listener, under the same conditions as
     * {@link #autoRefresh()}.
     */
    public boolean autoLoadMore() {
        if (!enableLoadMore || loadMoreListener == null || refreshing || loading) {
            return false;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Hides the header at once, while the library's finishRefresh animates the header and
        // content back up.
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View content = contentView();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (header != null && header.getVisibility() != GONE) {
            header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = contentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(),
                    top + content.getMeasuredHeight());
        }
        if (header != null && header.getVisibility() != GONE) {
            int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
            int headerLeft = left + (innerWidth - header.getMeasuredWidth()) / 2;
            int headerTop = top + touchSlop;
            header.layout(headerLeft, headerTop, headerLeft + header.getMeasuredWidth(),
                    headerTop + header.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = dragDirectionFor(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = contentView();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = dragDirectionFor(dy);
                }
                if (dragDirection != 0 && content != null) {
                    // Follows the finger at half speed, only in the direction of the pull.
                    float offset = dragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(offset / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    // The content snaps back to its place on release, even when a refresh starts.
                    // The library instead holds the content pulled down below the header until
                    // finishRefresh, and moves the header along with the drag; here the header
                    // stays hidden until the refresh starts.
                    content.setTranslationY(0);
                }
                int direction = dragDirection;
                dragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dy) >= triggerDistance) {
                    if (direction > 0 && dy > 0) {
                        autoRefresh();
                    } else if (direction < 0 && dy < 0) {
                        autoLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private int dragDirectionFor(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        View content = contentView();
        if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1)) {
            return -1;
        }
        return 0;
    }

    /** Whether view, or any visible view inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
