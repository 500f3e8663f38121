package com.dordarex.duanxinfu.widget.callback;

import android.view.View;
import android.widget.TextView;

/**
 * Item绑定事件回调
 */

public interface ItemBindListener{
    /**
     * Passes the item view, its content view and two text views for one item position.
     */
    public void onBindItem(View v, View content, TextView writable, TextView pridect, int position);
}
