/*
 * Callbacks that login child screens use to ask their host to switch screens, or to report that a
 * flow finished or was closed.
 */
package com.lanvitra.ui.login;

import com.gigya.socialize.GSObject;

public interface ILoginHandler {

    public void onLoginRequested();

    public void onSignupRequested();

    public void forgotPasswordRequested();

    public void completeProfileRequested(String providerName, GSObject userData);

    public void onLoginCompleted();

    public void onPasswordResetCompleted();

    public void onSignUpCompleted();

    public void onProfileCompleted();

    public void loginClosed();
}
