/*
 * Single callback that receives an integer position after it changes.
 */
package com.dordarex.duanxinfu.widget.callback;

/**
 * 位置变化回调
 */

public interface PositionListener {
    public void onPositionChanged(int position);
}
