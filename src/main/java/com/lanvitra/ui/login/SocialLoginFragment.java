/*
 * Base class for the login screens, holding the two handlers that subclasses call. The progress
 * wrappers skip the call when no progress handler is set. The success method sends new users, with
 * the response's profile object, to profile completion and every other user to login completion.
 */
package com.lanvitra.ui.login;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;

public abstract class SocialLoginFragment extends Fragment {
  /**
   * Package-private so factories in this package, such as SignUpFragment.newInstance, can assign
   * both handlers directly.
   */
  ILoginHandler                 loginHandler;
    IProgressHandler progressHandler;

  public void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }
    private void handleLoginSuccess(String uid, GSResponse response, Object context, boolean isNewUser) {

        if (isNewUser) {
            GSObject profile = response.getObject("profile", null);
            loginHandler.completeProfileRequested(uid, profile);
        } else {
            loginHandler.onLoginCompleted();
        }
    }

    public void hideProgress() {
        if (progressHandler != null) {
            progressHandler.hideProgress();
        }
    }

    public void showProgress() {
        if (progressHandler != null) {
            progressHandler.showProgress();
        }
    }
}
