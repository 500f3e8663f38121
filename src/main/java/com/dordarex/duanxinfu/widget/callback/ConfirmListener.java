/*
 * Callback with a single no-argument method, onConfirm, for a submit action.
 */
package com.dordarex.duanxinfu.widget.callback;

/**
 * 提交动作回调
 */

public interface ConfirmListener {
    public void onConfirm();
}
