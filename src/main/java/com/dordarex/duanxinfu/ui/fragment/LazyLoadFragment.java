/*
 * Delays injectComponent() until both onActivityCreated and the first visible hint have arrived,
 * in either order. A single flag records that one of the two has already happened. A fragment that
 * never gets a visible hint therefore never injects. Later hints go to onVisible or onInvisible,
 * and the first hidden hint goes to an empty hook.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.os.Bundle;

/**
 * Fragment的懒加载。
 * 视图创建完成且首次可见后才调用injectComponent()。
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean isFirstVisible = true;
    private boolean isFirstHidden = true;
    /**
     * Set by whichever of the two triggers arrives first; the second trigger finds it true and
     * injects.
     */
    private boolean isViewCreated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadIfReady();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                lazyLoadIfReady();
            } else {
                onVisible();
            }
        } else {
            if (isFirstHidden) {
                isFirstHidden = false;
                onFirstHidden();
            } else {
                onInvisible();
            }
        }
    }

    private void onFirstHidden() {

    }

    /**
     * 由onActivityCreated和首次可见各调用一次，第二次调用时才加载。
     */
    private synchronized void lazyLoadIfReady() {
        if (isViewCreated) {
            injectComponent();
        } else {
            isViewCreated = true;
        }
    }

    protected abstract void injectComponent();

    /**
     * 重复可见时
     */
    protected abstract void onVisible();

    /**
     * 重复设置不可见时
     */
    protected abstract void onInvisible();
}
