package com.lanvitra.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.lanvitra.R;
import com.lanvitra.utils.SystemUtil;

/**
 * E-mail and password sign-in form of the Gigya dialog. A successful accounts.login makes Gigya
 * fire onLogin to the accounts listener (WelcomeFragment), which logs in to the LanviTra services;
 * this form only reports completion to the login handler so the dialog closes.
 */
public class SignInFragment extends SocialLoginFragment {

    EditText emailTxt;
    EditText passwordTxt;
    Button signinBtn;
    TextView forgotPasswordText;
    TextView signupHereText;

    public SignInFragment() {
    }

    /**
     * Like SignUpFragment, the handlers are kept only in fields; the argument Bundle stays empty.
     */
    public static SignInFragment newInstance(ILoginHandler loginHandler, IProgressHandler progressHandler) {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.loginHandler = loginHandler;
        fragment.progressHandler = progressHandler;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin, container, false);
        emailTxt = view.findViewById(R.id.signin_email_txt);
        passwordTxt = view.findViewById(R.id.signin_password_txt);
        signinBtn = view.findViewById(R.id.signin_button);
        forgotPasswordText = view.findViewById(R.id.signin_forgot_password_text);
        signupHereText = view.findViewById(R.id.signin_signup_here_text);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        signinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailTxt.getText().toString().trim();
                // The e-mail is checked before the password, so only the first problem is shown.
                if (!SystemUtil.isEmailValid(email)) {
                    progressHandler.showAlert(getString(R.string.emailId_invalid_error));
                } else if (passwordTxt.getText().toString().isEmpty()) {
                    progressHandler.showAlert(getString(R.string.password_invalid_error));
                } else {
                    login(email, passwordTxt.getText().toString());
                }
            }
        });
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginHandler.forgotPasswordRequested();
            }
        });
        signupHereText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginHandler.onSignupRequested();
            }
        });
    }

    private void login(String email, String password) {
        GSObject params = new GSObject();
        params.put("loginID", email);
        params.put("password", password);
        try {
            showProgress();

            GSResponseListener listener = new GSResponseListener() {
                @Override
                public void onGSResponse(String method, GSResponse response, Object context) {
                    hideProgress();
                    if (response.getErrorCode() == 0) {
                        loginHandler.onLoginCompleted();
                    } else {
                        // The longer details text explains a wrong password better than the short
                        // message; the message is the fallback.
                        String details = response.getErrorDetails();
                        progressHandler.showAlert(TextUtils.isEmpty(details) ? response.getErrorMessage() : details);
                    }
                }
            };
            GSAPI.getInstance().sendRequest("accounts.login", params, listener, this);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }
}
