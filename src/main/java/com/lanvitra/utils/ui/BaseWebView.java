/*
 * A WebView that configures itself on its first resume, and again each time a page listener is
 * set, and routes page start, page finish and URL loading decisions to that listener. initSettings
 * applies zoom, JavaScript, storage, cache and cookie settings, installs a key listener and fresh
 * clients, then sets a flag so later onResume calls skip it. The web view client rejects a null
 * listener, so setPageStatusChangedListener must run before initSettings is first reached, whether
 * directly or through onResume.
 */
package com.lanvitra.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public class BaseWebView extends WebView {
    /**
     * Only onResume checks this flag; setPageStatusChangedListener reruns initSettings whatever
     * its value.
     */
    protected boolean isSettingInitiated = false;
    protected View.OnKeyListener onKeyListener;
    protected OnPageStatusChangedListener pageStatusChangedListener;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onResume() {
        if (!isSettingInitiated) {
            initSettings(getSettings());
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initSettings(WebSettings webSettings) {
        // With null settings only the configuration is skipped; the key listener and clients are
        // still installed and the flag is still set.
        if (null != webSettings) {
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            this.setVerticalScrollBarEnabled(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDefaultTextEncodingName("utf-8");
            // With wide viewport off, pages lay out at the view's own width rather than at a
            // viewport meta width, and overview mode zooms out to fit the content.
            webSettings.setUseWideViewPort(false);
            webSettings.setLoadWithOverviewMode(true);
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // On API 16 and above, JavaScript running from file URLs may not read other file URLs
            // or other origins, even though file access itself is allowed above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Android 5.0 on, third-party cookies have to be enabled explicitly
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
                // Compatibility mode lets an HTTPS page load some insecure content, such as
                // images, while blocking the riskier kinds.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            } else {
                CookieManager.getInstance().setAcceptCookie(true);
            }
        }
        onKeyListener = new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key event to the WebView's default handling.
                return false;
            }
        };
        this.setOnKeyListener(onKeyListener);

        setWebViewAndChromeClients();
        isSettingInitiated = true;
    }

    protected void onKeyBack() {
        getBaseWebView().goBack();
    }

    private void setWebViewAndChromeClients() {
        setCustomWebViewClient();
        setCustomWebChromeClient();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    protected void setCustomWebViewClient() {
        // A new client is built on each initSettings call, so it always carries the listener set
        // at that moment.
        BaseWebViewClient baseWebViewClient = new BaseWebViewClient(pageStatusChangedListener);
        this.setWebViewClient(baseWebViewClient);
    }

    protected void setCustomWebChromeClient() {
        BaseWebChromeClient baseWebChromeClient = new BaseWebChromeClient(pageStatusChangedListener);
        this.setWebChromeClient(baseWebChromeClient);
    }

    protected class BaseWebViewClient extends WebViewClient {
        private OnPageStatusChangedListener listener;

        public BaseWebViewClient(OnPageStatusChangedListener listener) {
            // Throws NullPointerException with this message when no listener was set before
            // initSettings ran.
            Objects.requireNonNull(listener, "OnPageStatusChangedListener is null.");
            this.listener = listener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When the listener returns true it has handled the URL; otherwise the URL is loaded
            // in this same view. Both paths return true, so the only load that happens is the
            // explicit loadUrl below.
            if (listener.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            listener.onPageStart(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            listener.onPageFinish(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

    }

    protected class BaseWebChromeClient extends WebChromeClient {
        private OnPageStatusChangedListener listener;

        public BaseWebChromeClient(OnPageStatusChangedListener listener) {
            // Unlike the web view client this accepts a null listener, and its callbacks only
            // defer to the superclass.
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public void setPageStatusChangedListener(OnPageStatusChangedListener pageStatusChangedListener) {
        // The listener is stored before initSettings, so the clients built there receive it; every
        // call rebuilds the clients and reapplies the settings.
        this.pageStatusChangedListener = pageStatusChangedListener;
        initSettings(this.getSettings());
    }

    private BaseWebView getBaseWebView() {
        return this;
    }
}
