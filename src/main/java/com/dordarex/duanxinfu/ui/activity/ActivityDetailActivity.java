/*
 * Shows one coupon's details and a paged list of the phones it was sent to, with a phone search
 * and a per-row resend action. getData reads the intent extras and calls loadPhones, whose
 * observer replaces the list for page 1 or appends for later pages, then updates the header, list
 * and empty view. currentPage, loadedPage, phoneNumber and phoneList are shared by the pull
 * listener, search bar, empty view and adapter. A row's resend icon opens a dialog that calls
 * resendTCode with that row's code and mobile.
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
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchSendPhone;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageRepeatSendTCode;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchPhone;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchPhone.Data.VoucherInfo;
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

public class ActivityDetailActivity extends PresenterActivity implements ItemClickListener {
    /**
     * Formats the coupon's start and end times in the header; the adapter keeps its own formatter
     * with the same pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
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
    /**
     * Created in initRV, so it is null until then; onCreate relies on that order.
     */
    private PhoneAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    //每页展示的item数目
    protected int pageSize = 20;
    //当前数据页码
    protected int currentPage = 1;
    //数据列表
    public List phoneList = new ArrayList();
    //上次请求的页码,加载失败时用于恢复当前页
    protected int loadedPage = 1;
    /**
     * Set from the "couponId" extra in getData and sent with every list request.
     */
    private String couponId;
    /**
     * Text of the "num" extra, shown after the sent-count label in the header.
     */
    private String couponNum;
    /**
     * Chooses the request name in loadPhones: "SearchSendPhone" when empty,
     * "SearchCoalitionSendPhone" otherwise.
     */
    private String coalitionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it creates adapter, which the next line dereferences.
        initRV();
        adapter.setResendListener(this);
        // Started after the listeners are set up, so a response finds them in place.
        getData();
    }

    protected void initRV() {
        adapter = new PhoneAdapter();
        // Passes an 8dp value, converted to pixels for this screen, to SpaceItemDecoration.
        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 8)));
        rv.setAdapter(adapter);
        rv.setLinearLayout();
        // The list stays hidden until onCouponInfoLoaded finds at least one phone.
        rv.setVisibility(View.GONE);
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadPhones(phoneNumber, couponId, currentPage);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        // Tapping the empty view retries the first page with the current filter.
        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPage = 1;
                loadPhones(phoneNumber, couponId, currentPage);
            }
        });

        sl_search.setOnSearchClick(new SearchLayout.OnSearchClickListener() {
            @Override
            public void onSearchClick() {
                // An empty filter is allowed and searches with no phone, as the first load does;
                // any other text must pass PhoneUtils.isMobileNumber.
                if (PhoneUtils.isMobileNumber(phoneNumber) || TextUtils.isEmpty(phoneNumber)) {
                    currentPage = 1;
                    loadPhones(phoneNumber, couponId, currentPage);
                } else {
                    Toast.makeText(ActivityDetailActivity.this, "手机号不合法", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSearchTextChanged(String filter) {
                // Only stores the text; nothing is requested until the search button is tapped.
                phoneNumber = filter;
            }
        });

    }

    /**
     * Current search text, kept up to date by onSearchTextChanged and reused by every reload,
     * including the pull actions and the empty-view retry.
     */
    public String phoneNumber = "";

    private void getData() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra.
        couponId = intent.getStringExtra("couponId");
        couponNum = intent.getStringExtra("num");
        // First load with no phone filter; currentPage is still 1 here, so the response replaces
        // the list.
        loadPhones("", couponId, currentPage);
    }

    @Override
    protected void initData() {

    }

    private void loadPhones(String phoneNum, final String couponId, int page) {
        // Page and size go out as strings, e.g. page 2 with pageSize 20 becomes "2" and "20".
        ReqMsgParamsSearchSendPhone paramsSearchSendPhone = new ReqMsgParamsSearchSendPhone(phoneNum, couponId, page + "", pageSize + "");
        MarsBaseReqEntity<ReqMsgParamsSearchSendPhone> baseReqEntity = new MarsBaseReqEntity<>(new ReqMsg<>(
                TextUtils.isEmpty(coalitionId)?"SearchSendPhone":"SearchCoalitionSendPhone",
                paramsSearchSendPhone));
        HttpJsonUtils.getHttpApiInstance()
                .searchPhone(baseReqEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchPhone>>(context, activityName, false) {
                    // Filled from the page-1 response together with the phone list.
                    private VoucherInfo couponInfo;

                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSearchPhone> t) {
                        // A response with no data only calls hideRefresh; the list and page
                        // counters are left as they were.
                        if (t.message.data == null) {
                            hideRefresh();
                        } else if (1 == currentPage) {
                            if (t.message.data.couponPhoneList != null) {
                                phoneList = t.message.data.couponPhoneList;
                                couponInfo = t.message.data.couponInfoById;
                            } else {
                                phoneList = new ArrayList();
                            }
                            // rv and empty are null once the bindings are cleared, so a late
                            // response skips the view updates.
                            if (rv != null && empty != null) {
                                onCouponInfoLoaded(couponInfo);
                            }
                        } else {
                            // Later pages append; an empty or missing page counts as the end of
                            // the data.
                            if (t.message.data.couponPhoneList != null && t.message.data.couponPhoneList.size() > 0) {
                                phoneList.addAll(t.message.data.couponPhoneList);
                            } else {
                                // Steps back one below the last requested page, e.g. loadedPage 3
                                // gives currentPage 2, so the next load-more increments to 3 and
                                // asks for that page again.
                                ActivityDetailActivity.this.currentPage = ActivityDetailActivity.this.loadedPage - 1;
                                //没有数据了,提示
                                showToast(getString(R.string.toast_noMoreDataDone));
                            }
                            // Runs for both outcomes, so the indicator is cleared and any appended
                            // rows are drawn.
                            onLoadMoreDone();
                        }

                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSearchPhone> t) {
                    }

                    @Override
                    protected void onNoInternet() {
                        hideRefresh();
                        // Only a first-page failure switches the empty view; later pages keep the
                        // rows already shown.
                        if (1 == currentPage) {
                            empty.setErrorType(3);
                        } else {
                            // 加载更多未发出,回退当前页,下次上拉重新请求这一页
                            currentPage--;
                        }
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // On a failed first page the old rows are dropped so the list matches the
                        // error state.
                        if (empty != null && 1 == currentPage) {
                            empty.setErrorType(3);
                            if (adapter != null) {
                                phoneList = new ArrayList();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        hideRefresh();
                        // Runs on every failure, including page 1, and always shows the failure
                        // toast.
                        restorePage();
                    }
                });
    }

    public void hideRefresh() {
        if (rv != null) {
            rv.setPullLoadMoreCompleted();
        }
    }

    public void loadNextPage() {
        // Pre-increments, so from page 1 this requests page 2 and then records 2 as loadedPage for
        // restorePage and the end-of-data step back.
        loadPhones(phoneNumber, couponId, ++this.currentPage);
        loadedPage = currentPage;
    }

    /**
     * 由于上拉增加了页数,但是失败了,所以回退当前页
     */
    public void restorePage() {
        // Only a later page was advanced; loadedPage is the page that failed.
        if (currentPage > 1) {
            currentPage = loadedPage - 1;
        }
        Toast.makeText(this, R.string.toast_searchListFailure, Toast.LENGTH_SHORT).show();
    }

    public void onLoadMoreDone() {
        Logger.logEmphasized("加载更多完成");
        hideRefresh();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called for page-1 responses: fills the header, then shows either the list or the empty view
     * depending on whether any phones came back.
     */
    public void onCouponInfoLoaded(VoucherInfo info) {
        showCouponInfo(info);
        // Error type 4 goes with a non-empty list and 2 with an empty one; EmptyView interprets
        // the values.
        if (phoneList.size() != 0) {
            if (empty != null) {
                empty.setErrorType(4);
            }
            if (rv != null) {
                rv.setVisibility(View.VISIBLE);
            }
        } else {
            rv.setVisibility(View.GONE);
            if (empty != null) {
                empty.setErrorType(2);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hideRefresh();
    }

    public void showServerMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showCouponInfo(VoucherInfo couponInfo) {
        // A page-1 response without a phone list brings no info; the header stays as it was.
        if (couponInfo == null) {
            return;
        }
        // A type code other than "0", "1" or "2" leaves tv_type with its previous text.
        switch (couponInfo.couponType) {
            case "0":
                tv_type.setText(getString(R.string.voucherType_) + getString(R.string.moneyVoucher));
                break;
            case "1":
                tv_type.setText(getString(R.string.voucherType_) + getString(R.string.discountVoucher));
                break;
            case "2":
                tv_type.setText(getString(R.string.voucherType_) + getString(R.string.identityVoucher));
                break;
        }
        tv_name.setText(couponInfo.couponName);
        // couponNum comes from the intent extra, not from the response.
        tv_num.setText(getString(R.string.sendNum) + couponNum );
        tv_beginData.setText(getString(R.string.startTime_) + dateFormat.format(new Date(couponInfo.effectiveDate)));
        tv_endData.setText(getString(R.string.endTime_) + dateFormat.format(new Date(couponInfo.expireDate)));

    }

    @Override
    public void onItemClick(final View view, final int position) {
        new AlertDialog.Builder(this).setMessage(R.string.dialog_resend)
                .setPositiveButton(R.string.dialog_resendConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MessageSearchPhone.Data.CouponInfo resendPhone = (MessageSearchPhone.Data.CouponInfo) phoneList.get(position);
                        // A row without a code ID or mobile is not sent; a failure toast is shown
                        // instead.
                        if (resendPhone != null && !TextUtils.isEmpty(resendPhone.tcodeId)
                                && !TextUtils.isEmpty(resendPhone.mobile)) {
                            resendTCode(resendPhone.tcodeId, resendPhone.mobile, activityName);
                        } else {
                            Toast.makeText(ActivityDetailActivity.this, R.string.toast_resendFailure, Toast.LENGTH_SHORT).show();
                        }

                    }
                }).setNegativeButton(R.string.dialog_cancel, null).show();

    }


    /**
     * 向指定手机号补发券码
     */
    public void resendTCode(String tcodeId, String phoneNumber, String activityName) {
        // Merchant ID and username come from AppPrefs; the phone and code ID come from the
        // confirmed row.
        ReqMsgParamsRepeatSendTCode mParams = new ReqMsgParamsRepeatSendTCode(AppPrefs.getMerchantId(), phoneNumber, tcodeId, AppPrefs.getUsername());
        MarsBaseReqEntity<ReqMsgParamsRepeatSendTCode> baseReqEntity = new MarsBaseReqEntity<>(new ReqMsg<>(
                "repeatSendTcode",
                mParams));
        HttpJsonUtils.getHttpApiInstance()
                .repeatSendTCode(baseReqEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageRepeatSendTCode>>(context, activityName, true) {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageRepeatSendTCode> t) {
                        // Status "00" counts as success; in either outcome a server-supplied msg
                        // is shown in place of the local text, and missing data counts as failure.
                        if (t.message.data != null) {
                            if ("00".equals(t.message.data.status)) {
                                if (!TextUtils.isEmpty(t.message.data.msg)) {
                                    showServerMessage(t.message.data.msg);
                                } else {
                                    showServerMessage(getString(R.string.toast_resendSuccess));
                                }
                            } else {
                                if (!TextUtils.isEmpty(t.message.data.msg)) {
                                    showServerMessage(t.message.data.msg);
                                } else {
                                    showServerMessage(getString(R.string.toast_resendFailure));
                                }
                            }
                        } else {
                            showServerMessage(getString(R.string.toast_resendFailure));
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageRepeatSendTCode> t) {

                    }

                    @Override
                    protected void onNoInternet() {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // Errors are only logged here, and onNoInternet above is empty, so neither
                        // case shows a toast.
                        Logger.logError("补发失败", e);

                    }
                });
    }

    /**
     * Reads rows from the outer phoneList and keeps no copy, so it needs notifyDataSetChanged
     * after each replace or append.
     */
    private class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.PhoneViewHolder> {
        private final SimpleDateFormat dateFormat;

        {
            // Own formatter with the same pattern as the outer one, used for each row's send time.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        /**
         * Set from onCreate to the activity itself; while null, rows show the resend icon with no
         * click handler.
         */
        private ItemClickListener resendListener;

        @Override
        public PhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(ActivityDetailActivity.this).inflate(R.layout.item_rv_sent_phone, parent, false);
            return new PhoneViewHolder(rootView);
        }


        @Override
        public void onBindViewHolder(PhoneViewHolder holder, final int position) {
            MessageSearchPhone.Data.CouponInfo phoneInfo = (MessageSearchPhone.Data.CouponInfo) phoneList.get(position);
            // Status "0" rows show the resend icon; other rows hide it with INVISIBLE, which keeps
            // its space so rows stay aligned.
            if ("0".equals(phoneInfo.status)) {
                holder.resendView.setVisibility(View.VISIBLE);
                holder.resendView.setImageResource(R.drawable.resendnew);
                if (resendListener != null) {
                    holder.resendView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the bound position to onItemClick, which opens the
                            // confirmation dialog.
                            resendListener.onItemClick(view, position);
                        }
                    });
                }
            } else {
                holder.resendView.setVisibility(View.INVISIBLE);
            }
            holder.sentTimeView.setText(getString(R.string.sendTime
            ) + dateFormat.format(new Date(phoneInfo.createDate)));
            holder.phoneView.setText(getString(R.string.sendPhonenumber
            ) + phoneInfo.mobile);
        }

        void setResendListener(ItemClickListener resendListener) {
            this.resendListener = resendListener;
        }

        @Override
        public int getItemCount() {
            // Follows phoneList's current size, including after the list reference is replaced.
            return phoneList.size();
        }

        /**
         * Looks its three views up by ID in the constructor instead of through field binding.
         */
        class PhoneViewHolder extends CollapsibleViewHolder {
            TextView sentTimeView;
            TextView phoneView;
            ImageView resendView;

            PhoneViewHolder(View rootView) {
                super(rootView);
                sentTimeView = (TextView) rootView.findViewById(R.id.tv_sentTime);
                phoneView = (TextView) rootView.findViewById(R.id.tv_phone);
                resendView = (ImageView) rootView.findViewById(R.id.iv_resend);
            }

        }
    }

}
