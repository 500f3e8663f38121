/*
 * Lists coalition coupon search results for a SearchCoalitionActivity. The activity's searchType
 * picks one of three presenter queries, and each query is sent the activity's keyword, a coupon
 * type and a search time. setRefreshing reloads from page 1 with newly computed search parameters.
 * refresh() asks for the next page and keeps the search time of the first page. Each row shows a
 * coupon's name, type, validity times and coalition, plus counts and detail icons chosen by
 * searchType. Taps on the icons or the name reach onItemClick, which opens a detail or preview
 * screen with the coupon's ids.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchCoalition.Data.RawResult;
import com.dordarex.duanxinfu.ui.activity.CoalitionScannedDetailActivity;
import com.dordarex.duanxinfu.ui.activity.CoalitionSentDetailActivity;
import com.dordarex.duanxinfu.ui.activity.MarsPreviewActivity;
import com.dordarex.duanxinfu.ui.activity.SearchCoalitionActivity;
import com.dordarex.duanxinfu.widget.callback.ItemClickListener;
import com.dordarex.duanxinfu.widget.holder.CollapsibleViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CoalitionSearchFragment extends RecyclerFragment implements ItemClickListener {
    /**
     * Cached from getCouponType() once it returns something non-empty, then kept for every later
     * search.
     */
    protected String couponType;
    /**
     * Shared by every page of one search, so paging stays on the same time; when generated here it
     * has the form yyyy-MM-dd HH:mm:ss.
     */
    protected String searchTime;
    /**
     * Host screen, assigned in onCreate; read for searchType, keyword, searchMode and
     * selectedDate, and used to start the detail screens.
     */
    protected SearchCoalitionActivity activity;
    /**
     * Last page requested: setRefreshing resets it to 1 and refresh pre-increments it, so the
     * first load-more asks for page 2 and the next one for page 3.
     */
    protected int pageNum = 1;
    /**
     * Rows requested per page.
     */
    protected int pageSize = 20;

    /**
     * RecyclerFragment stores this value in listType during onCreate.
     */
    @Override
    protected int getListType() {
        return 0;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        CoalitionResultAdapter adapter =new CoalitionResultAdapter();
        // The fragment is passed for all three listeners, so every tap ends in onItemClick, which
        // tells the views apart by their id.
        adapter.setListeners(this,this,this);
        return adapter;
    }

    /**
     * Both the first load and each later return to visibility reload page 1 with refreshing false,
     * so the keyword and date in effect at that moment are used.
     */
    @Override
    protected void onFirstLoad() {
        setRefreshing(false);
    }

    @Override
    protected void onVisibleAgain() {
        setRefreshing(false);
    }

    @Override
    protected void onHidden() {

    }

    /**
     * The base value is empty, so couponType stays empty here and is asked for again on each
     * initSearchParams call.
     */
    protected String getCouponType() {
        return "";
    }


    /**
     * couponType is filled only when empty, so it is fixed after the first call. searchTime comes
     * from the activity's selectedDate, otherwise the current time; with no activity it is left as
     * is.
     */
    private void initSearchParams() {

        if (TextUtils.isEmpty(couponType))
            couponType = getCouponType();
        if (activity != null) {
            if (!TextUtils.isEmpty(activity.selectedDate))
                searchTime = activity.selectedDate;
            else searchTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }

    @Override
    public void refresh() {
        // Parameters are filled only when no time is set yet, so later pages reuse the time of the
        // first page.
        if (TextUtils.isEmpty(searchTime)) initSearchParams();
        if (coalitionCouponPresenter != null)
            switch (activity.searchType) {
                case 1:
                    coalitionCouponPresenter.loadSendLog(couponType, searchTime, activity.keyword, ++pageNum, pageSize, tag);
                    break;
                case 2:
                    coalitionCouponPresenter.loadCouponHistory(couponType, searchTime, activity.keyword, ++pageNum, pageSize, tag);
                    break;
                case 3:
                    coalitionCouponPresenter.loadCoupons(couponType, searchTime, activity.keyword, ++pageNum, pageSize, tag);
                    break;
            }
    }

    @Override
    public void setRefreshing(boolean    refreshing) {
        // Re-runs initSearchParams, so each refresh from page 1 takes a new current time unless
        // selectedDate is set.
        initSearchParams();

        // Unlike refresh, these calls use page 1 as is and pass the refreshing flag on to the
        // presenter.
        pageNum = 1;
        if (coalitionCouponPresenter != null)
            switch (activity.searchType) {
                case 1:
                    coalitionCouponPresenter.loadSendLog(couponType, searchTime, activity.keyword, pageNum, pageSize, tag, refreshing);
                    break;
                case 2:
                    coalitionCouponPresenter.loadCouponHistory(couponType, searchTime, activity.keyword, pageNum, pageSize, tag, refreshing);
                    break;
                case 3:
                    coalitionCouponPresenter.loadCoupons(couponType, searchTime, activity.keyword, pageNum, pageSize, tag, refreshing);
                    break;
            }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Assumes dataList holds RawResult rows; any other element type makes this cast throw
        // ClassCastException.
        RawResult item = (RawResult) dataList.get(position);
        // A row without a coupon id cannot be opened, so only a toast is shown.
        if (item == null || TextUtils.isEmpty(item.couponId)) {
            Toast.makeText(getContext(), "活动状态异常无法获取活动码Id", Toast.LENGTH_SHORT).show();
            return;
        }
        // Send-detail icon: passes the send count as num, pageType 1 and the activity's searchMode
        // as differenceId.
        if (R.id.iv_send_detail == v.getId()) {
            Intent intent = new Intent(activity, CoalitionSentDetailActivity.class);
            intent.putExtra("couponId", item.couponId);
            intent.putExtra("num", item.sendCount);
            intent.putExtra("autoId", item.autoId);
            intent.putExtra("pageType",1);
            intent.putExtra("differenceId",activity.searchMode);
            activity.startActivity(intent);
        } else if (R.id.iv_scanned_detail == v.getId()) {
            Intent intent = new Intent(activity, CoalitionScannedDetailActivity.class);
            intent.putExtra("couponId", item.couponId);
            intent.putExtra("autoId", item.autoId);
            intent.putExtra("num", item.useCount);
            intent.putExtra("differenceId",activity.searchMode);
            activity.startActivity(intent);
        } else if (R.id.tv_name == v.getId()) {
            Intent intent = new Intent(activity, MarsPreviewActivity.class);
            intent.putExtra("couponId", item.couponId);
            intent.putExtra("autoId", item.autoId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a SearchCoalitionActivity, or this cast throws; a value that was set
        // earlier is kept.
        if (activity == null) activity = (SearchCoalitionActivity) getActivity();
    }

    private class CoalitionResultAdapter extends RecyclerView.Adapter<CoalitionResultAdapter.ResultViewHolder> {
        /**
         * Row times use a shorter pattern than searchTime, with no seconds and no leading zeros in
         * month or day.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm");
        private ItemClickListener scannedDetailListener;
        private ItemClickListener sendDetailListener;
        private ItemClickListener nameListener;


        /**
         * Argument order is scanned-detail, send-detail, name; bindHolder skips the click handler
         * for any listener that is null.
         */
        void setListeners(ItemClickListener scannedDetailListener, ItemClickListener sendDetailListener, ItemClickListener nameListener) {
            this.scannedDetailListener = scannedDetailListener;
             this.sendDetailListener = sendDetailListener;
            this.nameListener = nameListener;
        }


        @Override
        public int getItemCount() {
            // Reads dataList at call time, so a list replaced by RecyclerFragment is picked up on
            // the next notifyDataSetChanged.
            return dataList.size();
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public ResultViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflates with parent so the row gets its layout params, but leaves attaching the row
            // to RecyclerView.
            return new ResultViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_coalition_sent, parent, false));
        }

        public void bindHolder(CoalitionResultAdapter.ResultViewHolder holder, final int position) {
            RawResult item = (RawResult) dataList.get(position);
            // A null row gets no data or handlers.
            if (item == null) {
                holder.hide();
                return;
            }
            // Set explicitly because a reused holder may have been hidden for a null row before.
            holder.itemView.setVisibility(View.VISIBLE);
            // Each handler captures this bind's position, so handlers are set again on every bind
            // to match the holder's current row.
            if (null != scannedDetailListener)
                holder.scannedDetailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scannedDetailListener.onItemClick(v, position);
                    }
                });
            if (null != sendDetailListener)
                holder.sendDetailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, position);
                    }
                });
            if (null != nameListener)
                holder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, position);
                    }
                });

            holder.nameText.setText(item.couponName);
            // Types 0, 1 and 2 choose a string resource; any other value leaves the text from the
            // holder's previous row.
            switch (item.couponType) {
                case 0:
                    holder.typeText.setText(getString(R.string.voucherTypeMoneyComplete));
                    break;
                case 1:
                    holder.typeText.setText(getString(R.string.voucherTypeDiscountComplete));
                    break;
                case 2:
                    holder.typeText.setText(getString(R.string.voucherTypeIdentityComplete));
                    break;
            }
            // effectiveDate and expireDate are treated as epoch milliseconds, turned into Date and
            // formatted with dateFormat.
            holder.sentTimeText.setText(getString(R.string.startTime_) + dateFormat.format(new Date(item.effectiveDate)));
            holder.endTimeText.setText(getString(R.string.endTime_) + dateFormat.format(new Date(item.expireDate)));
            holder.coalitionText.setText(getString(R.string.belong_coalition) + item.coalitionName);
            // 1 shows the send icon and count with the company, 2 shows the scanned icon and use
            // count with the company, 3 shows both icons and counts without the company; any other
            // value leaves the visibilities from the previous row.
            switch (activity.searchType) {
                case 1:
                    holder.sendDetailIcon.setVisibility(View.VISIBLE);
                    holder.scannedDetailIcon.setVisibility(View.GONE);
                    holder.sendNumText.setVisibility(View.VISIBLE);
                    holder.checkNumText.setVisibility(View.GONE);
                    holder.companyText.setVisibility(View.VISIBLE);
                    holder.companyText.setText(getString(R.string.belong_company) + item.accountName);
                    holder.sendNumText.setText(getString(R.string.sendNum) + item.sendCount);
                    break;
                case 2:
                    holder.sendDetailIcon.setVisibility(View.GONE);
                    holder.scannedDetailIcon.setVisibility(View.VISIBLE);
                    holder.checkNumText.setVisibility(View.VISIBLE);
                    holder.sendNumText.setVisibility(View.GONE);
                    holder.companyText.setVisibility(View.VISIBLE);
                    holder.companyText.setText(getString(R.string.belong_company) + item.accountName);
                    holder.checkNumText.setText(getString(R.string.checkNum) + item.useCount);
                    break;
                case 3:
                    holder.sendDetailIcon.setVisibility(View.VISIBLE);
                    holder.scannedDetailIcon.setVisibility(View.VISIBLE);
                    holder.sendNumText.setVisibility(View.VISIBLE);
                    holder.checkNumText.setVisibility(View.VISIBLE);
                    holder.companyText.setVisibility(View.GONE);
                    holder.sendNumText.setText(getString(R.string.sendNum) + item.sendCount);
                    holder.checkNumText.setText(getString(R.string.checkNum) + item.useCount);
                    break;
            }
        }

        /**
         * Finds each row view once per holder, so binding does no view lookups.
         */
        class ResultViewHolder extends CollapsibleViewHolder {
            TextView nameText;
            TextView typeText;
            TextView sentTimeText;
            TextView endTimeText;
            TextView sendNumText;
            TextView checkNumText;
            TextView coalitionText;
            TextView companyText;
            ImageView sendDetailIcon;
            ImageView scannedDetailIcon;

            ResultViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                typeText = (TextView) itemView.findViewById(R.id.tv_type);
                sentTimeText = (TextView) itemView.findViewById(R.id.tv_sentTime);
                endTimeText = (TextView) itemView.findViewById(R.id.tv_endTime);
                sendNumText = (TextView) itemView.findViewById(R.id.tv_sendNum);
                checkNumText = (TextView) itemView.findViewById(R.id.tv_checkNum);
                coalitionText = (TextView) itemView.findViewById(R.id.tv_belongCoalition);
                companyText = (TextView) itemView.findViewById(R.id.tv_belongCompany);
                sendDetailIcon = (ImageView) itemView.findViewById(R.id.iv_send_detail);
                scannedDetailIcon = (ImageView) itemView.findViewById(R.id.iv_scanned_detail);
            }
        }

    }
}
