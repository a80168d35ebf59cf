/*
 * Builds the sign-up screen and registers a new account from it. The sign-up button is enabled
 * only while all five text fields hold text and the terms box is selected, and every text change
 * or terms tap re-runs that check. A tap on the button then runs stricter checks in a fixed order
 * and shows the first failure in a dialog. When every check passes, two requests run in sequence:
 * one fetches a registration token, and its success callback sends the account details with that
 * token. The spinner is shown before each request and hidden when the chain ends, and success
 * hands control to the login handler.
 */
package com.lanvitra.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.google.gson.Gson;
import com.lanvitra.R;
import com.lanvitra.data.model.GigyaError;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.Utils;

/**
 * Inherits loginHandler and progressHandler from SocialLoginFragment; click handlers and network
 * callbacks below call both without null checks, so they must be set first, as newInstance does.
 */
public class SignUpFragment extends SocialLoginFragment {
    /**
     * The name and email fields are only read for their text; the two password fields are EditText
     * so the view/hide buttons can change their input type and cursor position.
     */
    @BindView(R.id.signup_first_name_txt)     TextView firstnameTxt;
    @BindView(R.id.signup_last_name_txt)     TextView lastNameTxt;
    @BindView(R.id.signup_email_txt)     TextView emailIdTxt;
    @BindView(R.id.signup_password_txt)   EditText passwordTxt;
    @BindView(R.id.signup_confirm_password_txt)  EditText confirmPasswordTxt;
    @BindView(R.id.tou_text)
    TextView textViewTofu;
    @BindView(R.id.pswd_hide_view_btn)
    Button pswdHideViewBtn;
    @BindView(R.id.confirm_pswd_hide_view_btn)
    Button confirmPswdHideViewBtn;
    @BindView(R.id.signin_here_text)
    TextView signinHereText;
    /**
     * Image button used as a checkbox: its selected state is the acceptance flag, flipped on each
     * tap and read by the enable check, the submit checks and the request data.
     */
    @BindView(R.id.signup_tou_checkbox)
    ImageButton touCheckbox;

    @BindView(R.id.signup_button) Button signupBtn;
    @BindView(R.id.sign_help)
    TextView signHelp;

    public SignUpFragment() {
    }

