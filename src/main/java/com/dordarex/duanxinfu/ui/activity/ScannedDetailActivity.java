/*
 * Shows the users who scanned one coupon and lets the operator resend a code to any of them.
 * onCreate reads couponId and the scanned count from the launching Intent, wires pull-to-refresh,
 * load-more, the empty view and the phone search box, then asks for page 1. searchScanned posts a
 * "SearchUserPhone" request on the io scheduler and handles the result on the main thread: page 1
 * replaces scannedRecords and the coupon header, and later pages append to it. pageNum,
 * lastRequestedPage and scannedRecords are shared between the listeners, the request callbacks and
 * the inner adapter, which reads scannedRecords directly. Tapping a row asks for confirmation in a
 * dialog and then calls resendCode.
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
import android.widget.LinearLayout;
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
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchPhoneScanned;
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

public class ScannedDetailActivity extends PresenterActivity implements ItemClickListener {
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
	@BindView(R.id.sl_search)
	SearchLayout sl_search;

	private ScannedAdapter adapter;
	/**
	 * Coupon header from the latest page-1 response that carried a user list; bindItem also reads
	 * its couponType for every row.
	 */
	private MessageSearchScanned.Data.VoucherInfo couponInfo;
	protected int pageSize = 20;
	/**
	 * Page being requested. Refresh, retry and search reset it to 1, loadMore raises it, and
	 * failed or empty load-more responses lower it again.
	 */
	protected int pageNum = 1;
	/**
	 * Raw list of MessageSearchScanned.Data.CouponInfo items. Page 1 replaces the reference and
	 * later pages append to it, and the adapter reads this field on each call, so a swapped list
	 * is picked up after notifyDataSetChanged.
	 */
	public List scannedRecords = new ArrayList();
	/**
	 * Page number the last loadMore sent, used to step pageNum back when that page comes back
	 * empty.
	 */
	protected int lastRequestedPage = 1;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private boolean initialLoad = true;
	private String couponId;
	/**
	 * Count passed in the "num" extra, shown in the header as given.
	 */
	private String scannedNum;
	/**
	 * Current search box text, kept up to date by onSearchTextChanged; an empty value passes the
	 * search check and is sent as is.
	 */
	public String phoneNumber = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scanned_detail;
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ScannedAdapter();
		// 8 dp spacing, converted to pixels for this screen's density.
		rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 8.0F)));
		rv.setAdapter(adapter);
		rv.setLinearLayout();
		// A pull to refresh restarts from page 1 with the current phone filter; pulling up goes
		// through loadMore, which advances the page.
		rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				pageNum = 1;
				searchScanned(phoneNumber, couponId, pageNum);
			}

			@Override
			public void onLoadMore() {
				loadMore();
			}
		});

		// The list stays hidden until refreshView sees at least one record.
		rv.setVisibility(View.GONE);

		// Tapping the empty view retries page 1 with the current filter.
		empty.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pageNum = 1;
				searchScanned(phoneNumber, couponId, pageNum);
			}
		});

		sl_search.setOnSearchClick(new SearchLayout.OnSearchClickListener() {
			@Override
			public void onSearchClick() {
				// An empty phone number is allowed and searches without a filter; only a non-empty
				// value that PhoneUtils rejects shows the toast, and then nothing is sent.
				if(!PhoneUtils.isMobileNumber(phoneNumber) && !TextUtils.isEmpty(phoneNumber)) {
					Toast.makeText(ScannedDetailActivity.this, "手机号不合法", Toast.LENGTH_SHORT).show();
				} else {
					pageNum = 1;
					searchScanned(phoneNumber, couponId, pageNum);
				}
			}

			@Override
			public void onSearchTextChanged(String text) {
				phoneNumber = text;
			}
		});

		// Row taps come back to this activity through onItemClick.
		adapter.setOnResendListener(this);

		Intent intent = getIntent();
		couponId = intent.getStringExtra("couponId");
		scannedNum = intent.getStringExtra("num");

		// The first load always uses an empty phone filter, whatever the search box holds.
		searchScanned("", couponId, pageNum);
	}

	/**
	 * 搜索已扫码用户
	 */
	private void searchScanned(String phone, String couponId, int pageNumber) {
		// Page number and page size go out as strings, e.g. pageNumber 3 is sent as "3" with size
		// "20".
		MarsBaseReqEntity<ReqMsgParamsSearchPhoneScanned> reqMsgMarsBaseReqEntity
				= new MarsBaseReqEntity<>(new ReqMsg<>("SearchUserPhone", new ReqMsgParamsSearchPhoneScanned(phone, couponId, "" + pageNumber, "" + pageSize)));
		HttpJsonUtils.getHttpApiInstance().searchScannd(reqMsgMarsBaseReqEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchScanned>>(context, activityName, false) {
					@Override
					protected void onStart(Disposable d) {

					}

					@Override
					protected void onNextMars(MarsBaseResEntity<MessageSearchScanned> entity) {
						// A response without data only stops the spinner, on any page.
						if(entity.message.data == null) {
							stopRefresh();
							return;
						}
						// Branches on the field pageNum, not the pageNumber argument, so it
						// follows whatever pageNum holds when the response arrives.
						if(1 == pageNum) {
							// 刷新
							if(entity.message.data.userPhoneList != null) {
								scannedRecords = entity.message.data.userPhoneList;
								couponInfo = entity.message.data.couponInfoById;
							} else {
								// A page-1 response without a user list clears the rows but keeps
								// the previous couponInfo.
								scannedRecords = new ArrayList<>();
							}
							// rv and empty are set to null by the binding's unbind, so the screen
							// is only updated while they are bound.
							if(rv != null && empty != null) {
								refreshView(couponInfo);
							}
						} else {
							// 加载更多
							if(entity.message.data.userPhoneList != null && entity.message.data.userPhoneList.size() > 0) {
								scannedRecords.addAll(entity.message.data.userPhoneList);
							} else {
								// An empty later page steps back to one below the page last asked
								// for: if loadMore requested page 3 and got nothing, pageNum
								// becomes 2, so the next pull asks for page 3 again.
								pageNum = lastRequestedPage - 1;
								showToast(getString(R.string.toast_noMoreDataDone));
							}
							onLoadMoreDone();
						}
					}

					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageSearchScanned> entity) {

					}

					@Override
					protected void onNoInternet() {
						stopRefresh();
						// On page 1 the empty view gets error type 3; on a later page only pageNum
						// is lowered.
						if(1 == pageNum) {
							// 断网时
							empty.setErrorType(3);
						} else {
							// 加载更多未发出,回退页码,下次上拉重新请求这一页
							pageNum--;
						}
					}

					@Override
					protected void onErrorCustom(Throwable e) {
						// On page 1 the rows are cleared and the empty view shows error type 3; on
						// a later page pageNum goes down by one so the next pull repeats that
						// page. In both cases the spinner stops and a failure toast appears.
						Logger.logError("查询失败", e);
						if (empty != null) {
							if (1 == pageNum) {
								empty.setErrorType(3);
								if (adapter != null) {
									scannedRecords = new ArrayList<>();
									adapter.notifyDataSetChanged();
								}
							}
						}
						// 加载更多失败,回退页码,下次上拉重新请求这一页
						if(pageNum > 1) {
							pageNum--;
						}
						stopRefresh();
						showSearchFailure();
					}
				});
	}

	public void stopRefresh() {
		if(rv != null) {
			rv.setPullLoadMoreCompleted();
		}
	}

	public void loadMore() {
		// pageNum goes up before the request is built with it, and lastRequestedPage records that
		// page for the empty-page branch of the response handler.
		++pageNum;
		searchScanned(phoneNumber, couponId, pageNum);
		lastRequestedPage = pageNum;
	}

	public void refreshView(MessageSearchScanned.Data.VoucherInfo couponInfo) {
		bindCouponInfo(couponInfo);

		// With records, the list is shown and the empty view gets type 4; with none, the list is
		// hidden and the empty view gets type 2.
		if(scannedRecords.size() != 0) {
			rv.setVisibility(View.VISIBLE);
			if (empty != null) {
				empty.setErrorType(4);
			}
		} else {
			rv.setVisibility(View.GONE);
			if (empty != null) {
				empty.setErrorType(2);
			}
		}
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if(rv != null) {
			rv.setPullLoadMoreCompleted();
		}
	}

	/**
	 * Runs after each later page, whether it added rows or not.
	 */
	public void onLoadMoreDone() {
		Logger.logEmphasized("加载更多完成");
		stopRefresh();
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 绑定卡卷信息到视图
	 */
	private void bindCouponInfo(MessageSearchScanned.Data.VoucherInfo couponInfo) {
		// Null until a first page brings a user list; the header stays as it was.
		if(couponInfo == null) {
			return;
		}
		// Any couponType other than "0", "1" or "2" leaves tv_type unchanged.
		switch (couponInfo.couponType) {
			case "0": // 0-金额代金券，1-折扣代金券，2-身份代金券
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
		tv_num.setText(getString(R.string.scannedNum) + scannedNum);
		// Both dates are formatted with the yyyy-MM-dd HH:mm pattern after their label.
		tv_beginData.setText(getString(R.string.startTime_) + dateFormat.format(new Date(couponInfo.effectiveDate)));
		tv_endData.setText(getString(R.string.endTime_) + dateFormat.format(new Date(couponInfo.expireDate)));
	}

	public void showSearchFailure() {
		Toast.makeText(this, R.string.toast_searchListFailure, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(View view, final int position) {
		new AlertDialog.Builder(this).setMessage(R.string.dialog_resend)
				.setPositiveButton(R.string.dialog_resendConfirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// The record is read when the confirm button is pressed, using the
						// position captured when the row was bound.
						MessageSearchScanned.Data.CouponInfo result = (MessageSearchScanned.Data.CouponInfo) scannedRecords.get(position);
						// Without a code id or a mobile number no request is sent, and the failure
						// toast is shown instead.
						if(result == null || TextUtils.isEmpty(result.code_id) || TextUtils.isEmpty(result.mobile)) {
							Toast.makeText(ScannedDetailActivity.this, R.string.toast_resendFailure, Toast.LENGTH_SHORT).show();
							return;
						}
						resendCode(result.code_id, result.mobile);
					}
				}).setNegativeButton(R.string.dialog_cancel, null).show();
	}

	/**
	 * 重发验证码
	 */
	public void resendCode(String tcodeId, String mobile) {
		// The request carries the merchant id and user name from AppPrefs along with the row's
		// mobile number and code id.
		MarsBaseReqEntity<ReqMsgParamsRepeatSendTCode> reqEntity = new MarsBaseReqEntity<>(
				new ReqMsg<>("repeatSendTcode", new ReqMsgParamsRepeatSendTCode(AppPrefs.getMerchantId(),
						mobile, tcodeId, AppPrefs.getUsername())));
		HttpJsonUtils.getHttpApiInstance().repeatSendTCode(reqEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<MarsBaseResEntity<MessageRepeatSendTCode>>(context, activityName, false) {
					@Override
					protected void onStart(Disposable d) {

					}

					@Override
					protected void onNextMars(MarsBaseResEntity<MessageRepeatSendTCode> messageRepeatSendTCode) {
						handleResponse(messageRepeatSendTCode);
					}

					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageRepeatSendTCode> messageRepeatSendTCode) {

					}

					@Override
					protected void onNoInternet() {

					}

					@Override
					protected void onErrorCustom(Throwable e) {
						Logger.logError("补发失败", e);
					}

					protected void handleResponse(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
						// Status "00" counts as success. In both outcomes a non-empty message from
						// the server replaces the local success or failure text, and a response
						// with no data shows the failure text.
						if(entity.message.data != null) {
							if("00".equals(entity.message.data.status)) {
								if(!TextUtils.isEmpty(entity.message.data.msg)) {
									showMessage(entity.message.data.msg);
								} else {
									showMessage(getString(R.string.toast_resendSuccess));
								}
							} else {
								if(!TextUtils.isEmpty(entity.message.data.msg)) {
									showMessage(entity.message.data.msg);
								} else {
									showMessage(getString(R.string.toast_resendFailure));
								}
							}
						} else {
							showMessage(getString(R.string.toast_resendFailure));
						}
					}
				});
	}

	public void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Adapter over the outer scannedRecords; it keeps no list of its own.
	 */
	private class ScannedAdapter extends RecyclerView.Adapter {
		private ItemClickListener listener;
		private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		void setOnResendListener(ItemClickListener listener) {
			this.listener = listener;
		}

		public ScannedViewHolder inflateItemView(ViewGroup parent, int viewType) {
			return new ScannedViewHolder(LayoutInflater.from(ScannedDetailActivity.this)
					.inflate(R.layout.item_rv_scanned, parent, false));
		}

		public void bindItem(ScannedViewHolder holder, int position) {
			MessageSearchScanned.Data.CouponInfo record = (MessageSearchScanned.Data.CouponInfo) scannedRecords.get(position);
			// A null record is collapsed. Otherwise the item is made visible again, because a
			// recycled holder may have been hidden before.
			if(record == null) {
				holder.hide();
			} else {
				holder.itemView.setVisibility(View.VISIBLE);
				holder.tvNum.setText("扫码手机号码：" + record.mobile);
				holder.tvSentTime.setText(getString(R.string.voucherScannedTime_) + dateFormat.format(new Date(record.create_date)));
				holder.tvAssistCode.setText(getString(R.string.assistCode_) + record.assist_code);

				// The consumed and balance rows are shown only for coupon type "0". Types "1" and
				// "2" hide them, and any other value leaves them as the recycled holder had them.
				switch (couponInfo.couponType) {
					case "0": // 0-金额代金券，1-折扣代金券，2-身份代金券
						holder.tvConsumeMoney.setText(record.consume_fee);
						holder.tvBalanceMoney.setText(record.balance);
						holder.llConsume.setVisibility(View.VISIBLE);
						holder.llBalance.setVisibility(View.VISIBLE);
						break;
					case "1":
						holder.llConsume.setVisibility(View.GONE);
						holder.llBalance.setVisibility(View.GONE);
						break;
					case "2":
						holder.llConsume.setVisibility(View.GONE);
						holder.llBalance.setVisibility(View.GONE);
						break;
				}
			}
		}

		@Override
		public int getItemCount() {
			return scannedRecords.size();
		}

		class ScannedViewHolder extends CollapsibleViewHolder {
			TextView tvNum, tvSentTime, tvAssistCode, tvConsumeMoney, tvBalanceMoney;
			LinearLayout llConsume, llBalance;

			ScannedViewHolder(View itemView) {
				super(itemView);
				tvNum = (TextView) itemView.findViewById(R.id.tv_num);
				tvSentTime = (TextView) itemView.findViewById(R.id.tv_sentTime);
				tvAssistCode = (TextView) itemView.findViewById(R.id.tv_assistCode);
				tvConsumeMoney = (TextView) itemView.findViewById(R.id.tv_consumeMoneyR);
				tvBalanceMoney = (TextView) itemView.findViewById(R.id.tv_balanceMoneyR);
				llConsume = (LinearLayout) itemView.findViewById(R.id.ll_consume);
				llBalance = (LinearLayout) itemView.findViewById(R.id.ll_balance);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			bindItem((ScannedViewHolder) holder, position);
			// The click listener is set again on each bind and passes that bind's position to
			// onItemClick.
			if(listener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						listener.onItemClick(view, position);
					}
				});
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return inflateItemView(parent, viewType);
		}
	}
}
