/*
 * Loads a paged list of coupon usage records through userCouponHisPresenter and shows them with
 * UsageAdapter, inside a SearchScannedActivity host. onCreate captures the host, then calls
 * setRefreshing, which fills couponType and searchDate, resets page to 1 and requests the first
 * page. refresh asks for the next page, reusing the stored type, date and keyword. couponType,
 * searchDate, keyword and page are the state shared by both request paths. In each row, tapping
 * the detail icon opens ScannedDetailActivity and tapping the name opens MarsPreviewActivity.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageUserCouponHis;
import com.dordarex.duanxinfu.ui.activity.MarsPreviewActivity;
import com.dordarex.duanxinfu.ui.activity.ScannedDetailActivity;
import com.dordarex.duanxinfu.ui.activity.SearchScannedActivity;
import com.dordarex.duanxinfu.widget.callback.ItemClickListener;
import com.dordarex.duanxinfu.widget.holder.CollapsibleViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Paged coupon usage history; subclasses choose the type filter through getCouponType and the
 * tab index through getListType.
 */
public class CouponHistoryFragment extends RecyclerFragment implements ItemClickListener {
    /**
     * Set in onCreate by casting getActivity(), so the host must be a SearchScannedActivity. It
     * supplies selectedDate and is the context used to start the detail and preview screens.
     */
    protected SearchScannedActivity activity;
    /**
     * Filled from getCouponType on the first initSearchParams call and kept after that, because
     * the fill only happens while the value is empty.
     */
    protected String couponType;
    /**
     * A "yyyy-MM-dd" string, recomputed by initSearchParams whenever the activity is set.
     */
    protected String searchDate;
    /**
     * Starts empty and is passed as-is on every search request made here.
     */
    protected String keyword = "";
    /**
     * One-based page counter. setRefreshing resets it to 1 and refresh pre-increments it, so the
     * first refresh after a reload asks for page 2.
     */
    protected int page = 1;
    protected int pageSize = 20;

    /**
     * A getCouponType that returns "" leaves couponType empty, so it is read again on every call.
     * If activity is still null, searchDate keeps its previous value, which is null before the
     * first successful call.
     */
    private void initSearchParams() {
        if (TextUtils.isEmpty(couponType)) {
            couponType = getCouponType();
        }
        if (activity != null) {
            // Prefers the date picked in the activity. When that date is empty, it falls back to
            // today's date, formatted in the device's default time zone.
            searchDate = !TextUtils.isEmpty(activity.selectedDate) ? activity.selectedDate : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes dataList directly, and the cast assumes every element is a UseInfo.
        MessageUserCouponHis.Data.UseInfo useInfo = (MessageUserCouponHis.Data.UseInfo) dataList.get(pos);
        // The adapter passes either its detail button or its name view here. A click from any
        // other view does nothing.
        if (R.id.iv_detail == view.getId()) {
            Intent intent = new Intent(activity, ScannedDetailActivity.class);
            intent.putExtra("couponId", useInfo.couponId);
            intent.putExtra("num", useInfo.userCount);
            activity.startActivity(intent);
        } else if (R.id.tv_name == view.getId()) {
            Intent intent = new Intent(activity, MarsPreviewActivity.class);
            intent.putExtra("couponId", useInfo.couponId);
            intent.putExtra("autoId", useInfo.autoId);
            intent.putExtra("pageType", 1);
            activity.startActivity(intent);
        }
    }

    @Override
    public void setRefreshing(final boolean isRefresh) {
        // Runs before each reload of page 1, so a date newly chosen in the activity takes effect
        // here. refresh does not pick it up.
        initSearchParams();
        page = 1;
        // If there is no presenter, nothing is requested, yet page is still reset.
        if (userCouponHisPresenter != null) {
            userCouponHisPresenter.searchUserCouponHis(couponType, searchDate, keyword, page, pageSize, tag, isRefresh);
        }
    }

    protected String getCouponType() {
        return "";
    }

    @Override
    protected int getListType() {
        return 0;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new UsageAdapter(this, this);
    }

    /**
     * Empty. The first load is started from onCreate instead.
     */
    @Override
    protected void onFirstLoad() {
    }

    /**
     * Returning to this tab triggers no reload. Data changes only through setRefreshing or
     * refresh.
     */
    @Override
    protected void onVisibleAgain() {
    }

    @Override
    protected void onHidden() {
    }

    @Override
    public void refresh() {
        // The parameters are set up here only when no reload has set searchDate yet. Otherwise
        // paging keeps the date from the last setRefreshing.
        if (TextUtils.isEmpty(searchDate)) {
            initSearchParams();
        }
        if (userCouponHisPresenter != null) {
            // page advances only when a request is actually sent, for example from 1 to 2 after
            // the first load.
            userCouponHisPresenter.searchUserCouponHis(couponType, searchDate, keyword, ++page, pageSize, tag);
        }
        if (activity != null && activity.vp.getCurrentItem() == listType) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before setRefreshing below, since initSearchParams reads selectedDate from
        // this activity.
        if (activity == null) {
            activity = (SearchScannedActivity) getActivity();
        }
        // Loads in onCreate because onFirstLoad is empty here; the activity must be captured first
        // for initSearchParams to read the date.
        setRefreshing(false);
    }

    /**
     * Reads the fragment's dataList directly, so the item count always matches that list's current
     * size.
     */
    private class UsageAdapter extends RecyclerView.Adapter {
        /**
         * Formats the validity dates to the minute for each row.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        private ItemClickListener itemClickListener;
        private ItemClickListener actionListener;

        UsageAdapter(ItemClickListener itemClickListener, ItemClickListener actionListener) {
            this.itemClickListener = itemClickListener;
            this.actionListener = actionListener;
        }

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
         */
        public UsageViewHolder createItem(ViewGroup parent, int viewType) {
            return new UsageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_send_scaned, parent, false));
        }

