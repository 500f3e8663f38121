/*
 * Contract for a screen that can switch a refreshing state and reload.
 */
package com.dordarex.duanxinfu.ui.callback;

public interface RefreshCallback {

    void setRefreshing(boolean isRefreshing);

    void refresh();
}
