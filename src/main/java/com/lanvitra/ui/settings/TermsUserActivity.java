/*
 * Shows the terms of use in a WebView with JavaScript enabled, and logs an analytics state when
 * the screen opens. GeoWebViewClient routes every link the page follows: web links and mailto
 * links leave the app, and anything else loads in the same view. A loading dialog opens in
 * onPageStarted and closes in onPageFinished, and the two methods share webViewPreviousState to
 * pair them. onDestroy stops loading and dismisses any open dialog so nothing stays attached to
 * the closing window.
 */
package com.lanvitra.ui.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.StringUtils;

import java.util.HashMap;

public class TermsUserActivity extends BaseActivity {


    @BindView(R.id.webView_terms)
    WebView mWebView;
    /**
     * Values written to webViewPreviousState; onPageFinished closes the dialog only when the last
     * state recorded is PAGE_STARTED.
     */
    private final int PAGE_STARTED = 1;
    private final int PAGE_REDIRECTED = 2;
    private int webViewPreviousState;
    private boolean showLoadingProgress = true;
    private GeoWebViewClient mWebViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_user);
        // Binding must happen before initView, because initView reads mWebView.
        ButterKnife.bind(this);
        enableActionBar(getString(R.string.terms_of_use));
        initView();
        trackState();
    }

    @Override
    protected void onDestroy() {
        mWebView.stopLoading();
        // Dismissing a dialog whose activity is gone would leak its window, so it is closed here
        // before super.onDestroy.
        if (mWebViewClient != null && mWebViewClient.loadingDialog != null) {
            mWebViewClient.loadingDialog.dismiss();
            mWebViewClient.loadingDialog = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {

        mWebViewClient = new GeoWebViewClient();
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(ServerSettings.INSTANCE.getTermsOfUseUrl());
    }

    private void trackState() {
        // Double-brace initialisation builds an anonymous HashMap subclass that holds the three
        // context values sent with the state name.
        HashMap<String, String> contextData = new HashMap<String, String>() {
            {
                put("channel", "msapp - More");
                put("siteSection1", "More");
                put("siteSection2", "About");
            }
        };

        ADBManager.INSTANCE.trackState("msapp - More - About - Legal Agreement", contextData);
    }

    public class GeoWebViewClient extends WebViewClient {

        Dialog loadingDialog = new Dialog(TermsUserActivity.this);

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The "http" prefix matches both http and https. Each branch returns true, so the
            // WebView never follows a link by itself, and every navigation goes through one of
            // these three paths.
            if (url != null && url.startsWith("http")) {
                StringUtils.openLink(TermsUserActivity.this, url);
                return true;
            } else if (url != null && url.startsWith("mailto:")) {
                StringUtils.openEmail(TermsUserActivity.this, url);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

            super.onPageStarted(webView, url, favicon);
            webViewPreviousState = PAGE_STARTED;

            // A new progress dialog is created only when none is showing, so a redirect that fires
            // onPageStarted again does not stack a second dialog.
            if (loadingDialog == null || !loadingDialog.isShowing()) {

                // Check showLoadingProgress flag to show loading..
                if (showLoadingProgress) {
                    loadingDialog = ProgressDialog.show(
                            TermsUserActivity.this,
                            "",
                            "Loading Please Wait",
                            true,
                            true,
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                }
                            });

                }
            }

            // ProgressDialog.show makes the dialog cancelable, and this call undoes that, so the
            // back key cannot hide the dialog while the page loads.
            loadingDialog.setCancelable(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failed main-frame request triggers a reload; errors on subresources such as
            // images or scripts are ignored.
            if (request.isForMainFrame()) {
                view.loadUrl("");
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Both checks must pass. With showLoadingProgress false, no progress dialog was
            // created in onPageStarted, so there is nothing to close here.
            if (webViewPreviousState == PAGE_STARTED && showLoadingProgress) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }
    }
}
