package com.dordarex.duanxinfu.widget.callback;

import android.view.View;
import android.widget.TextView;

/**
 * Item绑定事件回调
 */

public interface ItemBindListener{
    /**
     * Passes a row's detail panel, its shop panel, the shop text and the label that toggles the
     * details, for one item position.
     */
    public void onBindItem(View detailLayout, View shopLayout, TextView shopView, TextView toggleView, int position);
}
