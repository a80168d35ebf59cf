/*
 * Runs a consent screen that shows one of two bundled HTML pages in a WebView and switches between
 * them with the Cancel and Back buttons. The activity finishes only when Accept is pressed, which
 * reports RESULT_OK to the caller. onCreate binds the views, locks the orientation, wires the
 * three buttons and sets their fonts. onStart then loads the terms page each time the screen
 * becomes visible.
 */
package com.lanvitra.ui.gdpr;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.SystemUtil;

public class GDPRActivity extends BaseActivity {


    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.btn_back_to_gdpr)
    Button btnBackToGDPR;
    @BindView(R.id.gdpr_terms_webview)
    WebView gdprTermsDialog;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gdpr);
        // This must follow setContentView because the views are looked up in the inflated layout;
        // until then the button fields are null and the listener setup below would fail.
        ButterKnife.bind(this);
        if (SystemUtil.isTabletDevice(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleGDPRAccepted();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitTerms();
            }
        });

        btnBackToGDPR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGDPRTerms();
            }
        });

        // Cancel and Back share the regular weight, and tf is then reused to give Accept the
        // heavier weight.
        Typeface tf = Typeface.createFromAsset(getAssets(), "static/fonts/Lato-Regular.ttf");
        btnCancel.setTypeface(tf);
        btnBackToGDPR.setTypeface(tf);

        tf = Typeface.createFromAsset(getAssets(), "static/fonts/Lato-Black.ttf");
        btnAccept.setTypeface(tf);
    }

    void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    void handleGDPRAccepted() {
        // Only this path sets a result, so a caller that sees RESULT_OK knows the user accepted;
        // leaving any other way keeps the default result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every return to the foreground, so a user left on the exit page comes back
        // to the terms page.
        showGDPRTerms();
    }

    /**
     * Cancel does not close the screen; it swaps in the exit page and swaps Cancel for Back, then
     * scrolls to the top so the new page is read from its start.
     */
    void showExitTerms() {
        btnCancel.setVisibility(View.GONE);
        btnBackToGDPR.setVisibility(View.VISIBLE);
        gdprTermsDialog.loadUrl("file:///android_asset/static/gdpr_b.html");
        scrollView.scrollTo(0,0);
    }

    /**
     * This mirrors showExitTerms, so exactly one of Cancel and Back is visible at any time.
     */
    void showGDPRTerms() {
        btnCancel.setVisibility(View.VISIBLE);
        btnBackToGDPR.setVisibility(View.GONE);
        gdprTermsDialog.loadUrl("file:///android_asset/static/gdpr_a.html");
        scrollView.scrollTo(0,0);
    }
}
