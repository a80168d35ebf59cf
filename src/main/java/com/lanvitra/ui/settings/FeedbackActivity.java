/*
 * Collects a customer's name, email, message and feedback type, then sends them as a help-desk
 * request. The fields are checked as they are edited, and checkValidation checks all of them again
 * when Submit is tapped. On success submitForm opens FeedbackConfirmActivity with the name and
 * subject and closes the form; on failure it shows a toast. The form view is reported when the
 * views are set up, and the submit action is reported with the chosen type.
 */
package com.lanvitra.ui.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.Validation;
import com.orhanobut.logger.Logger;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity {
    private EditText mEtFirstName, mEtLastName,
            mEtEmailAddress, mEtFeedbackMsg;
    private Button mBtnSubmit;
    private TextView mMsgCount;
    private Spinner mFeedback_Spinner;
    private boolean devMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before submitForm calls setIdentity and provider().
        ZendeskConfig.INSTANCE.init(this, getString(R.string.zendesk_url),
                getString(R.string.zendesk_id),
                getString(R.string.zendesk_auth));
        setContentView(R.layout.activity_feedback);
        enableActionBar(getString(R.string.customer_service));
        mFeedback_Spinner = findViewById(R.id.mFeedback_Spinner);
        // The spinner's items come from feedback_array; position 0 counts as no choice, both in
        // checkValidation and in submitForm's subject mapping.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.feedback_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mFeedback_Spinner.setAdapter(adapter);
        registerViews();
    }


    /**
     * 初始化界面数据
     */
    private void registerViews() {

        mEtFirstName = findViewById(R.id.et_normal_text);
        mEtLastName = findViewById(R.id.et_normal_text2);
        mEtEmailAddress = findViewById(R.id.et_email_address);
        mEtFeedbackMsg = findViewById(R.id.et_feedback_msg);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mMsgCount = findViewById(R.id.msg_count);

        mEtFeedbackMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over a fixed 250: for example, 12 characters give
                // "12/250".
                mMsgCount.setText(s.length() + "/250");
            }
        });

        /**
         * Validating fields on the fly
         */

        mEtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called for its effect on the field; the result is ignored while typing and used
                // only in checkValidation.
                Validation.isNameText(mEtFirstName, true);
            }
        });
        mEtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Validation.isNameText(mEtLastName, true);
            }
        });
        // The email is checked only when the field loses focus, not on every keystroke.
        mEtEmailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus)
                    Validation.isEmailAddress(mEtEmailAddress, true);
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs twice, once for the log and once for the decision, and each run
                // refreshes the error markers.
                Logger.i(checkValidation() + "");
                if (checkValidation()) {
                    submitForm();
                } else {
                    Toast.makeText(FeedbackActivity.this, "Form contains errors", Toast.LENGTH_LONG).show();
                }
            }
        });
        trackState();
    }

    /**
     * Function to Submit Form
     */
    private void submitForm() {
        // The same ids as registerViews, so these are the same fields; each part is trimmed and
        // then joined with one space, so "Ann " and " Lee" give "Ann Lee".
        final String fullName = ((EditText) findViewById(R.id.et_normal_text)).getText().toString().trim() + " " + ((EditText) findViewById(R.id.et_normal_text2)).getText().toString().trim();
        String emailAddress = ((EditText) findViewById(R.id.et_email_address)).getText().toString().trim();
        String feedbackMsg = ((EditText) findViewById(R.id.et_feedback_msg)).getText().toString().trim();
        int spinnerChooice = mFeedback_Spinner.getSelectedItemPosition();
        String feedbackSubject = "";
        // Positions 1 to 3 map to "Bug", "Crash" and "Feedback"; 0, or any other position, leaves
        // the subject "", which checkValidation blocks before this point.
        switch (spinnerChooice) {
            case 0:
                break;
            case 1:
                feedbackSubject = "Bug";
                break;
            case 2:
                feedbackSubject = "Crash";
                break;
            case 3:
                feedbackSubject = "Feedback";
                break;
        }

        // A final copy so the success callback and the analytics map can read the subject.
        final String finalSubject = feedbackSubject;

        // The name and email travel on the identity; the request itself carries only the subject
        // and description.
        Identity identity = new AnonymousIdentity.Builder().withNameIdentifier(fullName).withEmailIdentifier(emailAddress).build();

        ZendeskConfig.INSTANCE.setIdentity(identity);
        Toast.makeText(FeedbackActivity.this, "Submitting form...", Toast.LENGTH_SHORT).show();
        RequestProvider requestProvider = ZendeskConfig.INSTANCE.provider().requestProvider();

        CreateRequest request = new CreateRequest();
        request.setSubject(feedbackSubject);
        request.setDescription(feedbackMsg);
        // Asynchronous; the form stays open until one of the callbacks runs.
        requestProvider.createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest createRequest) {

                Intent intentToConfirmActivity = new Intent(FeedbackActivity.this, FeedbackConfirmActivity.class);
                Bundle b = new Bundle();
                b.putString("name", fullName);
                b.putString("subject", finalSubject);
                intentToConfirmActivity.putExtras(b);
                startActivity(intentToConfirmActivity);
                // Closes the form so Back from the confirmation does not return to it.
                finish();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // The form is left as filled in, so the user can tap Submit again.
                Toast.makeText(FeedbackActivity.this, R.string.unknown_error, Toast.LENGTH_LONG).show();
            }
        });

        //提交时的埋点
        HashMap<String, String> params = new HashMap<String, String>() {{
            // The lowercased subject, for example "Bug" becomes "bug"; this is tracked right after
            // the request is started, before its result is known.
            put("feedbackFormType", finalSubject.toLowerCase());
        }};
        ADBManager.INSTANCE.trackAction("feedbackFormSubmit",params);
    }


    /**
     * Function to do Overall Form Validation checking
     *
     * @return True - If all values are entered are valid, False - Even if one of them contains an error
     */

    private boolean checkValidation() {
        int spinnerChoice = mFeedback_Spinner.getSelectedItemPosition();
        // Each check only clears ret and never returns early, so every field's error marker is
        // updated on one tap.
        boolean ret = true;

        // A message of only spaces counts as empty and shows fb_msg_error; otherwise the marker is
        // hidden again.
        if (mEtFeedbackMsg.getText().toString().trim().length() == 0) {
            ret = false;

            findViewById(R.id.fb_msg_error).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fb_msg_error).setVisibility(View.GONE);
        }

        if (!Validation.isNameText(mEtFirstName, true)) ret = false;
        if (!Validation.isNameText(mEtLastName, true)) ret = false;
        if (!Validation.isEmailAddress(mEtEmailAddress, true)) ret = false;

        // No type chosen: the selected item view, a TextView from simple_spinner_item, is marked
        // with an empty error and red text.
        if (spinnerChoice == 0) {
            ret = false;
            TextView errorText = (TextView) mFeedback_Spinner.getSelectedView();
            errorText.setError("");
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
        }


        return ret;
    }

    /***
     * 过程埋点
     */
    private void trackState() {
        // Called at the end of registerViews, so the form view is reported once per onCreate.
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection2", "Feedback");
        }};
        ADBManager.INSTANCE.trackState("msapp - More - Feedback Form", params);
    }
}
