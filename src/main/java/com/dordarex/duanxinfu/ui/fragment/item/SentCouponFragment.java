/*
 * Paged log of sent coupons, hosted by SearchSentActivity. The search uses the subclass's coupon
 * type and a query date, which is the activity's selectedDate or today. Requests go through
 * searchSendLogPresenter. Unlike the send list, the first page loads in onCreate, and the
 * visibility hooks do nothing. Taps on a row open a sent-detail screen or a preview with a fixed
 * pageType of 1.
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
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchSendLog;
import com.dordarex.duanxinfu.ui.activity.MarsPreviewActivity;
import com.dordarex.duanxinfu.ui.activity.SearchSentActivity;
import com.dordarex.duanxinfu.ui.activity.SentDetailActivity;
import com.dordarex.duanxinfu.widget.callback.ItemClickListener;
import com.dordarex.duanxinfu.widget.holder.CollapsibleViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SentCouponFragment extends RecyclerFragment implements ItemClickListener {

    protected SearchSentActivity activity;
    protected String couponType;
    /**
     * Date in yyyy-MM-dd form, recomputed on every setRefreshing but only filled by refresh when
     * still empty.
     */
    protected String queryDate;
    protected String keyword = "";
    protected int page = 1;
    protected int pageSize = 20;

    /**
     * initSearchParams calls this only while couponType is empty, so the base "" is looked up
     * again each time. A subclass's non-empty value is cached after the first call.
     */
    protected String getCouponType() {
        return "";
    }

    @Override
    protected int getListType() {
        return 0;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        SentCouponAdapter adapter = new SentCouponAdapter();
        // The fragment serves as both the detail and the name listener.
        adapter.setListeners(this, this);
        return adapter;
    }

    @Override
    protected void onFirstLoad() {

    }

    @Override
    protected void onVisibleAgain() {

    }

    @Override
    protected void onHidden() {

    }

    @Override
    public void refresh() {
        // Paging keeps the existing query date. A date picked in the activity after the last
        // setRefreshing does not apply until the next refresh from page 1.
        if (TextUtils.isEmpty(queryDate))
            initSearchParams();
        // ++page is evaluated only inside the call, so with no presenter the page counter does not
        // advance.
        if (searchSendLogPresenter != null)
            searchSendLogPresenter.searchSendLog(couponType, queryDate, keyword, ++page, pageSize, tag);
        if (activity != null && activity.vp.getCurrentItem() == listType){

        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // Recomputes the type and the date first, so a newly selected date applies from page 1.
        initSearchParams();
        page = 1;
        if (searchSendLogPresenter != null)
            searchSendLogPresenter.searchSendLog(couponType, queryDate, keyword, page, pageSize, tag, isRefresh);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            // Must be set before setRefreshing, because initSearchParams reads selectedDate from
            // it. If it is null, queryDate stays unset while couponType is still filled.
            activity = (SearchSentActivity) getActivity();
        }
        // Loads page 1 at creation. Nothing loads if searchSendLogPresenter has not been injected
        // by this point.
        setRefreshing(false);
    }

    private void initSearchParams() {
        if (TextUtils.isEmpty(couponType)) {
            couponType = getCouponType();
        }
        if (activity != null) {
            // An empty selectedDate falls back to today's date in the default time zone.
            queryDate = !TextUtils.isEmpty(activity.selectedDate) ? activity.selectedDate : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        MessageSearchSendLog.Data.RawResult item = (MessageSearchSendLog.Data.RawResult) dataList.get(pos);
        if (item != null && !TextUtils.isEmpty(item.couponId)) {
            // Opens the sent-detail screen with couponId and sendCount; there is no coalition
            // branch and no send path here.
            if (R.id.iv_detail == view.getId()) {
                Intent intent = new Intent(activity, SentDetailActivity.class);
                intent.putExtra("couponId", item.couponId);
                intent.putExtra("num", item.sendCount);
                activity.startActivity(intent);
            } else if (R.id.tv_name == view.getId()) {
                Intent intent = new Intent(activity, MarsPreviewActivity.class);
                intent.putExtra("couponId", item.couponId);
                intent.putExtra("autoId", item.autoId);
                // pageType is fixed at 1 here, while the send list passes its sendType.
                intent.putExtra("pageType", 1);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(getContext(), "活动状态异常无法获取活动码Id", Toast.LENGTH_SHORT).show();
        }
    }

    private class SentCouponAdapter extends RecyclerView.Adapter {
        private ItemClickListener detailListener;
        private ItemClickListener nameListener;
        /**
         * Month and day print without leading zeros, so month 3 shows as "3", not "03".
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm");

        public SentCouponViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_sent, parent, false);
            return new SentCouponViewHolder(view);
        }

        public void bindHolder(final SentCouponViewHolder holder, final int position) {
            MessageSearchSendLog.Data.RawResult coupon = (MessageSearchSendLog.Data.RawResult) dataList.get(position);
            if (coupon != null && !TextUtils.isEmpty(coupon.couponType)) {
                holder.itemView.setVisibility(View.VISIBLE);
                // Each handler passes v, the tapped view, so onItemClick sees iv_detail or
                // tv_name.
                if (detailListener != null)
                    holder.detailIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            detailListener.onItemClick(v, position);
                        }
                    });
                if (nameListener != null)
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Gated by nameListener but forwarded to detailListener. createAdapter
                            // gives both slots this fragment, so onItemClick still receives
                            // tv_name.
                            detailListener.onItemClick(v, position);
                        }
                    });
                holder.nameView.setText(coupon.couponName);
                // A type outside "0", "1" and "2" leaves typeView's text as it was.
                switch (coupon.couponType) {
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

                // Each field is shown as its label string followed directly by the value, with no
                // separator added.
                holder.sentTimeView.setText(getString(R.string.startTime_) + dateFormat.format(new Date(coupon.effectiveDate)));
                holder.endTimeView.setText(getString(R.string.endTime_)+dateFormat.format(new Date(coupon.expireDate)));
                holder.sendCountView.setText(getString(R.string.sendNum)+coupon.sendCount);
                holder.couponSourceView.setText(getString(R.string.couponSource)+coupon.couponSource);
            } else {
                // Same collapse as in the send list for a null row or an empty couponType.
                holder.hide();
            }
        }

        /**
         * Must run before rows are bound, because bindHolder attaches handlers only when these are
         * non-null; createAdapter calls it right after construction.
         */
        void setListeners(ItemClickListener detailListener, ItemClickListener nameListener) {
            this.detailListener = detailListener;
            this.nameListener = nameListener;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SentCouponViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        /**
         * Looks up each child view once per inflated row.
         */
        class SentCouponViewHolder extends CollapsibleViewHolder {
            TextView nameView;
            TextView typeView;
            TextView sentTimeView;
            TextView endTimeView;
            TextView sendCountView;
            TextView couponSourceView;
            ImageView detailIcon;

            SentCouponViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                typeView = (TextView) itemView.findViewById(R.id.tv_type);
                sentTimeView = (TextView) itemView.findViewById(R.id.tv_sentTime);
                endTimeView = (TextView) itemView.findViewById(R.id.tv_endTime);
                sendCountView = (TextView) itemView.findViewById(R.id.tv_sendNum);
                couponSourceView = (TextView) itemView.findViewById(R.id.tv_couponSource);
                detailIcon = (ImageView) itemView.findViewById(R.id.iv_detail);
            }
        }
    }


}
