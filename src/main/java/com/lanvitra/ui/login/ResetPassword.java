/*
 * Asks for an email address and, once it passes a format check, sends an accounts.resetPassword
 * request through GSAPI with the address as loginID. A failure shows the server's error message
 * and details in an alert. Success shows a confirmation whose OK button reports completion to the
 * ILoginHandler. The IProgressHandler is shown while the request runs and hidden after any
 * response or a send failure.
 */
package com.lanvitra.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.lanvitra.R;
import com.lanvitra.ui.BaseFragment;

public class ResetPassword extends BaseFragment {

    @BindView(R.id.forgot_pswd_email_field) TextView editTextEmail;
    @BindView(R.id.forgot_pswd_submit_btn) Button submitButton;
    /**
     * Set only through newInstance, like progressHandler; the empty constructor leaves both null.
     */
    ILoginHandler loginHandler;
    IProgressHandler progressHandler;

    /**
     * The argument Bundle stays empty, and the handlers go straight into fields.
     */
    public static ResetPassword newInstance(ILoginHandler loginHandler, IProgressHandler progressHandler) {
        ResetPassword fragment = new ResetPassword();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.loginHandler = loginHandler;
        fragment.progressHandler = progressHandler;
        return fragment;
    }

    public ResetPassword() {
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
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = editTextEmail.getText().toString();
                // Requires non-empty text that matches Android's Patterns.EMAIL_ADDRESS. Anything
                // else, such as "name@", gets the alert below and sends no request.
                if(!TextUtils.isEmpty(email) && (Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                    recoverPassword();
                }
                else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(null)
                            .setMessage("Enter a Valid Email Id.")
                            .setNeutralButton("OK",null)
                            .show();
                }
            }
        });

    }

    /**
     * Used only by the success dialog. Its OK button is the neutral one, so only BUTTON_NEUTRAL
     * triggers onPasswordResetCompleted.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL:
                    loginHandler.onPasswordResetCompleted();
                    break;
            }
        }
    };

    private void recoverPassword() {
        GSObject params = new GSObject();
        params.put("loginID", this.editTextEmail.getText().toString());
        try {
            progressHandler.showProgress();

            GSResponseListener recoveryListener = new GSResponseListener() {
                @Override
                public void onGSResponse(String method, GSResponse response, Object context) {
                    if (response.getErrorCode() == 0) {
                        handleResetSuccess(response, context);
                    } else if (getActivity() != null) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(response.getErrorMessage())
                                .setMessage(response.getErrorDetails())
                                .setNeutralButton("OK",null)
                                .show();
                    }
                    progressHandler.hideProgress();
                }
            };
            GSAPI.getInstance().sendRequest("accounts.resetPassword", params, recoveryListener, this);
        } catch (Exception e) {
            // If building or sending the request throws, no response will arrive, so progress is
            // hidden here.
            e.printStackTrace();
            progressHandler.hideProgress();
        }
    }

    private void handleResetSuccess(GSResponse eventArg, Object context) {
        // When the fragment was detached before the response arrived, neither the dialog nor the
        // completion callback happens.
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Submit Successfull")
                .setMessage("You can check email and set new password.")
                .setNeutralButton("OK",dialogClickListener)
                .show();
    }
}
