/*
 * Binds the toolbar, cancel text and title of AddListSymbolActivity, and routes taps on the cancel
 * view to ToCancle. unbind clears the fields and the listener.
 */
package com.lanvitra.ui.chart.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class AddListSymbolActivity_ViewBinding implements Unbinder {
  private AddListSymbolActivity target;

  private View cancelView;

  @UiThread
  public AddListSymbolActivity_ViewBinding(AddListSymbolActivity target) {
    // Without an explicit root, the window's decor view is searched, so the whole activity layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddListSymbolActivity_ViewBinding(final AddListSymbolActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Finds the cancel view once and uses it both for the field and for the click listener; a
    // missing view throws, naming both uses.
    target.mCancel = Utils.castView(view = Utils.findRequiredView(
        source, R.id.toolbar_cancel, "field 'mCancel' and method 'ToCancle'"), R.id.toolbar_cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeated taps, so ToCancle is not run twice for one
    // double tap.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ToCancle();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddListSymbolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mCancel = null;
    target.mTitle = null;

    // Detaches the listener so the view no longer calls into the cleared target.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
