/*
 * Fetches the merchant's logo URL, remembers it in ShopCache and draws it into the create screen's
 * logo view with Glide. loadLogo sends a "GetLogo" request with the stored merchant id off the
 * main thread and handles the reply on the main thread. A non-empty logo is cached before any
 * check on the fragment, so the cache updates even when the fragment has gone. An empty logo
 * resets the cache and shows the app launcher icon. Errors are logged, and a missing connection
 * does nothing.
 */
package com.dordarex.duanxinfu.presenter2;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.global.ShopCache;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetLogo;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetLogo;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.ui.fragment.CreateImageNewFragment;
import com.dordarex.duanxinfu.util.Logger;

public class LogoPresenter {
    /**
     * Held directly rather than through BaseFragmentPresenter; it is read from the reply callback,
     * which can run after the fragment has detached.
     */
    private CreateImageNewFragment fragment;

    public LogoPresenter(CreateImageNewFragment fragment) {
        this.fragment = fragment;
    }

    public void loadLogo() {
        MarsBaseReqEntity<ReqMsgParamsGetLogo> entity =
                new MarsBaseReqEntity<>(new ReqMsg<>("GetLogo",
                        new ReqMsgParamsGetLogo(AppPrefs.getMerchantId())));
        HttpJsonUtils.getHttpApiInstance().getLogo(entity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<MarsBaseResEntity<MessageGetLogo>>(fragment.getContext(), fragment.tag, false) {
            // Without a connection nothing is done; the view and the cache stay as they were.
            @Override
            protected void onNoInternet() {

            }

            @Override
            protected void onNextMars(MarsBaseResEntity<MessageGetLogo> result) {
                handleReply(result);
            }

            @Override
            protected void onNextNotMars(MarsBaseResEntity<MessageGetLogo> result) {
                handleOtherReply(result);
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onErrorCustom(Throwable e) {
                // Errors are only logged; the logo view keeps whatever it showed before.
                Logger.logEmphasized("获取商家Logo失败", e);

            }

            protected void handleReply(MarsBaseResEntity<MessageGetLogo> result) {
                // A reply with null data changes neither the cache nor the view.
                if (result.message.data != null && !TextUtils.isEmpty(result.message.data.logo)) {
                    ShopCache.defaultLogoUrl = result.message.data.logo;
                    // A reply can arrive after the fragment is detached, when getContext returns
                    // null; the method stops there instead of handing Glide a null context.
                    if (fragment == null || fragment.getContext() == null) {
                        return;
                    }
                    // While a custom logo is chosen, the fetched logo is cached but not drawn.
                    if (((CreateNewActivity)fragment.getActivity()).customLogo) {
                        return;
                    }
                    // centerCrop fills the logo view, cropping the image edges to keep its aspect
                    // ratio.
                    Glide.with(fragment.getContext()).load(result.message.data.logo).centerCrop().into(fragment.ivLogo);
                } else if (result.message.data != null) {
                    if (fragment == null || fragment.getContext() == null) {
                        return;
                    }
                    ShopCache.defaultLogoUrl = "";
                    Glide.with(fragment.getContext()).load(R.mipmap.ic_launcher).centerCrop().into(fragment.ivLogo);
                }
            }

            protected void handleOtherReply(MarsBaseResEntity<MessageGetLogo> result) {

            }
        });
    }


}