    /**
     * The handlers go onto fields, not into the bundle, which is left empty, so only an instance
     * built through this method carries them.
     */
    public static SignUpFragment newInstance(ILoginHandler loginHandler, IProgressHandler progressHandler) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.loginHandler = loginHandler;
        fragment.progressHandler = progressHandler;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, view);

        // Each view/hide button starts visible only when its field already holds text; the focus
        // listeners below keep its visibility in step afterwards.
        setClickableTOUString();
        setClickableSignInHereString();
        confirmPswdHideViewBtn.setVisibility(confirmPasswordTxt.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        pswdHideViewBtn.setVisibility(passwordTxt.getText().length() > 0 ?  View.VISIBLE : View.INVISIBLE);

        // Sets the starting enabled state before any watcher is attached, so an empty form starts
        // with the button disabled.
        validateSignUpButton();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both numbers go with the help text to Utils.addPhoneLinks, which fills signHelp.
        String mbNumber1 = getString(R.string.help_us_number);
        String mbNumber2 = getString(R.string.help_internal_number);
        Utils.addPhoneLinks(getString(R.string.login_problems_help), mbNumber1, mbNumber2, signHelp);
        // Each of the five watchers re-runs validateSignUpButton on every change, so the button
        // state follows the fields keystroke by keystroke; only onTextChanged does any work.
        firstnameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /* Do nothing */
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /* Do nothing */
            }
        });
        lastNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /* Do nothing */
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /* Do nothing */
            }
        });
        emailIdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /* Do nothing */
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /* Do nothing */
            }
        });
        passwordTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /* Do nothing */
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /* Do nothing */
            }
        });
        confirmPasswordTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /* Do nothing */
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /* Do nothing */
            }
        });
        touCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and re-checks at once, because acceptance is one of the enable
                // conditions.
                touCheckbox.setSelected(!touCheckbox.isSelected());
                validateSignUpButton();
            }
        });
        passwordTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // While the field has focus its toggle is shown even when empty; on losing focus
                // it hides again if the field is still empty.
                if (hasFocus) {
                    pswdHideViewBtn.setVisibility(View.VISIBLE);
                } else {
                    pswdHideViewBtn.setVisibility(passwordTxt.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        confirmPasswordTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    confirmPswdHideViewBtn.setVisibility(View.VISIBLE);
                } else {
                    confirmPswdHideViewBtn.setVisibility(confirmPasswordTxt.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        signinHereText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on this text, not only on its link span, asks the handler for the
                // login screen.
                loginHandler.onLoginRequested();
            }
        });
        pswdHideViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label decides the mode: the label "View" means the password is
                // masked, so the tap unmasks it and relabels the button; any other label masks it
                // again.
                if (pswdHideViewBtn.getText().toString().equals("View")) {
                    pswdHideViewBtn.setText(getResources().getText(R.string.hide));
                    // TYPE_CLASS_TEXT is combined with the variation because a variation flag on
                    // its own does not select the text class.
                    passwordTxt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                } else {
                    pswdHideViewBtn.setText(getResources().getText(R.string.view));
                    passwordTxt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Puts the cursor back at the end of the text after the input type change.
                passwordTxt.setSelection(passwordTxt.getText().length());
            }
        });
        confirmPswdHideViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmPswdHideViewBtn.getText().toString().equals("View")) {
                    confirmPswdHideViewBtn.setText(getResources().getText(R.string.hide));
                    confirmPasswordTxt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    confirmPswdHideViewBtn.setText(getResources().getText(R.string.view));
                    confirmPasswordTxt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                confirmPasswordTxt.setSelection(confirmPasswordTxt.getText().length());
            }
        });
        signupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                firstnameTxt.clearFocus();
                lastNameTxt.clearFocus();
                // Clears the error marker on all five fields so that only the field failing this
                // pass ends up marked.
                clearErrorUI();
                // Checks run in order and stop at the first failure, so each tap shows one
                // problem. Example: an empty last name plus mismatched passwords reports only the
                // missing last name.
                if (firstnameTxt.getText().toString().isEmpty()) {
                    displayErrorFor(firstnameTxt, getResources().getString(R.string.firstName_missing_error));
                } else if (lastNameTxt.getText().toString().isEmpty()) {
                    displayErrorFor(lastNameTxt, getResources().getString(R.string.lastName_missing_error));
                } else if (!SystemUtil.isEmailValid(emailIdTxt.getText().toString())) {
                    displayErrorFor(emailIdTxt, getResources().getString(R.string.emailId_invalid_error));
                } else if (passwordTxt.getText().toString().isEmpty()) {
                    displayErrorFor(passwordTxt, getResources().getString(R.string.password_invalid_error));
                } else if (confirmPasswordTxt.getText().toString().isEmpty()) {
                    displayErrorFor(confirmPasswordTxt, getResources().getString(R.string.confirm_password_error));
                } else if (!confirmPasswordTxt.getText().toString().equals(passwordTxt.getText().toString())) {
                    displayErrorFor(confirmPasswordTxt, getResources().getString(R.string.password_does_not_match));
                } else if (!touCheckbox.isSelected()) {
                    // The terms error has no text field to mark, so null is passed and only the
                    // dialog shows.
                    displayErrorFor(null, getResources().getString(R.string.accept_terms_of_use_error));
                } else {
                    // All checks passed: starts the token-then-register request chain.
                    getRegistrationToken();
                }
            }
        });
    }

    /**
     * Disables the button first and re-enables it only when every condition holds, so any failing
     * condition leaves it disabled. Only non-empty text and the selected box are required here;
     * format and match checks wait for the click handler.
     */
    void validateSignUpButton() {
        signupBtn.setEnabled(false);
        boolean result = firstnameTxt.getText().length() > 0
                && lastNameTxt.getText().length() > 0
                && emailIdTxt.getText().length() > 0
                && passwordTxt.getText().length() > 0
                && confirmPasswordTxt.getText().length() > 0
                && touCheckbox.isSelected();
        if (result) {
            signupBtn.setEnabled(true);
        }
    }

    /**
     * Marks the failing field as activated, a state its drawables can style, then shows a modal
     * dialog with a fixed title; the OK button has no listener and only dismisses it.
     */
    void displayErrorFor(TextView view, String message) {
        if (view != null) {
            view.setActivated(true);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Sign Up")
                .setMessage(message)
                .setNeutralButton("OK", null)
                .show();
    }

    /**
     * Undoes the markers that displayErrorFor sets; the terms checkbox is never marked, so it is
     * not reset here.
     */
    void clearErrorUI() {
        firstnameTxt.setActivated(false);
        lastNameTxt.setActivated(false);
        emailIdTxt.setActivated(false);
        passwordTxt.setActivated(false);
        confirmPasswordTxt.setActivated(false);
    }

    /**
     * Second request of the chain, run with the token from accounts.initRegistration. First and
     * last name are nested under profile and the terms flag under data. All field values are read
     * when the token response arrives, not when the button was tapped.
     */
    private void proceedRegistration(String regToken) {
        GSObject params = new GSObject();
        params.put("email", emailIdTxt.getText().toString());
        params.put("password", passwordTxt.getText().toString());
        params.put("regToken", regToken);
        GSObject profile = new GSObject();
        profile.put("firstName", firstnameTxt.getText().toString());
        profile.put("lastName", lastNameTxt.getText().toString());
        params.put("profile", profile);
        GSObject data = new GSObject();
        data.put("terms", touCheckbox.isSelected());
        params.put("data", data);
        params.put("finalizeRegistration", true);

        try {
            // Shown again for this request; the listener below hides it once the response is
            // handled.
            progressHandler.showProgress();

            GSResponseListener listener = new GSResponseListener() {
                @Override
                public void onGSResponse(String method, GSResponse response, Object context) {
                    // Error code 0 means success. Any other code shows an alert, preferring the
                    // abstract message parsed from the response body and falling back to the SDK
                    // error message if parsing throws; the spinner is hidden after either branch.
                    if (response.getErrorCode() == 0) {
                        handleRegistrationSuccess(response, context, false);
                    } else {
                        try {
                            GigyaError micrositeData = new Gson().fromJson(response.getResponseText(), GigyaError.class);
                            progressHandler.showAlert(micrositeData.getAbstractMessage());
                        } catch (Exception e) {
                            progressHandler.showAlert(response.getErrorMessage());
                        }
                    }
                    progressHandler.hideProgress();
                }
            };
            // The fragment is passed as the context object and comes back to the listener, which
            // forwards it to handleRegistrationSuccess.
            GSAPI.getInstance().sendRequest("accounts.register", params, listener, this);

        } catch (Exception e) {
            // If building or sending the request throws, the spinner is hidden here so it does not
            // stay on screen.
            e.printStackTrace();
            progressHandler.hideProgress();
        }
    }

    /**
     * First request of the chain: asks accounts.initRegistration for a registration token with
     * empty parameters and, on success, passes the token straight to proceedRegistration.
     */
    private void getRegistrationToken() {

        try {
            progressHandler.showProgress();

            GSResponseListener listener = new GSResponseListener() {
                @Override
                public void onGSResponse(String method, GSResponse response, Object context) {
                    if (response.getErrorCode() == 0) {
                        try {

                            // The second argument is the default returned when the key is absent,
                            // so a missing token is passed on as null.
                            String regToken = response.getString("regToken", null);
                            proceedRegistration(regToken);
                            // The registration listener hides the spinner when its response arrives.
                            return;
                        } catch (Exception e) {
                            // Reached if reading the token or starting registration throws; shows
                            // the parsed abstract message, or the caught exception's message if
                            // parsing fails too.
                            e.printStackTrace();

                            try {
                                GigyaError micrositeData = new Gson().fromJson(response.getResponseText(), GigyaError.class);
                                progressHandler.showAlert(micrositeData.getAbstractMessage());
                            } catch (Exception ex) {
                                progressHandler.showAlert(e.getMessage());
                            }
                        }
                    } else {
                        // A non-zero code shows the SDK error message directly, without parsing
                        // the body as the registration step does.
                        progressHandler.showAlert(response.getErrorMessage());
                    }
                    // Runs on every path except the successful hand-off above, which returns
                    // first.
                    progressHandler.hideProgress();
                }
            };
            GSAPI.getInstance().sendRequest("accounts.initRegistration", new GSObject(), listener, this);

        } catch (Exception e) {
            e.printStackTrace();
            progressHandler.hideProgress();
        }
    }

    private void handleRegistrationSuccess(GSResponse response, Object context, boolean isNewUser) {

        loginHandler.onSignUpCompleted();

    }

    /**
     * Turns the two phrases in the terms text into links that open web pages. Each span runs from
     * the phrase's index to that index plus its length: "Terms of Use" has 12 characters, so a
     * phrase starting at index 20 gives the span 20 to 32.
     */
    public void setClickableTOUString()
    {
        String linkedStand = getResources().getString(R.string.signup_tou_pp_text);
        SpannableString ss = new SpannableString(linkedStand);
        int start = linkedStand.indexOf("Terms of Use");
        int end = start+12;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // All link spans here draw underlined, normal-weight text in the login text color
                // in place of the default link look.
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                ds.setColor(ContextCompat.getColor(getContext(), R.color.login_black_text_color));
            }

            @Override
            public void onClick(View textView) {
                // Opens the URL from resources in whichever app handles ACTION_VIEW for it.
                String url = getResources().getString(R.string.tofu_link);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start1 = linkedStand.indexOf("Privacy Policy");
        // "Privacy Policy" has 14 characters, so the span covers exactly the phrase.
        int end1 = start1+14;
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                ds.setColor(ContextCompat.getColor(getContext(), R.color.login_black_text_color));
            }

            @Override
            public void onClick(View textView) {
                String url = getResources().getString(R.string.privacy_policy_link);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        };
        ss.setSpan(clickableSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewTofu.setText(ss);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans would only
        // draw.
        textViewTofu.setMovementMethod(LinkMovementMethod.getInstance());
        textViewTofu.setTextIsSelectable(false);
    }

    /**
     * Same span setup for the sign-in prompt: "Sign in here" has 12 characters, and tapping it
     * asks the login handler for the login screen.
     */
    public void setClickableSignInHereString()
    {
        String linkedStand = getResources().getString(R.string.signin_here_text);
        SpannableString ss = new SpannableString(linkedStand);
        int start = linkedStand.indexOf("Sign in here");
        int end = start+12;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                ds.setColor(ContextCompat.getColor(getContext(), R.color.login_black_text_color));
            }

            @Override
            public void onClick(View textView) {
                loginHandler.onLoginRequested();
            }
        };
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signinHereText.setText(ss);
        textViewTofu.setMovementMethod(LinkMovementMethod.getInstance());
        signinHereText.setTextIsSelectable(false);
    }
}
