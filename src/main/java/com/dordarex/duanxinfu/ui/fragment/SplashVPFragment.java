/*
 * Splash pager screen: after its view is created it gives the ViewPager an adapter on the child
 * fragment manager, holding two pages made by FragmentFactory. The pages are built once in the
 * adapter's constructor and returned by index, so the page count is fixed at two.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.factory.FragmentFactory;

import java.util.ArrayList;

public class SplashVPFragment extends BasePresenterFragment {
    @BindView(R.id.vp_splash)
    ViewPager vp;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_vp;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager keeps the page fragments nested under this fragment rather
        // than under the host activity.
        vp.setAdapter(new SplashPagerAdapter(getChildFragmentManager()));
    }

    private class SplashPagerAdapter extends FragmentPagerAdapter {
        /**
         * List order is swipe order: index 0 is ItemSplashVP1 and index 1 is ItemSplashVP2.
         */
        private ArrayList<Fragment> pages = new ArrayList<>();

        public SplashPagerAdapter(FragmentManager fm) {
            super(fm);

            pages.add(FragmentFactory.create(FragmentFactory.FragmentType.ItemSplashVP1));
            pages.add(FragmentFactory.create(FragmentFactory.FragmentType.ItemSplashVP2));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount() - 1, which is 0 or 1 here.
            return pages.get(position);
        }

    }
}
