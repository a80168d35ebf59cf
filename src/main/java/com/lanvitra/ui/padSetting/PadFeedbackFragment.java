/*
 * Feedback form that validates a name, an email, a message and an issue type, then sends them as a
 * Zendesk support request. The field checks run live through text watchers and a focus listener,
 * and run again all together when submit is pressed; only a fully valid form reaches submitForm.
 * submitForm sets an identity from the entered name and email and creates the request. On success
 * it pushes PadFbSuccessFragment with the name and subject. The submit action is reported to
 * ADBManager right after the request starts, without waiting for its outcome.
 */
package com.lanvitra.ui.padSetting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseFragment;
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
import java.util.Map;

public class PadFeedbackFragment extends BaseFragment {

    @BindView(R.id.pad_btn_submit)
    TextView mSubmit;
    @BindView(R.id.pad_last_edit)
    EditText mLasteEdit;
    @BindView(R.id.pad_frist_edit)
    EditText mFristEdit;
    @BindView(R.id.pad_email_edit)
    EditText mEmailEdit;
    @BindView(R.id.pad_feedback_msg)
    EditText mFeedbackMsgEdit;
    @BindView(R.id.pad_feedback_error)
    TextView mFeedbackError;
    @BindView(R.id.pad_issue_type)
    RadioGroup mIssueGroup;
    @BindView(R.id.pad_msg_count)
    TextView mMsgCount;

    /**
     * Kept so onDestroyView can release the field bindings; it is set to null afterwards so a
     * repeated destroy does not unbind twice.
     */
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_feedbackfragment_layout, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Initialised here because submitForm relies on the configured provider; the identity is
        // only set at submit time.
        ZendeskConfig.INSTANCE.init(getActivity(), getString(R.string.zendesk_url), getString(R.string.zendesk_id), getString(R.string.zendesk_auth));
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void initView() {
        mFeedbackMsgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The counter shows the current length against 250, for example "12/250"; this
                // listener only displays the count.
                mMsgCount.setText(editable.length() + "/250");
            }
        });
        mFristEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validates after every edit so the name check follows what the user types.
                Validation.isNameText(mFristEdit, true);
            }
        });
        mLasteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Validation.isNameText(mLasteEdit, true);
            }
        });
        mEmailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // The email is checked only when the field loses focus, so a partly typed
                    // address is not checked mid-entry.
                    Validation.isEmailAddress(mEmailEdit, true);
                }
            }
        });
    }

    @Optional
    @OnClick(R.id.pad_btn_submit)
    public void onClickSubmit() {
        Logger.i(checkValidation() + "");
        if (checkValidation()) {
            submitForm();
        } else {
            Toast.makeText(getContext(), "Form contains errors", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Every check runs even after one fails, so all problem fields are evaluated in a single
     * press. For example, an empty message and a bad email are both flagged at once.
     */
    private boolean checkValidation() {
        boolean result = true;
        // A message of only whitespace counts as empty because of trim.
        if (mFeedbackMsgEdit.getText().toString().trim().length() == 0) {
            mFeedbackError.setVisibility(View.VISIBLE);
            result = false;
        } else {
            mFeedbackError.setVisibility(View.GONE);
        }
        if (!Validation.isNameText(mFristEdit, true)) {
            result = false;
        }
        if (!Validation.isNameText(mLasteEdit, true)) {
            result = false;
        }
        if (!Validation.isEmailAddress(mEmailEdit, true)) {
            result = false;
        }
        // -1 means no radio button is checked, so choosing an issue type is required.
        if (mIssueGroup.getCheckedRadioButtonId() == -1) {
            result = false;
        }
        return result;
    }


    private void submitForm() {
        // Both parts are trimmed and joined with one space, so " Jo " and "Lee" give "Jo Lee".
        String fullName = mFristEdit.getText().toString().trim() + " " + mLasteEdit.getText().toString().trim();
        String email = mEmailEdit.getText().toString().trim();
        String msg = mFeedbackMsgEdit.getText().toString().trim();
        String subject = "";
        // Maps the checked radio id to the subject text; any id other than these three leaves the
        // subject empty.
        switch (mIssueGroup.getCheckedRadioButtonId()) {
            case R.id.pad_issue_bug:
                subject = "Bug";
                break;
            case R.id.pad_issue_crash:
                subject = "Crash";
                break;
            case R.id.pad_issue_feedback:
                subject = "Feedback";
                break;
        }
        // Each submit replaces the shared Zendesk identity with one carrying the entered name and
        // email before the request is created.
        Identity identity = new AnonymousIdentity.Builder().withNameIdentifier(fullName).withEmailIdentifier(email).build();
        ZendeskConfig.INSTANCE.setIdentity(identity);
        Toast.makeText(getContext(), "Submitting form...", Toast.LENGTH_SHORT).show();
        RequestProvider provider = ZendeskConfig.INSTANCE.provider().requestProvider();
        CreateRequest request = new CreateRequest();
        request.setSubject(subject);
        request.setDescription(msg);
        // subject is reassigned above, so it is not effectively final; this copy lets the
        // anonymous classes below capture it.
        String finalSubject = subject;
        provider.createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest createRequest) {
                PadFbSuccessFragment fragment = PadFbSuccessFragment.newInstance(fullName, finalSubject);
                PadSettingActivity activity = (PadSettingActivity) getActivity();
                // The response can arrive after the fragment is detached; in that case nothing is
                // shown.
                if (activity == null) {
                    return;
                }
                activity.addFragmnetToStack(fragment, "PadFbSuccessFragment", "Thank You");
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), R.string.unknown_error, Toast.LENGTH_LONG).show();

            }
        });
        // Runs right after the request is started, so the action is counted even if the request
        // later fails. The subject is lowercased, so "Bug" is sent as "bug".
        Map<String, String> contextData = new HashMap<String, String>() {{
            put("feedbackFormType", finalSubject.toLowerCase());
        }};
        ADBManager.INSTANCE.trackAction("feedbackFormSubmit", contextData);
    }

    /**
     * Builds the page-view record for the feedback form, with fixed More and Feedback section
     * values.
     */
    private void trackState() {
        Map<String, String> contextData = new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection2", "Feedback");
        }};

        ADBManager.INSTANCE.trackState("msapp - More - Feedback Form", contextData);
    }

}
