/*
 * Hub screen that shows or hides menu entries from values stored in AppPrefs and opens a search
 * activity for each entry tapped. onCreate calls initViews after super.onCreate. In this class
 * initViews applies the visibility rules once, with one rule set for company accounts and another
 * for all other accounts. initData builds a Dagger component around this activity and injects it.
 * Every bound view is @Nullable and the click binding is @Optional, so subclasses can reuse these
 * fields with layouts that lack some of the views.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.component.DaggerSearchHomeActivityComponent;
import com.dordarex.duanxinfu.di.activity.SearchHomeModule;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.presenter.CouponTypePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePagerPresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomeTabsPresenter;
import com.dordarex.duanxinfu.presenter.SearchSummaryPresenter;

public class SearchHomeActivity extends PresenterActivity<SearchHomePresenter> {

    /**
     * Not assigned in this class; subclasses call coalitionPresenter and listPresenter to reselect
     * tabs.
     */
    protected SearchSummaryPresenter summaryPresenter;
    protected CouponTypePresenter couponTypePresenter;
    protected SearchHomeTabsPresenter listPresenter;
    protected SearchHomePagerPresenter coalitionPresenter;

    @Nullable
    @BindView(R.id.tv_search)
    TextView tv_search;
    @Nullable
    @BindView(R.id.tv_summary)
    TextView tv_summary;
    @Nullable
    @BindView(R.id.tv_classification)
    TextView tv_classification;
    @Nullable
    @BindView(R.id.tv_list)
    TextView tv_list;
    @Nullable
    @BindView(R.id.tv_sent)
    TextView tv_sent;
    @Nullable
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @Nullable
    @BindView(R.id.tongji_)
    CardView tongji_;
    @Nullable
    @BindView(R.id.tv_statistics)
    TextView tv_statistics;
    @Nullable
    @BindView(R.id.tv_coalition_statistics)
    TextView tv_coalition_statistics;
    @Nullable
    @BindView(R.id.tv_merchantName)
    TextView tv_merchantName;
    @Nullable
    @BindView(R.id.tv_userName)
    TextView tv_userName;


    /**
     * Company accounts start from the layout's visibility and only turn entries on; other accounts
     * turn seven entries on, then hide some by role id. The merchant and user name lines are
     * written in both cases.
     */
    private void updateMenuVisibility() {
        tv_merchantName.setText(getString(R.string.company_name) + AppPrefs.getMerchantName());
        tv_userName.setText(getString(R.string.account_name) + AppPrefs.getUsername());
        if (AppPrefs.isCompany()) {
            // tv_search, tv_sent, tv_scan and tv_coalition_statistics each become visible only
            // when their own getter returns its matching string. A mismatch leaves the layout's
            // setting.
            if (AppPrefs.get74042().equals("74042")) {
                tv_search.setVisibility(View.VISIBLE);
            }
            if (AppPrefs.get740422().equals("740422")) {
                tv_sent.setVisibility(View.VISIBLE);
            }
            if (AppPrefs.get740423().equals("740423")) {
                tv_scan.setVisibility(View.VISIBLE);
            }
            if (AppPrefs.get740424().equals("740424")) {
                tv_coalition_statistics.setVisibility(View.VISIBLE);
            }

            // tongji_ is the only view hidden on the company path. It goes away unless get740411
            // or get740412 matches. For example, if only get740412 matches, the card keeps its
            // layout visibility.
            if (!(AppPrefs.get740411().equals("740411") || AppPrefs.get740412().equals("740412"))) {
                tongji_.setVisibility(View.GONE);
            }

        } else {
            tv_statistics.setVisibility(View.VISIBLE);
            tv_summary.setVisibility(View.VISIBLE);
            tv_classification.setVisibility(View.VISIBLE);
            tv_search.setVisibility(View.VISIBLE);
            tv_list.setVisibility(View.VISIBLE);
            tv_sent.setVisibility(View.VISIBLE);
            tv_scan.setVisibility(View.VISIBLE);
            // Example: role "104" keeps tv_summary, tv_classification, tv_search and tv_scan
            // visible and hides tv_statistics, tongji_, tv_list and tv_sent. "103" differs only by
            // keeping tv_sent. Any other role keeps all seven visible. tv_coalition_statistics is
            // never changed on this path.
            switch (AppPrefs.getRoleId()) {
                case "103":
                    tv_statistics.setVisibility(View.GONE);
                    tongji_.setVisibility(View.GONE);
                    tv_list.setVisibility(View.GONE);
                    break;
                case "104":
                    tv_statistics.setVisibility(View.GONE);
                    tongji_.setVisibility(View.GONE);
                    tv_list.setVisibility(View.GONE);
                    tv_sent.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on a plain click of any listed id and opens the activity for that entry. tv_search and
     * tv_statistics are not listed, so they have no handler here.
     */
    @OnClick({R.id.tv_summary, R.id.tv_classification, R.id.tv_list, R.id.tv_sent, R.id.tv_scan, R.id.tv_coalition_statistics})
    @Optional
    void onEntryClick(View view) {
        switch (view.getId()) {

            case R.id.tv_scan:
                startActivity(new Intent(this, SearchScannedActivity.class));
                break;
            case R.id.tv_summary:
                startActivity(new Intent(this, SearchSummaryActivity.class));
                break;
            case R.id.tv_classification:
                startActivity(new Intent(this, SearchClassificationActivity.class));
                break;
            case R.id.tv_list:
                startActivity(new Intent(this, SearchListActivity.class));
                break;
            case R.id.tv_sent:
                startActivity(new Intent(this, SearchSentActivity.class));
                break;
            case R.id.tv_coalition_statistics:
                startActivity(new Intent(this, SearchCoalitionActivity.class));
                break;
        }
    }

    /**
     * Builds the component with a SearchHomeModule that receives this activity, then injects this
     * instance.
     */
    @Override
    protected void initData() {
        DaggerSearchHomeActivityComponent
                .builder()
                .searchHomeModule(
                        new SearchHomeModule(this))
                .build()
                .inject(this);
    }


    /**
     * Both subclasses override this with an empty body, so these visibility rules apply only to
     * SearchHomeActivity itself.
     */
    protected void initViews() {
        updateMenuVisibility();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_home;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call dispatches to the subclass override when one exists, which replaces the menu
        // setup.
        initViews();

    }
}
