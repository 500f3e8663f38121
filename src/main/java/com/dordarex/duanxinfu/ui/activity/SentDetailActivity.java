/*
 * Shows one coupon's details and the paged list of phone numbers it was sent to, with a phone
 * search and a per-entry resend. onCreate reads couponId and num from the launching intent and
 * requests page one. Refresh, the empty view's click and an accepted search all reset pageIndex to
 * 1 and call searchPhones again, while load-more advances pageIndex. Page-one responses replace
 * phoneList and later pages append to it. The inner adapter reads that field directly, so each
 * change is followed by notifyDataSetChanged. Confirming the dialog from onItemClick calls
 * resendCode with that entry's code id and mobile.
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

public class SentDetailActivity extends PresenterActivity implements ItemClickListener {
    /**
     * The ":00" is literal text in the pattern, so coupon start and end times show only the hour.
     * The adapter keeps its own minute-level format for send times.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
    @BindView(R.id.tv_name) TextView tv_name;//券名称
    @BindView(R.id.tv_type) TextView tv_type;//券类型
    @BindView(R.id.tv_num) TextView tv_num;//券数量
    @BindView(R.id.tv_beginData) TextView tv_beginData;//开始时间
    @BindView(R.id.tv_endData) TextView tv_endData;//结束时间
    @BindView(R.id.rv) PullLoadMoreRecyclerView rv;
    @BindView(R.id.empty) EmptyView empty;
    @BindView(R.id.sl_search)
    SearchLayout sl_search;
    private SentPhoneAdapter adapter;
    /**
     * Sent with each request as a string. It is also the page size the server is asked for.
     */
    protected int pageSize = 20;
    protected int pageIndex = 1;
    /**
     * Page number of the most recent load-more request. An empty next page rolls pageIndex back
     * relative to it.
     */
    protected int lastRequestedPage = 1;
    /**
     * Raw list whose elements are cast to MessageSearchPhone.Data.CouponInfo when rows are bound
     * and when an item is tapped. Page-one results and page-one errors replace it with a new list
     * rather than clearing it.
     */
    public List phoneList = new ArrayList();
    private boolean isFirstLoad = true;
    /**
     * Holds the last text typed in the search box. An empty value means no phone filter.
     */
    public String searchPhone = "";
    private String couponId;
    private String num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SentPhoneAdapter();
        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 8)));
        rv.setAdapter(adapter);
        rv.setLinearLayout();
        // Stays hidden until updateSearchResult finds at least one phone.
        rv.setVisibility(View.GONE);
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Refresh keeps the current searchPhone, so pulling repeats the last filter
                // starting from page one.
                pageIndex = 1;
                searchPhones(searchPhone, couponId, pageIndex);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });


        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries from page one with the current filter.
                pageIndex = 1;
                searchPhones(searchPhone,couponId,pageIndex);
            }
        });

        //搜索的监听
        sl_search.setOnSearchClick(new SearchLayout.OnSearchClickListener() {

            @Override
            public void onSearchClick() {
                // An empty box is accepted, so clearing it and searching lists every phone again.
                // Any other text must pass PhoneUtils.isMobileNumber, otherwise only a toast is
                // shown and no request is sent.
                if (PhoneUtils.isMobileNumber(searchPhone) || TextUtils.isEmpty(searchPhone)) {
                    pageIndex = 1;
                    searchPhones(searchPhone,couponId,pageIndex);
                } else {
                    Toast.makeText(SentDetailActivity.this,"手机号不合法", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSearchTextChanged(String s) {
                searchPhone = s;
            }
        });

        adapter.setItemClickListener(this);

        Intent intent = getIntent();
        // couponId is reused by every later search request. num is only ever displayed in tv_num.
        couponId = intent.getStringExtra("couponId");
        num = intent.getStringExtra("num");

        // The first load passes an empty phone explicitly; searchPhone is also still empty at this
        // point.
        searchPhones("", couponId, pageIndex);
    }

    @Override
    protected void initData() {

    }

    private void searchPhones(String phone, String couponId, int page) {
        // Page and size travel as strings. For example, page 2 with pageSize 20 becomes "2" and
        // "20".
        MarsBaseReqEntity<ReqMsgParamsSearchSendPhone> reqEntity = new MarsBaseReqEntity<>(new ReqMsg<>("SearchSendPhone", new ReqMsgParamsSearchSendPhone(phone, couponId, page + "", pageSize + "")));
        HttpJsonUtils.getHttpApiInstance().searchPhone(reqEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchPhone>>(context,activityName, false) {
                    // Set only from a page-one response that carries a phone list. Otherwise it
                    // keeps its previous value in this observer.
                    private MessageSearchPhone.Data.VoucherInfo couponInfo;

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    protected void onMarsResponse(MarsBaseResEntity<MessageSearchPhone> res) {
                        // When no data object comes back, only the refresh indicator stops, and
                        // the list and header stay as they were.
                        if (res.message.data == null) {
                            hideRefresh();
                        } else if (1 == pageIndex) {//如果是首页
                            if (res.message.data.couponPhoneList != null) {
                                phoneList = res.message.data.couponPhoneList;
                                couponInfo = res.message.data.couponInfoById;

                            } else {
                                // A page-one response without a list yields an empty list.
                                // updateSearchResult then shows the empty state.
                                phoneList = new ArrayList();
                            }
                            // ButterKnife's unbind nulls these fields, so a response arriving
                            // after unbinding skips the UI update.
                            if (rv != null && empty != null) {
                                updateSearchResult(couponInfo);
                            }
                        } else {//非首页 即加载更多
                            //没有更多数据了
                            if (res.message.data.couponPhoneList == null || res.message.data.couponPhoneList.size() <= 0) {
                                // Example: loadNextPage moved pageIndex from 2 to 3 and set
                                // lastRequestedPage to 3. An empty page 3 sets pageIndex back to
                                // 2, so the next load-more asks for page 3 again.
                                pageIndex = lastRequestedPage - 1;
                                showToast(getString(R.string.toast_noMoreDataDone));
                            } else {
                                phoneList.addAll(res.message.data.couponPhoneList);
                            }
                            // Runs whether or not rows were appended, so the load-more indicator
                            // always stops.
                            onLoadMoreDone();
                        }
                    }

                    protected void onNotMarsResponse(MarsBaseResEntity<MessageSearchPhone> res) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        Logger.logError("查询失败", e);
                        if (empty != null) {
                            // Only a page-one failure empties the list and switches the empty
                            // view. A failed load-more keeps the rows already shown.
                            if (1 == pageIndex) {
                                empty.setErrorType(3);
                                if (adapter != null) {
                                    phoneList = new ArrayList();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // 加载更多失败,回退页码,下次上拉重新请求这一页
                        if (pageIndex > 1) pageIndex--;

                        // Both page-one and load-more failures end with the indicator stopped and
                        // a failure toast.
                        hideRefresh();
                        showLoadFailure();
                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSearchPhone> res) {
                        // CustomObserver routes each result to onNextMars or onNextNotMars; the
                        // non-Mars path is ignored.
                        onMarsResponse(res);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSearchPhone> res) {
                        onNotMarsResponse(res);
                    }

                    @Override
                    protected void onNoInternet() {
                        // Without a network, only a page-one request changes the empty view, and
                        // no toast is shown.
                        hideRefresh();
                        if (1 == pageIndex) {
                            empty.setErrorType(3);
                        } else {
                            // 加载更多未发出,回退页码,下次上拉重新请求这一页
                            pageIndex--;
                        }
                    }
                });
    }

    /**
     * Binds rows from the activity's phoneList field, not from a copy of its own. Replacing or
     * appending that list shows up after notifyDataSetChanged.
     */
    private class SentPhoneAdapter extends RecyclerView.Adapter<SentPhoneAdapter.SentPhoneHolder> {

        private ItemClickListener itemClickListener;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        @Override
        public int getItemCount() {
            return phoneList.size();
        }

        @Override
        public void onBindViewHolder(SentPhoneHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public SentPhoneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public SentPhoneHolder createHolder(ViewGroup parent, int viewType) {
            return new SentPhoneHolder(LayoutInflater.from(SentDetailActivity.this).inflate(R.layout.item_rv_sent_phone, parent, false));
        }

        public void bindHolder(SentPhoneHolder holder, final int position) {
            // createDate is taken as epoch milliseconds. Each row shows a labelled send time and a
            // labelled mobile number.
            MessageSearchPhone.Data.CouponInfo item = ((MessageSearchPhone.Data.CouponInfo) phoneList.get(position));
            holder.timeView.setText(getString(R.string.sendTime)+dateFormat.format(new Date(item.createDate)));
            holder.phoneView.setText(getString(R.string.sendPhonenumber)+item.mobile);
            if (itemClickListener != null) {
                holder.resendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position);
                    }
                });
            }
        }

        void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        class SentPhoneHolder extends CollapsibleViewHolder {
            TextView timeView;
            TextView phoneView;
            ImageView resendView;

            SentPhoneHolder(View itemView) {
                super(itemView);
                //发送时间
                timeView = (TextView) itemView.findViewById(R.id.tv_sentTime);
                //电话号码
                phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
                //重发按钮
                resendView = (ImageView) itemView.findViewById(R.id.iv_resend);
            }
        }

    }

    @Override
    public void onItemClick(View view, final int position) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_resend)
                .setPositiveButton(R.string.dialog_resendConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position captured when the dialog opened indexes phoneList on
                        // confirm. The entry needs both a code id and a mobile, otherwise a
                        // failure toast is shown and no request is sent.
                        MessageSearchPhone.Data.CouponInfo item = (MessageSearchPhone.Data.CouponInfo) phoneList.get(position);
                        if (item != null && !TextUtils.isEmpty(item.tcodeId) && !TextUtils.isEmpty(item.mobile))
                            resendCode(item.tcodeId,item.mobile);
                        else
                            Toast.makeText(SentDetailActivity.this,R.string.toast_resendFailure, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel,null)
                .show();
    }

    /**
     * Fills the coupon header first, then toggles the views. A non-empty list shows the recycler
     * and sets the empty view to type 4. An empty list hides the recycler and sets type 2.
     */
    public void updateSearchResult(MessageSearchPhone.Data.VoucherInfo couponInfo) {
        bindCouponInfo(couponInfo);//设置券的信息
        if (phoneList.size() != 0) {
            if (empty != null)
                empty.setErrorType(4);
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
            if (empty != null)
                empty.setErrorType(2);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (rv != null) {
            rv.setPullLoadMoreCompleted();
        }
    }

    private void bindCouponInfo(MessageSearchPhone.Data.VoucherInfo couponInfo){
        // A page-one response without a phone list brings no info; the header stays as it was.
        if (couponInfo == null) {
            return;
        }
        // couponType is matched as the strings "0", "1" and "2". Any other value leaves tv_type's
        // previous text unchanged.
        switch (couponInfo.couponType) {
            case "0":
                tv_type.setText(getString(R.string.voucherType_)+getString(R.string.moneyVoucher));
                break;
            case "1":
                tv_type.setText(getString(R.string.voucherType_)+getString(R.string.discountVoucher));
                break;
            case "2":
                tv_type.setText(getString(R.string.voucherType_)+getString(R.string.identityVoucher));
                break;
        }
        tv_name.setText(couponInfo.couponName);
        tv_num.setText(getString(R.string.sendNum)+num);
        // effectiveDate and expireDate are treated as epoch milliseconds and rendered with the
        // hour-only pattern.
        tv_beginData.setText(getString(R.string.startTime_)+dateFormat.format(new Date(couponInfo.effectiveDate)));
        tv_endData.setText(getString(R.string.endTime_)+dateFormat.format(new Date(couponInfo.expireDate)));
    }

    public void showToast(String text){
        Toast.makeText(SentDetailActivity.this,text, Toast.LENGTH_SHORT).show();
    }

    public void resendCode(String id, String phone) {
        // The request combines the merchant id and user name from AppPrefs with the chosen phone and
        // code id.
        MarsBaseReqEntity<ReqMsgParamsRepeatSendTCode> reqEntity = new MarsBaseReqEntity<>(new ReqMsg<>("repeatSendTcode", new ReqMsgParamsRepeatSendTCode(AppPrefs.getMerchantId(), phone, id, AppPrefs.getUsername())));
        HttpJsonUtils.getHttpApiInstance().repeatSendTCode(reqEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageRepeatSendTCode>>(context,activityName,true) {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    protected void onMarsResponse(MarsBaseResEntity<MessageRepeatSendTCode> res) {
                        if (res.message.data != null) {
                            // Status "00" takes the success branch. In both branches, a non-empty
                            // server msg is shown in place of the default string.
                            if("00".equals(res.message.data.status)){
                                //成功
                                if(!TextUtils.isEmpty(res.message.data.msg)){
                                    showMessage(res.message.data.msg);
                                }else{
                                    showMessage(getString(R.string.toast_resendSuccess));
                                }
                            }else{
                                //失败
                                if(!TextUtils.isEmpty(res.message.data.msg)) {
                                    showMessage(res.message.data.msg);
                                }else{
                                    showMessage(getString(R.string.toast_resendFailure));
                                }
                            }
                        } else {
                            showMessage(getString(R.string.toast_resendFailure));
                        }
                    }

                    protected void onNotMarsResponse(MarsBaseResEntity<MessageRepeatSendTCode> res) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // A resend error is only logged, with no toast, unlike a search failure.
                        Logger.logError("补发失败",e);
                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageRepeatSendTCode> res) {
                        onMarsResponse(res);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageRepeatSendTCode> res) {
                        onNotMarsResponse(res);
                    }

                    @Override
                    protected void onNoInternet() {

                    }
                });
    }

    /**
     * 显示加载失败
     */
    public void showLoadFailure() {
        Toast.makeText(SentDetailActivity.this, R.string.toast_searchListFailure, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏刷新状态
     */
    public void hideRefresh() {
        if (rv != null)
            rv.setPullLoadMoreCompleted();
    }

    /**
     * 显示提示信息
     */
    public void showMessage(String text) {
        Toast.makeText(SentDetailActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // The pre-increment sends the new page number. lastRequestedPage records it so an empty
        // result can roll pageIndex back.
        searchPhones(searchPhone, couponId, ++pageIndex);
        lastRequestedPage = pageIndex;
    }

    /**
     * Called after every later-page response, whether it appended rows or found no more.
     */
    public void onLoadMoreDone() {
        Logger.logEmphasized("加载更多完成");
        hideRefresh();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
