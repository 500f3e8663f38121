/*
 * Spaces RecyclerView items by setting per-child offsets, without drawing anything.
 */
package com.dordarex.duanxinfu.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：每项下方留space像素，第一项上方也留space像素。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // Only adapter position 0 gets a top offset, so each gap between items stays one space,
        // not two.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
