/*
 * Stand-in for the PullLoadMoreRecyclerView library (com.wuxiaolong.pullloadmorerecyclerview),
 * which no reachable registry serves: a list with pull-to-refresh and load-more at its end,
 * written from the app's callers; only the members they call.
 */
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A SwipeRefreshLayout holding a RecyclerView. Pulling down calls onRefresh; scrolling down to
 * the last item calls onLoadMore. Neither fires while a refresh or load is still running;
 * setPullLoadMoreCompleted ends both.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private PullLoadMoreListener listener;
    private boolean isLoadingMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoadingMore || listener == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                listener.onRefresh();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy <= 0 || listener == null || isLoadingMore || swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (last != RecyclerView.NO_POSITION && last == layoutManager.getItemCount() - 1) {
                    isLoadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /** Vertical linear list. */
    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Ends a running refresh or load-more. */
    public void setPullLoadMoreCompleted() {
        isLoadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public interface PullLoadMoreListener {
        /** Pulled down to refresh. */
        void onRefresh();

        /** Scrolled to the last item. */
        void onLoadMore();
    }
}
