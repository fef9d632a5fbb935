// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Refresh header: an indeterminate spinner that SmartRefreshLayout shows while refreshing.
 */
public class MaterialHeader extends ProgressBar {

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
