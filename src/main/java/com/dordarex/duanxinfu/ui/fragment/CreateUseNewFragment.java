/*
 * Edits the SMS text, issue quantity and shop scope of the coupon request shared through
 * CreateNewActivity. showRequest runs from injectComponent. It caches the activity and its
 * request, hides the shop controls for company accounts, restores saved values and wires the shop
 * spinner. Spinner position 0 fills the shop lists with every cached shop. Position 1 opens
 * SelectShopActivity, whose result onActivityResult writes back. The next button runs saveInput,
 * which checks the input and writes it into the request. It then either opens PreviewActivity with
 * the request and other activity state, or moves to page 2, depending on activity.resultReceived.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.global.ShopCache;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetShop;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.ui.activity.PreviewActivity;
import com.dordarex.duanxinfu.ui.activity.SelectShopActivity;
import com.dordarex.duanxinfu.util.Logger;
import com.dordarex.duanxinfu.widget.ReSpinner;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateUseNewFragment extends LazyLoadFragment {

    @BindView(R.id.spn_shops)
    ReSpinner spnShops;
    @BindView(R.id.tv_shops)
    TextView useShop;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.et_quantity)
    EditText etQuantity;
    @BindView(R.id.btn_next)
    TextView btNext;

    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Assigned once, from activity.couponRequest, in the first showRequest call. Other methods
     * reach the same request through activity.couponRequest.
     */
    private ReqMsgParamsCreateCoupon couponRequest;
    private CreateNewActivity activity;

    private void openShopSelector() {
        Intent intent = new Intent(getContext(), SelectShopActivity.class);
        // The current shop list goes to the selector as an extra under the extra_data key. The
        // selector's reply is read back under the same key.
        intent.putExtra(getString(R.string.extra_data), activity.shopList);
        // Request code 3001 is the one onActivityResult checks for.
        startActivityForResult(intent, 3001);
    }

    /**
     * Replaces both lists with fresh ones built from ShopCache.shops. couponRequest.shoplist holds
     * the ids and activity.shopList holds the ShopInfo objects, in the same order. For example, a
     * cache of 3 shops leaves both lists with 3 entries. Setting hasShop to false makes
     * showRequest select spinner position 0 next time.
     */
    private void selectAllShops() {
        activity.couponRequest.shoplist = new ArrayList<>();
        activity.shopList = new ArrayList<>();
        activity.hasShop = false;
        for (MessageGetShop.Data.ShopInfo shopInfo : ShopCache.shops) {
            activity.couponRequest.shoplist.add(shopInfo.shopId);
            activity.shopList.add(shopInfo);
        }
    }
    
    private void bindDescriptionWatcher(){
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter turns red past 100 characters, the same limit saveInput
                // enforces.
                tv_count.setText(s.length() + "");
                if (s.length() > 100) {
                    tv_count.setTextColor(getResources().getColor(R.color.colorRed));
                }else {
                    tv_count.setTextColor(getResources().getColor(R.color.colorTextGray));
                }
            }
        });
    }

    @Override
    protected void injectComponent() {
        // The watcher is attached before showRequest restores the saved text, so setting that text
        // already updates the counter.
        bindDescriptionWatcher();
        showRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_use;
    }

    @Override
    protected void onVisible() {
        // activity is set by showRequest during injectComponent, which comes before this runs.
        if (activity.resultReceived) {
            btNext.setText(R.string.preview);
        } else {
            btNext.setText(R.string.next);
        }
    }

    @Override
    protected void onInvisible() {
    }

    public void showRequest() {
        if (activity == null) {
            activity = (CreateNewActivity) getActivity();
            couponRequest = activity.couponRequest;
        }
        // Company accounts have no shop choice, and saveInput skips the shop check for them
        // too.
        if (AppPrefs.isCompany()) {
            useShop.setVisibility(View.GONE);
            spnShops.setVisibility(View.GONE);
        }

        // Position 1 is restored when a shop subset was chosen earlier. Otherwise position 0 is
        // used.
        spnShops.setSelection(activity.hasShop ? 1 : 0, true);
        spnShops.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.logEmphasized("position", position, "id", id);
                switch (position) {
                    case 0:
                        selectAllShops();
                        break;
                    case 1:
                        openShopSelector();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores any earlier text. Because the watcher is already attached, this also refreshes
        // the character counter.
        etDescription.setText(couponRequest.smsContent);
        // An issueSum of 0 means nothing was saved, so the field stays empty and saveInput will
        // apply the default quantity.
        if (couponRequest.issueSum != 0) {
            etQuantity.setText(couponRequest.issueSum + "");
        }
    }

    public boolean saveInput() {
        // The text is written into the request before the length check, so on a false return the
        // request already holds the rejected text.
        couponRequest.smsContent = etDescription.getText().toString();
        if (TextUtils.isEmpty(couponRequest.smsContent)) {
            // Empty text is replaced by the hint string, so the request never carries an empty
            // message.
            couponRequest.smsContent = getString(R.string.hint_inputVoucherInfo);
        } else {
            if (couponRequest.smsContent.length() > 100) {
                showToast(R.string.toast_createErrTextCount);
                return false;
            }
        }

        // The shop check runs only for non-company accounts with no shops in either list. The
        // spinner label then decides what happens.
        if (!AppPrefs.isCompany() && (activity.couponRequest.shoplist.size() == 0 || activity.shopList.size() == 0)) {
            String s = (String) spnShops.getSelectedItem();
            switch (s) {
                // The all-shops label fills both lists from the cache. The partial-shops label
                // means no shop was picked, so the save is refused. Any other label falls through
                // with the lists unchanged.
                case "全部店铺":
                    selectAllShops();
                    break;
                case "部分店铺":
                    showToast(R.string.toast_createErrShops);
                    return false;
                default:
                    break;
            }
        }

        // The quantity is always marked as limited, whether the user typed a value or the default
        // is used.
        couponRequest.issueSum_restrict = ReqMsgParamsCreateCoupon.ISSUE_SUM_RESTRICT_LIMITED;
        String quantity = etQuantity.getText().toString();
        if (TextUtils.isEmpty(quantity)) {
            // An empty field takes the default quantity from the string resource, parsed as an
            // int.
            couponRequest.issueSum = Integer.parseInt(getString(R.string.createDefaultQuantity));
        } else {
            couponRequest.issueSum = parseNumber(quantity);
            // Typed quantities must be 1 to 100 inclusive. For example, "150" and "0" are both
            // rejected with a toast.
            if (couponRequest.issueSum > 100 || couponRequest.issueSum < 1){
                showToast(R.string.toast_createErrQuantity);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null extra are checked. resultCode is not looked at.
        if (requestCode == 3001) {
            if (data != null) {
                Serializable serializable = data.getSerializableExtra(getString(R.string.extra_data));
                if (serializable != null) {
                    activity.hasShop = true;
                    // The returned list replaces activity.shopList. The id list is then rebuilt
                    // from it in the same order, and hasShop set to true makes showRequest restore
                    // spinner position 1.
                    activity.shopList = (ArrayList<MessageGetShop.Data.ShopInfo>) serializable;
                    activity.couponRequest.shoplist = new ArrayList<>();
                    for (MessageGetShop.Data.ShopInfo shopInfo : activity.shopList) {
                        activity.couponRequest.shoplist.add(shopInfo.shopId);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_next)
    void onViewClick(View view) {
        if (saveInput()) {
            // After a result has been received, the next button opens the preview directly instead
            // of stepping to the next page.
            if (activity.resultReceived) {
                Intent intent = new Intent(getContext(), PreviewActivity.class);
                intent.putExtra(getString(R.string.extra_data), couponRequest);
                intent.putExtra(getString(R.string.extra_period), activity.periodDays);
                intent.putExtra(getString(R.string.extra_getNow), activity.usableNow);
                intent.putExtra(getString(R.string.extra_shopList), activity.shopList);
                intent.putExtra(getString(R.string.extra_image), activity.customLogo);
                // The preview is started through the host activity with code 2001, so its result
                // goes to the activity, not to this fragment.
                getActivity().startActivityForResult(intent, 2001);
            } else {
                activity.goToPage(2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
