/*
 * Inflates a fixed child layout into the bar, then wires the four tappable children to one shared
 * click listener that routes each tap to whichever of four optional listener fields is set. Title,
 * right text and right images come from XML attributes, and each right-side child is set VISIBLE
 * only when its attribute has a value. On KitKat and later, construction adds the status bar
 * height to the top padding once. onMeasure then forces an exact height of the bar dimension plus
 * padding. Setters return this so calls chain, and getSearchView swaps the title for the search
 * field on its first call.
 */
package com.pridelix.fruit.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridelix.fruit.R;

/**
 * The title bar at the top of most screens: a back image on the left, a title in the centre
 * (or a search field), and on the right an optional image pair and an optional text. Screens
 * draw under the status bar (see BaseActivity), so the bar adds the status bar height on top.
 * XML attributes: title_text, right_text, right_img, right_left_img.
 */
public class CommonTitleBar extends RelativeLayout {

    private ImageView ivLeft;
    private TextView tvCenter;
    private SearchView searchView;
    /**
     * Container of all right-side children, so hiding it hides both images and the text whatever
     * their own visibility is.
     */
    private View llRight;
    private ImageView ivRightLeft;
    private ImageView ivRight;
    private TextView tvRight;

    /**
     * Bar content height in pixels, read once in init; onMeasure adds the padding, status bar
     * inset included, to it.
     */
    private int barHeight;

    /**
     * Each listener may stay null, in which case dispatchClick drops taps on that target.
     */
    private TitleBarLeftListener mTitleBarLeftListener;
    private TitleBarRightListener mTitleBarRightListener;
    private TitleBarRightLeftListener mTitleBarRightLeftListener;
    private TitleBarRightRightListener mTitleBarRightRightListener;

