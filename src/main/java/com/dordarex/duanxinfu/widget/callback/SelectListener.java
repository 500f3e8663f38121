/*
 * Single callback that receives the integer position of a selected item.
 */
package com.dordarex.duanxinfu.widget.callback;

/**
 * 选择事件回调
 *
 */

public interface SelectListener {
    public void onSelect(int position);
}
