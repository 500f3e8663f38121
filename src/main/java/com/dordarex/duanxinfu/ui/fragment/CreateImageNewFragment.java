/*
 * Shows a preview of the coupon filled in on earlier pages and lets the user choose between a
 * default logo and an image picked from the gallery. The shared state lives on CreateNewActivity:
 * couponRequest is read here, and customLogo and imageUri are changed by the radio clicks and by
 * onActivityResult. Each load or reshow restores the radio choice, fills the preview texts and
 * loads a logo. Next writes a custom logo to a PNG in app storage and opens PreviewActivity with
 * request 2001. When that result carries 5 in the data extra, the activity's presenter is asked to
 * create the coupon.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.global.ShopCache;
import com.dordarex.duanxinfu.presenter2.LogoPresenter;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetShop;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.ui.activity.PreviewActivity;
import com.dordarex.duanxinfu.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CreateImageNewFragment extends LazyLoadFragment {

    private CreateNewActivity activity;
    private ReqMsgParamsCreateCoupon coupon;

    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Created in onCreate. It is used only when there is neither a picked image nor a non-empty
     * ShopCache.defaultLogoUrl.
     */
    private LogoPresenter logoLoader;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.rb_customLogo)
    RadioButton rbCustomLogo;
    @BindView(R.id.rb_defaultLogo)
    RadioButton rbDefaultLogo;

    @Override
    protected void injectComponent() {
        // Must run first, because showLogoChoice sets activity and coupon, which updatePreview and
        // the logo branch below read.
        showLogoChoice();
        updatePreview();
        // Priority order for the logo: the picked custom image, then ShopCache.defaultLogoUrl,
        // then the presenter's loader.
        if (activity.customLogo && activity.imageUri != null) {
            Glide.with(getContext()).load(activity.imageUri).centerCrop().into(ivLogo);
        } else if (!TextUtils.isEmpty(ShopCache.defaultLogoUrl)) {
            Glide.with(getContext()).load(ShopCache.defaultLogoUrl).centerCrop().into(ivLogo);
        } else logoLoader.loadLogo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_image;
    }

    @Override
    protected void onVisible() {
        showLogoChoice();
        updatePreview();
        if (activity.customLogo && activity.imageUri != null) {
            Glide.with(getContext()).load(activity.imageUri).centerCrop().into(ivLogo);
        } else if (!TextUtils.isEmpty(ShopCache.defaultLogoUrl)) {
            Glide.with(getContext()).load(ShopCache.defaultLogoUrl).centerCrop().into(ivLogo);
        } else logoLoader.loadLogo();
    }

    @Override
    protected void onInvisible() {
    }

    public void showLogoChoice() {
        if (activity == null) {
            activity = (CreateNewActivity) getActivity();
            coupon = activity.couponRequest;
        }

        // The custom option reflects customLogo. The default is checked when there is no image
        // uri.
        rbCustomLogo.setChecked(activity.customLogo);
        if (activity.customLogo && activity.imageUri != null) {
            Glide.with(getActivity()).load(activity.imageUri).centerCrop().into(ivLogo);
            rbCustomLogo.setChecked(true);
            rbDefaultLogo.setChecked(false);
        } else rbDefaultLogo.setChecked(true);
    }

    private void updatePreview() {
        tvTitle.setText(coupon.couponName);
        // Shop names are listed only for non-company accounts, each followed by a space, for
        // example "A B ".
        if (!AppPrefs.isCompany()) {
            tvShop.setVisibility(View.VISIBLE);
            StringBuilder names = new StringBuilder();
            for (MessageGetShop.Data.ShopInfo shopInfo : activity.shopList) {
                names.append(shopInfo.name + " ");
            }
            tvShop.setText(names);
        }
        tvDescription.setText(coupon.smsContent);
        // drop the last six characters of both dates
        tvPeriod.setText(coupon.effectiveDate.substring(0, coupon.effectiveDate.length() - 6)
                + "至" + coupon.expireDate.substring(0, coupon.expireDate.length() - 6));
        // The price badge is chosen from the isFree value that the basis page stored.
        if (coupon.isFree == ReqMsgParamsCreateCoupon.FREE) ivPrice.setImageResource(R.drawable.free);
        else ivPrice.setImageResource(R.drawable.not_free);
    }

    @OnClick({R.id.btn_next, R.id.rb_defaultLogo, R.id.rb_customLogo})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // saveInput here always returns true, so only clickable gates this path.
                if (!saveInput() || !clickable) return;
                // clickable is true at this point, so flipping it makes further taps return early
                // until it is toggled back.
                clickable = !clickable;
                // The drawing cache must be on before saveCompressedLogo, which builds its bitmap
                // from it. The saved file then replaces imageUri, so the preview receives the
                // rendered logo rather than the gallery uri.
                if (rbCustomLogo.isChecked()) {
                    ivLogo.setDrawingCacheEnabled(true);
                    saveCompressedLogo();
                }
                Intent intent = new Intent(getContext(), PreviewActivity.class);
                intent.putExtra(getString(R.string.extra_data), coupon);
                intent.putExtra(getString(R.string.extra_period), activity.periodDays);
                intent.putExtra(getString(R.string.extra_getNow), activity.usableNow);
                intent.putExtra(getString(R.string.extra_shopList), activity.shopList);
                intent.putExtra(getString(R.string.extra_image), activity.customLogo);
                getActivity().startActivityForResult(intent, 2001);
                toggleClickableAfterDelay();
                break;
            case R.id.rb_defaultLogo:
                // Clearing both fields makes later loads fall back to defaultLogoUrl or the
                // loader.
                activity.customLogo = false;
                activity.imageUri = null;
                if (!TextUtils.isEmpty(ShopCache.defaultLogoUrl)) {
                    Glide.with(getContext()).load(ShopCache.defaultLogoUrl).centerCrop().into(ivLogo);
                } else logoLoader.loadLogo();
                break;
            case R.id.rb_customLogo:
                // Started from the fragment, so the picked image returns to this fragment's
                // onActivityResult under 3001.
                Intent pickIntent = new Intent();
                pickIntent.setAction(Intent.ACTION_PICK);
                pickIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 3001);
                break;
        }
    }

    /**
     * Renders whatever ivLogo currently displays into logo.png in the app files directory,
     * deleting any old file first. imageUri is replaced only when the written file has a non-zero
     * length, so on an IOException the previous uri stays.
     */
    private void saveCompressedLogo() {
        OutputStream outputStream = null;
        try {
            File file = new File(getContext().getFilesDir() + "/logo.png");
            Logger.logEmphasized("压缩图片路径", file.getPath());
            if (file.exists()) file.delete();
            file.createNewFile();
            Bitmap bitmap = Bitmap.createBitmap(ivLogo.getDrawingCache());
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            Logger.logEmphasized("压缩图片长度", file.length());
            if (file.exists() && file.length() > 0)
                activity.imageUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Placed in finally, so the cache is turned off whether or not the write succeeded.
            ivLogo.setDrawingCacheEnabled(false);
        }
    }

    public boolean saveInput() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3001:
                // On cancel, the selection falls back to the default logo, as a tap on it does.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(getContext(), getString(R.string.toast_getLogoCancel), Toast.LENGTH_LONG)
                            .show();
                    rbDefaultLogo.performClick();
                    return;
                }
                // On success, the picked uri and customLogo are stored on the activity and the
                // method returns without calling super. If anything throws, for example a null
                // data, the error is logged and super.onActivityResult runs.
                try {
                    Uri imageLogo = data.getData();
                    CreateNewActivity createActivity = (CreateNewActivity) getActivity();
                    createActivity.imageUri = imageLogo;
                    createActivity.customLogo = true;
                    Glide.with(getActivity()).load(imageLogo).fitCenter().into(ivLogo);
                    ivLogo.setDrawingCacheEnabled(true);
                    return;
                } catch (Exception e) {
                    Logger.logError("设置自定义LOGO失败", e);
                }
                break;

            case 2001:
                // Only a data extra equal to 5 starts creation; the extra reads as 0 when absent.
                if (data != null && (5 == data.getIntExtra(getString(R.string.extra_data), 0))) {
                    try {
                        Logger.logEmphasized(data.getIntExtra(getString(R.string.extra_data), 0));
                        final CreateNewActivity createActivity = (CreateNewActivity) getActivity();
                        // createCoupon declares these cipher and encoding exceptions; they are
                        // printed and the method still returns without calling super.
                        createActivity.presenter.createCoupon(createActivity.customLogo);
                    } catch (NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException
                            | NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoLoader = new LogoPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
