/*
 * Shows one FAQ article. newInstance packs the title and HTML body into the arguments Bundle, and
 * onCreateView binds the views, fills them from those arguments and then reports a page view
 * through ADBManager. initView must run before trackState, because it stores the title in the
 * static field that the tracking map reads.
 */
package com.lanvitra.ui.padSetting;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class PadFAQContentFragment extends BaseFragment {

    @BindView(R.id.pad_faqContent_title)
    TextView mTitleTv;
    @BindView(R.id.pad_faqContent_Content)
    TextView mContentTv;
    /**
     * Static, so it is shared by every instance and holds the title set by the most recently built
     * view.
     */
    private static String title;

    public static PadFAQContentFragment newInstance(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        PadFAQContentFragment fragment = new PadFAQContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_faqcontentfragment_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        trackState();
        return view;
    }

    public void initView() {
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        mTitleTv.setText(bundle.getString("title"));
        // The body is parsed as HTML, so markup in the article body shows as styled text rather
        // than raw tags.
        mContentTv.setText(Html.fromHtml(bundle.getString("content")));
    }

    private void trackState() {
        Map<String, String> contextData = new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection2", "FAQs");
            put("contentType", "Help Content");
            put("faqArticleTitle", title);
        }};

        ADBManager.INSTANCE.trackState("msapp - More - FAQs - Article", contextData);
    }


}
