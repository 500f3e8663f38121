/*
 * Runs a five-page coupon-creation wizard in a pager, building up couponRequest as the pages move
 * forward and back. Pages read and write the public fields here and move between themselves with
 * goToPage. A result with request code 2001 either jumps to a page or, when it names page 5, sends
 * the create request. On creation the pages are built, shops are requested for non-company
 * accounts, and the request is seeded with the user name and merchant id. Back steps to the
 * previous page and asks to leave only on the first page.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import butterknife.BindView;

import com.google.common.collect.Lists;
import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.component.DaggerCreateNewActivityComponent;
import com.dordarex.duanxinfu.di.activity.CreateNewModule;
import com.dordarex.duanxinfu.factory.FragmentFactory;
import com.dordarex.duanxinfu.factory.FragmentFactory.FragmentType;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.global.ShopCache;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetShop;
import com.dordarex.duanxinfu.presenter.CreateCouponPresenter;
import com.dordarex.duanxinfu.ui.fragment.LazyLoadFragment;
import com.dordarex.duanxinfu.widget.NoScrollViewPager;
import com.dordarex.duanxinfu.widget.pager.GroupPagerAdapter;
import com.dordarex.duanxinfu.widget.pager.GroupPagerAdapter.PagerGroup;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CreateNewActivity extends PresenterActivity<CreateCouponPresenter> {

    @BindView(R.id.vp)
    public NoScrollViewPager vp;

    private GroupPagerAdapter pagerAdapter;
    public Uri imageUri;
    /**
     * Request object filled in across the pages.
     */
    public ReqMsgParamsCreateCoupon couponRequest;

    public boolean hasShop = false;
    public ArrayList<MessageGetShop.Data.ShopInfo> shopList;
    /**
     * Starts at -1, no period chosen yet; the period page reads only a count above 0.
     */
    public int periodDays = -1;
    public boolean usableNow = true;
    public boolean customLogo = false;
    /**
     * Set to true whenever a 2001 result with data arrives; nothing here resets it.
     */
    public boolean resultReceived = false;

    {
        // The instance initializer runs during construction, so both objects exist before any
        // lifecycle method.
        couponRequest = new ReqMsgParamsCreateCoupon();
        shopList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_new;
    }

    /**
     * Page order fixes the indexes used elsewhere: CreateBasisNew at 0 through CreateNewFinish at
     * 4. Position 3 receives the 3001 results, and position 4 is where applyAutomaticAudit jumps.
     */
    private void initPages() {
        ArrayList<PagerGroup> pagerGroups = Lists.newArrayList(
                new PagerGroup((LazyLoadFragment) FragmentFactory.create(FragmentType.CreateBasisNew)),
                new PagerGroup((LazyLoadFragment) FragmentFactory.create(FragmentType.CreateUseNew)),
                new PagerGroup((LazyLoadFragment) FragmentFactory.create(FragmentType.CreateValidPeriodNew)),
                new PagerGroup((LazyLoadFragment) FragmentFactory.create(FragmentType.CreateImageNew)),
                new PagerGroup((LazyLoadFragment) FragmentFactory.create(FragmentType.CreateNewFinish)));

        pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), pagerGroups);
        vp.setAdapter(pagerAdapter);
    }

    public void goToPage(int position) {
        vp.setCurrentItem(position);
    }

    public void showToast(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initData() {
        DaggerCreateNewActivityComponent
                .builder()
                .createNewModule(new CreateNewModule(this))
                .build()
                .inject(this);
    }

    /**
     * Stores the audit choice and jumps straight to the last page, index 4.
     */
    public void applyAutomaticAudit(int auto) {
        couponRequest.automaticAudit = auto;
        goToPage(4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data goes to the superclass unchanged, whatever its request code.
        if (null == data) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case 2001:
                resultReceived = true;
                // A missing extra defaults to page 0. Example: 2 moves to page 2, while 5 lies
                // past the last index, 4, and instead triggers createCoupon.
                int destPage = data.getIntExtra(getString(R.string.extra_data), 0);
                if (5 == destPage) {
                    try {
                        presenter.createCoupon(customLogo);
                    } catch (NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException
                            | NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
                        // Any encryption or encoding failure is only printed; no page change or
                        // toast follows.
                        e.printStackTrace();
                    }
                } else {
                    goToPage(destPage);
                }
                break;
            case 3001:
                // The 3001 result is passed on to the page at position 3, which was created from
                // CreateImageNew.
                pagerAdapter.getItem(3).onActivityResult(3001, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the first page asks before leaving, and the selected shop name is cleared when the
        // user confirms.
        if (vp.getCurrentItem() == 0) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_exit_create))
                    .setPositiveButton(getString(R.string.dialog_exit_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            ShopCache.defaultLogoUrl = "";
                        }
                    })
                    .setNegativeButton(getString(R.string.dialog_cancel), null)
                    .show();
        } else {
            goToPage(vp.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPages();
        // Company accounts skip the shop request.
        if (!AppPrefs.isCompany())
            presenter.loadShops();

        // Seeds the request with the stored user name and merchant id.
        couponRequest.user = AppPrefs.getUsername();
        couponRequest.merchantId = AppPrefs.getMerchantId();
    }
}
