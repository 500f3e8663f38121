/*
 * Callback passing the clicked view together with its item position.
 */
package com.dordarex.duanxinfu.widget.callback;

import android.view.View;

/**
 * Item点击事件回调
 */

public interface ItemClickListener {
    public void onItemClick(View v, int position);
}