    /**
     * The shorter constructors chain to the three-argument one, so init runs once per instance.
     */
    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated views become children of this bar and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar_view, this, true);
        ivLeft = (ImageView) findViewById(R.id.core_title_left);
        tvCenter = (TextView) findViewById(R.id.core_title_center);
        searchView = (SearchView) findViewById(R.id.core_title_search);
        llRight = findViewById(R.id.core_title_right);
        ivRightLeft = (ImageView) findViewById(R.id.core_title_right_left_img);
        ivRight = (ImageView) findViewById(R.id.core_title_right_img);
        tvRight = (TextView) findViewById(R.id.core_title_right_text);

        // One listener is shared by all four tappable views; dispatchClick tells them apart by
        // reference.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(v);
            }
        };
        ivLeft.setOnClickListener(clicks);
        ivRightLeft.setOnClickListener(clicks);
        ivRight.setOnClickListener(clicks);
        tvRight.setOnClickListener(clicks);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // The title is set even when the attribute is absent (getString returns null), which
        // leaves the title empty.
        tvCenter.setText(a.getString(R.styleable.CommonTitleBar_title_text));
        String rightText = a.getString(R.styleable.CommonTitleBar_right_text);
        // An empty string counts as absent, so the right text keeps the visibility the layout
        // declares.
        if (rightText != null && rightText.length() > 0) {
            tvRight.setText(rightText);
            tvRight.setVisibility(VISIBLE);
        }
        Drawable rightImg = a.getDrawable(R.styleable.CommonTitleBar_right_img);
        if (rightImg != null) {
            ivRight.setImageDrawable(rightImg);
            ivRight.setVisibility(VISIBLE);
        }
        Drawable rightLeftImg = a.getDrawable(R.styleable.CommonTitleBar_right_left_img);
        if (rightLeftImg != null) {
            ivRightLeft.setImageDrawable(rightLeftImg);
            ivRightLeft.setVisibility(VISIBLE);
        }
        // Recycled after the last read; the TypedArray must not be touched after this.
        a.recycle();

        // A background given in XML or by a style wins; the default colour is applied only when
        // none is set.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.core_title_bar_bg));
        }
        barHeight = getResources().getDimensionPixelSize(R.dimen.core_title_bar_height);
        // The status bar height is added to the existing top padding once, so content sits below
        // the status bar and onMeasure grows the bar by it. For example, top padding 0 with a 24px
        // status bar gives 24px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight(),
                    getPaddingRight(), getPaddingBottom());
        }
    }

    private int statusBarHeight() {
        // Looks up the platform dimension by name; an id of 0 means not found, and then no inset
        // is added.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Unless the layout fixes the height, the bar is the standard bar height plus its padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED specs are replaced with an exact one; for example, barHeight
        // 48px, top padding 24px and bottom 0 yield 72px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    barHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Compares against the four views wired in init. tvCenter and searchView get no click listener
     * here. Note that tvRight goes to the Right listener and ivRight to the RightRight listener.
     */
    private void dispatchClick(View v) {
        if (v == ivLeft) {
            if (mTitleBarLeftListener != null) {
                mTitleBarLeftListener.onClickTitleLeft(v);
            }
        } else if (v == tvRight) {
            if (mTitleBarRightListener != null) {
                mTitleBarRightListener.onClickTitleRight(v);
            }
        } else if (v == ivRightLeft) {
            if (mTitleBarRightLeftListener != null) {
                mTitleBarRightLeftListener.onClickTitleRightLeft(v);
            }
        } else if (v == ivRight) {
            if (mTitleBarRightRightListener != null) {
                mTitleBarRightRightListener.onClickTitleRightRight(v);
            }
        }
    }

    /**
     * Overrides the title_text attribute; returns this for chaining.
     */
    public CommonTitleBar setTextCenter(String text) {
        tvCenter.setText(text);
        return this;
    }

    /**
     * Shows this image left of the right image, e.g. the collect state.
     */
    public CommonTitleBar setImgRightLeft(Drawable drawable) {
        ivRightLeft.setImageDrawable(drawable);
        ivRightLeft.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Hides everything on the right: both images and the text.
     */
    public CommonTitleBar hideRightView() {
        llRight.setVisibility(GONE);
        return this;
    }

    /**
     * Hides the right image.
     */
    public CommonTitleBar hideRightImg() {
        ivRight.setVisibility(GONE);
        return this;
    }

    /**
     * The search field; asking for it shows it, expanded, in place of the title.
     */
    public SearchView getSearchView() {
        // Only the call that finds the field not visible expands it and hides the title; later
        // calls just return the same view.
        if (searchView.getVisibility() != VISIBLE) {
            searchView.setIconifiedByDefault(false);
            searchView.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        }
        return searchView;
    }

    /**
     * Passing null removes the listener, so taps on the back image are then ignored.
     */
    public CommonTitleBar setmTitleBarLeftListener(TitleBarLeftListener listener) {
        this.mTitleBarLeftListener = listener;
        return this;
    }

    public CommonTitleBar setmTitleBarRightListener(TitleBarRightListener listener) {
        this.mTitleBarRightListener = listener;
        return this;
    }

    public CommonTitleBar setmTitleBarRightLeftListener(TitleBarRightLeftListener listener) {
        this.mTitleBarRightLeftListener = listener;
        return this;
    }

    public CommonTitleBar setmTitleBarRightRightListener(TitleBarRightRightListener listener) {
        this.mTitleBarRightRightListener = listener;
        return this;
    }

    /** Tap on the back image. */
    public interface TitleBarLeftListener {
        void onClickTitleLeft(View view);
    }

    /** Tap on the right text. */
    public interface TitleBarRightListener {
        void onClickTitleRight(View view);
    }

    /** Tap on the image left of the right image. */
    public interface TitleBarRightLeftListener {
        void onClickTitleRightLeft(View view);
    }

    /** Tap on the right image. */
    public interface TitleBarRightRightListener {
        void onClickTitleRightRight(View view);
    }
}
