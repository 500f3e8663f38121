/*
 * Shows a remote chat page inside a WebView. After super.onCreate, onCreate calls loadTalkPage.
 * That method configures scripting, storage and caching, installs two clients that keep link
 * navigation and new-window requests inside the same WebView, and loads TALK_PAGE_URL with the
 * device id and current time appended. Geolocation is granted only to the chat page's own origin
 * and never remembered. onDestroy takes the WebView down before the activity itself.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;

public class OnlineTalkActivity extends BaseActivity{
    private static final String TALK_PAGE_URL = "http://www.chat.example/dealin/service/tocomet";
    @BindView(R.id.wv_onlineTalk)
    WebView wv_onlineTalk;
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every navigated URL in this same view and returns true, so links do not leave
            // for an external browser.
            view.loadUrl(url);
            return true;
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view,
                                      boolean isDialog,  boolean isUserGesture,  Message resultMsg) {
            // Hands the current WebView to the transport and sends the message, so a request for a
            // new window loads in place rather than in a second view.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // The third argument, false, means the decision is not retained, so each prompt is
            // checked again.
            callback.invoke(origin, isTalkPageOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    };

    /**
     * Compares scheme and host case-insensitively and ports exactly; a null origin is refused.
     * TALK_PAGE_URL has no port, so both ports must be -1: the same host over https, or with an
     * explicit port 8080, is refused.
     */
    private static boolean isTalkPageOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri talk = Uri.parse(TALK_PAGE_URL);
        Uri requested = Uri.parse(origin);
        return talk.getScheme() != null && talk.getScheme().equalsIgnoreCase(requested.getScheme())
                && talk.getHost() != null && talk.getHost().equalsIgnoreCase(requested.getHost())
                && talk.getPort() == requested.getPort();
    }

    /**
     * Turns on DOM storage, the database API and the app cache, placing the cache in the
     * application's cache directory.
     */
    private void configureWebSettings(WebSettings settings) {
        // 设置是否开启DOM存储API权限，默认false，未开启，设置为true，WebView能够使用DOM storage API
        settings.setDomStorageEnabled(true);
        // 设置是否开启数据库存储API权限，默认false，未开，设置为true，WebView能够使用数据库存储API
        settings.setDatabaseEnabled(true);
        // 设置是否开启应用缓存功能
        settings.setAppCacheEnabled(true);
        // 设置应用缓存的路径,我们可以使用此方法设置应用缓存路径
        settings.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());

    }

    private void loadTalkPage() {
        WebView webView = wv_onlineTalk;
        WebSettings webSettings = webView.getSettings();
        String deviceId = AppPrefs.getDeviceId();
        webView.getSettings().setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        configureWebSettings(webSettings);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Appends deviceId and the current time in milliseconds, so each load has a different
        // query; deviceId "abc" at 12345 gives "?deviceId=abc&date=12345" after the base URL.
        String url = TALK_PAGE_URL + "?deviceId=" + deviceId+"&date="+System.currentTimeMillis();
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlinetalk;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads wv_onlineTalk, so it must follow super.onCreate, by which the field has to be
        // bound.
        loadTalkPage();

    }

    @Override
    protected void onDestroy() {
        if (wv_onlineTalk != null)
        {
            // The WebView is detached from its parent before destroy(), which WebView requires;
            // loading is stopped and scripting turned off so the page does no further work during
            // teardown.
            ViewParent parent = wv_onlineTalk.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(wv_onlineTalk);
            }

            wv_onlineTalk.stopLoading();
            wv_onlineTalk.getSettings().setJavaScriptEnabled(false);
            wv_onlineTalk.clearHistory();
            wv_onlineTalk.clearView();
            wv_onlineTalk.removeAllViews();
            wv_onlineTalk.destroy();
        }
        // The superclass teardown runs only after the WebView has been destroyed.
        super.onDestroy();
    }
}
