/*
 * Callback for a tap and a long press on a list item, given the item's view and position.
 */
package com.pridelix.fruit.home.model;

import android.view.View;

/**
 * recycle item 的点击、长按监听
 */

public interface OnItemClickLitener
{
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
