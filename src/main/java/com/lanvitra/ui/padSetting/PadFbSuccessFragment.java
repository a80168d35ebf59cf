/*
 * Confirmation screen shown after a feedback request succeeds. newInstance stores the sender's
 * name and the issue subject, initView builds two sentences with those values in bold, and the
 * button closes the whole hosting activity. onStart hides the activity's back image each time this
 * screen becomes visible.
 */
package com.lanvitra.ui.padSetting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class PadFbSuccessFragment extends BaseFragment {


    @BindView(R.id.pad_confirmed_fb_thanks)
    TextView mThanksTv;
    @BindView(R.id.pad_confirmed_fb_subject)
    TextView mSubjectTv;
    @BindView(R.id.pad_back_to_charts)
    Button mBackToChart;


    public static PadFbSuccessFragment newInstance(String name, String subject) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("subject", subject);
        PadFbSuccessFragment fragment = new PadFbSuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_fb_success_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        PadSettingActivity activity = (PadSettingActivity) getActivity();
        // Placed in onStart rather than onCreateView, so the back image is hidden again whenever
        // the fragment restarts; the cast assumes PadSettingActivity is the host.
        activity.showBackImage(false);
    }

    private void initView() {
        Bundle bundle = getArguments();
        // Empty defaults keep the text and span offsets valid when no arguments were set.
        String name = "";
        String subject = "";
        if (bundle != null) {
            name = bundle.getString("name");
            subject = bundle.getString("subject");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("Thanks " + name);
        SpannableStringBuilder builder1 = new SpannableStringBuilder("Your " + subject + " report has been successfully sent and received");
        // Bold the name after "Thanks " and the subject after "Your "
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        // The offsets skip the fixed prefix: "Thanks " is 7 characters, so a name of 3 characters
        // gets a span from 7 to 10, which is exactly the name.
        builder.setSpan(span, 7, name.length() + 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // "Your " is 5 characters, so the subject "Crash" gets a span from 5 to 10.
        builder1.setSpan(span, 5, subject.length() + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mThanksTv.setText(builder);
        mSubjectTv.setText(builder1);
        mBackToChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity rather than popping this fragment, which closes
                // PadSettingActivity along with every fragment on its stack.
                getActivity().finish();
            }
        });
        trackState();
    }

    /**
     * Reports the thank-you page view with the same More and Feedback section values as the
     * feedback form.
     */
    private void trackState() {
        Map<String, String> contextData = new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection2", "Feedback");
        }};

        ADBManager.INSTANCE.trackState("msapp - More - Feedback Form - Thanks", contextData);
    }


}
