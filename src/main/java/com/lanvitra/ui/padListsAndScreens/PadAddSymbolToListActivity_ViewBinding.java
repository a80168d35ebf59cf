/*
 * Sets up PadAddSymbolToListActivity's views and click handlers from a root view and undoes them
 * on unbind. The one-argument constructor uses the window's decor view as the root. The add icon
 * is required and its clicks call onClickAdd. The back layout is looked up optionally, so a layout
 * without it still binds; its clicks call onClickBack.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadAddSymbolToListActivity_ViewBinding implements Unbinder {
  private PadAddSymbolToListActivity target;

  /**
   * Kept so that unbind can remove the listener it set on the add icon.
   */
  private View addTvClickView;

  /**
   * Stays null when the layout has no back layout; unbind checks for this.
   */
  private View backLayoutClickView;

  @UiThread
  public PadAddSymbolToListActivity_ViewBinding(PadAddSymbolToListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PadAddSymbolToListActivity_ViewBinding(final PadAddSymbolToListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mArrowImageView = Utils.findRequiredViewAsType(source, R.id.pad_arrow, "field 'mArrowImageView'", ImageView.class);
    target.mEditLinear = Utils.findRequiredViewAsType(source, R.id.pad_edit, "field 'mEditLinear'", LinearLayout.class);
    // Found as a plain View first, because the same view also receives the click listener below.
    view = Utils.findRequiredView(source, R.id.pad_add_tv, "field 'mAddTv'");
    target.mAddTv = Utils.castView(view, R.id.pad_add_tv, "field 'mAddTv'", ImageView.class);
    addTvClickView = view;
    // DebouncingOnClickListener ignores a second click before it re-enables, so a fast double tap
    // does not push the add form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.pad_edit_tv, "field 'mEditTextView'", TextView.class);
    // findViewById returns null when the layout lacks this id, which fits @Optional on
    // onClickBack; no error is raised.
    view = source.findViewById(R.id.pad_back_layout);
    if (view != null) {
      backLayoutClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBack();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PadAddSymbolToListActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArrowImageView = null;
    target.mEditLinear = null;
    target.mAddTv = null;
    target.mEditTextView = null;

    // The add icon's listener is cleared without a check because binding required that view; the
    // back layout's listener is cleared only if one was set.
    addTvClickView.setOnClickListener(null);
    addTvClickView = null;
    if (backLayoutClickView != null) {
      backLayoutClickView.setOnClickListener(null);
      backLayoutClickView = null;
    }
  }
}
