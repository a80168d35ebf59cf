/*
 * Looks up the views that GigyaFragment marks with BindView, assigns them to its fields, and wires
 * the close text to handleCloseButtonClick. unbind later clears those fields and the listener. If
 * a required view is absent from the layout, the constructor throws.
 */
package com.lanvitra.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class GigyaFragment_ViewBinding implements Unbinder {
  private GigyaFragment target;

  private View txtCloseView;

  @UiThread
  public GigyaFragment_ViewBinding(final GigyaFragment target, View source) {
    this.target = target;

    target.mainParent = Utils.findRequiredView(source, R.id.main_parent, "field 'mainParent'");
    target.imgBack = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    View view;
    view = Utils.findRequiredView(source, R.id.txt_close, "field 'txtClose' and method 'handleCloseButtonClick'");
    target.txtClose = Utils.castView(view, R.id.txt_close, "field 'txtClose'", TextView.class);
    txtCloseView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // closes the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCloseButtonClick();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GigyaFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainParent = null;
    target.imgBack = null;
    target.txtClose = null;
    target.txtTitle = null;

    txtCloseView.setOnClickListener(null);
    txtCloseView = null;
  }
}
