/*
 * Paged list of coupons that can be sent, hosted by SendActivity. Loads go to getCouponsPresenter
 * with the activity's sendType and searchKeyword, the subclass's coupon type, and a timestamp
 * fixed in onCreate. Taps are routed by view id to a detail screen, a coalition detail screen, a
 * preview screen, or a phone-number dialog. The tapped row is kept in selectedCoupon so that
 * onActivityResult can send it to the numbers the dialog returns under request code 1001. onCreate
 * must run before any load, because the loads read couponType, currentTime and activity.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetCoupons;
import com.dordarex.duanxinfu.ui.activity.ActivityDetailActivity;
import com.dordarex.duanxinfu.ui.activity.CoalitionSentDetailActivity;
import com.dordarex.duanxinfu.ui.activity.MarsPreviewActivity;
import com.dordarex.duanxinfu.ui.activity.SendActivity;
import com.dordarex.duanxinfu.widget.PhoneNumberDialog;
import com.dordarex.duanxinfu.widget.callback.ItemClickListener;
import com.dordarex.duanxinfu.widget.holder.CollapsibleViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SendCouponFragment extends RecyclerFragment implements ItemClickListener {

    protected SendActivity activity;
    /**
     * Null until onCreate copies the subclass's getCouponType value into it.
     */
    protected String couponType;
    /**
     * Set once in onCreate and reused for every page, so later pages query with the same time as
     * page 1.
     */
    protected String currentTime;
    protected String keyword = "";
    /**
     * Current page. setRefreshing resets it to 1 and refresh pre-increments it, so after page 1
     * the next refresh asks for page 2.
     */
    protected int page = 1;
    protected int pageSize = 20;
    //发券选中活动
    private MessageGetCoupons.Data.RawResult selectedCoupon;

    /**
     * Base value for the unfiltered list; the type subclasses return "0", "1" or "2" instead.
     */
    protected String getCouponType() {
        return "-1";
    }

    @Override
    protected int getListType() {
        return 0;
    }

    //重写父类方法，创建列表适配器
    @Override
    protected RecyclerView.Adapter createAdapter() {
        // This fragment fills all three listener slots. The adapter only null-checks them, and its
        // click handlers call onItemClick here directly.
        return new CouponAdapter(this, this, this);
    }

    @Override
    protected void onFirstLoad() {
        // First display loads page 1 without the refresh flag.
        setRefreshing(false);
    }

    @Override
    protected void onVisibleAgain() {
        setRefreshing(false);
    }

    @Override
    protected void onHidden() {

    }

    @Override
    public void refresh() {
        // Loads the next page through the overload without isRefresh.
        getCouponsPresenter.getCoupons(activity.sendType, couponType, currentTime, activity.searchKeyword, ++page, pageSize, tag);
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // Page goes back to 1 before the request, so a refresh always starts the list over.
        page = 1;
        getCouponsPresenter.getCoupons(activity.sendType, couponType, currentTime, activity.searchKeyword, page, pageSize, tag, isRefresh);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // couponType must be set here, before onFirstLoad triggers a load that passes it. The
        // timestamp uses the device's default time zone and locale.
        couponType = getCouponType();
        currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Throws ClassCastException if the host is not a SendActivity, and every load and click
        // reads fields of this activity.
        if (activity == null) {
            activity = (SendActivity) getActivity();
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Kept in a field rather than a local, because the send path finishes later in
        // onActivityResult after the dialog closes.
        selectedCoupon = (MessageGetCoupons.Data.RawResult) dataList.get(pos);
        if (selectedCoupon != null && !TextUtils.isEmpty(selectedCoupon.couponId)) {
            if (R.id.iv_detail == view.getId()) {//item详情按钮
                //当前选中抵用券是否属于联盟
                if (TextUtils.isEmpty(selectedCoupon.coalitionId)) {//不属于
                    Intent intent = new Intent(activity, ActivityDetailActivity.class);
                    intent.putExtra("couponId", selectedCoupon.couponId);
                    intent.putExtra("num", selectedCoupon.sendCount);
                    activity.startActivity(intent);
                } else {//属于联盟
                    Intent intent = new Intent(activity, CoalitionSentDetailActivity.class);
                    intent.putExtra("couponId", selectedCoupon.couponId);
                    intent.putExtra("autoId",selectedCoupon.autoId);
                    intent.putExtra("num", selectedCoupon.sendCount);
                    intent.putExtra("differenceId", activity.sendType);
                    intent.putExtra("pageType", 0);
                    activity.startActivity(intent);
                }
            } else if (R.id.iv_send == view.getId()) {//item发送按钮
                // The send happens only after the dialog returns numbers, and uses the
                // selectedCoupon stored above.
                showPhoneDialog();
            } else if (R.id.tv_name == view.getId()) {//item活动名称
                // The preview receives the activity's sendType as pageType, while the coalition
                // detail uses a fixed 0.
                Intent intent = new Intent(activity, MarsPreviewActivity.class);
                intent.putExtra("couponId", selectedCoupon.couponId);
                intent.putExtra("autoId", selectedCoupon.autoId);
                intent.putExtra("pageType", activity.sendType);
                activity.startActivity(intent);
            }
        } else {
            // Reached when the row is null or has no couponId; no navigation or dialog happens
            // then.
            Toast.makeText(getContext(), "活动状态异常无法获取活动码Id", Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    private class CouponAdapter extends RecyclerView.Adapter {
        /**
         * Minute precision, in the default locale and time zone.
         */
        private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        private ItemClickListener sendListener;
        private ItemClickListener detailListener;
        private ItemClickListener nameListener;

        /**
         * The listeners are only tested for null in bindHolder; clicks never call them.
         */
        public CouponAdapter(ItemClickListener sendListener, ItemClickListener detailListener, ItemClickListener nameListener) {
            this.sendListener = sendListener;
            this.detailListener = detailListener;
            this.nameListener = nameListener;
        }

        public CouponViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_send, parent, false);
            return new CouponViewHolder(view);
        }

        /**
         * Rows with a null coupon or empty couponType are collapsed with hide(). Valid rows are
         * set VISIBLE again because a recycled holder may have been hidden for an earlier row.
         */
        public void bindHolder(final CouponViewHolder holder, final int position) {
            MessageGetCoupons.Data.RawResult coupon = (MessageGetCoupons.Data.RawResult) dataList.get(position);
            if (coupon != null && !TextUtils.isEmpty(coupon.couponType)) {
                holder.itemView.setVisibility(View.VISIBLE);
                // The send listener check guards the send icon and the detail listener check
                // guards the detail icon. Each click passes its own view, so the id dispatch in
                // onItemClick stays correct.
                if (sendListener != null)
                    holder.sendIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(holder.sendIcon, position);
                        }
                    });
                if (detailListener != null)
                    holder.detailIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(holder.detailIcon, position);
                        }
                    });
                // Passing nameView makes the id check in onItemClick match tv_name and open the
                // preview.
                if (nameListener != null) {
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(holder.nameView, position);
                        }
                    });
                }
                holder.nameView.setText(coupon.couponName);
                holder.sendCountView.setText(coupon.sendCount);
                holder.startTimeView.setText(timeFormat.format(new Date(coupon.applyBeginDate)));
                holder.endTimeView.setText(timeFormat.format(new Date(coupon.applyEndDate)));
                //是否拥有联盟字段
                if (TextUtils.isEmpty(coupon.coalitionName)) {
                    // Label and value always change together in both branches, so a recycled row
                    // never keeps the previous coupon's coalition line.
                    holder.coalitionLabelView.setVisibility(View.GONE);
                    holder.coalitionView.setVisibility(View.GONE);
                } else {
                    holder.coalitionLabelView.setVisibility(View.VISIBLE);
                    holder.coalitionView.setVisibility(View.VISIBLE);
                    holder.coalitionView.setText(coupon.coalitionName);
                }
                //根据发券类型显示所属公司
                if (1 == activity.sendType) {
                    // sendType 1 hides the company row; any other value shows accountName.
                    holder.companyLabelView.setVisibility(View.GONE);
                    holder.companyView.setVisibility(View.GONE);
                } else {
                    holder.companyLabelView.setVisibility(View.VISIBLE);
                    holder.companyView.setVisibility(View.VISIBLE);
                    holder.companyView.setText(coupon.accountName);
                }
                //判断券类型
                switch (coupon.couponType) {
                    case "0":
                        holder.typeView.setText(R.string.moneyVoucher);
                        break;
                    case "1":
                        holder.typeView.setText(R.string.discountVoucher);
                        break;
                    case "2":
                        holder.typeView.setText(R.string.identityVoucher);
                        break;
                }
            } else {
                holder.hide();
            }
        }

        @Override
        public int getItemCount() {
            // Counts every entry, including rows that bindHolder hides.
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createHolder is the only place holders are created here.
            bindHolder((CouponViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        /**
         * Looks up each child view once per inflated row so that binding needs no further lookups.
         */
        class CouponViewHolder extends CollapsibleViewHolder {
            TextView nameView;
            TextView typeView;
            TextView startTimeView;
            TextView endTimeView;
            TextView sendCountView;
            TextView coalitionLabelView;
            TextView coalitionView;
            TextView companyLabelView;
            TextView companyView;
            View sendIcon;
            View detailIcon;

            CouponViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                typeView = (TextView) itemView.findViewById(R.id.tv_typeR);
                startTimeView = (TextView) itemView.findViewById(R.id.tv_startTimeR);
                endTimeView = (TextView) itemView.findViewById(R.id.tv_endTimeR);
                sendCountView = (TextView) itemView.findViewById(R.id.tv_sendNumR);
                coalitionLabelView = (TextView) itemView.findViewById(R.id.tv_belongCoalitionL);
                coalitionView = (TextView) itemView.findViewById(R.id.tv_belongCoalitionR);
                companyLabelView = (TextView) itemView.findViewById(R.id.tv_belongCompanyL);
                companyView = (TextView) itemView.findViewById(R.id.tv_belongCompanyR);
                sendIcon = itemView.findViewById(R.id.iv_send);
                detailIcon = itemView.findViewById(R.id.iv_detail);

            }
        }
    }

    //显示填写的电话号码对话框
    public void showPhoneDialog() {
        // Any dialog left under the same tag is removed in the same transaction that shows the new
        // one, so at most one phone dialog is attached.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("dialogFragmentPhone");
        if (fragment != null) {
            ft.remove(fragment);
        }
        //创建新的对话框
        final PhoneNumberDialog phoneNumberDialog = PhoneNumberDialog.newInstance();
        // Request code 1001 is the value onActivityResult checks. The target fragment is how the
        // dialog's result gets back here.
        phoneNumberDialog.setTargetFragment(this, 1001);
        //DialogFragment展示
        phoneNumberDialog.show(ft, "dialogFragmentPhone");

    }

    //接收电话号码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects data to carry the string-array extra; a null intent or a missing extra throws
        // before anything is sent.
        if (requestCode == 1001) {
            //1.取出返回的电话号码
            String[] phoneNumbers = data.getStringArrayExtra("RESOIBSE");
            //2.转成ArrayList
            ArrayList<String> phoneNumberList = new ArrayList<>();
            // Copies the numbers in order. An empty array still leads to a sendMar call with an
            // empty list.
            for (int i = 0; i < phoneNumbers.length; i++) {
                phoneNumberList.add(phoneNumbers[i]);
            }
            //3.交给Presenter发送
            getCouponsPresenter.sendMar(phoneNumberList, selectedCoupon.couponId, selectedCoupon.autoId, selectedCoupon.coalitionId);
        }
    }

}
