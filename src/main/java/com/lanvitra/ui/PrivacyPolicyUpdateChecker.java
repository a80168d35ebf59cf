/*
 * Decides whether to show the privacy-policy update dialog and records acceptance. It reads the
 * locally stored accepted date and fetches the server's last update date. A dialog is shown when
 * nothing is stored or the server date is strictly later. The shared field updatedDate starts as
 * the stored value, is overwritten by the server value after a successful parse, and is handed to
 * the dialog and saved when privacyPolicyAccepted is called. Acceptance therefore only stores the
 * server date if a check has completed first.
 */
package com.lanvitra.ui;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvitra.config.AppSettings;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.PrivacyPolicyUpdateDateBean;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrivacyPolicyUpdateChecker{

  /**
   * A single eagerly created instance shared by every caller.
   */
  private static volatile PrivacyPolicyUpdateChecker instance = new PrivacyPolicyUpdateChecker();
  /**
   * Last known policy date as a yyyy-MM-dd string, either loaded from settings or taken from the
   * server.
   */
  private String updatedDate;

  private PrivacyPolicyUpdateChecker(){

  }

  public static PrivacyPolicyUpdateChecker getInstance(){
    return instance;
  }

  public void checkIfPrivacyPolicyAccepted(final FragmentManager fragmentManager){
    // Reloaded on every check, so the comparison always starts from what was last accepted.
    updatedDate = AppSettings.INSTANCE.getPrivacyPolicyUpdateDate();

    UserService.INSTANCE.getPrivacyPolicyUpdateDate()
        .compose(RxSchedulersHelper.io_main())
        .subscribe(new RxOberverver<PrivacyPolicyUpdateDateBean>() {
          @Override
          public void _onNext(PrivacyPolicyUpdateDateBean privacyPolicyUpdateDateBean) {
            String updateDateStr = privacyPolicyUpdateDateBean.getLastUpdateDate();
            // Stays false if either date fails to parse, so a bad date never shows the dialog.
            Boolean showAlert = false;

            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date updateDate;
            try {
              updateDate = outputFormat.parse(updateDateStr);

              // With no stored date, any parsable server date triggers the dialog.
              if(updatedDate == null){
                showAlert = true;
              }else{
                Date localUpdateDate = outputFormat.parse(updatedDate);
                // Only a strictly later server date counts; an equal date does not show the
                // dialog.
                if (updateDate.after(localUpdateDate)) {
                  showAlert = true;
                }
              }

              // Stored only after both parses succeed, so a parse failure leaves the previous
              // value in place.
              updatedDate = updateDateStr;
            } catch (ParseException e) {
              e.printStackTrace();
            }

            if(showAlert){
              showAlert(fragmentManager);
            }
          }

          @Override
          public void _onError(String error) {

          }

          @Override
          public void _onSubscribe(Disposable disposable) {

          }
        });
  }

  private void showAlert(FragmentManager fragmentManager){
    // The dialog receives this checker, so pressing accept comes back to privacyPolicyAccepted.
    PrivacyPolicyUpdateDialog dialogFragment = PrivacyPolicyUpdateDialog.newInstance(fragmentManager, updatedDate, this);
    try {
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(dialogFragment, PrivacyPolicyUpdateDialog.class.getName());
      // commitAllowingStateLoss allows adding the dialog even after the host's state has been
      // saved; an IllegalStateException is logged instead of crashing.
      fragmentTransaction.commitAllowingStateLoss();
    } catch (IllegalStateException e) {
      Log.d(PrivacyPolicyUpdateDialog.class.getName(), "Exception", e);
    }
  }

  public void privacyPolicyAccepted(){
    // Persists whatever updatedDate holds, normally the server date set during the last check.
    AppSettings.INSTANCE.setPrivacyPolicyUpdateDate(updatedDate);
  }
}
