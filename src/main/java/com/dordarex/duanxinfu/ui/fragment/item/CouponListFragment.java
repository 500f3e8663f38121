/*
 * Shows a paged list of created coupons fetched by couponLogPresenter for a SearchListActivity
 * host, with each query built from the host's keyword and activityType. The first load and every
 * return to visibility reload page 1. refresh appends the next page, but only while this
 * fragment's tab is the pager's current item. A row can expand to show details and, for
 * non-company accounts, its shop names. Coupons whose isIssueVsins and status are both "1" get a
 * handle that toggles online or offline after a confirmation dialog, and the name opens a preview.
 * The confirm button records selectedPosition, and showSuccessDialog later writes the new state
 * into that row.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchCreateCouponLog;
import com.dordarex.duanxinfu.ui.activity.MarsPreviewActivity;
import com.dordarex.duanxinfu.ui.activity.SearchListActivity;
import com.dordarex.duanxinfu.widget.callback.ItemBindListener;
import com.dordarex.duanxinfu.widget.callback.ItemClickListener;
import com.dordarex.duanxinfu.widget.holder.CollapsibleViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Paged coupon list; subclasses choose the coupon type through getCouponType and the tab index
 * through getListType.
 */
public class CouponListFragment extends RecyclerFragment implements ItemClickListener, ItemBindListener {
    /**
     * Cast from getActivity() in onCreate. It supplies keyword, activityType and the view pager
     * checked by refresh.
     */
    protected SearchListActivity activity;
    /**
     * Set from getCouponType in onCreate and sent unchanged with every query.
     */
    protected String couponType;
    /**
     * Sent only by refresh. setRefreshing sends "" in its place.
     */
    protected String searchDate;
    /**
     * One-based page counter. setRefreshing resets it to 1, and refresh pre-increments it before
     * the request.
     */
    protected int page = 1;
    protected int pageSize = 20;
    /**
     * Stays -1 until a confirm button in the toggle dialog is pressed. Because updateCouponState
     * indexes dataList with it, showSuccessDialog must only follow such a confirmation.
     */
    protected int selectedPosition = -1;
    /**
     * Assigned in createAdapter. updateCouponState needs it to redraw the changed row.
     */
    private CouponAdapter couponAdapter;
    /**
     * Copied from activity.activityType in onFirstLoad, after the first request has been sent.
     */
    public int searchType = 0;

    /**
     * The adapter gets its own anonymous listeners from createAdapter, so it never calls these two
     * methods.
     */
    @Override
    public void onItemClick(View view, int pos) {
    }

    @Override
    public void onBindItem(View detailLayout, View publicLayout, TextView publicView, TextView detailFlagR, int pos) {
    }

