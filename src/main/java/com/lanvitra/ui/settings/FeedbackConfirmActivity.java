/*
 * Shows the screen reached after a feedback report is sent. It reads a name and a subject from the
 * launching intent's extras, then shows a thank-you line and a confirmation line with each value
 * in bold. It also wires a button back to the main screen and records the page view with analytics
 * once on creation.
 */
package com.lanvitra.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.ui.MainActivity;

import java.util.HashMap;

public class FeedbackConfirmActivity extends BaseActivity {

    private Button mBtnReCharts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_confirm);
        getSupportActionBar().setTitle(R.string.feedback_confirm);
        // Both default to empty, so the messages and span offsets still work when the activity is
        // started with no extras at all.
        String name = "";
        String subject = "";
        TextView confirmThanks = findViewById(R.id.confirmed_fb_thanks);
        TextView confirmFor = findViewById(R.id.confirmed_fb_subject);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("name");
            subject = bundle.getString("subject");
        }

        SpannableStringBuilder thanks = new SpannableStringBuilder("Thanks " + name);
        SpannableStringBuilder fbFor = new SpannableStringBuilder("Your "+subject+" report has been successfully sent and received");
        StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
        // Offset 7 is the length of "Thanks ", so the bold span covers exactly the name; for the
        // name "Ana" it spans 7 to 10. Offset 5 below is the length of "Your " and bolds the
        // subject the same way.
        thanks.setSpan(b, 7, 7 + name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        fbFor.setSpan(b, 5, 5 + subject.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        confirmThanks.setText(thanks);
        confirmFor.setText(fbFor);
        setListener();
        trackState();
    }

    private void setListener() {
        mBtnReCharts = findViewById(R.id.back_to_charts);
        mBtnReCharts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task and
                // closes the screens above it, instead of stacking a new copy. The empty "symbol"
                // extra is passed along to it.
                Intent intent = new Intent(FeedbackConfirmActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("symbol","");
                startActivity(intent);
                ADBManager.INSTANCE.trackAction("feedbackThanksBackButton");
            }
        });
    }
    private void trackState(){
        HashMap<String, String> contextData = new HashMap<String, String>() {
            {
                put("channel", "msapp - More");
                put("siteSection1","More");
                put("siteSection2","Feedback");
            }
        };
        ADBManager.INSTANCE.trackState("msapp - More - Feedback Form - Thanks", contextData);
    }
}
