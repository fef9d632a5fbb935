package com.pridelix.fruit.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridelix.fruit.R;

/**
 * Covers a screen's content while it loads, when loading failed or when there is nothing to show.
 * It starts in the loading state unless its layout declares it gone. The layout click listener hears taps only in the states that
 * offer a retry (NETWORK_ERROR and NODATA_ENABLE_CLICK).
 */
public class EmptyLayout extends LinearLayout {

    /** Loading failed; a tap retries. */
    public static final int NETWORK_ERROR = 1;
    /** Loading. */
    public static final int NETWORK_LOADING = 2;
    /** Nothing to show. */
    public static final int NODATA = 3;
    /** The layout is gone. */
    public static final int HIDE_LAYOUT = 4;
    /** Nothing to show; a tap retries. */
    public static final int NODATA_ENABLE_CLICK = 5;

    private ProgressBar progressBar;
    private ImageView ivState;
    private TextView tvMessage;
    private TextView tvHint;

    private int errorState;
    private String noDataContent;
    private CharSequence noDataHint;
    private boolean showNoDataHint;
    private OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.core_empty_bg));
        }
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        progressBar = (ProgressBar) findViewById(R.id.core_empty_progress);
        ivState = (ImageView) findViewById(R.id.core_empty_img);
        tvMessage = (TextView) findViewById(R.id.core_empty_text);
        tvHint = (TextView) findViewById(R.id.core_empty_hint);
        // Clickable in every state, so taps never reach the content underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((errorState == NETWORK_ERROR || errorState == NODATA_ENABLE_CLICK)
                        && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        // Starts loading, or hidden when the layout declares it so (screens that show it only on
        // errors).
        setErrorType(getVisibility() == VISIBLE ? NETWORK_LOADING : HIDE_LAYOUT);
    }

    /**
     * Switches to one of the states NETWORK_ERROR (1), NETWORK_LOADING (2), NODATA (3),
     * HIDE_LAYOUT (4) or NODATA_ENABLE_CLICK (5), with that state's image and message.
     */
    public void setErrorType(int type) {
        errorState = type;
        switch (type) {
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                ivState.setImageResource(R.drawable.core_empty_error);
                ivState.setVisibility(VISIBLE);
                tvMessage.setText(R.string.core_empty_network_error);
                tvHint.setVisibility(GONE);
                break;
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                ivState.setVisibility(GONE);
                tvMessage.setText(R.string.core_empty_loading);
                tvHint.setVisibility(GONE);
                break;
            case NODATA:
            case NODATA_ENABLE_CLICK:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                ivState.setImageResource(R.drawable.core_empty_nodata);
                ivState.setVisibility(VISIBLE);
                showNoData();
                break;
            case HIDE_LAYOUT:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    private void showNoData() {
        if (noDataContent != null) {
            tvMessage.setText(noDataContent);
        } else {
            tvMessage.setText(R.string.core_empty_no_data);
        }
        if (showNoDataHint && noDataHint != null) {
            tvHint.setText(noDataHint);
            tvHint.setVisibility(VISIBLE);
        } else {
            tvHint.setVisibility(GONE);
        }
    }

    /**
     * Hides the layout.
     */
    public void dismiss() {
        setErrorType(HIDE_LAYOUT);
    }

    /**
     * Replaces the message shown now; the next setErrorType shows that state's own message.
     */
    public void setErrorMessage(String msg) {
        tvMessage.setText(msg);
    }

    /**
     * The message of the no-data states, instead of the default one.
     */
    public void setNoDataContent(String content) {
        noDataContent = content;
        if (errorState == NODATA || errorState == NODATA_ENABLE_CLICK) {
            showNoData();
        }
    }

    /**
     * The message of the no-data states and a hint line under it, given as HTML (font colours);
     * the hint shows only when showHint is true. Taps on the hint go to setOnTvClickListener.
     */
    public void setNoDataContent(String content, String hintHtml, boolean showHint) {
        noDataContent = content;
        noDataHint = hintHtml == null ? null : Html.fromHtml(hintHtml);
        showNoDataHint = showHint;
        if (errorState == NODATA || errorState == NODATA_ENABLE_CLICK) {
            showNoData();
        }
    }

    /**
     * Listener for taps on the layout in the states that offer a retry.
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        this.layoutClickListener = listener;
    }

    /**
     * Listener for taps on the hint line set with setNoDataContent.
     */
    public void setOnTvClickListener(OnClickListener listener) {
        tvHint.setOnClickListener(listener);
    }
}
