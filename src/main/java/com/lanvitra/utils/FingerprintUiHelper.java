/*
 * Drives one fingerprint authentication session and mirrors its progress in an optional icon and
 * status text. startListening calls FingerprintManager.authenticate with this object as the
 * callback, and the framework then calls the overrides here. They show errors and hints that
 * revert to the hint text after ERROR_TIMEOUT_MILLIS, and they report the outcome to Callback
 * after a short delay so the user can see it. stopListening cancels the session and marks it
 * self-cancelled, so the resulting error stays silent. Without an icon or text view, messages
 * become toasts and Callback fires at once.
 */
package com.lanvitra.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitra.R;

/**
 * Small helper class to manage text/icon around fingerprint authentication UI.
 */
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * Errors stay on screen this long before the hint returns or onError fires; success waits
     * SUCCESS_DELAY_MILLIS before onAuthenticated.
     */
    private static final long ERROR_TIMEOUT_MILLIS = 1600;
    private static final long SUCCESS_DELAY_MILLIS = 1300;

    private final FingerprintManager mFingerprintManager;
    private final ImageView mIcon;
    private final TextView mErrorTextView;
    private final Context mContext;
    private final Callback mCallback;
    private CancellationSignal mCancellationSignal;

    /**
     * True only after stopListening, so the cancellation error that the framework then reports is
     * not shown as a failure.
     */
    private boolean mSelfCancelled;

    public FingerprintUiHelper(FingerprintManager fingerprintManager,
                               Context context, ImageView icon, TextView errorTextView, Callback callback) {

        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mErrorTextView = errorTextView;
        mContext = context;
        mCallback = callback;
    }

    public boolean isFingerprintAuthAvailable() {
        return mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        // A new signal for each session, because a cancelled CancellationSignal stays cancelled;
        // the flag is reset so that errors from this session are displayed.
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;
        // With a null handler the framework delivers callbacks on the main looper, which the view
        // updates in the overrides rely on.
        mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, this, null);
        if (mIcon != null)
            mIcon.setImageResource(R.drawable.ic_vc_thumb_fingerprint);
    }

    public void stopListening() {
        // The null check makes repeated calls do nothing after the first.
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Errors after stopListening are ignored. Any other error ends the session: it is shown
        // first and reported 1600 ms later, so the message stays visible.
        if (!mSelfCancelled) {
            showError(errString);
            if (mIcon != null)
                mIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onError();
                    }
                }, ERROR_TIMEOUT_MILLIS);
            else
                mCallback.onError();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help messages and failed attempts only update the display; the session keeps listening
        // and Callback is not invoked.
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(mContext.getString(
                R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (mErrorTextView != null) {
            // Cancels any pending reset, so the hint does not replace the success message 1600 ms
            // later.
            mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
            mErrorTextView.setTextColor(
                    mContext.getResources().getColor(R.color.success_color, null));
            mErrorTextView.setText(
                    mContext.getString(R.string.fingerprint_success));
        }
        if (mIcon != null) {
            mIcon.setImageResource(R.drawable.ic_fingerprint_success);
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAuthenticated();
                }
            }, SUCCESS_DELAY_MILLIS);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.fingerprint_success), Toast.LENGTH_SHORT).show();
            mCallback.onAuthenticated();
        }
    }

    /**
     * Restores the neutral hint state. It is posted only from showError, and only when
     * mErrorTextView is non-null.
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(
                    mContext.getResources().getColor(R.color.hint_color, null));
            mErrorTextView.setText(
                    mContext.getString(R.string.fingerprint_hint));
            if (mIcon != null)
                mIcon.setImageResource(R.drawable.ic_vc_thumb_fingerprint);
        }
    };

    private void showError(CharSequence error) {
        if (mIcon != null)
            mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        if (mErrorTextView != null) {
            mErrorTextView.setText(error);
            mErrorTextView.setTextColor(
                    mContext.getResources().getColor(R.color.warning_color, null));
            // Removing the pending reset before posting restarts the 1600 ms timer from the latest
            // error, so a quick run of errors does not revert early.
            mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
            mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
        } else {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Outcome callbacks: onError follows an error that was not self-cancelled, and onAuthenticated
     * follows success, each delayed when an icon exists.
     */
    public interface Callback {

        void onAuthenticated();

        void onError();
    }
}
