/*
 * Shows the users whose coupon was scanned for one coupon, with a header, a paged list, a
 * phone-number search and a resend action per row. onCreate reads couponId, autoId, num and
 * differenceId from the launching Intent and wires the refresh, load-more, empty-view retry and
 * search listeners. It then fetches page 1. Every fetch goes through searchScannedUsers, whose
 * handler either replaces scannedList (page 1, then refreshView) or appends to it (later pages,
 * then finishLoadMore). pageIndex, loadedPage and searchPhone are shared between the listeners and
 * that handler. The adapter reads scannedList directly, so each change to the list must be
 * followed by notifyDataSetChanged.
 */
package com.dordarex.duanxinfu.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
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
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionUserPhone;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageRepeatSendTCode;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchScanned;
import com.dordarex.duanxinfu.util.DensityUtils;
import com.dordarex.duanxinfu.util.Logger;
import com.dordarex.duanxinfu.util.PhoneUtils;
import com.dordarex.duanxinfu.util.SpaceItemDecoration;
import com.dordarex.duanxinfu.widget.EmptyView;
import com.dordarex.duanxinfu.widget.SearchLayout;
import com.dordarex.duanxinfu.widget.callback.ItemClickListener;
import com.dordarex.duanxinfu.widget.holder.CollapsibleViewHolder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CoalitionScannedDetailActivity extends PresenterActivity implements ItemClickListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rv)
    PullLoadMoreRecyclerView rv;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.sl_search)
    SearchLayout sl_search;
    /**
     * Created in onCreate before the first request is sent; the callbacks still null-check it
     * before notifying.
     */
    private ScannedAdapter adapter;


    /**
     * Fixed page size, sent to the server as a string on every list request.
     */
    protected int pageSize = 20;
    /**
     * 1-based page number of the most recent list request, reset to 1 by refresh, retry and
     * search. The response handler reads this field when the response arrives, not the value that
     * was sent, to decide between replacing and appending.
     */
    protected int pageIndex = 1;
    /**
     * 扫描出的已发送验证码的用户信息数组
     */
    public List scannedList = new ArrayList<>();
    /**
     * Set by loadNextPage to the page just requested, so an empty later page can roll pageIndex
     * back to one below it.
     */
    protected int loadedPage = 1; //最近请求的页码

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Only replaced when a page-1 response carries a userPhoneList; otherwise the previous value
     * is passed to refreshView again.
     */
    private MessageSearchScanned.Data.VoucherInfo couponInfo;
    private boolean initialLoad = true;

    /**
     * Taken from Intent extras in onCreate and reused unchanged for every request; num is shown in
     * the header exactly as received.
     */
    private String couponId, num, autoId;
    /**
     * Falls back to 2 when the Intent has no "differenceId" extra.
     */
    private int differenceId;
    /**
     * Updated on every text change, even with an invalid number. Refresh, retry and load-more send
     * it without checking, so paging keeps the current filter.
     */
    public String searchPhone = "";


    /**
     * 查询已扫描的用户列表
     *
     * @param phone
     * @param couponId
     * @param autoId
     * @param pageIndex
     * @param differenceId
     */
    private void searchScannedUsers(String phone, String couponId, String autoId, int pageIndex, int differenceId) {
        // Every numeric argument is turned into a string by concatenation, e.g. pageIndex 2
        // becomes "2". The merchant id is read from AppPrefs on each call.
        MarsBaseReqEntity<ReqMsgParamsSearchCoalitionUserPhone> entity = new MarsBaseReqEntity<>(new ReqMsg<>("SearchCoalitionUserPhone",
                new ReqMsgParamsSearchCoalitionUserPhone(AppPrefs.getMerchantId(),
                        autoId, phone, couponId, pageIndex + "", pageSize + "", differenceId + "")));
        HttpJsonUtils.getHttpApiInstance()
                .searchCoalitionUserPhone(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchScanned>>(context, activityName, false) {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNoInternet() {
                        stopRefresh();
                        // The error view is only shown for page 1, so a failed load-more leaves
                        // the rows already loaded on screen.
                        if (CoalitionScannedDetailActivity.this.pageIndex == 1) {
                            empty.setErrorType(3);
                        } else {
                            // 加载更多未发出,回退页码,下次上拉重新请求这一页
                            CoalitionScannedDetailActivity.this.pageIndex--;
                        }
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // On a page-1 failure the list is emptied so no stale rows show behind the
                        // error view. For later pages the rows stay, and the failure toast appears
                        // in both cases.
                        if (empty != null && 1 == CoalitionScannedDetailActivity.this.pageIndex) {
                            empty.setErrorType(3); //显示错误界面
                            if (adapter != null) {
                                scannedList = new ArrayList<>();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // 加载更多失败,回退页码,下次上拉重新请求这一页
                        if (CoalitionScannedDetailActivity.this.pageIndex > 1) {
                            CoalitionScannedDetailActivity.this.pageIndex--;
                        }
                        stopRefresh();
                        showSearchFailure();
                    }

                    protected void handleSuccess(MarsBaseResEntity<MessageSearchScanned> response) {
                        // A response without data only stops the refresh indicator; the list,
                        // couponInfo and pageIndex are left as they were.
                        if (response.message.data == null) {
                            stopRefresh();
                            return;
                        }
                        if (1 == CoalitionScannedDetailActivity.this.pageIndex) {
                            // A page-1 response with a null userPhoneList is treated as an empty
                            // result, which refreshView shows as the empty layout.
                            if (response.message.data.userPhoneList != null) { //第一页、服务器返回了一组有效结果
                                scannedList = response.message.data.userPhoneList;
                                couponInfo = response.message.data.couponInfoById;
                            } else {
                                scannedList = new ArrayList<>();
                            }
                            if (rv != null && empty != null)
                                refreshView(couponInfo);
                        } else { //非第一页;当服务器返回有效结果时才更新当前记录页码
                            // An empty non-null list counts as no more data, the same as null.
                            if (response.message.data.userPhoneList != null && response.message.data.userPhoneList.size() > 0) {
                                scannedList.addAll(response.message.data.userPhoneList);
                            } else { //非第一页、服务器返回了空结果
                                // Example: on page 2, loadNextPage makes pageIndex and loadedPage
                                // 3. If page 3 comes back empty, pageIndex returns to 2, so the
                                // next load-more asks for page 3 again.
                                CoalitionScannedDetailActivity.this.pageIndex = loadedPage - 1;
                                showToast(getString(R.string.toast_noMoreDataDone));
                            }
                            // Called in both branches, because addAll changes the list in place
                            // and the indicator must stop even when nothing was added.
                            finishLoadMore();
                        }
                    }

                    protected void handleNonMars(MarsBaseResEntity<MessageSearchScanned> entity) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSearchScanned> response) {
                        // CustomObserver routes each response to one of these two hooks; only this
                        // path updates the list.
                        handleSuccess(response);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSearchScanned> response) {
                        handleNonMars(response);
                    }
                });
    }


    /**
     * 绑定卡券信息
     *
     * @param couponInfo
     */
    private void bindCouponInfo(MessageSearchScanned.Data.VoucherInfo couponInfo) {
        // Null until a page-1 response brings a user list; the header stays as it was.
        if (couponInfo == null) {
            return;
        }
        // The title comes from the response, but the count comes from the "num" Intent extra, not
        // from the list size.
        tv_name.setText(couponInfo.couponName);
        tv_num.setText(getString(R.string.scannedNum) + num);
    }


    /**
     * Has no list of its own. Every call reads the activity's current scannedList, so replacing
     * that reference takes effect on the next notify.
     */
    private class ScannedAdapter extends RecyclerView.Adapter {

        private ItemClickListener listener;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater
                    .from(CoalitionScannedDetailActivity.this)
                    .inflate(R.layout.item_rv_coalition_scanned, parent, false));
        }

        public void bindItem(ItemViewHolder scannedHolder, int position) {
            // Each element is cast to CouponInfo. A null element hides the recycled holder and
            // skips all text binding.
            MessageSearchScanned.Data.CouponInfo userInfo = (MessageSearchScanned.Data.CouponInfo) scannedList.get(position);
            if (userInfo == null) {
                scannedHolder.hide();
                return;
            }
            scannedHolder.itemView.setVisibility(View.VISIBLE);
            scannedHolder.tvPhone.setText(getString(R.string.checkPhonenumber) + userInfo.mobile);
            // createDate goes to Date(long), so it is read as milliseconds since the epoch;
            // formatting uses this adapter's own "yyyy-MM-dd HH:mm" formatter.
            scannedHolder.tvSentTime.setText(getString(R.string.voucherCheckScannedTime_) + dateFormat.format(new Date(userInfo.createDate)));
            scannedHolder.tvAssistCode.setText(getString(R.string.assistCode_) + userInfo.assist_code);
            scannedHolder.tvCheckCompany.setText(getString(R.string.voucherCheckCompany) + userInfo.accountName);
            scannedHolder.tvCheckOneCompany.setText(getString(R.string.send_voucher_one_company) + userInfo.accountOneName);
        }

        void setItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return scannedList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ItemViewHolder scannedHolder = (ItemViewHolder) holder;
            bindItem(scannedHolder, position);
            if (listener != null) {
                scannedHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, position);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        class ItemViewHolder extends CollapsibleViewHolder {


            TextView tvPhone;//手机号
            TextView tvSentTime;//扫描时间
            TextView tvAssistCode;//助力码
            TextView tvCheckCompany;//校验企业
            TextView tvCheckOneCompany;//一级企业

            ItemViewHolder(View itemView) {
                super(itemView);
                tvPhone = (TextView) itemView.findViewById(R.id.tv_num);
                tvSentTime = (TextView) itemView.findViewById(R.id.tv_sentTime);
                tvAssistCode = (TextView) itemView.findViewById(R.id.tv_assistCode);
                tvCheckCompany = (TextView) itemView.findViewById(R.id.tv_checkCompany);
                tvCheckOneCompany = (TextView) itemView.findViewById(R.id.tv_checkOneCompany);
            }
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_coalition_scanned_detail;
    }


    /**
     * Asks for confirmation first. The row is read from scannedList only when the user confirms,
     * using the position captured at click time.
     */
    @Override
    public void onItemClick(View view, final int position) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_resend)
                .setPositiveButton(R.string.dialog_resendConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MessageSearchScanned.Data.CouponInfo userInfo = (MessageSearchScanned.Data.CouponInfo) scannedList.get(position);
                        // Resends only when the row exists and both the code id and mobile are
                        // non-empty; otherwise a failure toast is shown and no request is sent.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.code_id) && !TextUtils.isEmpty(userInfo.mobile)) {
                            resendCode(userInfo.code_id, userInfo.mobile);
                        } else {
                            Toast.makeText(CoalitionScannedDetailActivity.this, R.string.toast_resendFailure, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }


    /**
     * Binds the header, then switches between the list and the empty view based on whether
     * scannedList has rows. Error type 4 hides the empty view and 2 shows the empty-result state.
     */
    public void refreshView(MessageSearchScanned.Data.VoucherInfo couponInfo) {
        bindCouponInfo(couponInfo);
        if (scannedList.size() != 0) {
            rv.setVisibility(View.VISIBLE);
            if (empty != null)
                empty.setErrorType(4); //隐藏空布局
        } else {
            rv.setVisibility(View.GONE);
            if (empty != null)
                empty.setErrorType(2); //显示空结果布局
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (rv != null) {
            rv.setPullLoadMoreCompleted();
        }
    }

    @Override
    protected void initData() {

    }

    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * 重新发送验证码
     *
     * @param tCodeId
     * @param phone
     */
    public void resendCode(String tCodeId, String phone) {
        // Carries the merchant id, phone, code id and the logged-in username from AppPrefs.
        MarsBaseReqEntity<ReqMsgParamsRepeatSendTCode> entity = new MarsBaseReqEntity<>(
                new ReqMsg<>("repeatSendTcode",
                        new ReqMsgParamsRepeatSendTCode(AppPrefs.getMerchantId(),
                                phone, tCodeId, AppPrefs.getUsername()))
        );
        HttpJsonUtils.getHttpApiInstance()
                .repeatSendTCode(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageRepeatSendTCode>>(context, activityName, false) {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNoInternet() {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // A failed request is only logged; the user gets no toast in this case,
                        // unlike a server-side failure.
                        Logger.logError("补发失败", e);
                    }

                    protected void handleSuccess(MarsBaseResEntity<MessageRepeatSendTCode> response) {
                        if (response.message.data != null) {
                            // Status "00" is success. In both outcomes a non-empty server msg is
                            // shown instead of the default string.
                            if ("00".equals(response.message.data.status)) {
                                if (!TextUtils.isEmpty(response.message.data.msg)) {
                                    showResultToast(response.message.data.msg);
                                } else {
                                    showResultToast(getString(R.string.toast_resendSuccess));
                                }
                            } else {
                                if (!TextUtils.isEmpty(response.message.data.msg)) {
                                    showResultToast(response.message.data.msg);
                                } else {
                                    showResultToast(getString(R.string.toast_resendFailure));
                                }
                            }
                        } else {
                            showResultToast(getString(R.string.toast_resendFailure));
                        }
                    }

                    protected void handleNonMars(MarsBaseResEntity<MessageRepeatSendTCode> entity) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageRepeatSendTCode> response) {
                        handleSuccess(response);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageRepeatSendTCode> response) {
                        handleNonMars(response);
                    }
                });
    }

    /**
     * 显示操作结果提示
     *
     * @param msg
     */
    public void showResultToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        if (rv != null) {
            rv.setPullLoadMoreCompleted();
        }
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // Pre-increment: from page 1 this requests page 2 and sets loadedPage to 2 for a possible
        // rollback.
        searchScannedUsers(searchPhone, couponId, autoId, ++pageIndex, differenceId);
        loadedPage = pageIndex;
    }

    /**
     * 查询失败
     */
    public void showSearchFailure() {
        Toast.makeText(this, R.string.toast_searchListFailure, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载更多完成
     */
    public void finishLoadMore() {
        Logger.logEmphasized("加载更多完成");
        stopRefresh();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // rv, empty and sl_search are used right after this call, so they must already be bound
        // when it returns.
        super.onCreate(savedInstanceState);
        adapter = new ScannedAdapter();
        // Item spacing of 8 dp, converted to pixels for this device.
        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 8.0F)));
        rv.setAdapter(adapter);
        rv.setLinearLayout();

        // The first callback reloads from page 1 with the current filter; the second requests the
        // next page.
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                searchScannedUsers(searchPhone, couponId, autoId, pageIndex, differenceId);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // Stays hidden until refreshView finds rows in a page-1 response.
        rv.setVisibility(View.GONE);

        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新触发查询列表
                pageIndex = 1;
                searchScannedUsers(searchPhone, couponId, autoId, pageIndex, differenceId);
            }
        });

        sl_search.setOnSearchClick(new SearchLayout.OnSearchClickListener() {
            @Override
            public void onSearchTextChanged(String text) {
                searchPhone = text;
            }

            @Override
            public void onSearchClick() {
                // Only a valid phone number or an empty field starts a search from page 1.
                // Anything else shows a toast and leaves pageIndex and the list untouched.
                if (PhoneUtils.isMobileNumber(searchPhone) || TextUtils.isEmpty(searchPhone)) {
                    pageIndex = 1;
                    searchScannedUsers(searchPhone, couponId, autoId, pageIndex, differenceId);
                } else {
                    Toast.makeText(CoalitionScannedDetailActivity.this, "手机号不合法", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only stores this activity in the adapter; onItemClick holds the resend logic.
        adapter.setItemClickListener(this);
        // 卡券相关参数
        Intent intent = getIntent();
        // These extras must be read before the first request below, since it sends them.
        couponId = intent.getStringExtra("couponId");
        autoId = intent.getStringExtra("autoId");
        num = intent.getStringExtra("num");
        differenceId = intent.getIntExtra("differenceId", 2);
        //查询已扫描用户列表
        searchScannedUsers("", couponId, autoId, pageIndex, differenceId);
    }
}
