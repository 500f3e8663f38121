/*
 * Static pager page that supplies layout item_vp_splash_1 to BasePresenterFragment; its init step
 * does nothing.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.ui.fragment.BasePresenterFragment;

public class SplashPageOneFragment extends BasePresenterFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.item_vp_splash_1;
    }

    @Override
    protected void init() {
    }
}