        public void bindItem(final UsageViewHolder holder, final int pos) {
            MessageUserCouponHis.Data.UseInfo useInfo = (MessageUserCouponHis.Data.UseInfo) dataList.get(pos);
            // Rows with a null record or an empty couponType are hidden. Visibility is set back
            // explicitly because holders are reused across positions.
            if (useInfo != null && !TextUtils.isEmpty(useInfo.couponType)) {
                holder.itemView.setVisibility(View.VISIBLE);
                // The stored listeners only decide whether a click handler is attached. The
                // handlers call this fragment's onItemClick directly.
                if (itemClickListener != null) {
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(holder.detailButton, pos);
                        }
                    });
                }
                if (actionListener != null) {
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(holder.nameView, pos);
                        }
                    });
                }

                holder.nameView.setText(useInfo.couponName);
                // A type other than "0", "1" or "2" leaves typeView with whatever text it held
                // from an earlier binding.
                switch (useInfo.couponType) {
                    case "0":
                        holder.typeView.setText(getString(R.string.voucherTypeMoneyComplete));
                        break;
                    case "1":
                        holder.typeView.setText(getString(R.string.voucherTypeDiscountComplete));
                        break;
                    case "2":
                        holder.typeView.setText(getString(R.string.voucherTypeIdentityComplete));
                        break;
                }
                holder.startTimeView.setText(dateFormat.format(new Date(useInfo.effectiveDate)));
                holder.endTimeView.setText(dateFormat.format(new Date(useInfo.expireDate)));
                holder.sendNumView.setText(useInfo.userCount);

                // The source value is appended to the localized label text.
                holder.couponSourceView.setText(getString(R.string.couponSource) + useInfo.couponSource);
            } else {
                holder.hide();
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // The cast holds because onCreateViewHolder only ever creates UsageViewHolder
            // instances.
            bindItem((UsageViewHolder) holder, pos);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        class UsageViewHolder extends CollapsibleViewHolder {
            View itemView;
            TextView nameView;
            TextView typeView;
            TextView startTimeView;
            TextView endTimeView;
            TextView sendNumView;
            TextView couponSourceView;
            View detailButton;

            /**
             * Looks up each row view once, so binding does no repeated findViewById calls.
             */
            UsageViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                typeView = (TextView) itemView.findViewById(R.id.tv_type);
                startTimeView = (TextView) itemView.findViewById(R.id.tv_startTimeR);
                endTimeView = (TextView) itemView.findViewById(R.id.tv_endTimeR);
                sendNumView = (TextView) itemView.findViewById(R.id.tv_sendNumR);
                couponSourceView = (TextView) itemView.findViewById(R.id.tv_couponSource);
                detailButton = itemView.findViewById(R.id.iv_detail);
            }
        }
    }
}
