/*
 * Lets child screens ask their host to show or hide progress and to display alert messages.
 */
package com.lanvitra.ui.login;

import android.content.DialogInterface;

public interface IProgressHandler {
    public void showProgress();

    public void hideProgress();

    public void showAlert(String msg);

    public void showAlert(String msg, DialogInterface.OnClickListener onClickListener);
}
