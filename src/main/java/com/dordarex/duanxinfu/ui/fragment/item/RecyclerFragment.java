/*
 * Base for paged list tabs. init injects the presenters through Dagger, and onViewCreated builds
 * the pull-to-refresh list with the subclass's adapter. Rows live in the public dataList, which
 * the adapters read. updateView, notifyDataChanged and showError redraw the list and end the pull
 * or load-more indicator. Loading is lazy: onFirstLoad runs only after both onActivityCreated and
 * the first visible hint, and later hint changes go to onVisibleAgain and onHidden. Pulling down,
 * retrying from the empty view and refresh(boolean) call setRefreshing, and reaching the list end
 * calls refresh(); subclasses implement both.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.di.fragment.DaggerRecyclerFragmentComponent;
import com.dordarex.duanxinfu.di.fragment2.RecyclerFragmentModule;
import com.dordarex.duanxinfu.presenter2.CoalitionCouponPresenter;
import com.dordarex.duanxinfu.presenter2.CoalitionListPresenter;
import com.dordarex.duanxinfu.presenter2.CouponLogPresenter;
import com.dordarex.duanxinfu.presenter2.GetCouponsPresenter;
import com.dordarex.duanxinfu.presenter2.RecyclerFragmentPresenter2;
import com.dordarex.duanxinfu.presenter2.SearchSendLogPresenter;
import com.dordarex.duanxinfu.presenter2.UserCouponHisPresenter;
import com.dordarex.duanxinfu.ui.callback.RefreshCallback;
import com.dordarex.duanxinfu.ui.fragment.BasePresenterFragment;
import com.dordarex.duanxinfu.util.DensityUtils;
import com.dordarex.duanxinfu.util.SpaceItemDecoration;
import com.dordarex.duanxinfu.widget.EmptyView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表控制
 */
public abstract class RecyclerFragment extends BasePresenterFragment<RecyclerFragmentPresenter2> implements RefreshCallback {

    @BindView(R.id.rv)
    PullLoadMoreRecyclerView rv;
    /**
     * Optional: a layout without R.id.empty leaves this null, and every use here checks for that.
     */
    @Nullable
    @BindView(R.id.empty)
    EmptyView empty;

    /**
     * Raw list that subclass adapters cast to their own row type. Retry and refresh(boolean)
     * replace it rather than clear it, so an old reference held elsewhere goes stale.
     */
    public List dataList = new ArrayList();
    public RecyclerView.Adapter adapter;
    protected GetCouponsPresenter getCouponsPresenter;
    protected SearchSendLogPresenter searchSendLogPresenter;
    protected UserCouponHisPresenter userCouponHisPresenter;
    protected CoalitionCouponPresenter coalitionCouponPresenter;
    protected CouponLogPresenter couponLogPresenter;
    protected CoalitionListPresenter coalitionListPresenter;
    /**
     * Stays -1 until onCreate stores getListType().
     */
    protected int listType = -1;
    private boolean isFirstVisible = true;
    private boolean isFirstHidden = true;
    /**
     * Set by the first of the two lazy-load triggers, which may come in either order.
     */
    private boolean isFirstLoaded;

    @Override
    protected void init() {
        // Builds the component with this fragment as module argument; BasePresenterFragment calls
        // this in onCreate, so the presenter fields are set before any list is loaded.
        DaggerRecyclerFragmentComponent.builder().recyclerFragmentModule(new RecyclerFragmentModule(this)).build().inject(this);
    }

    /**
     * Called from onViewCreated. Asks the subclass for a new adapter, adds row spacing of 8 dp
     * converted to pixels and sets a linear layout.
     */
    private void initRecyclerView() {
        adapter = createAdapter();
        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 8.0F)));
        rv.setAdapter(adapter);
        rv.setLinearLayout();
        // Reaching the end calls refresh(), which fetches the next page; pulling down reloads
        // from the first page via setRefreshing(false).
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refresh();
            }

            @Override
            public void onRefresh() {
                setRefreshing(false);
            }
        });
        // A tap on the empty view drops the rows and redraws before reloading page one, so old
        // rows are not shown while the reload is running.
        if (empty != null)
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Retry
                    dataList = new ArrayList();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    setRefreshing(false);
                }
            });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    protected abstract int getListType();

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract void onFirstLoad();

    protected abstract void onVisibleAgain();

    protected abstract void onHidden();

    /**
     * Ends the pull or load-more indicator only, without redrawing rows.
     */
    public void stopRefresh() {
        if (rv != null) rv.setPullLoadMoreCompleted();
    }

    /**
     * Switches between content and the empty view by whether dataList has rows, then redraws and
     * ends any running pull or load-more.
     */
    public void updateView() {
        if (dataList.size() != 0) {
            showContent();
            if (rv != null) rv.setVisibility(View.VISIBLE);
        } else {
            showEmpty();
            if (rv != null) rv.setVisibility(View.GONE);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (rv != null) rv.setPullLoadMoreCompleted();
    }

    /**
     * Leaves dataList and the adapter untouched; only shows the message and ends the indicators.
     */
    public void showError(String e) {
        Toast.makeText(getContext(), e, Toast.LENGTH_SHORT).show();
        if (rv != null) rv.setPullLoadMoreCompleted();
    }

    /**
     * For changes to dataList that need no switch between content and the empty view.
     */
    public void notifyDataChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (rv != null) rv.setPullLoadMoreCompleted();
    }

    /**
     * Clears rows and redraws first, so the reload starts from an empty list.
     */
    public void refresh(boolean refreshing) {
        dataList = new ArrayList();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        setRefreshing(refreshing);
    }

    /**
     * Only type 1 changes the empty view, to error type 3; all other values are ignored.
     */
    public void setEmptyErrorType(int type) {
        if (1 == type && empty != null)
            empty.setErrorType(3);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadIfReady();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any view exists, so it is set before the list is built.
        listType = getListType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    public void showContent() {
        if (empty != null) {
            empty.setErrorType(4);
        }
    }

    public void showEmpty() {
        if (empty != null) {
            empty.setErrorType(2);
        }
    }


    /**
     * The first visible hint counts toward the lazy load, and later visible hints call
     * onVisibleAgain. The first hidden hint goes to an empty hook, so onHidden only sees hides
     * after it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {

                isFirstVisible = false;

                lazyLoadIfReady();
            } else {
                //刷新列表

                onVisibleAgain();
            }
        } else {
            if (isFirstHidden) {

                isFirstHidden = false;
                onFirstHidden();
            } else {
                onHidden();
            }
        }
    }

    private void onFirstHidden() {

    }

    /**
     * 由onActivityCreated和首次可见各调用一次，第二次调用时才加载。
     */
    private synchronized void lazyLoadIfReady() {
        if (isFirstLoaded) {
            onFirstLoad();
        } else {
            isFirstLoaded = true;
        }
    }

}
