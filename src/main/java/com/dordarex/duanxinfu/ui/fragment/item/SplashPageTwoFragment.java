/*
 * Static pager page that supplies layout item_vp_splash_2 to BasePresenterFragment; its init step
 * does nothing.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.ui.fragment.BasePresenterFragment;

public class SplashPageTwoFragment extends BasePresenterFragment{
    @Override
    protected int getLayoutId() {
        return R.layout.item_vp_splash_2;
    }

    @Override
    protected void init() {

    }
}
