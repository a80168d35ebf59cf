/*
 * Shows the about-us page from ServerSettings in a WebView with JavaScript and DOM storage turned
 * on, and records an analytics state when opened. tel: links open the dialer and mailto: links
 * open a send chooser with the address filled in, while other links load inside the WebView. The
 * action bar starts with a fixed title and switches to the page title once a page with a non-blank
 * title finishes loading.
 */
package com.lanvitra.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.StringUtils;

import java.util.HashMap;

public class LearnMoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_more);
        enableActionBar("LanviTra");
        final HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("channel", "msapp - Welcome");
                put("siteSection1", "Welcome");
            }
        };
        ADBManager.INSTANCE.trackState("msapp - Welcome - About Us", params);
        WebView webview = findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            // String-based callback: it handles every URL itself and loads ordinary links into the
            // same WebView by hand, returning true in each case.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    // Splitting on the prefix leaves the text after "mailto:" at index 1, and that
                    // text becomes the only recipient.
                    String str = url.split("mailto:")[1];
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/html");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{str});
                    startActivity(Intent.createChooser(intent, "Send Email"));
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A blank title keeps the action bar title that is already showing.
                if (StringUtils.isNotBlank(view.getTitle())) {
                    enableActionBar(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, request.getUrl());
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("mailto:")) {
                        String str = url.split("mailto:")[1];
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/html");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{str});
                        startActivity(Intent.createChooser(intent, "Send Email"));
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        });
        // The first page load; every later navigation passes through the client set above.
        webview.loadUrl(ServerSettings.INSTANCE.getAboutUsUrl());
    }
}
