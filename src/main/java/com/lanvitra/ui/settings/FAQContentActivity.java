/*
 * Shows one help article whose title and HTML body come as intent extras from FAQActivity, then
 * reports the article view with its title through ADBManager. initView runs before trackState, so
 * the tracked title is the one just read from the intent.
 */
package com.lanvitra.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseActivity;

import java.util.HashMap;

public class FAQContentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_Content)
    TextView mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_content);
        ButterKnife.bind(this);
        enableActionBar(getString(R.string.faqs));
        initView();
        trackState();
    }

    /**
     * Starts as "" and is set by initView; getStringExtra gives null when the "Title" extra is
     * missing.
     */
    String title = "";

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("Title");
            mTvTitle.setText(intent.getStringExtra("Title"));
            // The body is rendered from HTML, so markup in the article shows as formatted text
            // rather than tags.
            mTvContent.setText(Html.fromHtml(intent.getStringExtra("Content")));
        }
    }

    /***
     * 过程埋点
     */
    private void trackState() {
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection2", "FAQs");
            put("contentType", "Help Content");
            // The value is read when the map is built, so this relies on initView having run
            // first.
            put("faqArticleTitle",title);
        }};
        ADBManager.INSTANCE.trackState("msapp - More - FAQs - Article", params);
    }
}
