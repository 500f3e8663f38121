/*
 * List event callback: reset, start and end signals, plus the selected page position.
 */
package com.dordarex.duanxinfu.widget.callback;

/**
 * 列表事件回调
 *
 */

public interface PageEventListener {
    public void onReset();
    public void onStart();
    public void onPageSelected(int position);
    public void onEnd();
}
