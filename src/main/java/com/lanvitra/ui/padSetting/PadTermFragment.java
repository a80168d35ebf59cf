/*
 * Shows the terms of use in a WebView. After ButterKnife binds the views, the JavaScript-enabled
 * WebView gets a GeoWebViewClient and loads the URL from ServerSettings, and a page-view event
 * goes out through ADBManager. The client decides where links tapped in the page are handled and
 * hides the tablet progress bar when a page finishes. webViewPreviousState, written in
 * onPageStarted and read in onPageFinished, links those two callbacks.
 */
package com.lanvitra.ui.padSetting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.SystemUtil;

import java.util.HashMap;

public class PadTermFragment extends BaseFragment {

    @BindView(R.id.pad_webView_terms)
    WebView mWebView;
    @BindView(R.id.pad_terms_progress)
    ProgressBar mrogressBar;
    private final int PAGE_STARTED = 1;
    private final int PAGE_REDIRECTED = 2;
    private int webViewPreviousState;
    private boolean showLoadingProgress = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_termfragment_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        trackState();
        return view;
    }

    public void initView() {
        // The client is set before loadUrl so that the first page's callbacks already reach it.
        mWebView.setWebViewClient(new GeoWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(ServerSettings.INSTANCE.getTermsOfUseUrl());
    }

    private void trackState() {

        // Fixed section properties sent with this screen's page-view event.
        HashMap termsMap = new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection2", "About");
        }};
        ADBManager.INSTANCE.trackState("msapp - More - About - Legal Agreement", termsMap);
    }

    public class GeoWebViewClient extends WebViewClient {

        /**
         * Built with the fragment's activity when initView creates the client.
         */
        Dialog loadingDialog = new Dialog(getActivity());

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every branch returns true, so the WebView never navigates on its own. http and https
            // links go to StringUtils.openLink, mailto links go to StringUtils.openEmail, and
            // anything else is loaded into this WebView explicitly.
            if (url != null && url.startsWith("http")) {
                StringUtils.openLink(getActivity(), url);
                return true;
            } else if (url != null && url.startsWith("mailto:")) {
                StringUtils.openEmail(getActivity(), url);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Marks that a page start was seen, which onPageFinished checks before hiding
            // progress.
            webViewPreviousState = PAGE_STARTED;

            if (loadingDialog == null || !loadingDialog.isShowing())
                if (showLoadingProgress) {
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Loading Please Wait",
                            true, true, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {

                                }
                            });
                }
            loadingDialog.setCancelable(false);
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Sub-resource failures, such as a broken image, are ignored; only a failure of the
            // page itself reaches the loadUrl call.
            if (request.isForMainFrame()) {
                view.loadUrl("");
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // The page can finish after the fragment is detached; with no activity there is
            // nothing to update, so it returns early.
            if (getActivity() == null) {
                return;
            }
            if (SystemUtil.isTabletDevice(getActivity())) {

                if (webViewPreviousState == PAGE_STARTED) {
                    // On tablets only the inline progress bar is hidden, and only after a started
                    // page; the change is posted through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mrogressBar.setVisibility(View.GONE);

                        }
                    });
                }
            } else if (webViewPreviousState == PAGE_STARTED && showLoadingProgress) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }
    }
}
