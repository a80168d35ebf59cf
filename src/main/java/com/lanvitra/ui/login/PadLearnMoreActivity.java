/*
 * Shows the About Us web page in a WebView under an action bar, after recording a screen-state
 * event through ADBManager. The WebViewClient sends tel: links to the phone dialer and mailto:
 * links to an email chooser, and the action bar takes the title of each page that finishes
 * loading. The activity finishes itself in onStop, so once it is no longer visible, for instance
 * after a dial or email app comes to the front, going back leads to the previous screen.
 */
package com.lanvitra.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.StringUtils;

import java.util.HashMap;

public class PadLearnMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_learnmore_layout);
        // Starting title only; a finished page with a non-blank title replaces it.
        enableActionBar("LanviTra");

        // Double-brace initialisation fills the context map inside an anonymous HashMap subclass,
        // and the two entries are sent with the state name passed to trackState.
        HashMap<String, String> context= new HashMap<String, String>() {{
            put("channel", "msapp - Welcome");
            put("siteSection1", "Welcome");
        }};
        ADBManager.INSTANCE.trackState("msapp - Welcome - About Us", context);

        WebView myWebView = findViewById(R.id.webview);
        // JavaScript and DOM storage are switched on before the first load so the page's scripts
        // and web storage work from the start.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("tel:")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if(url.startsWith("mailto:")){
                    String emailId = url.split("mailto:")[1];
                    // The address goes in EXTRA_EMAIL of an ACTION_SEND intent, and the chooser
                    // lets the user pick the app that sends it.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/html");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
                    startActivity(Intent.createChooser(i, "Send Email"));
                    return true;
                }else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(StringUtils.isNotBlank(view.getTitle())) {
                    enableActionBar(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String urlString = request.getUrl().toString();
                    if(urlString.startsWith("tel:")){
                        Intent i = new Intent(Intent.ACTION_DIAL, request.getUrl());
                        startActivity(i);
                        return true;
                    }else if(urlString.startsWith("mailto:")){
                        String emailId = urlString.split("mailto:")[1];
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/html");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
                        startActivity(Intent.createChooser(i, "Send Email"));
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        });
        // The client is installed before this load, so link taps and title updates on the loaded
        // page go through it.
        myWebView.loadUrl(ServerSettings.INSTANCE.getAboutUsUrl());
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
