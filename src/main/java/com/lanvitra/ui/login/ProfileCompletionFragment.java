/*
 * Lets a user who signed in through a social provider confirm first name, last name and email and
 * accept the Terms of Use before the account is finalised through GSAPI. newInstance fills the
 * fields from the social profile. Text watchers and checkbox clicks recheck the submit button,
 * which is enabled only while all three fields hold text. Submitting validates the inputs in
 * order, sends accounts.setAccountInfo and, only if that succeeds, accounts.finalizeRegistration
 * with the same parameters. Success tells the ILoginHandler that the profile is complete, and the
 * IProgressHandler is shown and hidden around both calls.
 */
package com.lanvitra.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.lanvitra.R;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.ToastUtils;

public class ProfileCompletionFragment extends Fragment {

    @BindView(R.id.first_name_txt) TextView firstNameTxt;
    @BindView(R.id.last_name_txt) TextView lastNameTxt;
    @BindView(R.id.email_txt) TextView emailIdTxt;
    /**
     * Holds the signup sentence whose two phrases become links in setClickableTOUString.
     */
    @BindView(R.id.tou_text) TextView textViewTofu;
    /**
     * An ImageButton used as a checkbox: its selected state is the acceptance flag checked on
     * submit and sent as data.terms.
     */
    @BindView (R.id.tou_checkbox) ImageButton touCheckbox;
    @BindView(R.id.submit_button) Button submitButton;
    private ILoginHandler loginHandler;
    private IProgressHandler progressHandler;
    /**
     * Registration token sent as regToken in both account requests; it is set only by newInstance
     * and is not kept in the arguments.
     */
    private String socialToken;

    /**
     * Instances must come from here rather than the empty constructor: the token and both handlers
     * exist only in fields set here. The names and email go into the argument Bundle, and each
     * defaults to an empty string when the social profile lacks it.
     */
    public static ProfileCompletionFragment newInstance(String socialToken, GSObject socialProfile, ILoginHandler loginHandler, IProgressHandler progressHandler) {
        ProfileCompletionFragment fragment = new ProfileCompletionFragment();
        fragment.socialToken = socialToken;
        Bundle args = new Bundle();
        args.putString("firstName",socialProfile.getString("firstName", ""));
        args.putString("lastName",socialProfile.getString("lastName", ""));
        args.putString("email",socialProfile.getString("email", ""));
        fragment.setArguments(args);
        fragment.loginHandler = loginHandler;
        fragment.progressHandler = progressHandler;
        return fragment;
    }