    /**
     * Only shows and dismisses the dialog. No row state is changed.
     */
    public void showFailureDialog(String message) {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.failure))
                .setContentText(message)
                .setConfirmText(getString(R.string.dialog_confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The row is updated before the dialog appears, so the list already reflects the change behind
     * it.
     */
    public void showSuccessDialog(String message, String type) {
        updateCouponState(type);
        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.success))
                .setContentText(message)
                .setConfirmText(getString(R.string.dialog_confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Type "0" sets state "0" and any other type sets "1". For example, after type "0", bindItem
     * shows the onlined text with the offline icon. notifyItemChanged rebinds only that one row.
     */
    private void updateCouponState(String type) {
        MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(selectedPosition);
        if ("0".equals(type)) {
            couponInfo.state = "0";
        } else {
            couponInfo.state = "1";
        }
        couponAdapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void setRefreshing(final boolean isRefresh) {
        page = 1;
        // activity is used without a null check, so this relies on onCreate having set it.
        // activityType is turned into a String by concatenation.
        couponLogPresenter.searchCreateCouponLog(couponType, "", activity.keyword, activity.activityType + "", page, pageSize, tag, isRefresh);
    }

    /**
     * Its value becomes couponType in onCreate; "-1" is what this base class sends when no
     * subclass overrides it.
     */
    protected String getCouponType() {
        return "-1";
    }

    @Override
    protected int getListType() {
        return 0;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Passes three listeners, in order: expand or collapse the details, toggle online or
        // offline, and open the preview.
        couponAdapter = new CouponAdapter(new ItemBindListener() {
            @Override
            public void onBindItem(View detailLayout, View publicLayout, TextView publicView, TextView detailFlagR, int pos) {
                // A detail layout that is GONE is opened. VISIBLE or INVISIBLE is treated as open,
                // so it collapses.
                if (View.GONE == detailLayout.getVisibility()) {
                    detailLayout.setVisibility(View.VISIBLE);
                    detailFlagR.setText(R.string.voucherInfo_close);
                    // Non-company accounts see the shop list. Company accounts have that section
                    // hidden.
                    if (!AppPrefs.isCompany()) {
                        MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(pos);
                        publicLayout.setVisibility(View.VISIBLE);
                        // When shopNames is null, publicView keeps whatever text it already had.
                        if (couponInfo.shopNames != null) {
                            StringBuilder builder = new StringBuilder();
                            for (String shopName : couponInfo.shopNames) {
                                builder.append(shopName).append(",");
                            }
                            // Drops the trailing comma. For example, ["A","B"] builds "A,B," and
                            // becomes "A,B", while an empty list gives "".
                            publicView.setText(builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "");
                        }
                    } else {
                        publicLayout.setVisibility(View.GONE);
                    }
                } else {
                    detailLayout.setVisibility(View.GONE);
                    detailFlagR.setText(R.string.voucherInfo_check);
                }
            }
        }, new ItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
                final MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(pos);
                // The same condition bindItem uses to show the handle, so taps on rows that don't
                // qualify are ignored.
                if ("1".equals(couponInfo.isIssueVsins) && "1".equals(couponInfo.status)) {
                    // State "1" asks to go online, and any other state asks to go offline.
                    if ("1".equals(couponInfo.state)) {
                        new AlertDialog.Builder(activity)
                                .setMessage(R.string.dialog_online)
                                .setPositiveButton(R.string.dialog_onlineConfirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Recorded only on confirm, so cancelling leaves the
                                        // earlier selection in place.
                                        selectedPosition = pos;
                                        couponLogPresenter.goOnline(couponInfo.couponId, getActivity(), tag);
                                    }
                                })
                                .setNegativeButton(R.string.dialog_cancel, null)
                                .show();
                    } else {
                        new AlertDialog.Builder(activity)
                                .setMessage(R.string.dialog_offline)
                                .setPositiveButton(R.string.dialog_offlineConfirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        selectedPosition = pos;
                                        couponLogPresenter.goOffline(couponInfo.couponId, tag);
                                    }
                                })
                                .setNegativeButton(R.string.dialog_cancel, null)
                                .show();
                    }
                }
            }
        }, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Opens the preview with the same extras the usage history screen sends.
                MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(pos);
                Intent intent = new Intent(activity, MarsPreviewActivity.class);
                intent.putExtra("couponId", couponInfo.couponId);
                intent.putExtra("autoId", couponInfo.autoId);
                intent.putExtra("pageType", 1);
                activity.startActivity(intent);
            }
        });
        return couponAdapter;
    }

    @Override
    protected void onFirstLoad() {
        // Requests page 1 first, then records the activity's type.
        setRefreshing(false);
        searchType = activity.activityType;
    }

    @Override
    protected void onVisibleAgain() {
        // Each time the tab is shown again, the list reloads from page 1 with isRefresh false.
        setRefreshing(false);
    }

    @Override
    protected void onHidden() {
    }

    @Override
    public void refresh() {
        // Only the fragment whose listType matches the pager's current item loads more, so hidden
        // tabs do not page.
        if (activity != null && activity.vp.getCurrentItem() == listType) {
            couponLogPresenter.searchCreateCouponLog(couponType, searchDate, activity.keyword, activity.activityType + "", ++page, pageSize, tag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the first load so that queries carry the subclass's coupon type.
        couponType = getCouponType();
        // Assumes the host is a SearchListActivity. Any other host makes this cast throw.
        if (activity == null) {
            activity = (SearchListActivity) getActivity();
        }
    }

    /**
     * Binds rows from the fragment's dataList and forwards clicks to the three listeners supplied
     * by createAdapter.
     */
    private class CouponAdapter extends RecyclerView.Adapter {
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        private ItemBindListener expandListener;
        private ItemClickListener itemClickListener;
        private ItemClickListener actionListener;

        CouponAdapter(ItemBindListener expandListener, ItemClickListener itemClickListener, ItemClickListener actionListener) {
            this.expandListener = expandListener;
            this.itemClickListener = itemClickListener;
            this.actionListener = actionListener;
        }

        /**
         * Inflates with attachToRoot false because RecyclerView adds the row itself.
         */
        public CouponViewHolder createItem(ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_rv_list, parent, false));
        }

        public void bindItem(final CouponViewHolder holder, final int pos) {
            MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(pos);
            // Rows with a null record or an empty couponType are hidden. A reused holder is made
            // visible again here.
            if (couponInfo != null && !TextUtils.isEmpty(couponInfo.couponType)) {
                holder.itemView.setVisibility(View.VISIBLE);
                if (expandListener != null) {
                    holder.voucherInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the holder's own views to the listener, so the expand logic
                            // acts on this row only.
                            expandListener.onBindItem(holder.detailLayout, holder.allShopLayout, holder.allShopView, holder.voucherInfoView, pos);
                        }
                    });
                }
                if (itemClickListener != null) {
                    holder.handleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(holder.handleView, pos);
                        }
                    });
                }
                if (actionListener != null) {
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onItemClick(holder.nameView, pos);
                        }
                    });
                }

                holder.nameView.setText(couponInfo.couponName);
                holder.detailView.setText(getString(R.string.voucher_info) + couponInfo.smsContent);
                // Joins the begin and end dates, each formatted to the minute, with the 至
                // separator.
                holder.periodView.setText(dateFormat.format(new Date(couponInfo.applyBeginDate)) + "至" + dateFormat.format(new Date(couponInfo.applyEndDate)));

                // A coupon type outside "0" to "2" leaves typeView with its text from an earlier
                // binding.
                switch (couponInfo.couponType) {
                    case "0":
                        holder.typeView.setText(R.string.voucherTypeMoneyComplete);
                        break;
                    case "1":
                        holder.typeView.setText(R.string.voucherTypeDiscountComplete);
                        break;
                    case "2":
                        holder.typeView.setText(R.string.voucherTypeIdentityComplete);
                        break;
                }
                // Status "0", "1" or "2" picks the wait, success or fail review icon. Any other
                // status keeps the previous icon.
                switch (couponInfo.status) {
                    case "0":
                        holder.releaseFlagView.setImageResource(R.drawable.wait_review);
                        break;
                    case "1":
                        holder.releaseFlagView.setImageResource(R.drawable.review_success);
                        break;
                    case "2":
                        holder.releaseFlagView.setImageResource(R.drawable.review_fail);
                        break;
                }
                // statusView uses INVISIBLE so its space is kept, while the handle uses GONE and
                // gives its space up.
                if ("1".equals(couponInfo.isIssueVsins) && "1".equals(couponInfo.status)) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.handleView.setVisibility(View.VISIBLE);
                    // The icon shows the action a tap will perform: state "1" shows the online
                    // icon, and the click handler calls goOnline for that state.
                    if ("1".equals(couponInfo.state)) {
                        holder.statusView.setText(R.string.offlined);
                        holder.handleView.setImageResource(R.drawable.online);
                    } else {
                        holder.statusView.setText(R.string.onlined);
                        holder.handleView.setImageResource(R.drawable.offline);
                    }
                } else {
                    holder.statusView.setVisibility(View.INVISIBLE);
                    holder.handleView.setVisibility(View.GONE);
                }

                // Only the exact string "0" hides the amount. Any other value is shown after the
                // money sign.
                if (!"0".equals(couponInfo.cashFee)) {
                    holder.moneyView.setText(getText(R.string.moneySign) + couponInfo.cashFee);
                    holder.moneyView.setVisibility(View.VISIBLE);
                } else {
                    holder.moneyView.setVisibility(View.INVISIBLE);
                }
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
            // The cast holds because createItem only ever makes CouponViewHolder instances.
            bindItem((CouponViewHolder) holder, pos);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is passed on, but createItem does not use it.
            return createItem(parent, viewType);
        }

        class CouponViewHolder extends CollapsibleViewHolder {
            TextView nameView;
            View assistCodeView;
            TextView typeView;
            TextView voucherInfoView;
            TextView periodView;
            ImageView releaseFlagView;
            TextView statusView;
            ImageView handleView;
            TextView detailView;
            TextView allShopView;
            TextView moneyView;
            LinearLayout detailLayout;
            LinearLayout allShopLayout;

            /**
             * Looks up each row view once so that bindItem can reuse them.
             */
            CouponViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                assistCodeView = itemView.findViewById(R.id.tv_assistCode);
                typeView = (TextView) itemView.findViewById(R.id.tv_type);
                voucherInfoView = (TextView) itemView.findViewById(R.id.tv_voucherInfoR);
                periodView = (TextView) itemView.findViewById(R.id.tv_periodR);
                releaseFlagView = (ImageView) itemView.findViewById(R.id.iv_releaseFlag);
                statusView = (TextView) itemView.findViewById(R.id.tv_status);
                detailView = (TextView) itemView.findViewById(R.id.tv_detail);
                handleView = (ImageView) itemView.findViewById(R.id.iv_handle);
                allShopView = (TextView) itemView.findViewById(R.id.tv_allShop);
                moneyView = (TextView) itemView.findViewById(R.id.tv_money);
                detailLayout = (LinearLayout) itemView.findViewById(R.id.ll_detail);
                allShopLayout = (LinearLayout) itemView.findViewById(R.id.ll_allshop);
            }
        }
    }
}
