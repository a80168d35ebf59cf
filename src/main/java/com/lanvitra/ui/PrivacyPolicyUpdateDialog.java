/*
 * A dialog that cannot be cancelled and tells the user the privacy policy and terms changed. It
 * reformats the yyyy-MM-dd update date into a readable English date and makes both document names
 * clickable links. The accept button is the only way out: it asks the checker to save the date, or
 * saves it directly when no checker is attached. The date string survives recreation through the
 * saved-state bundle, and the fields set in newInstance do not.
 */
package com.lanvitra.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrivacyPolicyUpdateDialog extends DialogFragment{

  @BindView(R.id.pp_message_view)
  TextView privacyPolicyUpdateMessageTextView;

  @BindView(R.id.btn_accept)
  Button acceptButton;

  /**
   * Bundle key under which the update date is saved and restored.
   */
  private static final String KEY_UPDATE_DATE = "update_date";

  private String updateDateStr;

  private FragmentManager fragmentManager;
  /**
   * Set only through newInstance, so it is null if the framework recreates the dialog without this
   * factory.
   */
  private PrivacyPolicyUpdateChecker handler;

  public static PrivacyPolicyUpdateDialog newInstance(FragmentManager fragmentManager,
                                                      String updateDate,
                                                      PrivacyPolicyUpdateChecker dialogHandler) {
    // Values are stored in fields rather than in arguments, which is why onCreate falls back to
    // the saved bundle for the date.
    PrivacyPolicyUpdateDialog dialog = new PrivacyPolicyUpdateDialog();
    dialog.fragmentManager = fragmentManager;
    dialog.handler = dialogHandler;
    dialog.updateDateStr = updateDate;

    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores only when the field is empty, so a date passed to newInstance takes priority.
    if (updateDateStr == null && savedInstanceState != null) {
      updateDateStr = savedInstanceState.getString(KEY_UPDATE_DATE);
    }
    // Retaining keeps the field values across configuration changes. The dialog cannot be
    // cancelled, so Back and outside touches do not close it.
    setRetainInstance(true);
    setCancelable(false);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(KEY_UPDATE_DATE, updateDateStr);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_privacy_policy_update_dialog, container, false);
    v.setFocusableInTouchMode(true);
    ButterKnife.bind(this, v);

    // Must run after binding, because it writes into the bound message view.
    setDateUpdateMessage();

    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    acceptButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without a checker, the dialog's own copy of the date is written to settings.
        if (handler != null) {
          handler.privacyPolicyAccepted();
        } else {
          AppSettings.INSTANCE.setPrivacyPolicyUpdateDate(updateDateStr);
        }
        dismiss();
      }
    });

  }

  /**
   * Parses the date with yyyy-MM-dd and re-formats it as the full English month name, a two-digit
   * day and a four-digit year. If parsing fails, dateStr stays empty and the message reads
   * "updated since ." with no date.
   */
  private void setDateUpdateMessage(){
    String dateStr = "";

    DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    Date updateDate;
    try {
      updateDate = outputFormat.parse(updateDateStr);
      DateFormat outputFormat2 = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
      dateStr = outputFormat2.format(updateDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    String privacyPolicyUpdateMessage = "Please note that our Privacy Policy and Terms of Use " +
        "have been updated since " + dateStr +
        ". By accessing or using this app, and/or other IBD services, " +
        "you consent and agree to IBD’s Privacy Policy and Terms of Use.";

    SpannableString stringToSet = new SpannableString(privacyPolicyUpdateMessage);

    String stringToLink = "Privacy Policy";
    // Both phrases appear twice in the message, so lastIndexOf places each link on the second
    // mention in the closing sentence.
    int indexOfStringToLink = privacyPolicyUpdateMessage.lastIndexOf(stringToLink);
    stringToSet.setSpan(new ClickableSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        // Links are underlined, in the normal default typeface and the accept-button colour.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        ds.setColor(ContextCompat.getColor(getContext(), R.color.color_accept_button));
      }

      @Override
      public void onClick(View widget) {
        // Opens the resource URL with an ACTION_VIEW intent, handled by whatever app views that
        // link.
        String url = getResources().getString(R.string.privacy_policy_link);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
      }
    }, indexOfStringToLink, indexOfStringToLink + stringToLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    String stringToLink2 = "Terms of Use";
    int indexOfStringToLink2 = privacyPolicyUpdateMessage.lastIndexOf(stringToLink2);
    stringToSet.setSpan(new ClickableSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        ds.setColor(ContextCompat.getColor(getContext(), R.color.color_accept_button));
      }

      @Override
      public void onClick(View widget) {
        String url = getResources().getString(R.string.tofu_link);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
      }
    }, indexOfStringToLink2, indexOfStringToLink2 + stringToLink2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    privacyPolicyUpdateMessageTextView.setText(stringToSet);
    // Without LinkMovementMethod the clickable spans would be drawn but would not respond to taps.
    privacyPolicyUpdateMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
