/*
 * RecyclerView holder keeping its item view so hide can set it GONE, removing the row from layout
 * entirely.
 */
package com.dordarex.duanxinfu.widget.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可隐藏ItemView的通用ViewHolder
 *
 */
public class CollapsibleViewHolder extends RecyclerView.ViewHolder {
    private View view;

    public CollapsibleViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public void hide(){
        view.setVisibility(View.GONE);
    }
}
