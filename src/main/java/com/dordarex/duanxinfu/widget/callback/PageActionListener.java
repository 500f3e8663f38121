/*
 * Callback for a page being dismissed and for an integer progress value.
 */
package com.dordarex.duanxinfu.widget.callback;

/**
 * 页面行为回调
 */

public interface PageActionListener {

    public void onDismiss();

    public void onProgress(int i);

}
