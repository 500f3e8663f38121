/*
 * Shows, page by page, the phone numbers a coupon was sent to, under a header that describes the
 * coupon, and lets the user re-send a code to one of those numbers. onCreate reads the coupon ids,
 * the sent count and pageType from the Intent, then calls searchSentPhones for page 1. The same
 * request serves the initial load, phone search, retry taps, refresh and load-more, and pageIndex
 * decides whether a response replaces couponPhoneList or is appended to it. The adapter reads
 * couponPhoneList directly, so every path that changes the list must call notifyDataSetChanged
 * afterwards. A resend goes through onItemClick, a confirm dialog and resendCode, which only
 * reports the server's answer as a toast.
 */
package com.dordarex.duanxinfu.ui.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsRepeatSendTCode;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionSentPhone;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageRepeatSendTCode;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchPhone;
import com.dordarex.duanxinfu.util.DensityUtils;
import com.dordarex.duanxinfu.util.Logger;
import com.dordarex.duanxinfu.util.PhoneUtils;
import com.dordarex.duanxinfu.util.SpaceItemDecoration;
import com.dordarex.duanxinfu.widget.EmptyView;
import com.dordarex.duanxinfu.widget.SearchLayout;
import com.dordarex.duanxinfu.widget.callback.ItemClickListener;
import com.dordarex.duanxinfu.widget.holder.CollapsibleViewHolder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CoalitionSentDetailActivity extends PresenterActivity implements ItemClickListener {

    @BindView(R.id.sl_search)
    SearchLayout sl_search;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_beginData)
    TextView tv_beginData;
    @BindView(R.id.tv_endData)
    TextView tv_endData;
    @BindView(R.id.rv)
    PullLoadMoreRecyclerView rv;
    @BindView(R.id.empty)
    EmptyView empty;

    private SentPhoneAdapter adapter;
    /**
     * Formats the header's validity times with a literal "00" in place of the minutes, so 14:37
     * prints as hour 14 with minutes 00. The adapter keeps its own formatter that does show
     * minutes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
    //列表每页大小
    protected int pageSize = 20;

    //当前请求的页数
    protected int pageIndex = 1;
    /**
     * The page number of the most recent load-more request. handleSearchResult uses it to step
     * pageIndex back when a later page comes back empty.
     */
    protected int lastRequestedPage = 1;
    //优惠券关联号码列表
    public List couponPhoneList = new ArrayList();
    private boolean firstLoad = true;
    //搜索的手机号
    public String searchPhone = "";

    private String couponId;
    private String autoId;
    //发放数量
    private String num;
    /**
     * Read from the Intent (default 2) and passed through unchanged as the last search parameter.
     */
    private int differenceId;
    //界面样式，0:显示券的有效期和类型并可补发，其它:显示发放公司
    private int pageType;

    /**
     * 搜索优惠券关联号码
     */
    private void searchSentPhones(String searchPhone, String couponId, String autoId, int pageNo, int differenceId) {
        // All paging values travel as strings. pageNo 3 with pageSize 20 is sent as "3" and "20",
        // so the server decides which rows the page holds.
        MarsBaseReqEntity<ReqMsgParamsSearchCoalitionSentPhone> entity = new MarsBaseReqEntity<>(new ReqMsg<>("SearchCoalitionSendPhone",
                new ReqMsgParamsSearchCoalitionSentPhone(
                        AppPrefs.getMerchantId(),
                        autoId,
                        searchPhone,
                        couponId,
                        pageNo + "",
                        pageSize + "",
                        differenceId + ""
                )));
        // Each call subscribes a new observer, so couponInfo below starts as null for every
        // request. The callbacks run on the main thread, which lets them touch views directly.
        HttpJsonUtils.getHttpApiInstance().searchCoalitionSentPhone(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchPhone>>(context, activityName, false) {
                    //优惠券信息
                    private MessageSearchPhone.Data.VoucherInfo couponInfo;

                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSearchPhone> entity) {
                        handleSearchResult(entity);
                    }

                    @Override
                    protected void onNoInternet() {
                        // The paging spinner is stopped whatever page failed. The empty view's
                        // error state is set only when the first page fails, so rows already
                        // loaded stay visible after a failed load-more.
                        stopRefresh();
                        //刷新时网络错误
                        if (1 == pageIndex) {
                            empty.setErrorType(3);
                        } else {
                            // 加载更多未发出,回退页码,下次上拉重新请求这一页
                            pageIndex--;
                        }
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        Logger.logError("查询失败", e);
                        // empty can be null once the bindings are cleared, and a late response
                        // would otherwise crash. A failed first page also clears the old rows, so
                        // stale results never sit under the error state.
                        if (empty != null && 1 == pageIndex) {
                            empty.setErrorType(3);
                            if (adapter != null) {
                                couponPhoneList = new ArrayList();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // 加载更多失败,回退页码,下次上拉重新请求这一页
                        if (pageIndex > 1) pageIndex--;
                        stopRefresh();
                        showSearchError();
                    }

                    /**
                     * 处理查询结果并绑定列表
                     */
                    protected void handleSearchResult(MarsBaseResEntity<MessageSearchPhone> entity) {
                        // A response without data changes neither the list nor the header and only
                        // ends the loading indicator.
                        if (entity.message.data == null) {
                            stopRefresh();
                            return;
                        }
                        //初次加载的数据呈现
                        if (1 == pageIndex) {
                            // On page 1 a null list becomes an empty list and couponInfo stays
                            // null, so showCouponInfo shows the empty state and leaves the header
                            // text as it was.
                            if (entity.message.data.couponPhoneList != null) {
                                couponPhoneList = entity.message.data.couponPhoneList;
                                couponInfo = entity.message.data.couponInfoById;
                            } else {
                                couponPhoneList = new ArrayList();
                            }
                            if (rv != null && empty != null) {
                                showCouponInfo(couponInfo);
                            }
                        }
                        //加载更多数据呈现
                        else {
                            // A later page that is null or empty is treated as the end of the
                            // data.
                            if (entity.message.data.couponPhoneList != null && entity.message.data.couponPhoneList.size() > 0) {
                                couponPhoneList.addAll(entity.message.data.couponPhoneList);
                            } else {
                                // loadNextPage has already advanced pageIndex. With page 3 empty,
                                // pageIndex goes back to 2, so the next load-more asks for page 3
                                // again instead of skipping it.
                                pageIndex = lastRequestedPage - 1;
                                showToast(getString(R.string.toast_noMoreDataDone));
                            }
                            onLoadMoreDone();
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSearchPhone> entity) {
                        handleNotMarsResult(entity);
                    }

                    protected void handleNotMarsResult(MarsBaseResEntity<MessageSearchPhone> entity) {
                    }

                });
    }

    /**
     * 显示优惠券信息
     */
    private void bindCouponInfo(MessageSearchPhone.Data.VoucherInfo info) {
        // A null info leaves every header view untouched.
        if (info == null) {
            return;
        }
        // pageType 0 shows the validity range and the coupon type. Any other value hides all three
        // of those views, and name and count are still filled in.
        if (pageType == 0) {
            tv_beginData.setText(getString(R.string.startTime_) + dateFormat.format(new Date(info.effectiveDate)));
            tv_endData.setText(getString(R.string.endTime_) + dateFormat.format(new Date(info.expireDate)));
            // A couponType other than "0", "1" or "2" leaves tv_type with its previous text.
            switch (info.couponType) {
                case "0": tv_type.setText(getString(R.string.voucherType_) + getString(R.string.moneyVoucher)); break;
                case "1": tv_type.setText(getString(R.string.voucherType_) + getString(R.string.discountVoucher)); break;
                case "2": tv_type.setText(getString(R.string.voucherType_) + getString(R.string.identityVoucher)); break;
                default: break;
            }
        } else {
            tv_beginData.setVisibility(View.GONE);
            tv_endData.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
        }

        tv_name.setText(info.couponName);
        // The count shown comes from the Intent extra "num", not from the search response.
        tv_num.setText(getString(R.string.sendNum) + num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SentPhoneAdapter();
        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 8.0F)));

        rv.setAdapter(adapter);
        rv.setLinearLayout();
        // The list stays hidden until showCouponInfo finds at least one row.
        rv.setVisibility(View.GONE);
        //列表下拉刷新和上拉加载的操作
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Every reload path sets pageIndex to 1 before searching, so handleSearchResult
                // replaces the list instead of appending to it.
                pageIndex = 1;
                searchSentPhones(searchPhone, couponId, autoId, pageIndex, differenceId);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                searchSentPhones(searchPhone, couponId, autoId, pageIndex, differenceId);
            }
        });
        sl_search.setOnSearchClick(new SearchLayout.OnSearchClickListener() {
            @Override
            public void onSearchClick() {
                // An empty search box is accepted and searches without a phone filter. Only a
                // non-empty text that fails PhoneUtils.isMobileNumber is rejected, and it sends no
                // request.
                if (!PhoneUtils.isMobileNumber(searchPhone) && !TextUtils.isEmpty(searchPhone)) {
                    //手机号不合法，进行提示
                    Toast.makeText(CoalitionSentDetailActivity.this, "手机号不合法", Toast.LENGTH_SHORT).show();

                } else {
                    CoalitionSentDetailActivity.this.pageIndex = 1;
                    searchSentPhones(searchPhone, couponId, autoId, pageIndex, differenceId);
                }
            }

            @Override
            public void onSearchTextChanged(String searchText) {
                // searchPhone follows every text change, so refresh and load-more also use the
                // current box text even before the search button is pressed.
                searchPhone = searchText;
            }
        });
        adapter.setResendListener(this);
        Intent intent = getIntent();
        couponId = intent.getStringExtra("couponId");
        autoId = intent.getStringExtra("autoId");
        num = intent.getStringExtra("num");
        // pageType defaults to 0, which is the layout with validity dates and resend enabled.
        differenceId = intent.getIntExtra("differenceId", 2);
        pageType = intent.getIntExtra("pageType", 0);
        // The first load passes an empty phone explicitly instead of searchPhone. pageIndex is
        // still 1 here.
        searchSentPhones("", couponId, autoId, pageIndex, differenceId);
    }

    /**
     * Caches the row's views once per inflated item. hide() comes from CollapsibleViewHolder and
     * is used for null list entries.
     */
    class SentPhoneViewHolder extends CollapsibleViewHolder {

        TextView sentTimeView;
        TextView phoneView;
        TextView sentCompanyView;
        TextView sentOneCompanyView;
        ImageView resendIcon;

        SentPhoneViewHolder(View itemView) {
            super(itemView);
            sentTimeView = (TextView) itemView.findViewById(R.id.tv_sentTime);
            phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
            sentCompanyView = (TextView) itemView.findViewById(R.id.tv_sentCompany);
            sentOneCompanyView = (TextView) itemView.findViewById(R.id.tv_sentOneCompany);
            resendIcon = (ImageView) itemView.findViewById(R.id.iv_resend);
        }
    }

    /**
     * 发放记录列表的adapter
     */
    private class SentPhoneAdapter extends RecyclerView.Adapter {

        private ItemClickListener resendListener;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        SentPhoneViewHolder inflateItemView(ViewGroup parent, int viewType) {
            return new SentPhoneViewHolder(LayoutInflater.from(CoalitionSentDetailActivity.this).inflate(R.layout.item_rv_sent_phone, parent, false));
        }

        void bindItem(final SentPhoneViewHolder holder, final int position) {
            // Rows are looked up by adapter position in the current couponPhoneList, so the list
            // must not change without a following notifyDataSetChanged.
            final MessageSearchPhone.Data.CouponInfo info = ((MessageSearchPhone.Data.CouponInfo) couponPhoneList.get(position));
            if (info == null) {
                holder.hide();
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                //状态为0且界面样式为0时才能补发
                if ("0".equals(info.status) && pageType == 0) {
                    holder.resendIcon.setVisibility(View.VISIBLE);
                    holder.resendIcon.setImageResource(R.drawable.resendnew);
                    // With no listener registered, the icon is shown but has no click handler.
                    // onCreate always registers the activity itself.
                    if (resendListener != null) {
                        holder.resendIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resendListener.onItemClick(v, position);
                            }
                        });
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether
                    // or not they can be re-sent.
                    holder.resendIcon.setVisibility(View.INVISIBLE);
                }
                if (pageType == 0) {
                    holder.sentCompanyView.setVisibility(View.GONE);
                    holder.sentOneCompanyView.setVisibility(View.GONE);
                } else {
                    holder.sentCompanyView.setVisibility(View.VISIBLE);
                    holder.sentOneCompanyView.setVisibility(View.VISIBLE);
                    holder.sentCompanyView.setText(getString(R.string.send_voucher_company) + info.accountName);
                    holder.sentOneCompanyView.setText(getString(R.string.send_voucher_one_company) + info.accountOneName);
                }
                holder.sentTimeView.setText(getString(R.string.sendTime) + dateFormat.format(new Date(info.createDate)));
                holder.phoneView.setText(getString(R.string.sendPhonenumber) + info.mobile);
            }

        }

        void setResendListener(ItemClickListener listener) {
            this.resendListener = listener;
        }

        @Override
        public int getItemCount() {
            // Returns 0 for an empty list, which is why showCouponInfo also swaps in the empty
            // view.
            return couponPhoneList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((SentPhoneViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }
    }

    /**
     * 列表项补发按钮的点击回调
     * @param itemView 被点击的视图
     * @param position 列表项位置
     */
    @Override
    public void onItemClick(View itemView, final int position) {
        // Cancel does nothing. The entry is fetched again only when the user confirms.
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_resend)
                .setPositiveButton(R.string.dialog_resendConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A resend needs both a non-empty tcodeId and a non-empty mobile.
                        // Otherwise a failure toast appears and no request is made.
                        MessageSearchPhone.Data.CouponInfo info = ((MessageSearchPhone.Data.CouponInfo) couponPhoneList.get(position));
                        if (info != null && !TextUtils.isEmpty(info.tcodeId) && !TextUtils.isEmpty(info.mobile)) {
                            resendCode(info.tcodeId, info.mobile);
                        } else {
                            Toast.makeText(CoalitionSentDetailActivity.this, R.string.toast_resendFailure,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * 展示优惠券详情
     * @param couponInfo 需要展示的优惠券的详细信息
     */
    public void showCouponInfo(MessageSearchPhone.Data.VoucherInfo couponInfo) {
        bindCouponInfo(couponInfo);
        // An empty list hides the RecyclerView and shows the empty view with error type 2. Any
        // rows show the list and set error type 4.
        if (couponPhoneList.size() != 0) {
            if (empty != null) empty.setErrorType(4);
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
            if (empty != null) empty.setErrorType(2);
        }

        if (adapter != null) adapter.notifyDataSetChanged();
        if (rv != null) rv.setPullLoadMoreCompleted();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求补发券码
     */
    public void resendCode(String tcodeId, String phone) {
        // The request carries the current merchant and username from AppPrefs alongside the phone
        // and code id.
        MarsBaseReqEntity<ReqMsgParamsRepeatSendTCode> entity = new MarsBaseReqEntity<>(new ReqMsg<>("repeatSendTcode",
                new ReqMsgParamsRepeatSendTCode(
                        AppPrefs.getMerchantId(), phone, tcodeId, AppPrefs.getUsername()
                )));
        HttpJsonUtils.getHttpApiInstance().repeatSendTCode(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageRepeatSendTCode>>(context, activityName, true) {
                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
                        handleResendResult(entity);
                    }

                    // Unlike the search observer, network and request failures here neither show a
                    // toast nor change the list. The error is only logged.
                    @Override
                    protected void onNoInternet() {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        Logger.logError("补发失败",e);
                    }

                    protected void handleResendResult(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
                        if (entity.message.data != null) {
                            // Only status "00" counts as success. In both branches a non-empty
                            // server msg wins over the app's default text, and missing data is
                            // reported as a failure.
                            if ("00".equals(entity.message.data.status)) {
                                if (!TextUtils.isEmpty(entity.message.data.msg)) {
                                    showMessage(entity.message.data.msg);
                                } else {
                                    showMessage(getString(R.string.toast_resendSuccess));
                                }
                            } else {
                                if (!TextUtils.isEmpty(entity.message.data.msg)) {
                                    showMessage(entity.message.data.msg);
                                } else {
                                    showMessage(getString(R.string.toast_resendFailure));
                                }
                            }
                        } else {
                            showMessage(getString(R.string.toast_resendFailure));
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
                        handleResendNotMars(entity);
                    }

                    protected void handleResendNotMars(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
                    }
                });
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 停止刷新加载
     */
    public void stopRefresh() {
        if (rv != null) rv.setPullLoadMoreCompleted();
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // pageIndex is advanced before the request, and lastRequestedPage records it after the
        // call returns. The response arrives later on the main thread and can rely on both values.
        pageIndex++;
        searchSentPhones(searchPhone, couponId, autoId, pageIndex, differenceId);
        lastRequestedPage = pageIndex;
    }

    public void showSearchError() {
        Toast.makeText(this, R.string.toast_searchListFailure, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载更多完成后的一些处理
     */
    public void onLoadMoreDone() {
        Logger.logEmphasized("加载更多完成");
        stopRefresh();
        // The new rows were appended to the same list object, so notifyDataSetChanged is all that
        // is needed for the adapter to show them.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
