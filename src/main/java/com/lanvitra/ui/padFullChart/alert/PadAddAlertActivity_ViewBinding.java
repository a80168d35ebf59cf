/*
 * Connects each annotated view field of the add-alert screen to its view in the layout, and clears
 * those fields on unbind. ButterKnife.bind(activity) reaches the single-argument constructor,
 * which uses the window's decor view as the root. findRequiredViewAsType throws when an id is
 * absent or has another view type. unbind works once; a second call throws IllegalStateException
 * because the target is already cleared.
 */
package com.lanvitra.ui.padFullChart.alert;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadAddAlertActivity_ViewBinding implements Unbinder {
  private PadAddAlertActivity target;

  @UiThread
  public PadAddAlertActivity_ViewBinding(PadAddAlertActivity target) {
    // Looking up views from the decor view requires setContentView to have run first, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PadAddAlertActivity_ViewBinding(PadAddAlertActivity target, View source) {
    this.target = target;

    target.tvAlertTitle = Utils.findRequiredViewAsType(source, R.id.pad_alert_title, "field 'tvAlertTitle'", TextView.class);
    target.etSymbol = Utils.findRequiredViewAsType(source, R.id.et_symbol, "field 'etSymbol'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.emailSwitch = Utils.findRequiredViewAsType(source, R.id.emailSwitch, "field 'emailSwitch'", SwitchCompat.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSetAlert = Utils.findRequiredViewAsType(source, R.id.tv_set_alert, "field 'tvSetAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadAddAlertActivity target = this.target;
    // Guards against a second unbind, since the target reference is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so no later call can reach the activity
    // through this binding.
    this.target = null;

    target.tvAlertTitle = null;
    target.etSymbol = null;
    target.etPrice = null;
    target.etNote = null;
    target.emailSwitch = null;
    target.tvCancel = null;
    target.tvSetAlert = null;
  }
}
