package com.lanvitra.utils;

import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitra.R;

/**
 * Dialog that asks for a fingerprint. FingerprintUiHelper drives its icon and status text; the
 * caller's callback hears about success or a final error, and Cancel just closes the dialog.
 */
public class FingerPrintScannerDialog extends Dialog implements FingerprintUiHelper.Callback {

    private final FingerprintUiHelper.Callback mCallback;
    private FingerprintUiHelper mFingerprintUiHelper;

    public FingerPrintScannerDialog(Context context, FingerprintUiHelper.Callback callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fingerprint_scanner);
        ButterKnife.bind(this);
        ImageView icon = findViewById(R.id.fingerprint_icon);
        TextView status = findViewById(R.id.fingerprint_status);
        FingerprintManager manager = getContext().getSystemService(FingerprintManager.class);
        // Devices without the fingerprint feature have no manager; the dialog then only offers
        // Cancel.
        if (manager != null) {
            mFingerprintUiHelper = new FingerprintUiHelper(manager, getContext(), icon, status, this);
        }
    }

    /**
     * Listening runs only while the dialog is shown. Without a sensor or an enrolled finger the
     * helper does not start, and the dialog waits for Cancel.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.startListening(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.stopListening();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClicked() {
        dismiss();
    }

    @Override
    public void onAuthenticated() {
        dismiss();
        if (mCallback != null) {
            mCallback.onAuthenticated();
        }
    }

    @Override
    public void onError() {
        dismiss();
        if (mCallback != null) {
            mCallback.onError();
        }
    }
}
