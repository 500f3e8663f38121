/*
 * Callback with three no-argument methods for page load success, failure and onLoad.
 */
package com.dordarex.duanxinfu.widget.callback;

/**
 * 页面载入回调
 *
 */

public interface LoadListener {
    public void onSuccess();
    public void onFailure();
    public void onLoad();
}