    public ProfileCompletionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_completion, container, false);
        // Binding must come before any field use below; it assigns the @BindView fields through
        // ProfileCompletionFragment_ViewBinding.
        ButterKnife.bind(this, view);
        setClickableTOUString();
        //set profile details
        Bundle args = getArguments();
        // The fields are filled here, before onViewCreated adds the text watchers, so these
        // setText calls do not trigger validation. That is why validateSubmitButton is called
        // explicitly after them.
        firstNameTxt.setText(args.getString("firstName"));
        lastNameTxt.setText(args.getString("lastName"));
        emailIdTxt.setText(args.getString("email"));
        validateSubmitButton();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each watcher uses only onTextChanged, rechecking the button on every edit; the other two
        // callbacks stay empty.
        firstNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lastNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emailIdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        touCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selected flag that stands for acceptance. The button check does not
                // read it, so the terms are only enforced on submit.
                touCheckbox.setSelected(!touCheckbox.isSelected());
                validateSubmitButton();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared and earlier highlights are removed before validating, so this
                // click leaves at most one field marked.
                firstNameTxt.clearFocus();
                lastNameTxt.clearFocus();
                emailIdTxt.clearFocus();
                clearErrorUI();

                // The checks run in this order and only the first failure is reported. For
                // example, an empty last name with an invalid email shows only the last-name
                // error. The terms error passes null, so no field is marked. Registration starts
                // only when all four checks pass.
                if (firstNameTxt.getText().toString().isEmpty()) {
                    displayErrorFor(firstNameTxt, getResources().getString(R.string.firstName_missing_error));
                } else if (lastNameTxt.getText().toString().isEmpty()) {
                    displayErrorFor(lastNameTxt, getResources().getString(R.string.lastName_missing_error));
                } else if (!SystemUtil.isEmailValid(emailIdTxt.getText().toString())) {
                    displayErrorFor(emailIdTxt, getResources().getString(R.string.emailId_invalid_error));
                } else if (!touCheckbox.isSelected()) {
                    displayErrorFor(null, getResources().getString(R.string.accept_terms_of_use_error));
                } else {
                    getRegistrationToken();
                }
            }
        });
    }

    /**
     * Resets the activated state that displayErrorFor sets on an invalid field.
     */
    private void clearErrorUI() {
        firstNameTxt.setActivated(false);
        lastNameTxt.setActivated(false);
        emailIdTxt.setActivated(false);
    }

    /**
     * Marks the given field as activated when it is not null, then shows the message in a "Sign
     * Up" alert whose OK button only dismisses it.
     */
    private void displayErrorFor(TextView textView, String errorMsg) {
        if (textView != null) {
            textView.setActivated(true);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Sign Up")
                .setMessage(errorMsg)
                .setNeutralButton("OK", null)
                .show();
    }

    /**
     * Second step, reached only from a successful accounts.setAccountInfo response. It rebuilds
     * the same parameters from the current field values and sends accounts.finalizeRegistration.
     * Progress is shown again here and is hidden after the response, whatever its result, or when
     * sending throws.
     */
    private void proceedRegistration() {
        GSObject params = new GSObject();
        params.put("email", emailIdTxt.getText().toString());
        params.put("regToken", this.socialToken);

        GSObject profile = new GSObject();
        profile.put("firstName", firstNameTxt.getText().toString());
        profile.put("lastName", lastNameTxt.getText().toString());
        params.put("profile", profile);

        GSObject data = new GSObject();
        data.put("terms", touCheckbox.isSelected());
        params.put("data", data);

        params.put("finalizeRegistration", true);
        try {
            progressHandler.showProgress();

            GSResponseListener registerListener = new GSResponseListener() {
                @Override
                public void onGSResponse(String methodName, GSResponse response, Object context) {
                    // An error code of 0 means success. Any other code shows the server's message
                    // as a short toast, and the user stays on this screen.
                    if (response.getErrorCode() == 0) {
                        handleRegistrationSuccess(response, context);
                    } else {
                        ToastUtils.showShortToast(response.getErrorMessage());
                    }
                    progressHandler.hideProgress();
                }
            };

            // The fragment is passed as the request context and reaches the listener as its
            // context argument.
            GSAPI.getInstance().sendRequest("accounts.finalizeRegistration", params, registerListener, this);
        } catch (Exception e) {
            e.printStackTrace();
            progressHandler.hideProgress();
        }
    }

    /**
     * The response and context are not used; completion is reported to the login handler, which
     * decides what comes next.
     */
    private void handleRegistrationSuccess(GSResponse eventArg, Object context) {
        loginHandler.onProfileCompleted();
    }

    /**
     * First step of submission. It shows progress and sends accounts.setAccountInfo with the
     * email, regToken, both names, the terms flag and finalizeRegistration set to true. Only a
     * zero error code moves on to proceedRegistration; otherwise the server message is toasted and
     * progress is hidden.
     */
    private void getRegistrationToken() {
        try {
            progressHandler.showProgress();

            GSObject params = new GSObject();
            params.put("email", emailIdTxt.getText().toString());
            params.put("regToken", this.socialToken);
            GSObject profile = new GSObject();
            profile.put("firstName", firstNameTxt.getText().toString());
            profile.put("lastName", lastNameTxt.getText().toString());
            params.put("profile", profile);
            GSObject data = new GSObject();
            data.put("terms", this.touCheckbox.isSelected());
            params.put("data", data);
            params.put("finalizeRegistration", true);

            GSResponseListener registrationTokenListener = new GSResponseListener() {
                @Override
                public void onGSResponse(String method, GSResponse response, Object context) {
                    if (response.getErrorCode() == 0) {
                        try {
                            proceedRegistration();
                        }
                            catch (Exception ex){
                                ex.printStackTrace();
                                ToastUtils.showShortToast(ex.getMessage());
                                progressHandler.hideProgress();
                            }
                    } else {
                        ToastUtils.showShortToast(response.getErrorMessage());
                        progressHandler.hideProgress();
                    }
                }
            };
            GSAPI.getInstance().sendRequest("accounts.setAccountInfo", params, registrationTokenListener, this);
        } catch (Exception e) {
            e.printStackTrace();
            progressHandler.hideProgress();
        }
    }

    /**
     * Makes "Terms of Use" and "Privacy Policy" in the signup text clickable, and each opens its
     * link resource through ACTION_VIEW. The resource text must contain both phrases exactly,
     * because each span starts where indexOf finds its phrase.
     */
    private void setClickableTOUString() {
        String string = getResources().getString(R.string.signup_tou_pp_text);
        SpannableString spannableString = new SpannableString(string);

        int touStart = string.indexOf("Terms of Use");
        // 12 is the length of "Terms of Use"; a phrase starting at index 20 gives a span from 20
        // to 32, exclusive at both ends.
        int touEnd = touStart + 12;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                ds.setColor(ContextCompat.getColor(getContext(), R.color.login_black_text_color));
            }

            @Override
            public void onClick(View widget) {
                String url = getResources().getString(R.string.tofu_link);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }, touStart, touEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int ppStart = string.indexOf("Privacy Policy");
        // 14 is the length of "Privacy Policy".
        int ppEnd = ppStart + 14;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                ds.setColor(ContextCompat.getColor(getContext(), R.color.login_black_text_color));
            }

            @Override
            public void onClick(View widget) {
                String url = getResources().getString(R.string.privacy_policy_link);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }, ppStart, ppEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewTofu.setText(spannableString);
        // LinkMovementMethod delivers taps to the ClickableSpans; without it the links would be
        // drawn but would not respond.
        textViewTofu.setMovementMethod(LinkMovementMethod.getInstance());
        textViewTofu.setTextIsSelectable(false);
    }

    /**
     * Disables the button first and enables it again only when all three fields hold at least one
     * character. The checkbox and the email format are checked on submit instead.
     */
    private void validateSubmitButton() {
        submitButton.setEnabled(false);
        if (firstNameTxt.getText().length() > 0 && lastNameTxt.getText().length() > 0 && emailIdTxt.getText().length() > 0) {
            submitButton.setEnabled(true);
        }
    }

}
