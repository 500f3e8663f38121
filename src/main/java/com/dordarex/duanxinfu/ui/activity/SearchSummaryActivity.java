/*
 * Shows a summary for the logged-in account: merchant name, login name, and the sent, unsent and
 * scanned counts. For accounts where AppPrefs.isCompany() is false, it also shows a per-shop list.
 * initViews fills the header from AppPrefs, sets up the shop card only for those non-company
 * accounts, and then starts a query through summaryPresenter. The public updateCounts writes the
 * three counts and redraws the shop list from the shared shops field, which must already hold the
 * new data when it is called.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCouponSummary;

import java.util.ArrayList;

public class SearchSummaryActivity extends SearchHomeActivity {

    @BindView(R.id.rv_shopList)
    RecyclerView rvShopList;
    @BindView(R.id.tv_merchantName)
    TextView tvMerchantName;
    @BindView(R.id.tv_sent)
    TextView tvSent;
    @BindView(R.id.tv_unsent)
    TextView tvUnsent;
    @BindView(R.id.tv_scanned)
    TextView tvScanned;
    @BindView(R.id.tv_loginName)
    TextView tv_loginName;
    @BindView(R.id.cd_showshop)
    CardView showShop;


    /**
     * Created only for non-company accounts and null otherwise, which is why updateCounts checks
     * isCompany before notifying it.
     */
    private ShopAdapter shopAdapter;

    /**
     * Public, mutable backing list that the adapter reads directly, so whoever changes it must
     * call updateCounts for the rows to redraw.
     */
    public ArrayList<MessageCouponSummary.Data.Shop> shops = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_summary;
    }

    /**
     * Touches views and shopAdapter, so it must run on the UI thread and after initViews.
     */
    public void updateCounts(String sum, String logSent, String logUnSent, String logScanned) {
        // Same isCompany test as initViews, so shopAdapter is non-null whenever it is notified.
        if (!AppPrefs.isCompany()) {
            shopAdapter.notifyDataSetChanged();
        }
        tvSent.setText(logSent);
        tvUnsent.setText(logUnSent);
        tvScanned.setText(logScanned);
    }

    @Override
    protected void initViews() {
        if (AppPrefs.isCompany()) {
            tvMerchantName.setText(getString(R.string.company_name) + AppPrefs.getMerchantName());
        } else {
            tvMerchantName.setText(getString(R.string.business_name) + AppPrefs.getMerchantName());
        }
        tv_loginName.setText(getString(R.string.account_name) + AppPrefs.getUsername());
        if (!AppPrefs.isCompany()) {
            showShop.setVisibility(View.VISIBLE);
            shopAdapter = new ShopAdapter();
            rvShopList.setAdapter(shopAdapter);
            rvShopList.setLayoutManager(new LinearLayoutManager(this));
        }
        loadSummary();
    }


    protected void loadSummary() {
        // Empty query string passed to summaryPresenter, which comes from SearchHomeActivity.
        summaryPresenter.loadSummary("");
    }

    /**
     * Holds no copy of the data: each bind reads the outer shops list.
     */
    private class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopHolder> {
        @Override
        public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ShopHolder createHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false so RecyclerView attaches the row itself while the parent's
            // layout params still apply.
            return new ShopHolder(LayoutInflater.from(SearchSummaryActivity.this).inflate(R.layout.item_coupon_summary, viewGroup, false));
        }


        @Override
        public void onBindViewHolder(ShopHolder holder, int position) {
            bindHolder(holder, position);
        }

        /**
         * Position i indexes shops directly; getItemCount returns shops.size(), so i stays in
         * range as long as the list does not change between notify and bind.
         */
        public void bindHolder(ShopHolder shopHolder, int i) {
            shopHolder.shopName.setText(shops.get(i).shopName);
            shopHolder.shopSum.setText(shops.get(i).logSum);
        }

        @Override
        public int getItemCount() {
            return shops.size();
        }

        /**
         * Looks up both TextViews once per row view, so binding does not search the view tree
         * again.
         */
        class ShopHolder extends RecyclerView.ViewHolder {
            TextView shopName;
            TextView shopSum;

            ShopHolder(View itemView) {
                super(itemView);
                shopName = (TextView) itemView.findViewById(R.id.tv_shopName);
                shopSum = (TextView) itemView.findViewById(R.id.tv_shopSum);

            }


        }
    }

}
